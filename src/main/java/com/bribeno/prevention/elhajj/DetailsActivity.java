package com.bribeno.prevention.elhajj;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bribeno.prevention.elhajj.business.NotificationPlaceTime;
import com.bribeno.prevention.elhajj.frag.BootomFrag;
import com.bribeno.prevention.elhajj.frag.NewMapFrag;
import com.bribeno.prevention.elhajj.frag.NotificationFrag;
import com.bribeno.prevention.elhajj.helper.CommonVariables;

/**
 * Hosts, under the title and above the bottom bar, the places screen ("frag" 8) or a reminder with
 * the reminders' tabs ("frag" 6, the reminder in "notification").
 */
public class DetailsActivity extends FragmentActivity implements BootomFrag.BootomFragActions {
	private BootomFrag bootomFrag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.details_activity);
		bootomFrag = (BootomFrag) getSupportFragmentManager().findFragmentById(R.id.fragment1);
		TextView titleTextView = (TextView) findViewById(R.id.titletextView);
		Intent intent = getIntent();
		switch (intent.getIntExtra("frag", 8)) {
		case 6:
			NotificationPlaceTime notification = (NotificationPlaceTime) intent.getSerializableExtra("notification");
			if (notification != null) {
				TextView headerTextView = (TextView) findViewById(R.id.headerTextView);
				headerTextView.setText(notification.getName() + "\n" + notification.getDatails());
				findViewById(R.id.headerScrollView).setVisibility(View.VISIBLE);
			}
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragmentLayout, new NotificationFrag(titleTextView, bootomFrag)).commit();
			break;
		case 8:
			CommonVariables.currentFrag = 8;
			titleTextView.setText(R.string.places);
			getSupportFragmentManager().beginTransaction().replace(R.id.fragmentLayout, new NewMapFrag()).commit();
			bootomFrag.changePlace(true);
			break;
		}
	}

	@Override
	public void action(int viewId) {
		App.shareUrl(getString(R.string.app_name), "http://play.google.com/store/apps/details?id=" + getPackageName(), this);
	}

	public void newOnClick(View view) {
		bootomFrag.newOnClick(view);
	}

	public void backAction(View view) {
		finish();
	}
}
