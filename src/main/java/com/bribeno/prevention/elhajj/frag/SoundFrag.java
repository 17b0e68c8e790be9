/*
 * Inflates sound_frag, makes this fragment the click listener of each of its five category images,
 * and passes the tapped view's id to the host activity's soundMenuAction. On resume it sets the
 * host's title through a cast to MainActivity, so only a MainActivity that also implements
 * SoundMenuAction can host it.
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
 * The sound menu with its five categories. Each click is forwarded to the host, which must
 * implement SoundMenuAction.
 */
public class SoundFrag extends Fragment implements View.OnClickListener {
	private static final int[] CATEGORIES = { R.id.elhazeerImageView, R.id.ahkamelhajjImageView,
			R.id.elhajjlahzaImageView, R.id.wasaiaImageView, R.id.elmohaklyImageView };
	private SoundMenuAction soundMenuAction;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException when the fragment attaches, before any click, if the
		// host does not implement SoundMenuAction.
		soundMenuAction = (SoundMenuAction) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sound_frag, container, false);
		for (int id : CATEGORIES) {
			view.findViewById(id).setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		// The host receives the raw view id and must map it to a category itself.
		soundMenuAction.soundMenuAction(v.getId());
	}

	/**
	 * The title is set on each resume, not once, so it is set again whenever this fragment comes
	 * back into view.
	 */
	@Override
	public void onResume() {
		super.onResume();
		((MainActivity) getActivity()).titleTextView.setText(getString(R.string.title_sound_main));
	}

	public interface SoundMenuAction {
		void soundMenuAction(int viewId);
	}
}
