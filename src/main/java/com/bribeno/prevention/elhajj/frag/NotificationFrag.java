/*
 * Shows notifications in a grid with two tabs: time-based rows (type 0) and place-based rows (type
 * 1). Both lists are read from NotificationDBHelper in onCreateView. Tapping a tab label swaps the
 * grid adapter, the host's title text, the background and the label colours, and records the
 * active tab in zamany_makany. Any message sent to the public handler rebuilds the grid for the
 * active tab from the lists already loaded, without querying again. The helper is created in
 * onAttach, which runs before onCreateView uses it. The language is applied again on each resume.
 */
package com.bribeno.prevention.elhajj.frag;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribeno.prevention.elhajj.R;
import com.bribeno.prevention.elhajj.adapter.NotificationAdapter;
import com.bribeno.prevention.elhajj.business.NotificationPlaceTime;
import com.bribeno.prevention.elhajj.db.NotificationDBHelper;
import com.bribeno.prevention.elhajj.helper.Language;

import java.util.ArrayList;

public class NotificationFrag extends Fragment {

    /**
     * titleTextView lives in the host activity's layout, not in this fragment's view. It is either
     * passed to the constructor or looked up in onCreateView.
     */
    private TextView titleTextView, zamanyTextView, makanyTextView;

    private LinearLayout backlayout;

    private NotificationDBHelper notificationDBHelper;
    /**
     * Both lists are replaced by the database results in onCreateView. The empty lists created
     * here matter only until then.
     */
    private ArrayList<NotificationPlaceTime> placesArray = new ArrayList<NotificationPlaceTime>();
    private ArrayList<NotificationPlaceTime> timeArray = new ArrayList<NotificationPlaceTime>();
    private GridView notificationGrid;
    private BootomFrag bootomFrag;

    /**
     * true selects the time tab and false the place tab. The handler reads this flag to pick which
     * list and adapter mode to show.
     */
    private boolean zamany_makany = true;

    public NotificationFrag() {
    }

    /**
     * Values passed here are lost when the system recreates the fragment through the no-arg
     * constructor. In that case bootomFrag stays null.
     */
    public NotificationFrag(TextView titleTextView, BootomFrag bootomFrag) {
        this.titleTextView = titleTextView;
        this.bootomFrag = bootomFrag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The helper is created here so that onCreateView can query it.
        notificationDBHelper = new NotificationDBHelper(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_frag, container, false);
        zamanyTextView = (TextView) view.findViewById(R.id.notificationZText);
        makanyTextView = (TextView) view.findViewById(R.id.notificationMText);

        backlayout = (LinearLayout) view.findViewById(R.id.backlayout);
        // The opening state is the time tab, with the same background, title, adapter and colours
        // that the time label's click applies.
        backlayout.setBackgroundResource(R.drawable.makany_t);

        // Recreated by the system, the fragment takes its host's title itself.
        if (titleTextView == null)
            titleTextView = (TextView) getActivity().findViewById(R.id.titletextView);

        titleTextView.setText(getString(R.string.notification_zamany));

        notificationGrid = (GridView) view.findViewById(R.id.notificationGridView);
        zamanyTextView.setTextColor(getResources().getColor(R.color.notification_active));
        makanyTextView.setTextColor(getResources().getColor(R.color.notification_disactive));
        // Type 0 rows feed the time tab and type 1 rows feed the place tab. Each pairs with an
        // adapter mode: 2 for time and 1 for place.
        timeArray = notificationDBHelper.getAllNotificationPlaceTimeByType(0);

        placesArray = notificationDBHelper.getAllNotificationPlaceTimeByType(1);

        notificationGrid.setAdapter(new NotificationAdapter(getActivity(), timeArray, 2));

        // Each tap builds a new adapter over the cached list, so switching tabs never touches the
        // database.
        zamanyTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                backlayout.setBackgroundResource(R.drawable.makany_t);
                zamany_makany = true;
                titleTextView.setText(getString(R.string.notification_zamany));
                notificationGrid.setAdapter(new NotificationAdapter(getActivity(), timeArray, 2));
                zamanyTextView.setTextColor(getResources().getColor(R.color.notification_active));
                makanyTextView.setTextColor(getResources().getColor(R.color.notification_disactive));
            }
        });
        makanyTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                backlayout.setBackgroundResource(R.drawable.zamany_t);
                zamany_makany = false;
                titleTextView.setText(getString(R.string.notification_makany));
                notificationGrid.setAdapter(new NotificationAdapter(getActivity(), placesArray, 1));
                makanyTextView.setTextColor(getResources().getColor(R.color.notification_active));
                zamanyTextView.setTextColor(getResources().getColor(R.color.notification_disactive));
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        String locale = Language.LoadLanguage(getActivity());
        if (locale == null) {
            locale = "ar";
            Language.setLocale(getActivity(), locale, 0);
        } else {
            Language.setLocale(getActivity(), locale, Language.LoadLanguageNumber(getActivity()));
        }

    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-arg Handler binds to the looper of the thread that constructs the fragment,
            // so this runs there. New database rows appear only after onCreateView reloads the
            // lists.
            if (zamany_makany)
                notificationGrid.setAdapter(new NotificationAdapter(getActivity(), timeArray, 2));
            else
                notificationGrid.setAdapter(new NotificationAdapter(getActivity(), placesArray, 1));
        }
    };
}
