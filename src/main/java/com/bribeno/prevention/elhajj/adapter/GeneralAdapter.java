/*
 * Turns a list of GeneralData items into list rows, one per item, each showing the item's title
 * after ArabicUtilities.reshape. A recycled row is reused when one is passed in; otherwise
 * even_source_item is inflated. getItem and getItemId both return the position itself rather than
 * the element.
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
import com.bribeno.prevention.elhajj.helper.GeneralData;

import java.util.List;

public class GeneralAdapter extends BaseAdapter {

	private final Activity context;
	private final List<GeneralData> datalist;

	public GeneralAdapter(Activity context, List<GeneralData> items) {
		this.context = context;
		datalist = items;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		View rowView = view;
		// The item is fetched before the null check so both the new-row and recycled-row paths
		// fill in its title.
		GeneralData data = datalist.get(position);
		if (view == null) {
			LayoutInflater inflator = context.getLayoutInflater();
			rowView = inflator.inflate(
					R.layout.even_source_item, null);

		} 

		TextView sourceTitleTextView = (TextView) rowView
				.findViewById(R.id.sourceTitleText);
		// Set on every call so a reused row shows the current item, not the one it was last bound
		// to.
		sourceTitleTextView.setText(ArabicUtilities.reshape(data
				.getTitle()));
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
