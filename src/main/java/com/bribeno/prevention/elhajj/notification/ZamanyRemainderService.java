/*
 * Shows a status-bar notification for a time-based entry when its alarm fires. The entry's stored
 * date and time are parsed and compared with now minus three minutes, so stale alarms that fire
 * late are dropped silently. Tapping the notification opens DetailsActivity with the entry
 * attached, and the entry's notifi_id is the notification id.
 */
package com.bribeno.prevention.elhajj.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.bribeno.prevention.elhajj.DetailsActivity;
import com.bribeno.prevention.elhajj.R;
import com.bribeno.prevention.elhajj.business.NotificationPlaceTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ZamanyRemainderService extends IntentService {
	private NotificationPlaceTime nPlaceTime;

	public ZamanyRemainderService() {
		super("ReminderService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Any exception, including a parse failure, ends the handler without a notification; its
		// trace is printed.
		try {

			nPlaceTime = (NotificationPlaceTime) intent
					.getSerializableExtra("notification");

			NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			// Skip notifications whose time is already more than a few
			// minutes in the past

			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			String dateTime = nPlaceTime.getLangitude_date() + " "
					+ nPlaceTime.getLatitiude_time();
			// Same "yyyy-MM-dd HH:mm:ss" format and default time zone that were used when the
			// alarm was scheduled.
			Date date = dateFormat.parse(dateTime);

			Calendar cal = Calendar.getInstance();
			cal.setTime(new Date());
			cal.add(Calendar.MINUTE, -3); // Subtracting 3 minutes
			Date threeMinutesBack = cal.getTime();

			// Example: at 10:00 the cutoff is 09:57, so an entry for 09:58 is shown and one for
			// 09:56 is skipped.
			if (!date.before(threeMinutesBack)) {
				// here check for date before, user did not notified about last
				// date

				long when = System.currentTimeMillis();

				Notification notification = new Notification(
						R.drawable.icon, this.getString(R.string.app_name),
						when);
				notification.defaults |= Notification.DEFAULT_SOUND;
				notification.flags |= Notification.FLAG_AUTO_CANCEL;

				Intent notificationIntent = new Intent(this,
						DetailsActivity.class);

				notificationIntent.putExtra("notification", nPlaceTime);
				notificationIntent.putExtra("frag", 6);

				// The request code comes from the current time so that each notification gets its
				// own PendingIntent with its own extras; equal intents with request code 0 would
				// share one PendingIntent and its old extras.
				PendingIntent contentIntent = PendingIntent.getActivity(this,
						(int) when, notificationIntent, 0);
				if (nPlaceTime != null) {

					notification.setLatestEventInfo(getApplicationContext(),
							nPlaceTime.getName(), nPlaceTime.getDatails(),
							contentIntent);
				} else {

					notification.setLatestEventInfo(getApplicationContext(),
							"empty", "empty", contentIntent);
				}
				// Because the id is notifi_id, a second notification for the same entry replaces
				// the first instead of stacking.
				nm.notify(nPlaceTime.getNotifi_id(), notification);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
