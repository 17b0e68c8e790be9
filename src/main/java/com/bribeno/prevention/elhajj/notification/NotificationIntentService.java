/*
 * Polls the server for new notification entries and stores each one in the local database,
 * inserting or updating it by id. Two requests run one after the other: place entries (type 1) are
 * then registered as geofences through GeofenceRequester, and time entries (type 0) each get a
 * one-time alarm through ZamanyAlarmHelper. The newest stored date acts as a cursor, so only
 * entries newer than what is already saved are requested.
 */
package com.bribeno.prevention.elhajj.notification;

import android.app.IntentService;
import android.content.Intent;
import android.text.format.DateUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.Geofence;
import com.bribeno.prevention.elhajj.R;
import com.bribeno.prevention.elhajj.business.NotificationPlaceTime;
import com.bribeno.prevention.elhajj.db.NotificationDBHelper;
import com.bribeno.prevention.elhajj.geofence.GeofenceRequester;
import com.bribeno.prevention.elhajj.helper.Language;
import com.bribeno.prevention.elhajj.parser.JsonReader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationIntentService extends IntentService {
	
	/**
	 * Cursor used when the table is empty, so the first poll asks for everything since this date.
	 */
	private String firstDate="1990-01-01 00:00:00";
	private static final long GEOFENCE_EXPIRATION_IN_HOURS = 12;
	/**
	 * Geofences expire 12 hours after they are added: 12 × 3,600,000 = 43,200,000 ms.
	 */
	private static final long GEOFENCE_EXPIRATION_IN_MILLISECONDS =
	            GEOFENCE_EXPIRATION_IN_HOURS
	            * DateUtils.HOUR_IN_MILLIS;
	List<Geofence> mCurrentGeofences;
	private GeofenceRequester mGeofenceRequester;
	/**
	 * JSON keys read from each element of the "data" array; the spellings must match the server's
	 * field names exactly.
	 */
	private String 
										notifi_idTag="notifi_id",
									nameTag="name",
									datailsTag="datails",
									langitudeTag="langitude",
									latitiudeTag="latitiude",
									place_nameTag="place_name",
									dateTag="date",
									timeTage="time",
									typeTage="type",
									date_insertTage="date_insert";
	
	private NotificationDBHelper notificationDBHelper;
	
	
	public NotificationIntentService() {
		super("update data");
		notificationDBHelper=new NotificationDBHelper(this);
	}
	
	
	 @Override
	    protected void onHandleIntent(Intent intent) {
		 JsonReader jsonReader =new JsonReader(); 
		  
		 String newsUrl;
		 JSONObject json;
		 String response=null;
	       
		 // Picks the cursor: the default date when nothing is stored yet, otherwise the last
		 // stored date from the database.
		 if(notificationDBHelper.isNotificationPlaceTimeEmpty())
				firstDate="1990-01-01 00:00:00";
		 else
				firstDate=notificationDBHelper.getLastDate();
		 
		 Log.e("try update Long",firstDate);
		 // Spaces are swapped for underscores before the date goes into the URL, e.g. "1990-01-01
		 // 00:00:00" becomes "1990-01-01_00:00:00".
		 firstDate=firstDate.replace(" ", "_");
		 
			newsUrl=getResources().getString(R.string.noti_makany_with_date);
			// The URL is the resource base plus the saved language number (0 if none was ever
			// saved) and the date_come cursor.
			newsUrl+=Language.LoadLanguageNumber(this)+"&date_come="+firstDate;
			
		 response = jsonReader.makeServiceCall(newsUrl, 1);
		 if (response != null) {
    		try {
				json = new JSONObject(response);
				// A missing "data" array or a missing field throws; the catch then ends the whole
				// place batch, so entries stored before the failure stay saved but no geofences
				// are added.
				JSONArray jsonArray = json.getJSONArray("data");
				ArrayList<NotificationPlaceTime> placesArray = new ArrayList<NotificationPlaceTime>();

				mCurrentGeofences = new ArrayList<Geofence>();

				mGeofenceRequester = new GeofenceRequester(this);

				// For place entries the longitude and latitude go into the langitude_date and
				// latitiude_time fields, and type 1 marks the entry as place-based.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject current = jsonArray.getJSONObject(i);
					NotificationPlaceTime nPlaceTime = new NotificationPlaceTime();
					nPlaceTime.setNotifi_id(current.getInt(notifi_idTag));
					nPlaceTime.setDatails(current.getString(datailsTag));
					nPlaceTime.setLangitude_date(current.getString(langitudeTag));
					nPlaceTime.setLatitiude_time(current.getString(latitiudeTag));
					nPlaceTime.setName(current.getString(nameTag));
					nPlaceTime.setPlace_name(current.getString(place_nameTag));
					nPlaceTime.setType(1);
					nPlaceTime.setDate_insert(current.getString(date_insertTage));

					placesArray.add(nPlaceTime);
					// Upserts by notifi_id, so an entry the server sends again overwrites its
					// stored copy instead of creating a duplicate.
					if(notificationDBHelper.isThereNotificationPlaceTime(nPlaceTime.getNotifi_id())>0)
						notificationDBHelper.updateNotificationPlaceTime(nPlaceTime);
					else
						notificationDBHelper.insertNotificationPlaceTime(nPlaceTime);
				}

				if (placesArray.size() > 0) {
					addGeoFenece(placesArray);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

    	 }

		 
		
		 // The second request reuses the cursor computed before the first one, so rows just stored
		 // by the place request do not move it forward.
		 newsUrl=getResources().getString(R.string.noti_zamany_with_date);
			newsUrl+=Language.LoadLanguageNumber(this)+"&date_come="+firstDate;
			
		 response = jsonReader.makeServiceCall(newsUrl, 1);
		 if (response != null) {
    		try {
				json = new JSONObject(response);
				
				JSONArray jsonArray = json.getJSONArray("data");

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject current = jsonArray.getJSONObject(i);
					NotificationPlaceTime nPlaceTime = new NotificationPlaceTime();
					nPlaceTime.setNotifi_id(current.getInt(notifi_idTag));
					nPlaceTime.setDatails(current.getString(datailsTag));
					// For time entries the same two fields hold the date and the time, and type 0
					// marks them as time-based.
					nPlaceTime.setLangitude_date(current.getString(dateTag));
					nPlaceTime.setLatitiude_time(current.getString(timeTage));
					nPlaceTime.setName(current.getString(nameTag));
					nPlaceTime.setPlace_name(current.getString(place_nameTag));
					nPlaceTime.setType(0);
					nPlaceTime.setDate_insert(current.getString(date_insertTage));
					
					if(notificationDBHelper.isThereNotificationPlaceTime(nPlaceTime.getNotifi_id())>0)
						notificationDBHelper.updateNotificationPlaceTime(nPlaceTime);
					else
						notificationDBHelper.insertNotificationPlaceTime(nPlaceTime);
					
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");

					// Parsed in the device's default time zone; a bad format throws and stops the
					// remaining time entries, though the current one is already stored.
					Date date = dateFormat.parse(nPlaceTime.getLangitude_date()
							+ " " + nPlaceTime.getLatitiude_time());
					// One alarm per entry; an alarm whose time is already past fires at once, and
					// ZamanyRemainderService then drops it if it is more than three minutes old.
					ZamanyAlarmHelper.startAlarmLong(this, date.getTime(), nPlaceTime);
					
				}}catch (Exception e) {
					e.printStackTrace();
				}
    	 }
	 }
	 
	 
	 /**
	  * Builds one enter/exit geofence per entry, appends them to mCurrentGeofences and sends them
	  * in a single request; nothing is added when Google Play services is unavailable.
	  */
	 public void addGeoFenece(ArrayList<NotificationPlaceTime> nPlacesTime) {

			if (servicesConnected()) {

				for (int i = 0; i < nPlacesTime.size(); i++) {

					Geofence geofence = nPlacesTime.get(i).toGeofence(
							
									Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT, 3000,
									GEOFENCE_EXPIRATION_IN_MILLISECONDS);
					mCurrentGeofences.add(geofence);
				}

				try {

					mGeofenceRequester.addGeofences(mCurrentGeofences);
				} catch (UnsupportedOperationException e) {
					
					// Previous request hasn't finished; ignore.
				}
			}

		}

	 /**
		 * Check if google play services on device for add geo fence.
		 */
		private boolean servicesConnected() {

			// Check that Google Play services is available
			int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

			// If Google Play services is available
			if (ConnectionResult.SUCCESS == resultCode) {
				return true;
			}
			return false;
		}
	
}
