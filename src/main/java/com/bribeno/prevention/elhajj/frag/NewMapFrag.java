/*
 * Shows six image tiles, and a tap on one picks a place number from 1 to 6 and a fixed
 * latitude/longitude pair for it. The coordinates become a geo URI that is handed to any installed
 * app able to view it. If starting that activity throws, the fragment opens NewMapActivity instead
 * and passes only the place number. On each resume the saved language is applied again, with "ar"
 * and number 0 used when none is stored.
 */
package com.bribeno.prevention.elhajj.frag;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bribeno.prevention.elhajj.NewMapActivity;
import com.bribeno.prevention.elhajj.R;
import com.bribeno.prevention.elhajj.helper.Language;

import java.util.Locale;

public class NewMapFrag extends Fragment implements View.OnClickListener {

    /**
     * Bound in onCreateView. All six share this fragment as their click listener.
     */
    private ImageView sixImageView, fifthImageView, fourthImageView, thirdImageView, secondImageView, firstImageView;


    public NewMapFrag() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_frag, container, false);

        firstImageView = (ImageView) view.findViewById(R.id.firstImageView);
        secondImageView = (ImageView) view.findViewById(R.id.secondImageView);
        thirdImageView = (ImageView) view.findViewById(R.id.thirdImageView);
        fourthImageView = (ImageView) view.findViewById(R.id.fourthImageView);
        fifthImageView = (ImageView) view.findViewById(R.id.fifthImageView);
        sixImageView = (ImageView) view.findViewById(R.id.sixImageView);

        // One listener serves all six tiles, so onClick tells them apart only by view id.
        firstImageView.setOnClickListener(this);
        secondImageView.setOnClickListener(this);
        thirdImageView.setOnClickListener(this);
        fourthImageView.setOnClickListener(this);
        fifthImageView.setOnClickListener(this);
        sixImageView.setOnClickListener(this);

        return view;
    }


    @Override
    public void onClick(View v) {

        // These defaults stay in place when the id matches none of the cases, so place 0 and empty
        // coordinates then flow into the URI and the extra.
        int place = 0;
        String lat = "";
        String longi = "";

        // Each case fills in both the coordinates for the geo URI and the place number that the
        // fallback sends.
        switch (v.getId()) {
            case R.id.firstImageView:
                place = 1;
                lat = "21.424984";
                longi = "39.825354";
                break;
            case R.id.secondImageView:
                place = 2;
                lat = "21.386954";
                longi = "39.884802";
                break;
            case R.id.thirdImageView:
                place = 3;
                lat = "24.468527";
                longi = "39.611142";
                break;
            case R.id.fourthImageView:
                place = 4;
                lat = "21.422582";
                longi = "39.868414";
                break;
            case R.id.fifthImageView:
                place = 5;
                lat = "21.414045";
                longi = "39.894308";
                break;
            case R.id.sixImageView:
                place = 6;
                lat = "21.354885";
                longi = "39.984116";
                break;
        }


        try {
            // open the location in an external map app
            String url = String.format(Locale.ENGLISH, "geo:%s,%s?z=15&q=%s,%s", lat, longi, lat, longi);
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            // When no app handles the geo URI, startActivity throws ActivityNotFoundException, and
            // that is what sends control to the in-app fallback.
            getActivity().startActivity(intent);
        } catch (Exception e) {
            // fall back to the in-app map
            Intent moveToMap = new Intent(getActivity(), NewMapActivity.class);
            // Only the place number goes with this intent, not the coordinates.
            moveToMap.putExtra("place", place);
            getActivity().startActivity(moveToMap);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null result means no language has been saved, so "ar" is stored with number 0.
        // Otherwise the saved code is applied along with its saved number.
        String locale = Language.LoadLanguage(getActivity());
        if (locale == null) {
            locale = "ar";
            Language.setLocale(getActivity(), locale, 0);
        } else {
            Language.setLocale(getActivity(), locale, Language.LoadLanguageNumber(getActivity()));
        }

    }
}
