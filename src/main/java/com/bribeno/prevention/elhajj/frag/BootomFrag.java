/*
 * Bottom navigation bar with three icon buttons: places, sharing and main screen. Places and main
 * start activities themselves, passing a "frag" extra of 8 or 0, while sharing is handed to the
 * host through BootomFragActions. Other fragments call the change methods to switch each tab
 * between active and inactive drawables and text colours. The shared CommonVariables.currentFrag
 * value lets a places tap be ignored when that screen is already shown. onResume reapplies the
 * stored language each time the bar returns to the foreground.
 */
package com.bribeno.prevention.elhajj.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribeno.prevention.elhajj.DetailsActivity;
import com.bribeno.prevention.elhajj.MainActivity;
import com.bribeno.prevention.elhajj.R;
import com.bribeno.prevention.elhajj.helper.CommonVariables;
import com.bribeno.prevention.elhajj.helper.Language;

public class BootomFrag extends Fragment implements View.OnClickListener {
	private BootomFragActions bootomFragActions;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement BootomFragActions, or this cast throws
		// ClassCastException when the fragment is attached.
		bootomFragActions = (BootomFragActions) activity;
	}

	private ImageView placesImageView, sharImageView, mainImageView;
	private TextView maintextView, placestextView1, shartextView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.bootom_frag, container, false);
		placesImageView = (ImageView) view.findViewById(R.id.placesimageView);
		sharImageView = (ImageView) view.findViewById(R.id.sharImageView);
		mainImageView = (ImageView) view.findViewById(R.id.mainImageView);
		maintextView = (TextView) view.findViewById(R.id.maintextView);
		placestextView1 = (TextView) view.findViewById(R.id.placestextView1);
		shartextView = (TextView) view.findViewById(R.id.shartextView);

		placesImageView.setOnClickListener(this);
		sharImageView.setOnClickListener(this);
		mainImageView.setOnClickListener(this);
		return view;
	}

	/**
	 * Touches views bound in onCreateView, so it must only be called after the view exists.
	 */
	public void changeShar(boolean active) {
		if (active) {
			sharImageView.setBackgroundResource(R.drawable.sharing_active);
			shartextView.setTextColor(getResources().getColor(R.color.bottom_active));

		} else {
			sharImageView.setBackgroundResource(R.drawable.sharing);
			shartextView.setTextColor(getResources().getColor(R.color.bottom_disactive));

		}
	}

	public void changePlace(boolean active) {
		if (active) {
			placesImageView.setBackgroundResource(R.drawable.map_active);
			placestextView1.setTextColor(getResources().getColor(R.color.bottom_active));

		} else {
			placesImageView.setBackgroundResource(R.drawable.map);
			placestextView1.setTextColor(getResources().getColor(R.color.bottom_disactive));

		}
	}

	
	/**
	 * Called by MainEnterFrag from its onResume and onPause to light the main tab only while that
	 * screen is visible.
	 */
	public void changeMain(boolean active) {
		if (active) {
			mainImageView.setBackgroundResource(R.drawable.start_active);
			maintextView.setTextColor(getResources().getColor(R.color.bottom_active));

		} else {
			mainImageView.setBackgroundResource(R.drawable.start);
			maintextView.setTextColor(getResources().getColor(R.color.bottom_disactive));

		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.placesimageView:
			// already showing the places screen
			if (getActivity() instanceof DetailsActivity) {
				// 8 is the same value this button sends as the "frag" extra, so a DetailsActivity
				// already on that screen does not start a second copy.
				if(CommonVariables.currentFrag==8){
					break;
				}
			}
			Intent intentt = new Intent(getActivity(), DetailsActivity.class);
			intentt.putExtra("frag", 8);
			startActivity(intentt);
			break;

		case R.id.sharImageView:
			bootomFragActions.action(v.getId());
			break;
		case R.id.mainImageView:
			Intent intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("frag", 0);
			// CLEAR_TOP finishes activities stacked above an existing MainActivity in the task, so
			// going back from the main screen does not return through them.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;

		}
	}

	/**
	 * Gives the text labels and the lay1 to lay3 containers the same three actions as onClick, but
	 * its places branch does not check currentFrag.
	 */
	public void newOnClick(View v) {
		switch (v.getId()) {

		case R.id.placestextView1:
		case R.id.lay2:
			Intent intentt = new Intent(getActivity(), DetailsActivity.class);
			intentt.putExtra("frag", 8);
			startActivity(intentt);
			break;

		case R.id.shartextView:

		case R.id.lay3:
			bootomFragActions.action(v.getId());
			break;
		case R.id.maintextView:
		case R.id.lay1:
			Intent intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("frag", 0);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// With no stored language it falls back to "ar" with number 0; otherwise the stored
		// language and its stored number are reapplied.
		String lang = Language.LoadLanguage(getActivity());
		if (lang == null) {
			lang = "ar";
			Language.setLocale(getActivity(), lang, 0);
		} else {
			Language.setLocale(getActivity(), lang, Language.LoadLanguageNumber(getActivity()));
		}
	}

	/**
	 * Receives the id of the tapped view: sharImageView from onClick, or shartextView or lay3 from
	 * newOnClick.
	 */
	public interface BootomFragActions {
		void action(int viewId);

	}
}
