/*
 * Adapts a list of GeneralData to rows inflated from number_item, showing the title and the
 * details as a phone number. Each row's call image starts the dialler with "tel:" plus that
 * number. The activity supplies the inflater and starts the dial intent.
 */
package com.bribeno.prevention.elhajj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribeno.prevention.elhajj.R;
import com.bribeno.prevention.elhajj.helper.GeneralData;

import java.util.List;

/**
 * Rows of a title, a phone number (the details) and an image that opens the dialler with it.
 */
public class GeneralImageAdapter extends BaseAdapter {

	private final Activity context;
	private final List<GeneralData> datalist;

	public GeneralImageAdapter(Activity context, List<GeneralData> items) {
		this.context = context;
		datalist = items;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View rowView = view;
		final GeneralData data = datalist.get(position);
		// A recycled row is reused as is; the texts and the listener are all set again below, so
		// nothing of the old entry remains.
		if (view == null) {
			rowView = context.getLayoutInflater().inflate(R.layout.number_item, parent, false);
		}
		((TextView) rowView.findViewById(R.id.sourceTitleText)).setText(data.getTitle());
		((TextView) rowView.findViewById(R.id.numberText)).setText(data.getDetails());
		// The listener is replaced on every bind, so a recycled row dials its new entry and not
		// the one it showed before.
		rowView.findViewById(R.id.callImageView).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_DIAL only fills in the dialler rather than placing the call; details
				// "123" gives the URI tel:123.
				context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getDetails())));
			}
		});
		return rowView;
	}

	@Override
	public int getCount() {
		return datalist.size();
	}

	@Override
	public Object getItem(int position) {
		return datalist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply the positions.
		return position;
	}
}
