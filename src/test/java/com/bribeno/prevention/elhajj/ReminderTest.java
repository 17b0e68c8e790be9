/*
 * Tests the reminder flow end to end against a local content server started in setUp and stopped
 * in tearDown. Choosing a language fetches place ("makany") and time ("zamany") reminders into the
 * database read through NotificationDBHelper. It schedules an alarm for the time reminder and
 * registers the place reminder so that moving near it starts the transition service. Robolectric
 * does not run started services, so runStartedService plays the system's part. Other tests cover
 * the one-minute poll that stores only newer entries, the boot receiver that sets the poll again,
 * and the time service that posts a reminder only when it is not late.
 */
package com.bribeno.prevention.elhajj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.bribeno.prevention.elhajj.business.NotificationPlaceTime;
import com.bribeno.prevention.elhajj.db.NotificationDBHelper;
import com.bribeno.prevention.elhajj.geofence.ReceiveTransitionsIntentService;
import com.bribeno.prevention.elhajj.notification.NotificationIntentService;
import com.bribeno.prevention.elhajj.notification.NotificationReciver;
import com.bribeno.prevention.elhajj.notification.OnBootReceiver;
import com.bribeno.prevention.elhajj.notification.ZamanyBroadCastReciver;
import com.bribeno.prevention.elhajj.notification.ZamanyRemainderService;
import com.google.android.gms.location.LocationServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import host.ContentServer;
import host.Host;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
	/**
	 * Shared place fields: lang 0 and a point that the geofence test moves next to.
	 */
	private static final String PLACE = "'lang':0,'place_name':'N','latitiude':'21.42','langitude':'39.82'";
	/**
	 * The time reminder is dated 2030 so that its alarm lies in the future.
	 */
	private static final String TIME = "'lang':0,'place_name':'N','date':'2030-01-01','time':'12:30:00'";
	/**
	 * Two place entries, one of them lang 5, and one time entry. After choosing Arabic the test
	 * expects two stored rows, ids 1 and 2, so the lang 5 entry is left out.
	 */
	private static final String DATA = "{'makany':["
			+ "{'notifi_id':1,'name':'Near 1','datails':'Details 1','date_insert':'2026-12-01 10:00:00'," + PLACE + "},"
			+ "{'notifi_id':5,'name':'Other language','datails':'x','date_insert':'2026-12-01 10:00:00',"
			+ PLACE.replace("'lang':0", "'lang':5") + "}],"
			+ "'zamany':[{'notifi_id':2,'name':'Noon','datails':'At 12:30','date_insert':'2026-12-01 10:00:00'," + TIME + "}]}";
	/**
	 * Id 1 keeps its date_insert, id 3 is new, and id 2 has a later date_insert and moves to
	 * 12:45. The poll test expects id 1 unchanged, id 3 added and id 2 replaced.
	 */
	private static final String LATER = "{'makany':["
			+ "{'notifi_id':1,'name':'Not newer','datails':'x','date_insert':'2026-12-01 10:00:00'," + PLACE + "},"
			+ "{'notifi_id':3,'name':'New place','datails':'x','date_insert':'2026-12-03 10:00:00'," + PLACE + "}],"
			+ "'zamany':[{'notifi_id':2,'name':'Noon moved','datails':'x','date_insert':'2026-12-02 10:00:00',"
			+ TIME.replace("12:30", "12:45") + "}]}";
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The helper reads the same database that the app writes through its own instance.
	 */
	private final NotificationDBHelper db = new NotificationDBHelper(app);
	private ContentServer server;

	@Before
	public void setUp() throws Exception {
		server = new ContentServer(DATA);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void chooseArabic() {
		SelectLanguageActivity picker = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
		((ListView) picker.findViewById(R.id.selLanglistView)).performItemClick(null, 0, 0);
		assertTrue(Host.waitUntil(() -> !alarmsFor(ZamanyBroadCastReciver.class).isEmpty()));
	}

	private static long at(String dateTime) {
		try {
			// Parses in the default time zone into epoch milliseconds. A bad string fails the test
			// as an AssertionError.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime).getTime();
		} catch (java.text.ParseException e) {
			throw new AssertionError(e);
		}
	}

	private List<ScheduledAlarm> alarmsFor(Class<?> receiver) {
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Copies the list because removeIf changes it, then keeps only the alarms whose
		// PendingIntent targets the given receiver class.
		List<ScheduledAlarm> list = new java.util.ArrayList<>(shadowOf(alarms).getScheduledAlarms());
		list.removeIf(a -> !shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName()));
		return list;
	}

	/** Runs the service the app started last, as the system would, until its work is done. */
	private void runStartedService(Class<? extends Service> type) {
		// Removes the next started-service intent from the queue, checks its class, then creates
		// the service and delivers one start with startId 1.
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		Robolectric.buildService(type, intent).create().startCommand(0, 1);
	}

	@Test
	public void choosingALanguageStoresTheRemindersWithAlarmsAndGeofences() throws Exception {
		chooseArabic();
		assertEquals(2, db.getAllNotificationPlaceTime().size());
		List<ScheduledAlarm> alarms = alarmsFor(ZamanyBroadCastReciver.class);
		assertEquals(1, alarms.size());
		// The alarm fires exactly at 2030-01-01 12:30:00.
		assertEquals(at("2030-01-01 12:30:00"), alarms.get(0).triggerAtTime);

		assertTrue(Host.waitUntil(() -> {
			// Moves to about 0.0001 degrees from the stored point. The move is repeated because
			// the registration completes asynchronously. peek leaves the queued start in place so
			// that runStartedService can take it.
			LocationServices.getGeofencingClient(app).deviceMovedTo(app, 21.4201, 39.8201);
			return shadowOf(app).peekNextStartedService() != null;
		}));
		runStartedService(ReceiveTransitionsIntentService.class);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification id equals the reminder's notifi_id, 1.
		assertTrue(Host.waitUntil(() -> shadowOf(nm).getNotification(1) != null));
		Notification reminder = shadowOf(nm).getNotification(1);
		assertEquals("Near 1", shadowOf(reminder).getContentTitle().toString());

		DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
				shadowOf(reminder.contentIntent).getSavedIntent()).setup().recreate().get();
		List<String> texts = Host.visibleTexts(details);
		assertTrue(texts.contains("Near 1\nDetails 1"));
		assertTrue(texts.contains("Noon"));
		// The makany tab swaps the second visible text to its label, and its grid holds only the
		// one place reminder.
		details.findViewById(R.id.notificationMText).performClick();
		assertEquals(app.getString(R.string.notification_makany), Host.visibleTexts(details).get(1));
		GridView grid = details.findViewById(R.id.notificationGridView);
		assertEquals(1, grid.getAdapter().getCount());
	}

	@Test
	public void thePollFetchesOnlyNewerEntries() throws Exception {
		chooseArabic();
		server.stop();
		server = new ContentServer(LATER);
		// Calls the poll receiver directly as its alarm would, which starts
		// NotificationIntentService against the LATER data.
		new NotificationReciver().onReceive(app, new Intent());
		runStartedService(NotificationIntentService.class);
		assertTrue(Host.waitUntil(() -> db.getAllNotificationPlaceTime().size() == 3));
		assertTrue(Host.waitUntil(() -> "Noon moved".equals(db.getNotificationPlaceTimeById(2).getName())));
		assertEquals("Near 1", db.getNotificationPlaceTimeById(1).getName());
		// The changed time entry gets a new alarm at 12:45.
		assertTrue(Host.waitUntil(() -> alarmsFor(ZamanyBroadCastReciver.class).stream()
				.anyMatch(a -> a.triggerAtTime == at("2030-01-01 12:45:00"))));
	}

	@Test
	public void aRebootSetsThePollAgain() {
		new OnBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		// get(0) fails if the boot receiver scheduled no poll alarm.
		assertEquals(60000, alarmsFor(NotificationReciver.class).get(0).interval);
	}

	@Test
	public void aTimeAlarmPostsItsReminderAtNoonUnlessLate() {
		// A zone in which it is now 12:31, so that a reminder set for 12:30 is one minute old.
		long sinceMidnight = System.currentTimeMillis() % 86400000L, offset = (12 * 60 + 31) * 60000L - sinceMidnight;
		TimeZone zone = TimeZone.getDefault();
		// If UTC is 09:00, sinceMidnight is 32400000 and offset is 45060000 - 32400000 = 12660000,
		// which is +3:31. If UTC is 00:10, offset is 44460000, above 12 hours, so a day is
		// subtracted to give -41940000. The zone is JVM-wide, so the saved one is restored in
		// finally.
		TimeZone.setDefault(new SimpleTimeZone((int) (offset > 43200000L ? offset - 86400000L : offset), "noon"));
		try {
			String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
			ServiceController<ZamanyRemainderService> service = Robolectric.buildService(ZamanyRemainderService.class).create();
			String[] times = { "12:20:00", "12:30:00" };
			for (int i = 0; i < times.length; i++) {
				// The 12:20 reminder (id 10) is 11 minutes old and the 12:30 one (id 11) is 1
				// minute old. Each goes through the receiver to the same service instance, with
				// startIds 1 and 2.
				NotificationPlaceTime entry = new NotificationPlaceTime(10 + i, "Reminder " + i, "x", today, times[i], "N",
						0, "2026-12-01 10:00:00");
				new ZamanyBroadCastReciver().onReceive(app, new Intent().putExtra("notification", entry));
				service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, i + 1);
			}
			assertTrue(Host.waitUntil(() -> shadowOf(nm).getNotification(11) != null));
			// Only the one-minute-old reminder is posted.
			assertNull(shadowOf(nm).getNotification(10));
			Intent open = shadowOf(shadowOf(nm).getNotification(11).contentIntent).getSavedIntent();
			// Its notification opens the details screen with frag 6.
			assertEquals(6, open.getIntExtra("frag", 0));
		} finally {
			TimeZone.setDefault(zone);
		}
	}
}
