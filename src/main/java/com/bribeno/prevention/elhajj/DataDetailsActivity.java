/*
 * Shows the title and text of one entry from one of AlHajjApp's cached lists: the "target" extra
 * picks the list and "position" the index in it. Only the FATWA case reads a third text; in the
 * other cases the extra view is hidden.
 */
package com.bribeno.prevention.elhajj;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bribeno.prevention.elhajj.helper.AlHajjApp;
import com.bribeno.prevention.elhajj.helper.Data;
import com.bribeno.prevention.elhajj.helper.GeneralData;
import com.bribeno.prevention.elhajj.helper.Place;

/**
 * Shows one entry of a cached list: "target" names the list (AlHajjApp's constants) and
 * "position" the entry.
 */
public class DataDetailsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.data_details);
		// A missing position reads entry 0; a position past the end of the list makes get throw.
		int position = getIntent().getIntExtra("position", 0);
		String title, details, moreDetails = null;
		// Targets not named by a case go to the default branch, which reads
		// getCurrentCategoryData, the list ELHajjAndOmra refills when a category is tapped.
		switch (getIntent().getIntExtra("target", AlHajjApp.HAG_AND_OMRA)) {
		case AlHajjApp.AHADESS:
			GeneralData hadith = AlHajjApp.getAhadess().get(position);
			title = hadith.getTitle();
			details = hadith.getDetails();
			break;
		case AlHajjApp.Places:
			Place place = AlHajjApp.getPlacesData().get(position);
			title = place.getTitle();
			details = place.getDetails();
			break;
		case AlHajjApp.NUMBERS:
			GeneralData number = AlHajjApp.getImportantNumbers().get(position);
			title = number.getTitle();
			details = number.getDetails();
			break;
		case AlHajjApp.FATWA:
			GeneralData fatwa = AlHajjApp.getFatwa().get(position);
			title = fatwa.getTitle();
			details = fatwa.getDetails();
			moreDetails = fatwa.getMoreDetails();
			break;
		default:
			Data data = AlHajjApp.getCurrentCategoryData().get(position);
			title = data.getDataTitle();
			details = data.getDataDetails();
			break;
		}
		((TextView) findViewById(R.id.titletextView)).setText(title);
		((TextView) findViewById(R.id.detailsTextView)).setText(details);
		TextView moreDetailsTextView = (TextView) findViewById(R.id.moreDetailsTextView);
		// moreDetails stays null unless the fatwa branch ran. A GeneralData built with the
		// three-argument constructor also returns null here, so the view is hidden in that case
		// too.
		if (moreDetails != null) {
			moreDetailsTextView.setText(moreDetails);
		} else {
			moreDetailsTextView.setVisibility(View.GONE);
		}
	}

	public void backAction(View view) {
		finish();
	}
}
