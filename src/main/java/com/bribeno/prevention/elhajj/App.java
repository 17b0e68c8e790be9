package com.bribeno.prevention.elhajj;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

/**
 * What the screens share: the one sound player and the link sharing.
 */
public class App {
	public static MediaPlayer mediaPlayer;

	public static void shareUrl(String title, String url, Context context) {
		Intent sharIntent = new Intent(Intent.ACTION_SEND);
		sharIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		sharIntent.setType("text/plain");
		sharIntent.putExtra(Intent.EXTRA_SUBJECT, title);
		sharIntent.putExtra(Intent.EXTRA_TEXT, url);
		context.startActivity(sharIntent);
	}
}
