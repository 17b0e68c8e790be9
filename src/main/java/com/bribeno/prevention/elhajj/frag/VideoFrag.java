/*
 * Shows a menu of two images and passes the view id of each tapped image to the hosting activity
 * through VideoAction. The host is captured in onAttach, which runs before any click arrives, and
 * it must also be a MainActivity because onResume casts to it to set the shared title.
 */
package com.bribeno.prevention.elhajj.frag;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribeno.prevention.elhajj.MainActivity;
import com.bribeno.prevention.elhajj.R;

/**
 * The video menu: the Makkah source and the other one. Each click is forwarded to the host, which
 * must implement VideoAction.
 */
public class VideoFrag extends Fragment implements View.OnClickListener {
	private VideoAction videoAction;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException when the host does not implement VideoAction.
		videoAction = (VideoAction) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.video_frag, container, false);
		view.findViewById(R.id.makkahImageView).setOnClickListener(this);
		view.findViewById(R.id.madinahImageView).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Both images share this listener, so the host tells them apart by the id it receives.
		videoAction.gridVideoAction(v.getId());
	}

	@Override
	public void onResume() {
		// The title is set again on every resume, so it is restored whenever this menu comes back
		// into view.
		super.onResume();
		((MainActivity) getActivity()).titleTextView.setText(getString(R.string.title_video_main));
	}

	public interface VideoAction {
		void gridVideoAction(int viewId);
	}
}
