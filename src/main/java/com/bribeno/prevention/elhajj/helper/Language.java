/*
 * Switches the app's resource locale to a language code and saves that code and its number in the
 * app's private preferences, so later runs can restore them. LoadLanguage returns null and
 * LoadLanguageNumber returns 0 until setLocale has run once. NotificationIntentService appends the
 * saved number to its server request URLs.
 */
package com.bribeno.prevention.elhajj.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

public class Language {
	
	
	public static void setLocale(Context context, String lang,int lang_no) {

		Locale myLocale = new Locale(lang);
		Resources res = context.getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);
		SharedPreferences prefs = context.getSharedPreferences("com.bribeno.prevention.elhajj", Context.MODE_PRIVATE);
		// commit() writes synchronously, so the values can be read back as soon as this returns.
		prefs.edit().putString("lang", lang).putInt("lang_no", lang_no).commit();

	}
	
	
	public static String LoadLanguage(Context context) {
	    SharedPreferences prefs = context.getSharedPreferences("com.bribeno.prevention.elhajj", Context.MODE_PRIVATE);
	    return prefs.getString("lang", null);
	}
	
	public static int LoadLanguageNumber(Context context) {
	    SharedPreferences prefs = context.getSharedPreferences("com.bribeno.prevention.elhajj", Context.MODE_PRIVATE);
	    return prefs.getInt("lang_no", 0);
	}

}
