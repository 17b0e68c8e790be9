// Stand-in for Play services' GeofencingEvent: reads what the geofencing stand-in put in the intent.
package com.google.android.gms.location;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class GeofencingEvent {
	static final String TRANSITION = "com.google.android.gms.location.TRANSITION";
	static final String REQUEST_IDS = "com.google.android.gms.location.REQUEST_IDS";

	private final int transition;
	private final List<Geofence> triggering = new ArrayList<Geofence>();

	private GeofencingEvent(Intent intent) {
		transition = intent.getIntExtra(TRANSITION, -1);
		String[] ids = intent.getStringArrayExtra(REQUEST_IDS);
		for (int i = 0; ids != null && i < ids.length; i++) {
			triggering.add(new Geofence.Builder().setRequestId(ids[i]).build());
		}
	}

	/**
	 * A null intent throws NullPointerException here, where Play services returns null.
	 */
	public static GeofencingEvent fromIntent(Intent intent) {
		return new GeofencingEvent(intent);
	}

	public int getGeofenceTransition() {
		return transition;
	}

	public List<Geofence> getTriggeringGeofences() {
		return triggering;
	}
}
