/*
 * Shows a list of languages and, on a tap, applies the chosen locale as a code plus a number
 * through Language.setLocale. It then fetches notification places if their table is empty, starts
 * a repeating alarm and moves on to InfoActivity, finishing itself.
 */
package com.bribeno.prevention.elhajj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.bribeno.prevention.elhajj.adapter.LanguageAdapter;
import com.bribeno.prevention.elhajj.db.NotificationDBHelper;
import com.bribeno.prevention.elhajj.helper.Language;
import com.bribeno.prevention.elhajj.notification.NotificationFrequentAlarmHelper;
import com.bribeno.prevention.elhajj.parser.NotificationPlacesParser;

public class SelectLanguageActivity extends Activity {
	private ListView LanguagelistView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select_language);
		LanguagelistView = (ListView) findViewById(R.id.selLanglistView);
		LanguagelistView.setAdapter(new LanguageAdapter(this));

		LanguagelistView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions do not map one to one onto numbers: positions 1 and 5 both use "en"
				// with numbers 5 and 1, positions 10 and 11 swap numbers 11 and 10, and any other
				// position falls back to "ar" with 0.
				switch (position) {
				case 0:
					Language.setLocale(SelectLanguageActivity.this, "ar", 0);
					break;
				case 1:
					Language.setLocale(SelectLanguageActivity.this, "en", 5);
					break;
				case 2:
					Language.setLocale(SelectLanguageActivity.this, "ps", 2);
					break;
				case 3:
					Language.setLocale(SelectLanguageActivity.this, "ur", 3);
					break;
				case 4:
					Language.setLocale(SelectLanguageActivity.this, "fa", 4);
					break;
				case 5:
					Language.setLocale(SelectLanguageActivity.this, "en", 1);
					break;
				case 6:
					Language.setLocale(SelectLanguageActivity.this, "fr", 6);
					break;
				case 7:
					Language.setLocale(SelectLanguageActivity.this, "tr", 7);
					break;
				case 8:
					Language.setLocale(SelectLanguageActivity.this, "id", 8);
					break;
				case 9:
					Language.setLocale(SelectLanguageActivity.this, "ha", 9);
					break;
				case 10:
					Language.setLocale(SelectLanguageActivity.this, "th", 11);
					break;
				case 11:
					Language.setLocale(SelectLanguageActivity.this, "bn", 10);
					break;
				case 12:
					Language.setLocale(SelectLanguageActivity.this, "ru", 12);
					break;
				case 13:
					Language.setLocale(SelectLanguageActivity.this, "hi", 13);
					break;
				case 14:
					Language.setLocale(SelectLanguageActivity.this, "zh", 14);
					break;
				default:
					Language.setLocale(SelectLanguageActivity.this, "ar", 0);
					break;
				}
				NotificationDBHelper dbHelper = new NotificationDBHelper(
						SelectLanguageActivity.this);
				// Loads notification places only when the table has none, so later language
				// changes do not fetch them again.
				if (dbHelper.isNotificationPlaceTimeEmpty()) {
					new NotificationPlacesParser(SelectLanguageActivity.this)
							.execute();
				}
				// Starts the alarm with a 60000 ms interval argument.
				NotificationFrequentAlarmHelper.startAlarmLong(
						SelectLanguageActivity.this, 60000);
				Intent intent = new Intent(SelectLanguageActivity.this,
						InfoActivity.class);
				intent.putExtra("frag", 0);
				startActivity(intent);
				// Finishing removes this screen, so Back from InfoActivity does not return to the
				// language list.
				finish();

			}
		});

	}

}
