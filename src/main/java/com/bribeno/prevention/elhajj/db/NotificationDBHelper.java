/*
 * Stores and reads NotificationPlaceTime records in the "notification" SQLite table, mapping eight
 * fields to columns by name on writes and by position (0 to 7) on reads. Each public data method
 * opens the database through DataBaseHelper, runs one insert, query, update or raw SQL statement,
 * and closes it before returning. No connection is kept between calls; the db field is only
 * reassigned. formatDateTime is separate from the table and only turns a millisecond instant into
 * locale text.
 */
package com.bribeno.prevention.elhajj.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateUtils;

import com.bribeno.prevention.elhajj.DataBaseHelper;
import com.bribeno.prevention.elhajj.business.NotificationPlaceTime;

import java.util.ArrayList;

public class NotificationDBHelper {

	/**
	 * Kept for building DataBaseHelper and for DateUtils, which needs it to pick the locale and
	 * 12/24-hour setting.
	 */
	private Context context;
	private DataBaseHelper dbBaseHelper;
	/**
	 * Holds the handle from the latest open() call; every method reassigns it before use, so
	 * nothing carries over between calls.
	 */
	private SQLiteDatabase db;


	/**
	 * Only creates the helper; the database is opened later, per call.
	 */
	public NotificationDBHelper(Context c) {
		context = c;
		dbBaseHelper = new DataBaseHelper(context);
	}

	/**
	 * Inserts every element in list order inside one open/close pair and returns the row id from
	 * the last insert only.
	 */
	public long insertNotificationPlaceTime(ArrayList<NotificationPlaceTime> arr) {
		// Stays 0 when the list is empty, so 0 means nothing was inserted.
		long n = 0;
		db = dbBaseHelper.open();
		for (int i = 0; i < arr.size(); i++) {
			NotificationPlaceTime c = arr.get(i);
			// initialize content values
			ContentValues contentValues = new ContentValues();
			contentValues.put("notifi_id", c.getNotifi_id());
			contentValues.put("datails", c.getDatails());
			contentValues.put("name", c.getName());
			contentValues.put("langitude_date", c.getLangitude_date());
			contentValues.put("latitiude_time", c.getLatitiude_time());
			contentValues.put("place_name", c.getPlace_name());
			contentValues.put("date_insert", c.getDate_insert());
			contentValues.put("type", c.getType());

			// insert row in notification table
			if (!db.isOpen())
				db = dbBaseHelper.open();
			// insert returns the new row id, or -1 if that row failed; n is overwritten each pass,
			// so three rows getting ids 5, 6, 7 return 7, and an earlier failure is not visible.
			n = db.insert("notification", null, contentValues);
		}
		// Closed once after the loop, not per row.
		dbBaseHelper.close();
		return n;

	}

	/**
	 * Same column mapping as the list version, for one record; returns its row id or -1.
	 */
	public long insertNotificationPlaceTime(NotificationPlaceTime c) {
		db = dbBaseHelper.open();
		// initialize content values
		ContentValues contentValues = new ContentValues();
		contentValues.put("notifi_id", c.getNotifi_id());
		contentValues.put("datails", c.getDatails());
		contentValues.put("name", c.getName());
		contentValues.put("langitude_date", c.getLangitude_date());
		contentValues.put("latitiude_time", c.getLatitiude_time());
		contentValues.put("place_name", c.getPlace_name());
		contentValues.put("date_insert", c.getDate_insert());
		contentValues.put("type", c.getType());

		// insert row in notification table
		if (!db.isOpen())
			db = dbBaseHelper.open();
		long n = db.insert("notification", null, contentValues);
		dbBaseHelper.close();
		return n;

	}

	/**
	 * Builds one object per table row, in the order the query returns them.
	 */
	public ArrayList<NotificationPlaceTime> getAllNotificationPlaceTime() {
		ArrayList<NotificationPlaceTime> arr;
		db = dbBaseHelper.open();

		// Null columns selects all columns in table order, and the getters below read them by
		// index, so they rely on the table listing notifi_id, datails, name, langitude_date,
		// latitiude_time, place_name, date_insert, type in that order.
		Cursor cursor = db.query("notification", null, null, null, null, null, null);
		cursor.moveToFirst();

		arr = new ArrayList<NotificationPlaceTime>();
		// On an empty table moveToFirst fails and isAfterLast is already true, so the loop is
		// skipped and an empty list is returned.
		while (cursor.isAfterLast() == false) {
			NotificationPlaceTime data = new NotificationPlaceTime();
			data.setNotifi_id(cursor.getInt(0));
			data.setDatails(cursor.getString(1));
			data.setName(cursor.getString(2));
			data.setLangitude_date(cursor.getString(3));
			data.setLatitiude_time(cursor.getString(4));
			data.setPlace_name(cursor.getString(5));
			data.setDate_insert(cursor.getString(6));
			data.setType(cursor.getInt(7));

			arr.add(data);
			cursor.moveToNext();
		}
		cursor.close();
		dbBaseHelper.close();
		return arr;

	}

