/*
 * Robolectric tests for the screens that show cached local content: rite categories, hadith,
 * rulings, places, emergency numbers and suras. Before each test the splash screen's cache-loading
 * task fills the shared caches, so every screen launched afterwards has data. Most tests follow
 * the same path. They click a list row and take the intent the screen started. They check its
 * "target" extra. Then they launch the details screen with that intent and read its visible texts
 * through Host.visibleTexts.
 */
package com.bribeno.prevention.elhajj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bribeno.prevention.elhajj.helper.AlHajjApp;
import com.bribeno.prevention.elhajj.helper.ArabicUtilities;
import com.bribeno.prevention.elhajj.quran.QuranDataActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

	@Before
	public void fillTheCachesAsTheSplashDoes() {
		// setup() takes the splash through create, start and resume. Calling run() directly then
		// does the loading on the test thread, so the caches are full before the test body starts.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		splash.new LoadCachesTask().run();
	}

	/**
	 * Returns an activity that has gone through create, start, resume and become visible.
	 */
	private static <T extends Activity> T launch(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/** Clicks a row of the screen's list and opens the details it asks for. */
	private static List<String> details(ListActivity list, int row, int target) {
		// The row index serves as both position and id, and no row view is passed. The started
		// intent must carry the expected target, for example AlHajjApp.HAG_AND_OMRA for a rite
		// row.
		list.getListView().performItemClick(null, row, row);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(target, intent.getIntExtra("target", 0));
		return Host.visibleTexts(Robolectric.buildActivity(DataDetailsActivity.class, intent).setup().get());
	}

	private static String rowText(ListView list, int row) {
		// Asks the adapter for a new row view with no view to reuse. The title is therefore read
		// from what the adapter renders, not from an on-screen child.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.sourceTitleText)).getText().toString();
	}

	@Test
	public void ritesByCategory() {
		ELHajjAndOmra rites = launch(ELHajjAndOmra.class);
		ListView categories = rites.findViewById(R.id.categoriesListView);
		assertEquals(Arrays.asList("العمرة", "الحج"), Arrays.asList(rowText(categories, 0), rowText(categories, 1)));
		// Clicking a category refills the activity's own list: the first category has three rites
		// and the second has two.
		categories.performItemClick(null, 0, 0);
		assertEquals(3, rites.getListView().getAdapter().getCount());
		categories.performItemClick(null, 1, 1);
		assertEquals(2, rites.getListView().getAdapter().getCount());
		String shaped = rowText(rites.getListView(), 0);
		// The shown title equals the reshaped form and differs from the raw string, so the adapter
		// reshapes Arabic titles before it displays them.
		assertEquals(ArabicUtilities.reshape("يوم التروية"), shaped);
		assertNotEquals("يوم التروية", shaped);
		assertTrue(details(rites, 1, AlHajjApp.HAG_AND_OMRA).containsAll(Arrays.asList("يوم عرفة",
				"اليوم التاسع من ذي الحجة، يقف فيه الحجاج بعرفة.")));
	}

	@Test
	public void hadithAndRulingsOpenTheirTexts() {
		AhadessActivity ahadess = launch(AhadessActivity.class);
		assertEquals(2, ahadess.getListView().getAdapter().getCount());
		assertTrue(details(ahadess, 1, AlHajjApp.AHADESS).contains("من حج لله"));

		// The last three visible texts of a ruling are its title, its question and its answer, in
		// that order.
		List<String> ruling = details(launch(FtawaAndRulsActivity.class), 0, AlHajjApp.FATWA);
		assertEquals(Arrays.asList("مثال مسألة", "نص السؤال كما ينشره محررو المحتوى.", "نص الجواب كما ينشره محررو المحتوى."),
				ruling.subList(ruling.size() - 3, ruling.size()));
	}

	@Test
	public void aPlaceShowsItsOwnRows() {
		PlacesActivity places = launch(PlacesActivity.class);
		assertEquals(4, places.getListView().getAdapter().getCount());
		// Clicking a place replaces the list of places with that place's own rows.
		// backAction(null) then brings the four places back.
		places.getListView().performItemClick(null, 0, 0);
		assertEquals(Arrays.asList("المسجد الحرام", "الصفا والمروة"),
				Arrays.asList(rowText(places.getListView(), 0), rowText(places.getListView(), 1)));
		assertTrue(details(places, 1, AlHajjApp.Places).contains("جبلان صغيران يسعى بينهما الحاج والمعتمر."));
		places.backAction(null);
		assertEquals(4, places.getListView().getAdapter().getCount());
	}

	@Test
	public void anEmergencyNumberOpensTheDialler() {
		ImportantNumberActivity numbers = launch(ImportantNumberActivity.class);
		ListView list = numbers.getListView();
		assertEquals(5, list.getAdapter().getCount());
		// The click goes to the call icon in a newly built view of row 1. It must start
		// ACTION_DIAL with a tel: URI, which opens the dialler and does not place the call.
		list.getAdapter().getView(1, null, list).findViewById(R.id.callImageView).performClick();
		Intent dial = shadowOf(numbers).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:997", dial.getDataString());
	}

	@Test
	public void aSuraShowsItsText() {
		QuranDataActivity quran = launch(QuranDataActivity.class);
		assertEquals(3, quran.getListView().getAdapter().getCount());
		// Clicking the third sura shows an alert dialog whose message holds the sura's full text.
		quran.getListView().performItemClick(null, 2, 2);
		assertEquals("قل هو الله أحد ۝ الله الصمد ۝ لم يلد ولم يولد ۝ ولم يكن له كفوا أحد",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
