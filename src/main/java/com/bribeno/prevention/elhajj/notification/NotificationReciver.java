/*
 * Fires on each tick of the repeating poll alarm and hands the work to NotificationIntentService,
 * so the network calls run off the receiver.
 */
package com.bribeno.prevention.elhajj.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReciver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		Intent service = new Intent(context, NotificationIntentService.class);
		context.startService(service);
		
	}

}
