/*
 * Tests that the map screens fetch places from a local content server and mark only the places of
 * the current language, and that a failed fetch leaves no markers. The fetch completes
 * asynchronously, so each test polls the activity's markers list with Host.waitUntil.
 */
package com.bribeno.prevention.elhajj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.ContentServer;
import host.Host;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
	/**
	 * Three entries have lang 0 and one has lang 5. Two of the lang-0 entries have cat_id 2.
	 * Coordinates are strings that the app must turn into numbers.
	 */
	private static final String DATA = "{'places':["
			+ "{'cat_id':1,'lang':0,'cat_name':'P1','details':'D1','latitiude':'21.42','langitude':'39.82'},"
			+ "{'cat_id':2,'lang':0,'cat_name':'P2','details':'D2','latitiude':'21.38','langitude':'39.88'},"
			+ "{'cat_id':2,'lang':0,'cat_name':'P2b','details':'D2b','latitiude':'21.39','langitude':'39.89'},"
			+ "{'cat_id':1,'lang':5,'cat_name':'E1','details':'ED1','latitiude':'21.42','langitude':'39.82'}]}";

	@Test
	public void theMapMarksThePlacesOfTheLanguage() throws Exception {
		// The server must be running before the activity's setup starts the fetch. It is stopped
		// in finally so that later tests, such as the failed-fetch one, find no server.
		ContentServer server = new ContentServer(DATA);
		try {
			MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
			// Three markers are expected, so the lang 5 entry is left out.
			assertTrue(Host.waitUntil(() -> map.markers.size() == 3));
			Marker first = map.markers.get(0);
			assertEquals("P1", first.getTitle());
			assertEquals("D1", first.getSnippet());
			// A small tolerance is used because the coordinates are parsed from strings into
			// doubles.
			assertEquals(21.42, first.getPosition().latitude, 1e-9);
			assertEquals(39.82, first.getPosition().longitude, 1e-9);

			// The extra "place" = 2 limits the markers to cat_id 2, which gives P2 and P2b. P2b is
			// second, so the markers follow the feed's order.
			NewMapActivity place = Robolectric.buildActivity(NewMapActivity.class, new Intent().putExtra("place", 2))
					.setup().get();
			assertTrue(Host.waitUntil(() -> place.markers.size() == 2));
			assertEquals("P2b", place.markers.get(1).getTitle());
		} finally {
			server.stop();
		}
	}

	@Test
	public void aFailedFetchLeavesTheMapEmpty() {
		// No server is started here, so the fetch fails. The test waits until the latest dialog
		// has closed and then expects no markers.
		MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
		assertTrue(Host.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
		assertEquals(0, map.markers.size());
	}
}
