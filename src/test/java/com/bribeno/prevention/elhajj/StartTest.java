/*
 * Tests how the splash screen routes the first run and later runs, and that it fills the caches.
 * start() builds the splash and advances the main looper by 2500 ms. It waits until the places
 * cache is filled, checks that the splash finished and starts whatever the splash launched. A
 * stored language leads to info, and the stored "enter" flag as well leads to the main menu.
 */
package com.bribeno.prevention.elhajj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.bribeno.prevention.elhajj.helper.AlHajjApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private Activity start() throws Exception {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Advances the looper clock by 2500 ms, so tasks posted with delays inside that time run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertTrue(Host.waitUntil(() -> AlHajjApp.getPlaces().size() > 0));
		assertTrue(splash.isFinishing());
		return Host.startNext(splash);
	}

	@Test
	public void firstRunOpensTheLanguagePickerAndFillsTheCaches() throws Exception {
		Activity screen = start();
		assertTrue(screen instanceof SelectLanguageActivity);
		// The picker shows one text besides its 15 language rows.
		assertEquals(15, Host.visibleTexts(screen).size() - 1);
		assertEquals(2, AlHajjApp.getAhadess().size());
		assertEquals(5, AlHajjApp.getData().size());
		// Index 11 holds the first category that the rites screen lists in LocalDataTest.
		assertEquals("العمرة", AlHajjApp.getAllCategories().get(11));
		assertEquals(1, AlHajjApp.getFatwa().size());
		assertEquals(4, AlHajjApp.getPlaces().size());
		assertEquals(5, AlHajjApp.getPlacesData().size());
	}

	@Test
	public void laterRunsOpenInfoOrTheMainMenu() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// commit() writes synchronously, so the splash reads the stored language.
		context.getSharedPreferences("com.bribeno.prevention.elhajj", Context.MODE_PRIVATE).edit()
				.putString("lang", "en").putInt("lang_no", 5).commit();
		assertTrue(start() instanceof InfoActivity);

		// The second start runs with the language still stored and adds "enter", so the splash
		// skips info.
		context.getSharedPreferences("com.bribeno.prevention.elhajj", Context.MODE_PRIVATE).edit()
				.putBoolean("enter", true).commit();
		Activity screen = start();
		assertTrue(screen instanceof MainActivity);
		assertTrue(Host.visibleTexts(screen).contains(context.getString(R.string.title_main)));
	}
}
