/*
 * On device boot, starts the repeating poll alarm again, because AlarmManager does not keep alarms
 * across a reboot.
 */
package com.bribeno.prevention.elhajj.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Date;

public class OnBootReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Poll the server for new notifications every minute
		Log.e("on boot", new Date().toString());
		NotificationFrequentAlarmHelper.startAlarmLong(context, 60000);	
	}
	

}