	/**
	 * Same row mapping as getAllNotificationPlaceTime, limited to rows whose type column equals
	 * the argument; no match gives an empty list.
	 */
	public ArrayList<NotificationPlaceTime> getAllNotificationPlaceTimeByType(int type) {
		ArrayList<NotificationPlaceTime> arr;
		db = dbBaseHelper.open();

		Cursor cursor = db.query("notification", null, "type=" + type, null, null, null, null);
		cursor.moveToFirst();

		arr = new ArrayList<NotificationPlaceTime>();
		while (cursor.isAfterLast() == false) {
			NotificationPlaceTime data = new NotificationPlaceTime();
			data.setNotifi_id(cursor.getInt(0));
			data.setDatails(cursor.getString(1));
			data.setName(cursor.getString(2));
			data.setLangitude_date(cursor.getString(3));
			data.setLatitiude_time(cursor.getString(4));
			data.setPlace_name(cursor.getString(5));
			data.setDate_insert(cursor.getString(6));
			data.setType(cursor.getInt(7));

			arr.add(data);
			cursor.moveToNext();
		}
		cursor.close();
		dbBaseHelper.close();
		return arr;

	}

	/**
	 * Returns null when no row has this notifi_id; if several match, only the first is read.
	 */
	public NotificationPlaceTime getNotificationPlaceTimeById(int notiid) {
		NotificationPlaceTime data=null;
		db = dbBaseHelper.open();
		// The columns are named in the same order as the indices 0 to 7 used below.
		String sql = "select notifi_id as _id,datails,name,langitude_date,latitiude_time,place_name,date_insert,type" + " from notification where  notifi_id=" + notiid;
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			data = new NotificationPlaceTime();
			data.setNotifi_id(cursor.getInt(0));
			data.setDatails(cursor.getString(1));
			data.setName(cursor.getString(2));
			data.setLangitude_date(cursor.getString(3));
			data.setLatitiude_time(cursor.getString(4));
			data.setPlace_name(cursor.getString(5));
			data.setDate_insert(cursor.getString(6));
			data.setType(cursor.getInt(7));
			cursor.close();
			dbBaseHelper.close();
		} else {
			cursor.close();
			dbBaseHelper.close();
			return data;

		}

		return data;
	}

	/**
	 * Returns true when the table has no rows and false otherwise.
	 */
	public boolean isNotificationPlaceTimeEmpty() {
		db = dbBaseHelper.open();
		boolean check = true;
		String sql = "select notifi_id from notification ";
		Cursor cursor = db.rawQuery(sql, null);
		// getCount counts every row, since the query has no WHERE clause.
		int i = cursor.getCount();
		cursor.close();

		if (i > 0)
			check = false;
		dbBaseHelper.close();
		return check;
	}

	/**
	 * Overwrites all eight columns of the row whose notifi_id matches the object; notifi_id itself
	 * is written back with the same value.
	 */
	public int updateNotificationPlaceTime(NotificationPlaceTime c) {
		db = dbBaseHelper.open();
		ContentValues contentValues = new ContentValues();
		contentValues.put("notifi_id", c.getNotifi_id());
		contentValues.put("datails", c.getDatails());
		contentValues.put("name", c.getName());
		contentValues.put("langitude_date", c.getLangitude_date());
		contentValues.put("latitiude_time", c.getLatitiude_time());
		contentValues.put("place_name", c.getPlace_name());
		contentValues.put("date_insert", c.getDate_insert());
		contentValues.put("type", c.getType());
		// using update method
		if (!db.isOpen())
			db = dbBaseHelper.open();
		// update returns how many rows changed, so 0 means no row had this id.
		int x = db.update("notification", contentValues, "notifi_id=" + c.getNotifi_id(), null);
		dbBaseHelper.close();
		return x;
	}

	/**
	 * The "" default is only kept when the cursor has no rows.
	 */
	public String getLastDate() {
		String lastdate = "";
		db = dbBaseHelper.open();
		// An aggregate with no GROUP BY always yields one row, and on an empty table max() is
		// NULL, so getString returns null here, not "".
		String sql = "select  max(date_insert) from notification ";
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			lastdate = ((cursor.getString(0)));

			cursor.close();
			dbBaseHelper.close();

		} else {
			cursor.close();
			dbBaseHelper.close();

		}
		return lastdate;
	}

	/**
	 * Returns -1 when no row has this notifi_id.
	 */
	public int isThereNotificationPlaceTime(int notiid) {
		db = dbBaseHelper.open();
		int count = -1;
		String sql = "select notifi_id as _id  from notification where notifi_id=" + notiid;
		Cursor cursor = db.rawQuery(sql, null);

		if (cursor.getCount() > 0) {
			cursor.close();
			dbBaseHelper.close();
			count = cursor.getCount();
		} else {
			cursor.close();
			dbBaseHelper.close();

		}

		return count;
	}

	/**
	 * Formats the instant in the default zone; DateUtils converts it to local time itself.
	 */
	public String formatDateTime(long timeToFormat) {

		// Shows date, time and year together, with the month name abbreviated; the exact order and
		// wording follow the device locale.
		int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH;

		String finalDateTime = DateUtils.formatDateTime(context, timeToFormat, flags);

		return finalDateTime;
	}
}
