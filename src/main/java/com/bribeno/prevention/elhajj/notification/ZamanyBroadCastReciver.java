/*
 * Bridges a one-time reminder alarm to ZamanyRemainderService, copying the NotificationPlaceTime
 * extra across under the same "notification" key.
 */
package com.bribeno.prevention.elhajj.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ZamanyBroadCastReciver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		Intent service = new Intent(context, ZamanyRemainderService.class);

		service.putExtra("notification",intent.getSerializableExtra("notification"));
		context.startService(service);

	}

}
