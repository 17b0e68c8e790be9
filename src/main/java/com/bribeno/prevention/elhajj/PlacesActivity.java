package com.bribeno.prevention.elhajj;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bribeno.prevention.elhajj.adapter.GeneralAdapter;
import com.bribeno.prevention.elhajj.helper.AlHajjApp;
import com.bribeno.prevention.elhajj.helper.GeneralData;
import com.bribeno.prevention.elhajj.helper.Place;

import java.util.ArrayList;

/**
 * The places list; a place shows its own rows (those whose catId is its id), and a row opens its
 * details. Back from a place's rows returns to the places.
 */
public class PlacesActivity extends ListActivity {
	private TextView titleTextView;
	/** The rows of the chosen place, or null while the places are shown. */
	private ArrayList<Place> placeRows;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ahadess);
		titleTextView = (TextView) findViewById(R.id.titletextView);
		showPlaces();
	}

	private void showPlaces() {
		placeRows = null;
		titleTextView.setText(R.string.places);
		setListAdapter(new GeneralAdapter(this, AlHajjApp.getPlaces()));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		if (placeRows == null) {
			GeneralData place = AlHajjApp.getPlaces().get(position);
			placeRows = new ArrayList<Place>();
			ArrayList<String> titles = new ArrayList<String>();
			for (Place row : AlHajjApp.getPlacesData()) {
				if (row.getCatId() == place.getId()) {
					placeRows.add(row);
					titles.add(row.getTitle());
				}
			}
			titleTextView.setText(place.getTitle());
			setListAdapter(new ArrayAdapter<String>(this, R.layout.even_source_item, R.id.sourceTitleText, titles));
		} else {
			Intent intent = new Intent(this, DataDetailsActivity.class);
			intent.putExtra("position", AlHajjApp.getPlacesData().indexOf(placeRows.get(position)));
			intent.putExtra("target", AlHajjApp.Places);
			startActivity(intent);
		}
	}

	public void backAction(View view) {
		if (placeRows == null) {
			finish();
		} else {
			showPlaces();
		}
	}
}
