/*
 * Lists the hadith cached in AlHajjApp through GeneralAdapter under a fixed title. Tapping a row
 * starts DataDetailsActivity with the row's position and the AHADESS target, and that screen looks
 * the entry up by the same index in the same cached list.
 */
package com.bribeno.prevention.elhajj;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.bribeno.prevention.elhajj.adapter.GeneralAdapter;
import com.bribeno.prevention.elhajj.helper.AlHajjApp;

/**
 * List screen of the hadith that SplashActivity cached; a row opens its details.
 */
public class AhadessActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ahadess);
		((TextView) findViewById(R.id.titletextView)).setText(R.string.ahadess);
		setListAdapter(new GeneralAdapter(this, AlHajjApp.getAhadess()));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, DataDetailsActivity.class);
		// The position indexes AlHajjApp.getAhadess() directly, so it points at the right hadith
		// only while that list keeps the order this adapter showed.
		intent.putExtra("position", position);
		intent.putExtra("target", AlHajjApp.AHADESS);
		startActivity(intent);
	}

	public void backAction(View view) {
		finish();
	}
}
