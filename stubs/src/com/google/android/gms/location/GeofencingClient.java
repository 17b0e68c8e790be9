// Stand-in for Play services' geofencing: it keeps the registered geofences with the PendingIntent
// their transitions go to. deviceMovedTo stands for the device's location hardware: it sends each
// registered geofence's intent on entering or leaving it.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeofencingClient {
	private final Map<String, Geofence> geofences = new LinkedHashMap<String, Geofence>();
	private final Map<String, PendingIntent> intents = new LinkedHashMap<String, PendingIntent>();
	private final List<String> inside = new ArrayList<String>();

	public synchronized void addGeofences(List<Geofence> list, PendingIntent pendingIntent) {
		for (Geofence geofence : list) {
			geofences.put(geofence.requestId, geofence);
			intents.put(geofence.requestId, pendingIntent);
		}
	}

	/** The device's part: the device is now at this point. */
	public synchronized void deviceMovedTo(Context context, double latitude, double longitude) {
		for (Geofence geofence : geofences.values()) {
			float[] distance = new float[1];
			Location.distanceBetween(latitude, longitude, geofence.latitude, geofence.longitude, distance);
			boolean in = distance[0] <= geofence.radius;
			if (in == inside.contains(geofence.requestId)) {
				continue;
			}
			int transition = in ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
			if (in) {
				inside.add(geofence.requestId);
			} else {
				inside.remove(geofence.requestId);
			}
			if ((geofence.transitionTypes & transition) != 0) {
				Intent fillIn = new Intent().putExtra(GeofencingEvent.TRANSITION, transition)
						.putExtra(GeofencingEvent.REQUEST_IDS, new String[] { geofence.requestId });
				try {
					intents.get(geofence.requestId).send(context, 0, fillIn);
				} catch (PendingIntent.CanceledException e) {
					// a cancelled registration gets no more transitions
				}
			}
		}
	}
}
