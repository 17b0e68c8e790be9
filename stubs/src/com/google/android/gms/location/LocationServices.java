// Stand-in for Play services' location entry point.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
	private static final GeofencingClient CLIENT = new GeofencingClient();

	public static GeofencingClient getGeofencingClient(Context context) {
		return CLIENT;
	}
}
