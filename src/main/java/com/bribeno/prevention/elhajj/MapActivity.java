package com.bribeno.prevention.elhajj;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bribeno.prevention.elhajj.business.Place;
import com.bribeno.prevention.elhajj.parser.PlacesParser;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * The in-app map: PlacesParser fetches the places of the saved language, and handler marks each
 * one (its name and details) once they are in.
 */
public class MapActivity extends Activity {
	private ArrayList<Place> placesArray = new ArrayList<Place>();
	public ArrayList<Marker> markers = new ArrayList<Marker>();
	private GoogleMap map;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.map_activity);
		((TextView) findViewById(R.id.titletextView)).setText(R.string.places);
		map = ((MapView) findViewById(R.id.mapView)).getMap();
		new PlacesParser(this, placesArray).execute();
	}

	/** Whether a fetched place belongs on this map; every place does here. */
	protected boolean shows(Place place) {
		return true;
	}

	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			for (Place place : placesArray) {
				if (shows(place)) {
					markers.add(map.addMarker(new MarkerOptions()
							.position(new LatLng(Double.parseDouble(place.getLatitiude()),
									Double.parseDouble(place.getLangitude())))
							.title(place.getCat_name()).snippet(place.getDetails())));
				}
			}
		}
	};

	public void backAction(View view) {
		finish();
	}
}
