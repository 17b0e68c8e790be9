// Stand-in for the Google Maps map: each marker it is given is kept by the Marker it returns.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
	public Marker addMarker(MarkerOptions options) {
		return new Marker(options);
	}
}
