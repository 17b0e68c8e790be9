/*
 * Starts and cancels the repeating alarm that broadcasts to NotificationReciver, which in turn
 * runs the server poll. The first broadcast fires at once and then repeats every intervalLong
 * milliseconds, waking the device if needed.
 */
package com.bribeno.prevention.elhajj.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class NotificationFrequentAlarmHelper {
	public static void startAlarmLong(Context context,int intervalLong) {
		Intent intent = new Intent(context, NotificationReciver.class);
		PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, 0);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		
		 // Kick off the repeating notification
	    alarmManager.setRepeating(
	        AlarmManager.RTC_WAKEUP,
	        System.currentTimeMillis(),
	        intervalLong,
	        pending);
	}
	
	public static void cancelAlarmLong(Context context) {
		 AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	        Intent alarmIntent = new Intent(context, NotificationReciver.class);
	        // Same target class and request code 0 as in startAlarmLong, so this PendingIntent
	        // matches the scheduled one and cancel removes it.
	        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
	        manager.cancel(pendingIntent);
	}

}
