package com.bribeno.prevention.elhajj;

import com.bribeno.prevention.elhajj.business.Place;

/**
 * The in-app map for one of the places screen's six places: only the fetched places whose cat_id
 * is the "place" extra are marked.
 */
public class NewMapActivity extends MapActivity {

	@Override
	protected boolean shows(Place place) {
		return place.getCat_id() == getIntent().getIntExtra("place", 0);
	}
}
