/*
 * Reads every sura's name and text once in onCreate through DataBaseHelper, lists the names, and
 * shows a tapped sura's text in a dialog. Both lists are filled in the same loop, so index i of
 * names and texts always refers to the same sura.
 */
package com.bribeno.prevention.elhajj.quran;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bribeno.prevention.elhajj.DataBaseHelper;
import com.bribeno.prevention.elhajj.R;

import java.util.ArrayList;

/**
 * The suras held in the database; a sura shows its text.
 */
public class QuranDataActivity extends ListActivity {
	private ArrayList<String> names = new ArrayList<String>();
	private ArrayList<String> texts = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ahadess);
		((TextView) findViewById(R.id.titletextView)).setText(R.string.holy_quran);

		DataBaseHelper dataBaseHelper = new DataBaseHelper(this);
		Cursor suras = dataBaseHelper.getAllSuras();
		while (suras.moveToNext()) {
			// Column 1 is name and column 2 is text, following the select list of getAllSuras;
			// column 0, the id, is not read.
			names.add(suras.getString(1));
			texts.add(suras.getString(2));
		}
		// The cursor and the helper are closed once the rows are copied, so the screen keeps only
		// the two lists.
		suras.close();
		dataBaseHelper.close();
		setListAdapter(new ArrayAdapter<String>(this, R.layout.even_source_item, R.id.sourceTitleText, names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The dialog's single button only dismisses it, because its listener is null.
		new AlertDialog.Builder(this).setTitle(names.get(position)).setMessage(texts.get(position))
				.setPositiveButton(R.string.error_buuton, null).show();
	}

	public void backAction(View view) {
		finish();
	}
}
