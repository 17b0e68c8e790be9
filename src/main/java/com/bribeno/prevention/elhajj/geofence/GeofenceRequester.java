package com.bribeno.prevention.elhajj.geofence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationServices;

import java.util.List;

/**
 * Registers geofences with the location service; their transitions go to
 * ReceiveTransitionsIntentService.
 */
public class GeofenceRequester {
	private final Context context;
	private boolean inProgress;

	public GeofenceRequester(Context context) {
		this.context = context;
	}

	/**
	 * @throws UnsupportedOperationException while an earlier request of this requester is still
	 *             in progress
	 */
	public void addGeofences(List<Geofence> geofences) throws UnsupportedOperationException {
		if (inProgress) {
			throw new UnsupportedOperationException();
		}
		inProgress = true;
		try {
			Intent intent = new Intent(context, ReceiveTransitionsIntentService.class);
			PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			LocationServices.getGeofencingClient(context).addGeofences(geofences, pendingIntent);
		} finally {
			inProgress = false;
		}
	}
}
