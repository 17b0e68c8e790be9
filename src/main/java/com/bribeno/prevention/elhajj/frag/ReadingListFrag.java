/*
 * Lists the Reading items handed to the constructor and reports the tapped item to the host
 * through ReadingListAction. The list view is found in onCreateView, and the adapter is attached
 * later in onActivityCreated. A tap looks the item up by position in the same list that backs the
 * adapter. The host must implement ReadingListAction, or the cast in onAttach throws. On resume
 * the saved language is applied again.
 */
package com.bribeno.prevention.elhajj.frag;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bribeno.prevention.elhajj.R;
import com.bribeno.prevention.elhajj.adapter.ReadingListAdapter;
import com.bribeno.prevention.elhajj.business.Reading;
import com.bribeno.prevention.elhajj.helper.Language;

import java.util.ArrayList;

public class ReadingListFrag extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Set only by the one-arg constructor. After recreation through the no-arg constructor it is
     * null, and the adapter is given null.
     */
    private ArrayList<Reading> readingArray;
    private ListView listView;
    private ReadingListAction readingListAction;

    public ReadingListFrag() {

    }

    public ReadingListFrag(ArrayList<Reading> readingArray) {
        this.readingArray = readingArray;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host does not implement ReadingListAction.
        readingListAction = (ReadingListAction) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_list_frag, container, false);
        listView = (ListView) view.findViewById(R.id.listView1);
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setAdapter(new ReadingListAdapter(getActivity(), readingArray));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes readingArray directly. This holds because the adapter is built over
        // the same list.
        readingListAction.readingListAction(readingArray.get(position));
    }

    public interface ReadingListAction {
        void readingListAction(Reading reading);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null result means no saved language, so "ar" is stored with number 0. Otherwise the
        // saved code is applied along with its saved number.
        String locale = Language.LoadLanguage(getActivity());
        if (locale == null) {
            locale = "ar";
            Language.setLocale(getActivity(), locale, 0);
        } else {
            Language.setLocale(getActivity(), locale, Language.LoadLanguageNumber(getActivity()));
        }

    }
}
