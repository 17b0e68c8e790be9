/*
 * Menu screen with four image buttons that holds no logic of its own. Every tap passes only the
 * view id to the host through KotyibatReadingMenuAction, and the host chooses what opens. On
 * resume it sets the host's title and reapplies the stored language.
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
import com.bribeno.prevention.elhajj.helper.Language;

public class KotyibatReadingFrag extends Fragment implements View.OnClickListener {
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException on attach if the host does not implement
		// KotyibatReadingMenuAction.
		kotyibatReadingMenuAction = (KotyibatReadingMenuAction) activity;
	}

	private ImageView amakinImageView, hsharaImageView, sefatImageView, bayanImageView;
	private KotyibatReadingMenuAction kotyibatReadingMenuAction;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.kotibate_reading_frag, container, false);
		amakinImageView = (ImageView) view.findViewById(R.id.amakinImageView);
		hsharaImageView = (ImageView) view.findViewById(R.id.hsharaImageView);
		sefatImageView = (ImageView) view.findViewById(R.id.sefatImageView);
		bayanImageView = (ImageView) view.findViewById(R.id.bayanImageView);
		amakinImageView.setOnClickListener(this);
		hsharaImageView.setOnClickListener(this);
		sefatImageView.setOnClickListener(this);
		bayanImageView.setOnClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onClick(View v) {
		// The same callback serves all four buttons, so the host must tell them apart by id.
		kotyibatReadingMenuAction.kotyibatReadingMenuAction(v.getId());
	}

	@Override
	public void onResume() {
		super.onResume();
		((MainActivity) getActivity()).titleTextView.setText(getString(R.string.title_kotibate));
		// Uses "ar" with number 0 when nothing is stored, otherwise the stored language and
		// number.
		String lang = Language.LoadLanguage(getActivity());
		if (lang == null) {
			lang = "ar";
			Language.setLocale(getActivity(), lang, 0);
		} else {
			Language.setLocale(getActivity(), lang, Language.LoadLanguageNumber(getActivity()));
		}
	}

	public interface KotyibatReadingMenuAction {
		void kotyibatReadingMenuAction(int viewId);
	}
}
