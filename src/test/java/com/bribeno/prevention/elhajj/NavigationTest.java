/*
 * Tests navigation between screens: the language picker, the info screen, the main menu with its
 * fragment submenus, back handling, and the bar on the details screen. Each click is checked
 * through the next intent taken from Robolectric's queue of started activities. Each intent is
 * taken once, so consecutive calls see consecutive starts, and null means nothing was started.
 * Fragment swaps run through the main looper, so tests idle it and flush pending transactions
 * before reading the fragment in R.id.fragmentLayout.
 */
package com.bribeno.prevention.elhajj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.ListView;

import com.bribeno.prevention.elhajj.frag.KotyibatReadingFrag;
import com.bribeno.prevention.elhajj.frag.MainEnterFrag;
import com.bribeno.prevention.elhajj.frag.NewMapFrag;
import com.bribeno.prevention.elhajj.frag.ReadingFrag;
import com.bribeno.prevention.elhajj.frag.SoundFrag;
import com.bribeno.prevention.elhajj.frag.VideoFrag;
import com.bribeno.prevention.elhajj.helper.CommonVariables;
import com.bribeno.prevention.elhajj.helper.Language;
import com.bribeno.prevention.elhajj.notification.NotificationReciver;
import com.bribeno.prevention.elhajj.quran.QuranDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	/**
	 * When the intent is null, Robolectric builds the activity with a default intent.
	 */
	private static <T extends Activity> T launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Removes and returns the oldest started intent not yet taken, or null if there is none.
	 */
	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * A share must be an ACTION_SEND whose EXTRA_TEXT equals the given text exactly.
	 */
	private static void assertShares(Activity activity, String text) {
		Intent share = next(activity);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aLanguageRowSavesItStartsThePollAndOpensInfo() {
		SelectLanguageActivity picker = launch(SelectLanguageActivity.class, null);
		ListView list = picker.findViewById(R.id.selLanglistView);
		assertEquals(15, list.getAdapter().getCount());
		// The list has 15 rows. Clicking row 10 stores "th" and language number 11, one more than
		// the row index.
		list.performItemClick(null, 10, 10);
		assertEquals("th", Language.LoadLanguage(picker));
		assertEquals(11, Language.LoadLanguageNumber(picker));
		AlarmManager alarms = (AlarmManager) picker.getSystemService(Context.ALARM_SERVICE);
		// The same click schedules a repeating alarm every 60000 ms, one minute, whose
		// PendingIntent targets NotificationReciver.
		ShadowAlarmManager.ScheduledAlarm poll = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(60000, poll.interval);
		assertEquals(NotificationReciver.class.getName(), shadowOf(poll.operation)
				.getSavedIntent().getComponent().getClassName());
		// The picker opens info and finishes itself, which takes it off the back stack.
		assertEquals(InfoActivity.class.getName(), next(picker).getComponent().getClassName());
		assertTrue(picker.isFinishing());
	}

	@Test
	public void infoStoresEnterAndItsShortcutsWork() {
		InfoActivity info = launch(InfoActivity.class, null);
		((CheckBox) info.findViewById(R.id.checkBox1)).setChecked(true);
		// Ticking the box alone stores "enter" as true in the app's preferences; StartTest relies
		// on this flag to go straight to the main menu.
		assertTrue(info.getSharedPreferences("com.bribeno.prevention.elhajj", Context.MODE_PRIVATE).getBoolean("enter", false));

		info.findViewById(R.id.lay2).performClick();
		Intent places = next(info);
		assertEquals(DetailsActivity.class.getName(), places.getComponent().getClassName());
		// lay2 opens DetailsActivity with frag 8, the value that thePlacesScreenAndTheBar shows to
		// be the NewMapFrag screen.
		assertEquals(8, places.getIntExtra("frag", 0));
		info.findViewById(R.id.shartextView).performClick();
		assertShares(info, "http://play.google.com/store/apps/details?id=com.bribeno.prevention.elhajj");
		// Sharing leaves info open. Opening the main menu finishes it, as checked below.
		assertFalse(info.isFinishing());

		info.findViewById(R.id.mainImageView).performClick();
		assertEquals(MainActivity.class.getName(), next(info).getComponent().getClassName());
		assertTrue(info.isFinishing());
	}

	@Test
	public void everyMainMenuButtonOpensItsScreen() {
		MainActivity main = launch(MainActivity.class, new Intent().putExtra("frag", 0));
		// This array runs in parallel with the screens array: button i must open screens[i]. Two
		// buttons open PlayVideoActivity, and the map button opens DetailsActivity.
		int[] activities = { R.id.holyquranImageView, R.id.manaskImageView, R.id.ahadessImageView, R.id.ahkamImageView,
				R.id.placesImageView, R.id.emergencyImageView, R.id.quranImageView, R.id.sonaImageView, R.id.mapImageView };
		Class<?>[] screens = { QuranDataActivity.class, ELHajjAndOmra.class, AhadessActivity.class,
				FtawaAndRulsActivity.class, PlacesActivity.class, ImportantNumberActivity.class, PlayVideoActivity.class,
				PlayVideoActivity.class, DetailsActivity.class };
		for (int i = 0; i < activities.length; i++) {
			main.findViewById(activities[i]).performClick();
			Intent intent = next(main);
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// Launching each target with the intent it received checks that the target starts with
			// those extras.
			assertNotNull(launch(screens[i].asSubclass(Activity.class), intent));
		}
		main.findViewById(R.id.sharImageView).performClick();
		assertShares(main, "http://play.google.com/store/apps/details?id=com.bribeno.prevention.elhajj");
		int[] menus = { R.id.bookletImageView, R.id.videoImageView, R.id.soundImageView };
		Class<?>[] frags = { ReadingFrag.class, VideoFrag.class, SoundFrag.class };
		// Each submenu button shows its fragment in fragmentLayout, and backAction returns to
		// MainEnterFrag before the next button is tried.
		for (int i = 0; i < menus.length; i++) {
			main.findViewById(menus[i]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(shown(main).getClass() == frags[i]);
			main.backAction(null);
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(shown(main) instanceof MainEnterFrag);
		}
	}

	private static Fragment shown(MainActivity main) {
		// Applies any transaction committed by the click before the lookup, so the lookup does not
		// return the old fragment.
		main.getSupportFragmentManager().executePendingTransactions();
		return main.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
	}

	/**
	 * Back first pops the fragment stack, restoring the earlier title. Only on the main menu
	 * itself does back open the language picker.
	 */
	@Test
	public void backOnTheMainMenuOpensThePickerAndElsewherePops() {
		MainActivity main = launch(MainActivity.class, null);
		main.findViewById(R.id.bookletImageView).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.kotibatImageView).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(main) instanceof KotyibatReadingFrag);
		assertEquals(main.getString(R.string.title_kotibate), main.titleTextView.getText().toString());
		main.backAction(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(main) instanceof ReadingFrag);
		assertEquals(main.getString(R.string.title_reading), main.titleTextView.getText().toString());
		main.backAction(null);
		shadowOf(Looper.getMainLooper()).idle();
		// The second back returns to the menu and starts nothing.
		assertNull(next(main));
		main.backAction(null);
		assertEquals(SelectLanguageActivity.class.getName(), next(main).getComponent().getClassName());
	}

	@Test
	public void thePlacesScreenAndTheBar() {
		DetailsActivity details = launch(DetailsActivity.class, new Intent().putExtra("frag", 8));
		// CommonVariables.currentFrag is static, so its value carries across screens in the same
		// process.
		assertEquals(8, CommonVariables.currentFrag);
		assertTrue(details.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout) instanceof NewMapFrag);
		details.findViewById(R.id.placesimageView).performClick();
		// The places button on the places screen starts no activity.
		assertNull(next(details));
		details.findViewById(R.id.sharImageView).performClick();
		assertShares(details, "http://play.google.com/store/apps/details?id=com.bribeno.prevention.elhajj");
		details.findViewById(R.id.lay1).performClick();
		assertEquals(MainActivity.class.getName(), next(details).getComponent().getClassName());

		details.findViewById(R.id.thirdImageView).performClick();
		Intent geo = next(details);
		assertEquals(Intent.ACTION_VIEW, geo.getAction());
		// The third place opens a geo: URI with its coordinates, zoom 15 and a query on the same
		// point.
		assertEquals("geo:24.468527,39.611142?z=15&q=24.468527,39.611142", geo.getDataString());

		// After this call, starting an activity that no installed app resolves throws
		// ActivityNotFoundException. The sixth place's map request therefore falls back to
		// NewMapActivity with "place" 6.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		details.findViewById(R.id.sixImageView).performClick();
		Intent fallback = next(details);
		assertEquals(NewMapActivity.class.getName(), fallback.getComponent().getClassName());
		assertEquals(6, fallback.getIntExtra("place", 0));
	}
}
