/*
 * Turns a list of Data items into list rows, one per item, each showing the item's title after
 * passing it through ArabicUtilities.reshape. A recycled row is reused when one is passed in;
 * otherwise even_source_item is inflated. getItem and getItemId both hand back the position
 * itself, not the element.
 */
package com.bribeno.prevention.elhajj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribeno.prevention.elhajj.R;
import com.bribeno.prevention.elhajj.helper.ArabicUtilities;
import com.bribeno.prevention.elhajj.helper.Data;

import java.util.List;

public class ELHajjAndOmraAdapter extends BaseAdapter {

	private final Activity context;
	private final List<Data> datalist;

	public ELHajjAndOmraAdapter(Activity context, List<Data> items) {
		this.context = context;
		datalist = items;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		View rowView = view;
		// The item is fetched before the null check so that new and recycled rows both get their
		// text set below.
		Data data = datalist.get(position);
		if (view == null) {
			LayoutInflater inflator = context.getLayoutInflater();
			rowView = inflator.inflate(
					R.layout.even_source_item, null);

		} 

		TextView sourceTitleTextView = (TextView) rowView
				.findViewById(R.id.sourceTitleText);
		// Text is set on every call, so a recycled row never keeps the title of the item it showed
		// before.
		sourceTitleTextView.setText(ArabicUtilities.reshape(data
				.getDataTitle()));
		return rowView;
	}

	@Override
	public int getCount() {
		return datalist.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
