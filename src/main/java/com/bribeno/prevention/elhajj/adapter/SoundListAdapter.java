/*
 * Lists Media entries with a one-based number, title and time text per row, and can mark one row
 * as playing. That row is picked by the static selectedPosition and only counts when the adapter
 * was built with select true. Child views are cached in a view holder kept in each row's tag.
 */
package com.bribeno.prevention.elhajj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribeno.prevention.elhajj.R;
import com.bribeno.prevention.elhajj.business.Media;

import java.util.ArrayList;

public class SoundListAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private ArrayList<Media> arr;
	/**
	 * Static, so one value is shared by every instance of this adapter; this class only reads it,
	 * and a list must redraw for a change to show.
	 */
	public static int selectedPosition;
	private Context context;
	private boolean select;

	public SoundListAdapter(Context context, ArrayList<Media> result,
			boolean select) {
		layoutInflater = LayoutInflater.from(context);
		this.arr = result;
		this.context = context;
		this.select = select;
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
		// Row ids come from video_id.
		return arr.get(position).getVideo_id();
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup arg2) {
		ViewHolder viewHolder;
		// Children are looked up only for a newly inflated row; a recycled row reuses the holder
		// from its tag.
		if (contentView == null) {
			viewHolder = new ViewHolder();
			contentView = layoutInflater.inflate(R.layout.sound_list_item,
					arg2, false);

			viewHolder.timeTextView = (TextView) contentView
					.findViewById(R.id.TimetextView);
			viewHolder.titleTextView = (TextView) contentView
					.findViewById(R.id.TitleTextView);
			viewHolder.isPlayTextView = (TextView) contentView
					.findViewById(R.id.isPlaytextView);
			viewHolder.imageView = (ImageView) contentView
					.findViewById(R.id.playImageView);
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) contentView.getTag();
		}
		viewHolder.timeTextView.setText(arr.get(position).getVedio_time());
		// One-based: position 0 shows "1".
		viewHolder.isPlayTextView.setText((position + 1) + "");
		viewHolder.titleTextView.setText(arr.get(position).getVideo_name());
		// Refreshed on every bind, so it always matches the position the row is showing now.
		viewHolder.position = position;
		// The highlight applies only when this adapter was built with select set to true; any other
		// row, a recycled one too, is drawn as not playing.
		if (select && selectedPosition == position) {
			// The playing row swaps its number for the play icon and tints the title with
			// sound_play.
			viewHolder.imageView.setVisibility(View.VISIBLE);
			viewHolder.isPlayTextView.setVisibility(View.GONE);
			viewHolder.titleTextView.setTextColor(context.getResources()
					.getColor(R.color.sound_play));
		} else {
			viewHolder.imageView.setVisibility(View.GONE);
			viewHolder.isPlayTextView.setVisibility(View.VISIBLE);
			viewHolder.titleTextView.setTextColor(context.getResources()
					.getColor(R.color.text));
		}
		return contentView;
	}

	/**
	 * Holds the row's child views so getView does not search the layout again when a row is
	 * reused.
	 */
	public class ViewHolder {
		public TextView timeTextView;
		public TextView titleTextView;
		public TextView isPlayTextView;
		public int position;
		public ImageView imageView;
	}
}
