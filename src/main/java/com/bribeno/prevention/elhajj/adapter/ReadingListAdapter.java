/*
 * Lists Reading entries with a one-based number and title per row, and adds a share icon that
 * sends the entry's file value as plain text. Rows follow the view-holder pattern: the child views
 * are looked up once when a row is inflated and kept in its tag for reuse.
 */
package com.bribeno.prevention.elhajj.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribeno.prevention.elhajj.R;
import com.bribeno.prevention.elhajj.business.Reading;

import java.util.ArrayList;

public class ReadingListAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private ArrayList<Reading> arr;
	private Context context;

	public ReadingListAdapter(Context context, ArrayList<Reading> result) {
		layoutInflater = LayoutInflater.from(context);
		this.arr = result;
		this.context = context;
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
		// Row ids come from art_id, so duplicate art_id values give duplicate ids.
		return arr.get(position).getArt_id();
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup arg2) {
		ViewHolder viewHolder;
		// Only a freshly inflated row needs its children looked up; a recycled row already carries
		// its holder as the tag.
		if (contentView == null) {
			viewHolder = new ViewHolder();
			contentView = layoutInflater.inflate(R.layout.reading_list_item,
					arg2, false);
			viewHolder.orderTextView = (TextView) contentView
					.findViewById(R.id.orderTextView);
			viewHolder.titleTextView = (TextView) contentView
					.findViewById(R.id.reading_name_text);
			viewHolder.sharImageView = (ImageView) contentView
					.findViewById(R.id.sharImageView);
			// Written only when the row is first built, so on a recycled row it still holds that
			// first position.
			viewHolder.order = position;
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) contentView.getTag();
		}
		// Shows a one-based number: position 0 displays "1", position 4 displays "5".
		viewHolder.orderTextView.setText("" + (position + 1));
		viewHolder.titleTextView.setText(arr.get(position).getArt_title());
		// A new listener replaces the old one on every bind, so a recycled row shares the item now
		// at this position.
		viewHolder.sharImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(Intent.ACTION_SEND);
				// The context may not be an Activity, and starting an activity from a non-Activity
				// context requires FLAG_ACTIVITY_NEW_TASK.
				myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				myIntent.setType("text/plain");
				String shareMessage = arr.get(position).getFile();
				// The subject is the app name from resources; the body is the Reading's file
				// string.
				myIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources()
						.getString(R.string.app_name));
				myIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
				context.startActivity(myIntent);
			}
		});

		return contentView;
	}

	public class ViewHolder {
		public TextView orderTextView;
		public TextView titleTextView;
		int order;
		public ImageView sharImageView;

	}
}
