/*
 * Builds the SQLite database "elhajj.db" at version 1 by running the statements of the raw
 * resource elhajj the first time it is opened, then serves read queries as raw cursors. Each
 * getAll method orders its rows by their key and returns a cursor. Callers read columns by index,
 * so each select list fixes what index 0, 1, 2… means. The caller closes the cursor and the
 * helper.
 */
package com.bribeno.prevention.elhajj;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The app's local database. It is created from the schema and seed in res/raw/elhajj.sql; each
 * query returns its columns in the order its callers read them.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	private final Context context;

	public DataBaseHelper(Context context) {
		super(context, "elhajj.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		InputStream in = context.getResources().openRawResource(R.raw.elhajj);
		// Splits the script at a semicolon followed by optional whitespace and a newline, so each
		// statement must end its line with ";". A semicolon inside a line does not split it.
		Scanner scanner = new Scanner(in, "UTF-8").useDelimiter(";\\s*\n");
		while (scanner.hasNext()) {
			String statement = scanner.next().trim();
			// Skips the empty pieces left by blank lines or by whitespace at the end of the
			// script.
			if (statement.length() > 0) {
				db.execSQL(statement);
			}
		}
		scanner.close();
	}

	/**
	 * Left empty, so a higher version passed to the constructor would keep the existing tables and
	 * not rerun the script.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public SQLiteDatabase open() {
		return getWritableDatabase();
	}

	/**
	 * Every query goes through getWritableDatabase, which hands back the helper's already open
	 * database after the first call.
	 */
	private Cursor query(String sql) {
		return open().rawQuery(sql, null);
	}

	public Cursor getAllAhadess() {
		return query("select id, title, details from ahadess order by id");
	}

	public Cursor getAlldata() {
		return query("select data_id, cat_id, title, details from data order by data_id");
	}

	public Cursor getAllCategories() {
		return query("select cat_id, cat_name from categories order by cat_id");
	}

	public Cursor getAllFatwa() {
		return query("select id, title, question, answer from fatwa order by id");
	}

	public Cursor getAllPlacesData() {
		return query("select id, place_id, title, details from places_data order by id");
	}

	public Cursor getAllPlaces() {
		return query("select id, title, details from places order by id");
	}

	public Cursor getAllNumbers() {
		return query("select id, title, number from numbers order by id");
	}

	public Cursor getAllSuras() {
		return query("select id, name, text from suras order by id");
	}
}
