/*
 * Shows the fatwa and rulings list. On first entry it reads every fatwa row from DataBaseHelper
 * into the list held by AlHajjApp, then binds that shared list to a GeneralAdapter. Later visits
 * reuse the cached list without querying. Tapping a row opens DataDetailsActivity with the row
 * position and the FATWA target, so the details screen must read the same cached list in the same
 * order.
 */
package com.bribeno.prevention.elhajj;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bribeno.prevention.elhajj.adapter.GeneralAdapter;
import com.bribeno.prevention.elhajj.helper.AlHajjApp;
import com.bribeno.prevention.elhajj.helper.GeneralData;

public class FtawaAndRulsActivity extends ListActivity {
	private GeneralAdapter fatwaAdapter;
	private DataBaseHelper dataBaseHelper;
	private ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, otherwise the framework
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ahadess);
		
		((TextView) findViewById(R.id.titletextView)).setText(R.string.ahkam);
		
		ImageView backImageView = (ImageView) findViewById(R.id.backImageView);
		backImageView.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				FtawaAndRulsActivity.this.finish();
			}
		});
		
		dataBaseHelper = new DataBaseHelper(this);
		listView = getListView();
		
		// Load the fatwa list from the database only once and keep it cached in the application
		if (AlHajjApp.getFatwa().size()<=0) {
			Cursor allData = dataBaseHelper.getAllFatwa();
			AlHajjApp.getFatwa().clear();
			GeneralData generalData;
			if (allData.moveToFirst()) {
				do {
					// Columns are read by index: 0 is an int id and 1 to 3 are strings, so the
					// query's column order must match this constructor's argument order.
					generalData = new GeneralData(allData.getInt(0), allData.getString(1),allData.getString(2),allData.getString(3));
					AlHajjApp.getFatwa().add(generalData);
				} while (allData.moveToNext());
			}
			allData.close();
		}
		
		// The helper is closed on every path, including when the cache was already filled and no
		// query ran.
		dataBaseHelper.close();
		fatwaAdapter = new GeneralAdapter(this, AlHajjApp.getFatwa());
		setListAdapter(fatwaAdapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(getApplicationContext(),DataDetailsActivity.class);
				// The clicked position indexes the cached fatwa list built above.
				intent.putExtra("position", position);
				intent.putExtra("target", AlHajjApp.FATWA);
				FtawaAndRulsActivity.this.startActivity(intent);
			}
		});
	}
}
