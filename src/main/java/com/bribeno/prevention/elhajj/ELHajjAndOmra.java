/*
 * Shows two lists: category names from AlHajjApp.getAllCategories above, and below the shared
 * current-category list, which a category tap refills from AlHajjApp.getData. Tapping an item
 * opens DataDetailsActivity with its position and the HAG_AND_OMRA target. That screen reads the
 * same shared list, so the list must not change between the tap and the read.
 */
package com.bribeno.prevention.elhajj;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bribeno.prevention.elhajj.adapter.ELHajjAndOmraAdapter;
import com.bribeno.prevention.elhajj.helper.AlHajjApp;
import com.bribeno.prevention.elhajj.helper.Data;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The rites of Hajj and Umrah: the categories above, the current category's items below. An item
 * opens its details.
 */
public class ELHajjAndOmra extends ListActivity {
	private BaseAdapter itemsAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.elhajj_omra);
		((TextView) findViewById(R.id.titletextView)).setText(R.string.manask);

		// The keys are sorted so that row i of the category list always matches catIds.get(i); for
		// example, keys {3, 1, 2} give rows for 1, 2, 3.
		final ArrayList<Integer> catIds = new ArrayList<Integer>(AlHajjApp.getAllCategories().keySet());
		Collections.sort(catIds);
		ArrayList<String> catNames = new ArrayList<String>();
		for (Integer catId : catIds) {
			catNames.add(AlHajjApp.getAllCategories().get(catId));
		}
		ListView categoriesListView = (ListView) findViewById(R.id.categoriesListView);
		categoriesListView.setAdapter(new ArrayAdapter<String>(this, R.layout.even_source_item,
				R.id.sourceTitleText, catNames));
		categoriesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list is cleared and refilled in place because the items adapter was built on
				// this same list object, and DataDetailsActivity reads it by position.
				AlHajjApp.getCurrentCategoryData().clear();
				for (Data data : AlHajjApp.getData()) {
					// Keeps the order of getData, so item positions follow that order.
					if (data.getCatId() == catIds.get(position)) {
						AlHajjApp.getCurrentCategoryData().add(data);
					}
				}
				itemsAdapter.notifyDataSetChanged();
			}
		});

		// onCreate does not clear the shared list, so until a category is tapped the items shown
		// are whatever the list already holds.
		itemsAdapter = new ELHajjAndOmraAdapter(this, AlHajjApp.getCurrentCategoryData());
		setListAdapter(itemsAdapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, DataDetailsActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("target", AlHajjApp.HAG_AND_OMRA);
		startActivity(intent);
	}

	public void backAction(View view) {
		finish();
	}
}
