/*
 * Shows two menu images and forwards each tap to the host activity. onAttach casts the activity to
 * ReadingMenuAction, so a host that does not implement it makes attaching throw
 * ClassCastException. onClick passes the tapped view's id on, and the host decides what each image
 * opens. On resume the fragment sets MainActivity's title and applies the saved language again,
 * with "ar" and number 0 as the default.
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

public class ReadingFrag extends Fragment implements View.OnClickListener {

    private ImageView kotibateImageView, matwyiatImageView;
    private ReadingMenuAction readingMenuAction;

    public ReadingFrag() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host does not implement ReadingMenuAction.
        readingMenuAction = (ReadingMenuAction) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reading_frag, container, false);
        kotibateImageView = (ImageView) view.findViewById(R.id.kotibatImageView);
        matwyiatImageView = (ImageView) view.findViewById(R.id.matwiatImageView);
        kotibateImageView.setOnClickListener(this);
        matwyiatImageView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // The host gets the raw view id, so it has to tell the two images apart by their R.id
        // values.
        readingMenuAction.readingMenuAction(view.getId());
    }

    public interface ReadingMenuAction {
        void readingMenuAction(int id);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).titleTextView.setText(getString(R.string.title_reading));
        String locale = Language.LoadLanguage(getActivity());
        if (locale == null) {
            locale = "ar";
            Language.setLocale(getActivity(), locale, 0);
        } else {
            Language.setLocale(getActivity(), locale, Language.LoadLanguageNumber(getActivity()));
        }

    }
}
