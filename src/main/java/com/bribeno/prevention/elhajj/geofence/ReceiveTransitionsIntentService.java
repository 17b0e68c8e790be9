/*
 * Handles each geofence event on the IntentService's worker thread. Only enter transitions count.
 * For each triggering geofence whose request id names a reminder stored in NotificationDBHelper,
 * it posts a notification that opens DetailsActivity with frag 6 and that reminder.
 */
package com.bribeno.prevention.elhajj.geofence;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.bribeno.prevention.elhajj.DetailsActivity;
import com.bribeno.prevention.elhajj.R;
import com.bribeno.prevention.elhajj.business.NotificationPlaceTime;
import com.bribeno.prevention.elhajj.db.NotificationDBHelper;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

/**
 * Receives geofence transitions; entering a place's geofence posts that place's reminder, which
 * opens DetailsActivity frag 6.
 */
public class ReceiveTransitionsIntentService extends IntentService {

	public ReceiveTransitionsIntentService() {
		super("ReceiveTransitionsIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		GeofencingEvent event = GeofencingEvent.fromIntent(intent);
		// Exit and dwell transitions are dropped here.
		if (event.getGeofenceTransition() != Geofence.GEOFENCE_TRANSITION_ENTER) {
			return;
		}
		NotificationDBHelper notificationDBHelper = new NotificationDBHelper(this);
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		for (Geofence geofence : event.getTriggeringGeofences()) {
			NotificationPlaceTime nPlaceTime = notificationDBHelper
					.getNotificationPlaceTimeById(Integer.parseInt(geofence.getRequestId()));
			// Ids with no stored reminder are skipped, so the other geofences in the same event
			// still notify.
			if (nPlaceTime == null) {
				continue;
			}
			Intent notificationIntent = new Intent(this, DetailsActivity.class);
			notificationIntent.putExtra("notification", nPlaceTime);
			notificationIntent.putExtra("frag", 6);
			// Using the reminder's id as the request code gives each reminder its own
			// PendingIntent. With one fixed code, FLAG_UPDATE_CURRENT would overwrite the extras
			// of earlier notifications.
			PendingIntent contentIntent = PendingIntent.getActivity(this, nPlaceTime.getNotifi_id(),
					notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			Notification notification = new Notification.Builder(this).setSmallIcon(R.drawable.icon)
					.setContentTitle(nPlaceTime.getName()).setContentText(nPlaceTime.getDatails())
					.setContentIntent(contentIntent).setDefaults(Notification.DEFAULT_SOUND)
					.setAutoCancel(true).build();
			// Using the same id for the notification means a second entry into the same place
			// replaces its earlier notification instead of adding another.
			nm.notify(nPlaceTime.getNotifi_id(), notification);
		}
	}
}
