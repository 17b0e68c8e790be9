/*
 * Main grid of twelve image buttons, each forwarding its view id to the host's gridAction, so
 * navigation is decided by the activity. When built with a BootomFrag, it lights that bar's main
 * tab on resume and clears it on pause, keeping the highlight tied to visibility. On resume it
 * also sets the shared CommonVariables.currentFrag to 0, a value BootomFrag reads, and updates the
 * MainActivity title and language.
 */
package com.bribeno.prevention.elhajj.frag;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bribeno.prevention.elhajj.MainActivity;
import com.bribeno.prevention.elhajj.R;
import com.bribeno.prevention.elhajj.helper.CommonVariables;
import com.bribeno.prevention.elhajj.helper.Language;

public class MainEnterFrag extends Fragment implements View.OnClickListener {
	private MainMenuAction mainMenuAction;
	private ImageView sonaImageView, quranImageView, mapImageView, bookletImageView, videoImageView, holyquranImageView, manaskImageView, ahadessImageView,
			ahkamImageView, placesImageView, emergencyImageView;
	/**
	 * Null when the no-argument constructor is used, as when Android recreates the fragment, and
	 * then the tab highlighting below is skipped.
	 */
	private BootomFrag bootomFrag;

	public MainEnterFrag() {
		
	}
	public MainEnterFrag(BootomFrag bootomFrag) {
		this.bootomFrag=bootomFrag;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must implement MainMenuAction, or the cast throws ClassCastException on attach.
		mainMenuAction = (MainMenuAction) activity;
	}

	private ImageView soundImageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.main_enter_frag_ar, container, false);
		sonaImageView = (ImageView) view.findViewById(R.id.sonaImageView);
		quranImageView = (ImageView) view.findViewById(R.id.quranImageView);
		mapImageView = (ImageView) view.findViewById(R.id.mapImageView);
		bookletImageView = (ImageView) view.findViewById(R.id.bookletImageView);
		videoImageView = (ImageView) view.findViewById(R.id.videoImageView);
		holyquranImageView = (ImageView) view.findViewById(R.id.holyquranImageView);
		manaskImageView = (ImageView) view.findViewById(R.id.manaskImageView);
		ahadessImageView = (ImageView) view.findViewById(R.id.ahadessImageView);
		ahkamImageView = (ImageView) view.findViewById(R.id.ahkamImageView);
		placesImageView = (ImageView) view.findViewById(R.id.placesImageView);
		emergencyImageView = (ImageView) view.findViewById(R.id.emergencyImageView);
		sonaImageView.setOnClickListener(this);
		quranImageView.setOnClickListener(this);
		mapImageView.setOnClickListener(this);
		bookletImageView.setOnClickListener(this);
		videoImageView.setOnClickListener(this);
		holyquranImageView.setOnClickListener(this);
		manaskImageView.setOnClickListener(this);
		ahadessImageView.setOnClickListener(this);
		ahkamImageView.setOnClickListener(this);
		placesImageView.setOnClickListener(this);
		emergencyImageView.setOnClickListener(this);
		// The sound button goes to the same gridAction as the grid buttons.
		soundImageView = (ImageView) view.findViewById(R.id.soundImageView);
		soundImageView.setOnClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onClick(View v) {
		// One callback for all twelve buttons, distinguished only by view id.
		mainMenuAction.gridAction(v.getId());

	}

	@Override
	public void onPause() {
		super.onPause();
		// Cleared on pause so the main tab is not left active while another screen covers this
		// one.
		if(bootomFrag!=null)bootomFrag.changeMain(false);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Records this screen as current in the shared variable before the bottom bar and title
		// are updated.
		CommonVariables.currentFrag=0;
		((MainActivity) getActivity()).titleTextView.setText(getString(R.string.title_main));
		if(bootomFrag!=null)bootomFrag.changeMain(true);
		// Falls back to "ar" with number 0 when no language is stored, otherwise reapplies the
		// stored pair.
		String lang = Language.LoadLanguage(getActivity());
		if (lang == null) {
			lang = "ar";
			Language.setLocale(getActivity(), lang, 0);
		} else {
			Language.setLocale(getActivity(), lang, Language.LoadLanguageNumber(getActivity()));
		}
	}

	public interface MainMenuAction {
		void gridAction(int viewId);
	}

}
