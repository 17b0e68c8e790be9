// The start: the content server stand-in up with the shipped data, SplashActivity launched as the
// launcher launches it, the splash delay passed, and the screen it reaches printed.
// Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bribeno.prevention.elhajj.SplashActivity;
import com.bribeno.prevention.elhajj.helper.AlHajjApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		ContentServer server = ContentServer.fromFile("stubs/content.json");
		try {
			Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
			Host.waitUntil(() -> AlHajjApp.getPlaces().size() > 0);
			Activity screen = Host.startNext(splash);
			System.out.println("Screen: " + screen.getClass().getSimpleName());
			for (String text : Host.visibleTexts(screen)) {
				System.out.println("  " + text);
			}
		} finally {
			server.stop();
		}
	}
}
