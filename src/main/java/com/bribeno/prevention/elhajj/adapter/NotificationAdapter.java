/*
 * Lists NotificationPlaceTime entries by name. The type given to the constructor picks the row
 * layout for every row: 1 gives makany_item, any other value zamany_item. Row ids come from each
 * entry's notifi_id.
 */
package com.bribeno.prevention.elhajj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribeno.prevention.elhajj.R;
import com.bribeno.prevention.elhajj.business.NotificationPlaceTime;

import java.util.ArrayList;

public class NotificationAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private ArrayList<NotificationPlaceTime> arr;
	private int type;

	public NotificationAdapter(Context context,
			ArrayList<NotificationPlaceTime> result, int type) {
		layoutInflater = LayoutInflater.from(context);
		this.type = type;
		this.arr = result;
	}

	@Override
	public int getCount() {
		return arr.size();
	}

	@Override
	public Object getItem(int position) {
		return arr.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Two entries with the same notifi_id get the same row id.
		return arr.get(position).getNotifi_id();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		// A new row is inflated on every call and convertView is not reused, so the layout always
		// matches the adapter's type.
		if (type == 1) {
			convertView = layoutInflater.inflate(R.layout.makany_item, arg2,
					false);
		} else {
			convertView = layoutInflater.inflate(R.layout.zamany_item, arg2,
					false);
		}
		TextView nameTextView = (TextView) convertView
				.findViewById(R.id.notificationNametext);
		nameTextView.setText(arr.get(position).getName());

		return convertView;
	}
}
