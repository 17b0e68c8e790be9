/*
 * Schedules one-time alarms that broadcast to ZamanyBroadCastReciver. One overload builds the time
 * from calendar fields; the other takes epoch milliseconds and attaches a NotificationPlaceTime
 * extra. Both use RTC, so the alarm does not wake the device and is delivered when the device next
 * wakes.
 */
package com.bribeno.prevention.elhajj.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.bribeno.prevention.elhajj.business.NotificationPlaceTime;

import java.util.Calendar;

public class ZamanyAlarmHelper {
	public static void startAlarmLong(Context context, int year, int month,
			int date, int hour, int minute, int second) {

		// Only the fields set below change; the milliseconds keep the current time's value.
		Calendar Calendar_Object = Calendar.getInstance();// returns instance

		// according to TimeZone and Locale,
		Calendar_Object.set(Calendar.MONTH, month - 1);// Notice, Month is
														// zero-based
		Calendar_Object.set(Calendar.YEAR, year);
		// Example: year 2030, month 12, date 25 sets MONTH to 11, the zero-based index of
		// December.
		Calendar_Object.set(Calendar.DAY_OF_MONTH, date);
		Calendar_Object.set(Calendar.HOUR_OF_DAY, hour);
		Calendar_Object.set(Calendar.MINUTE, minute);
		Calendar_Object.set(Calendar.SECOND, second);

		Intent myIntent = new Intent(context, ZamanyBroadCastReciver.class);
		// Request code 0 with flags 0 reuses the same PendingIntent on each call, so a new call
		// replaces the alarm set by the previous one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				myIntent, 0);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC,
				Calendar_Object.getTimeInMillis(), pendingIntent);

	}

	public static void startAlarmLong(Context context, long when,
			NotificationPlaceTime nPlaceTime) {

		Intent myIntent = new Intent(context, ZamanyBroadCastReciver.class);

		// The entry travels as a Serializable extra, which ZamanyBroadCastReciver passes on to
		// ZamanyRemainderService.
		myIntent.putExtra("notification", nPlaceTime);

		// The cast keeps only the low 32 bits of the current time; differing request codes keep
		// each entry's alarm from replacing another's.
		int _id = (int) System.currentTimeMillis();// generate unique number as
													// a request code

		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, _id,
				myIntent, PendingIntent.FLAG_ONE_SHOT);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// FLAG_ONE_SHOT lets the PendingIntent be used only once, which is all a single alarm
		// needs.
		alarmManager.set(AlarmManager.RTC, when, pendingIntent);
	}

	/**
	 * Cancel the alarm that was set with request code 0 for this receiver.
	 * 
	 * @param context
	 */
	public static void cancelAlarmLong(Context context) {
		AlarmManager manager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// Alarms from the overload that carries a NotificationPlaceTime use time-based request
		// codes, so they are generally not matched here.
		Intent alarmIntent = new Intent(context, ZamanyBroadCastReciver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				alarmIntent, 0);
		manager.cancel(pendingIntent);
	}

}
