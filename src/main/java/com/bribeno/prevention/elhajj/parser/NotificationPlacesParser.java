/*
 * Syncs two kinds of notifications from the server, place-based and time-based, into the local
 * NotificationDBHelper store, then turns the place records into geofences. doInBackground makes
 * the two requests one after the other. Each record is updated if its notifi_id already exists in
 * the database and inserted otherwise, and each time record also gets an alarm through
 * ZamanyAlarmHelper. Place records are kept in placesArray, which onPostExecute hands to
 * addGeoFenece on the UI thread after the background work finishes. The task's own result is
 * always null, and no dialog is shown.
 */
package com.bribeno.prevention.elhajj.parser;

import android.content.Context;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.Geofence;
import com.bribeno.prevention.elhajj.R;
import com.bribeno.prevention.elhajj.business.NotificationPlaceTime;
import com.bribeno.prevention.elhajj.db.NotificationDBHelper;
import com.bribeno.prevention.elhajj.frag.NotificationFrag;
import com.bribeno.prevention.elhajj.geofence.GeofenceRequester;
import com.bribeno.prevention.elhajj.helper.Language;
import com.bribeno.prevention.elhajj.notification.ZamanyAlarmHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationPlacesParser extends AsyncTask<String, Void, ArrayList<NotificationPlaceTime>> {

	private Context context;

	/**
	 * Filled in doInBackground and read in onPostExecute; AsyncTask runs onPostExecute only after
	 * doInBackground returns, so the list is not touched by both threads at once.
	 */
	private ArrayList<NotificationPlaceTime> placesArray = new ArrayList<NotificationPlaceTime>();
	private ArrayList<NotificationPlaceTime> timeArray = new ArrayList<NotificationPlaceTime>();
	private String notifi_idTag = "notifi_id";
	private String nameTag = "name";
	private String datailsTag = "datails";
	private String langitudeTag = "langitude";
	private String latitiudeTag = "latitiude";
	private String place_nameTag = "place_name";

	private String dateTag = "date";
	private String timeTage = "time";
	private String typeTage = "type";
	private String date_insertTage = "date_insert";

	private NotificationDBHelper notificationDBHelper;

	/**
	 * Never cleared, so each call to addGeoFenece adds to whatever an earlier call left here and
	 * submits the whole list again.
	 */
	List<Geofence> mCurrentGeofences;
	private GeofenceRequester mGeofenceRequester;

	private static final long GEOFENCE_EXPIRATION_IN_HOURS = 12;

	/**
	 * 12 hours times DateUtils.HOUR_IN_MILLIS (3,600,000) gives 43,200,000 ms, which is passed to
	 * each geofence as its expiration.
	 */
	private static final long GEOFENCE_EXPIRATION_IN_MILLISECONDS = GEOFENCE_EXPIRATION_IN_HOURS * DateUtils.HOUR_IN_MILLIS;

	private NotificationFrag notificationFrag;

	public NotificationPlacesParser(Context context) {
		super();
		this.context = context;
		notificationDBHelper = new NotificationDBHelper(context);
		mCurrentGeofences = new ArrayList<Geofence>();
		mGeofenceRequester = new GeofenceRequester(context);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected ArrayList<NotificationPlaceTime> doInBackground(String... params) {
		JsonReader jsonReader = new JsonReader();

		// Makany
		String posturl = context.getResources().getString(R.string.noti_makany_url);
		// The language number is appended with no separator, straight after the text of
		// noti_makany_url.
		posturl += Language.LoadLanguageNumber(context);

		String response = jsonReader.makeServiceCall(posturl, 1);

		if (response != null) {
			try {

				JSONObject jsonObject2 = new JSONObject(response);
				JSONArray arr = jsonObject2.getJSONArray("data");
				for (int i = 0; i < arr.length(); i++) {
					JSONObject jsonObject = arr.getJSONObject(i);
					NotificationPlaceTime notificationPlaceTime = new NotificationPlaceTime();
					notificationPlaceTime.setNotifi_id(jsonObject.getInt(notifi_idTag));
					notificationPlaceTime.setDatails(jsonObject.getString(datailsTag));
					// Place records store their langitude and latitiude in the same slots that
					// time records use for date and time, and type 1 marks them as places.
					notificationPlaceTime.setLangitude_date(jsonObject.getString(langitudeTag));
					notificationPlaceTime.setLatitiude_time(jsonObject.getString(latitiudeTag));
					notificationPlaceTime.setName(jsonObject.getString(nameTag));
					notificationPlaceTime.setPlace_name(jsonObject.getString(place_nameTag));
					notificationPlaceTime.setType(1);
					notificationPlaceTime.setDate_insert(jsonObject.getString(date_insertTage));

					placesArray.add(notificationPlaceTime);

					// A count above zero for this notifi_id means the row already exists and is
					// updated in place; otherwise a new row is inserted, so a record seen again on
					// a later sync goes through update rather than insert.
					if (notificationDBHelper.isThereNotificationPlaceTime(notificationPlaceTime.getNotifi_id()) > 0) {
						// update into DB
						notificationDBHelper.updateNotificationPlaceTime(notificationPlaceTime);
					} else {
						// Save into DB
						notificationDBHelper.insertNotificationPlaceTime(notificationPlaceTime);
					}
				}
			} catch (Exception e) {
				// A failure here ends only the place request, and it leaves the place records
				// parsed so far in placesArray; the time request below still runs.
				e.printStackTrace();
			}
		}

		// Zamany
		posturl = context.getResources().getString(R.string.noti_zamany_url);
		posturl += Language.LoadLanguageNumber(context);

		response = jsonReader.makeServiceCall(posturl, 1);

		if (response != null) {
			try {

				JSONObject jsonObject2 = new JSONObject(response);
				JSONArray arr = jsonObject2.getJSONArray("data");
				for (int i = 0; i < arr.length(); i++) {
					JSONObject jsonObject = arr.getJSONObject(i);
					NotificationPlaceTime notificationPlaceTime = new NotificationPlaceTime();
					notificationPlaceTime.setNotifi_id(jsonObject.getInt(notifi_idTag));
					notificationPlaceTime.setDatails(jsonObject.getString(datailsTag));
					// Time records put date into the langitude_date slot and time into
					// latitiude_time, and the alarm step below joins the two back together.
					notificationPlaceTime.setLangitude_date(jsonObject.getString(dateTag));
					notificationPlaceTime.setLatitiude_time(jsonObject.getString(timeTage));
					notificationPlaceTime.setName(jsonObject.getString(nameTag));
					notificationPlaceTime.setPlace_name(jsonObject.getString(place_nameTag));
					notificationPlaceTime.setType(0);// for time not places
					notificationPlaceTime.setDate_insert(jsonObject.getString(date_insertTage));

					timeArray.add(notificationPlaceTime);

					if (notificationDBHelper.isThereNotificationPlaceTime(notificationPlaceTime.getNotifi_id()) > 0) {
						// update into DB
						notificationDBHelper.updateNotificationPlaceTime(notificationPlaceTime);
					} else {
						// Save into DB
						notificationDBHelper.insertNotificationPlaceTime(notificationPlaceTime);
					}

					// for time notifications

					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					// Joins date and time with a space to match the yyyy-MM-dd HH:mm:ss pattern. A
					// value in any other form makes parse throw, and because the try wraps the
					// whole loop, the remaining time records are then skipped.
					String dateNotificationTime = notificationPlaceTime.getLangitude_date() + " " + notificationPlaceTime.getLatitiude_time();
					Date date = (Date) dateFormat.parse(dateNotificationTime);

					// The alarm is scheduled for each time record on every sync, after its row has
					// been saved.
					ZamanyAlarmHelper.startAlarmLong(context, date.getTime(), notificationPlaceTime);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	@Override
	protected void onPostExecute(ArrayList<NotificationPlaceTime> result) {
		super.onPostExecute(result);

		// Uses the field placesArray rather than result, since doInBackground always returns null.
		addGeoFenece(placesArray);

	}

	/**
	 * Does nothing when Google Play services is unavailable. Otherwise it converts each place into
	 * a geofence that reports both enter and exit transitions and submits the whole list in one
	 * addGeofences call.
	 */
	public void addGeoFenece(ArrayList<NotificationPlaceTime> geoPlacesArray) {

		if (servicesConnected()) {
			// Create a flat list of all Geofences.
			for (int i = 0; i < geoPlacesArray.size(); i++) {
				NotificationPlaceTime notificationPlaceTime = geoPlacesArray.get(i);
				Geofence geofence = notificationPlaceTime.toGeofence(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT, 3000, GEOFENCE_EXPIRATION_IN_MILLISECONDS);
				mCurrentGeofences.add(geofence);
			}

			try {
				// An UnsupportedOperationException from the requester is caught and dropped, so
				// the task ends without any report.
				mGeofenceRequester.addGeofences(mCurrentGeofences);
			} catch (UnsupportedOperationException e) {
			}

		}
	}

	/**
	 * Returns true only when GooglePlayServicesUtil reports SUCCESS, and then also logs a debug
	 * line; any other code returns false without logging.
	 */
	private boolean servicesConnected() {
		// Check that Google Play services is available
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		// If Google Play services is available
		if (ConnectionResult.SUCCESS == resultCode) {
			// Log the status
			Log.d("Geofence Detection", context.getString(R.string.play_services_available));
			// Continue
			return true;
			// Google Play services was not available for some reason
		} else {
			return false;
		}
	}


}
