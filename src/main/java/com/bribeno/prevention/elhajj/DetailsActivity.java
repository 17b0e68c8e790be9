/*
 * One host screen whose content is chosen by its launch extras. A "film" extra shows an inflated
 * video list; otherwise the "frag" number selects a fragment placed in fragmentLayout, or text
 * shown in the header scroll view. It also answers the bottom bar's action and the readings list's
 * tap; the tap reopens this same screen, through MoreDetailsActivity, with frag 7 and the chosen
 * reading.
 */
package com.bribeno.prevention.elhajj;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bribeno.prevention.elhajj.adapter.SoundListAdapter;
import com.bribeno.prevention.elhajj.business.Media;
import com.bribeno.prevention.elhajj.business.NotificationPlaceTime;
import com.bribeno.prevention.elhajj.business.Reading;
import com.bribeno.prevention.elhajj.frag.BootomFrag;
import com.bribeno.prevention.elhajj.frag.NewMapFrag;
import com.bribeno.prevention.elhajj.frag.NotificationFrag;
import com.bribeno.prevention.elhajj.frag.PlaySoundFrag;
import com.bribeno.prevention.elhajj.frag.ReadingListFrag;
import com.bribeno.prevention.elhajj.helper.CommonVariables;

import java.util.ArrayList;

/**
 * Hosts, under the title and above the bottom bar, by its extras: a sound category ("frag" 3), a
 * list of readings ("frag" 4), one reading ("frag" 7), a list of videos ("film"), a reminder with
 * the reminders' tabs ("frag" 6, the reminder in "notification") or the places screen ("frag" 8).
 */
public class DetailsActivity extends FragmentActivity implements BootomFrag.BootomFragActions,
		ReadingListFrag.ReadingListAction {
	private BootomFrag bootomFrag;
	private TextView titleTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.details_activity);
		// The bottom bar is found by id once the layout is set, and it is passed to
		// NotificationFrag and used by case 8 below.
		bootomFrag = (BootomFrag) getSupportFragmentManager().findFragmentById(R.id.fragment1);
		titleTextView = (TextView) findViewById(R.id.titletextView);
		Intent intent = getIntent();
		// The film check runs first and returns, so a video intent never reaches the "frag"
		// switch.
		if (intent.hasExtra("film")) {
			showVideos((ArrayList<Media>) intent.getSerializableExtra("media"));
			return;
		}
		// With no "frag" extra the places screen (8) is shown. A value without a case leaves
		// fragmentLayout empty and the title unset.
		switch (intent.getIntExtra("frag", 8)) {
		case 3:
			titleTextView.setText(R.string.title_sound_main);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragmentLayout, new PlaySoundFrag(intent.getIntExtra("soundType", 0))).commit();
			break;
		case 4:
			titleTextView.setText(R.string.title_reading);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragmentLayout,
							new ReadingListFrag((ArrayList<Reading>) intent.getSerializableExtra("reading")))
					.commit();
			break;
		case 7:
			// Case 7 needs a "read" extra; without one, reading is null and the next line throws.
			Reading reading = (Reading) intent.getSerializableExtra("read");
			titleTextView.setText(reading.getArt_title());
			((TextView) findViewById(R.id.headerTextView)).setText(reading.getArt_text());
			findViewById(R.id.headerScrollView).setVisibility(View.VISIBLE);
			findViewById(R.id.fragmentLayout).setVisibility(View.GONE);
			break;
		case 6:
			NotificationPlaceTime notification = (NotificationPlaceTime) intent.getSerializableExtra("notification");
			// The header is filled only when a reminder came with the intent; the reminders' tabs
			// are shown either way.
			if (notification != null) {
				TextView headerTextView = (TextView) findViewById(R.id.headerTextView);
				headerTextView.setText(notification.getName() + "\n" + notification.getDatails());
				findViewById(R.id.headerScrollView).setVisibility(View.VISIBLE);
			}
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragmentLayout, new NotificationFrag(titleTextView, bootomFrag)).commit();
			break;
		case 8:
			// Records in the shared CommonVariables that the places screen is the one now showing.
			CommonVariables.currentFrag = 8;
			titleTextView.setText(R.string.places);
			getSupportFragmentManager().beginTransaction().replace(R.id.fragmentLayout, new NewMapFrag()).commit();
			bootomFrag.changePlace(true);
			break;
		}
	}

	private void showVideos(final ArrayList<Media> mediaArray) {
		titleTextView.setText(R.string.title_video_main);
		View view = getLayoutInflater().inflate(R.layout.video_list_frag,
				(ViewGroup) findViewById(R.id.fragmentLayout), true);
		ListView listView = (ListView) view.findViewById(R.id.listView1);
		listView.setAdapter(new SoundListAdapter(this, mediaArray, false));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(DetailsActivity.this, PlayVideoActivity.class);
				// The whole list travels with the tap, together with the position, so the player
				// screen can step between neighbours. This path always sends false for
				// chaneelOrMedia.
				intent.putExtra("media", mediaArray);
				intent.putExtra("position", position);
				intent.putExtra("chaneelOrMedia", false);
				startActivity(intent);
			}
		});
	}

	@Override
	public void readingListAction(Reading reading) {
		Intent intent = new Intent(this, MoreDetailsActivity.class);
		intent.putExtra("read", reading);
		intent.putExtra("frag", 7);
		startActivity(intent);
	}

	@Override
	public void action(int viewId) {
		// The shared text is the app's store page built from the package name. viewId is not read,
		// so every bottom-bar action handed to this method shares.
		App.shareUrl(getString(R.string.app_name), "http://play.google.com/store/apps/details?id=" + getPackageName(), this);
	}

	public void newOnClick(View view) {
		// Forwards the click to the bottom bar fragment.
		bootomFrag.newOnClick(view);
	}

	public void backAction(View view) {
		finish();
	}
}
