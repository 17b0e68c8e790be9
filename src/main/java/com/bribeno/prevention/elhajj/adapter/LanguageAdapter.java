package com.bribeno.prevention.elhajj.adapter;

import android.app.Activity;
import android.widget.ArrayAdapter;

import com.bribeno.prevention.elhajj.R;

/**
 * The language rows, in the order SelectLanguageActivity maps positions to languages.
 */
public class LanguageAdapter extends ArrayAdapter<String> {

	public LanguageAdapter(Activity context) {
		super(context, R.layout.even_source_item, R.id.sourceTitleText,
				context.getResources().getStringArray(R.array.languages));
	}
}
