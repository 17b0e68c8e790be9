/*
 * Shows the emergency numbers list, reusing the layout of the other list screens. The first visit
 * copies each row of DataBaseHelper.getAllNumbers into the list kept by AlHajjApp, and every visit
 * binds that shared list to a GeneralImageAdapter. No click listener is attached here, so the rows
 * are display only.
 */
package com.bribeno.prevention.elhajj;

import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribeno.prevention.elhajj.adapter.GeneralImageAdapter;
import com.bribeno.prevention.elhajj.helper.AlHajjApp;
import com.bribeno.prevention.elhajj.helper.GeneralData;

public class ImportantNumberActivity extends ListActivity {
	private GeneralImageAdapter numbersAdapter;
	private DataBaseHelper dataBaseHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ahadess);
		
		((TextView) findViewById(R.id.titletextView)).setText(R.string.emergency);
		
		ImageView backImageView = (ImageView) findViewById(R.id.backImageView);
		backImageView.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				ImportantNumberActivity.this.finish();
			}
		});
		
		dataBaseHelper = new DataBaseHelper(this);
		// Load the numbers from the database only once and keep them cached in the application
		if (AlHajjApp.getImportantNumbers().size()<=0) {
			Cursor allData = dataBaseHelper.getAllNumbers();
			AlHajjApp.getImportantNumbers().clear();
			GeneralData generalData;
			if (allData.moveToFirst()) {
				do {
					// Only three columns are read here: an int id at index 0 and strings at 1 and
					// 2, passed to the shorter GeneralData constructor.
					generalData = new GeneralData(allData.getInt(0), allData.getString(1),allData.getString(2));
					AlHajjApp.getImportantNumbers().add(generalData);
				} while (allData.moveToNext());
			}
			// The cursor is closed before the helper, so it is released before its database is
			// closed.
			allData.close();
		}
		
		dataBaseHelper.close();
		
		numbersAdapter = new GeneralImageAdapter(this, AlHajjApp.getImportantNumbers());
		setListAdapter(numbersAdapter);
	}
}
