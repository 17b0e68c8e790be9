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
import com.bribeno.prevention.elhajj.helper.Language;

/**
 * Menu screen with three image buttons whose taps are passed as view ids to the host through
 * MatwiatReadingMenuAction, so the activity decides what each one opens. On resume it sets the
 * MainActivity title and reapplies the stored language.
 */
public class MatwiatReadingFrag extends Fragment implements View.OnClickListener {
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Attaching to a host without MatwiatReadingMenuAction throws ClassCastException.
		matwiatReadingMenuAction = (MatwiatReadingMenuAction) activity;
	}

	private ImageView wejowbImageView, ahdafImageView, matwiat_arImageView;
	private MatwiatReadingMenuAction matwiatReadingMenuAction;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.matwiyate_reading_frag, container, false);
		wejowbImageView = (ImageView) view.findViewById(R.id.wejowbImageView);
		ahdafImageView = (ImageView) view.findViewById(R.id.ahdafImageView);
		matwiat_arImageView = (ImageView) view.findViewById(R.id.matwiat_arImageView);

		wejowbImageView.setOnClickListener(this);
		ahdafImageView.setOnClickListener(this);
		matwiat_arImageView.setOnClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onClick(View v) {
		// The same call serves all three buttons; the id is the only thing that tells them apart.
		matwiatReadingMenuAction.matwiatReadingMenuAction(v.getId());
	}

	@Override
	public void onResume() {
		super.onResume();
		((MainActivity) getActivity()).titleTextView.setText(getString(R.string.title_matwiyat));
		// Defaults to "ar" with number 0 when no language was saved.
		String lang = Language.LoadLanguage(getActivity());
		if (lang == null) {
			lang = "ar";
			Language.setLocale(getActivity(), lang, 0);
		} else {
			Language.setLocale(getActivity(), lang, Language.LoadLanguageNumber(getActivity()));
		}
	}

	public interface MatwiatReadingMenuAction {
		void matwiatReadingMenuAction(int viewId);
	}
}
