/*
 * Shows a splash screen and, after 2.5 seconds, routes the user onward. With no saved language it
 * opens SelectLanguageActivity; otherwise it reapplies the saved locale and opens InfoActivity, or
 * MainActivity on screen 0 once the "enter" preference is true. A Timer task fires at the same
 * delay and fills the shared caches in AlHajjApp from DataBaseHelper on the Timer's background
 * thread. Each cache is read only while it is empty, so a cache filled earlier in the process is
 * left alone. hasConnection reports whether Wi-Fi, mobile or any active network is connected.
 */
package com.bribeno.prevention.elhajj;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.bribeno.prevention.elhajj.helper.AlHajjApp;
import com.bribeno.prevention.elhajj.helper.Data;
import com.bribeno.prevention.elhajj.helper.GeneralData;
import com.bribeno.prevention.elhajj.helper.Language;
import com.bribeno.prevention.elhajj.helper.Place;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends FragmentActivity {
	private DataBaseHelper dataBaseHelper;
	private Timer loadTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				if (Language.LoadLanguage(SplashActivity.this) == null) {
					Intent intent = new Intent(SplashActivity.this,
							SelectLanguageActivity.class);
					startActivity(intent);
					finish();
				} else {
					String languageShort = Language
							.LoadLanguage(SplashActivity.this);
					int num = Language.LoadLanguageNumber(SplashActivity.this);
					Language.setLocale(SplashActivity.this, languageShort, num);
					// Reads the "enter" flag from the app's private preferences, defaulting to
					// false so the info screen is shown.
					boolean enter = getSharedPreferences(
							"com.bribeno.prevention.elhajj", Context.MODE_PRIVATE)
							.getBoolean("enter", false);
					if (!enter) {
						Intent intent = new Intent(SplashActivity.this,
								InfoActivity.class);
						startActivity(intent);

					} else {
						Intent intent = new Intent(SplashActivity.this,
								MainActivity.class);
						intent.putExtra("frag", 0);
						startActivity(intent);
					}
					finish();
				}
			}
		};
		// Created on the main thread, so the routing runnable runs there after 2500 ms.
		Handler handler = new Handler();
		handler.postDelayed(runnable, 2500);

		dataBaseHelper = new DataBaseHelper(this);
		loadTimer = new Timer();
		// The cache loads run on the Timer's own thread, away from the UI, at the same 2500 ms
		// delay as the routing.
		loadTimer.schedule(new LoadCachesTask(), 2500);

	}

	class LoadCachesTask extends TimerTask {
		@Override
		public void run() {
			// A cache is loaded only while it is empty, so repeated launches in one process read
			// the database once per cache.
			if (AlHajjApp.getAhadess().size() <= 0) {
				Cursor allAhadess = dataBaseHelper.getAllAhadess();
				AlHajjApp.getAhadess().clear();
				if (allAhadess.moveToFirst()) {
					do {
						GeneralData generalData = new GeneralData(
								allAhadess.getInt(0), allAhadess.getString(1),
								allAhadess.getString(2));
						AlHajjApp.getAhadess().add(generalData);
					} while (allAhadess.moveToNext());
				}
				allAhadess.close();
			}
			if (AlHajjApp.getData().size() <= 0) {
				Cursor dataCursor = dataBaseHelper.getAlldata();
				// The category-11 list is rebuilt together with the full data list; getData itself
				// is known to be empty here.
				AlHajjApp.getCurrentCategoryData().clear();
				if (dataCursor.moveToFirst()) {
					do {
						Data data = new Data(dataCursor.getInt(0),
								dataCursor.getInt(1), dataCursor.getString(2),
								dataCursor.getString(3));
						AlHajjApp.getData().add(data);
						// Rows with category id 11 also go into the current-category list, so it
						// starts populated for that category.
						if (data.getCatId()==11) {
							AlHajjApp.getCurrentCategoryData().add(data);
						}
					} while (dataCursor.moveToNext());
				}
				// Categories are loaded only inside the data branch, so they reload exactly when
				// the data list was empty.
				Cursor catCursor = dataBaseHelper.getAllCategories();
				AlHajjApp.getAllCategories().clear();
				if (catCursor.moveToFirst()) {
					do {
						// Stores each category as an id key with its name as the value.
						AlHajjApp.getAllCategories().put(
								catCursor.getInt(0), catCursor.getString(1));
					} while (catCursor.moveToNext());
				}
				catCursor.close();
				dataCursor.close();
			}
			
			if (AlHajjApp.getFatwa().size()<=0) {
				Cursor allFatwa = dataBaseHelper.getAllFatwa();
				AlHajjApp.getFatwa().clear();
				if (allFatwa.moveToFirst()) {
					do {
						GeneralData generalData = new GeneralData(
								allFatwa.getInt(0), allFatwa.getString(1),
								allFatwa.getString(2), allFatwa.getString(3));
						AlHajjApp.getFatwa().add(generalData);
					} while (allFatwa.moveToNext());
				}
				allFatwa.close();
			}
			if (AlHajjApp.getPlacesData().size()<=0) {
				Cursor allPlacesData = dataBaseHelper.getAllPlacesData();
				AlHajjApp.getPlacesData().clear();
				if (allPlacesData.moveToFirst()) {
					do {
						Place place = new Place(allPlacesData.getInt(0), allPlacesData.getInt(1),
								allPlacesData.getString(2), allPlacesData.getString(3));
						AlHajjApp.getPlacesData().add(place);
					} while (allPlacesData.moveToNext());
				}
				allPlacesData.close();
			}
			if (AlHajjApp.getPlaces().size()<=0) {
				Cursor allPlaces = dataBaseHelper.getAllPlaces();
				AlHajjApp.getPlaces().clear();
				if (allPlaces.moveToFirst()) {
					do {
						GeneralData placeData = new GeneralData(allPlaces.getInt(0), allPlaces.getString(1),
								allPlaces.getString(2));
						AlHajjApp.getPlaces().add(placeData);
					} while (allPlaces.moveToNext());
				}
				allPlaces.close();
			}
			
			// The helper is closed only after all five loads have finished, and the Timer's thread
			// ends with this one task.
			dataBaseHelper.close();
			loadTimer.cancel();
		}
	}
	
	/**
	 * Checks Wi-Fi, then mobile, then the active network, and returns true as soon as any one of
	 * them is connected.
	 */
	public boolean hasConnection() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetwork = cm
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiNetwork != null && wifiNetwork.isConnected()) {
			return true;
		}

		NetworkInfo mobileNetwork = cm
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobileNetwork != null && mobileNetwork.isConnected()) {
			return true;
		}

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {
			return true;
		}
		return false;
	}

}
