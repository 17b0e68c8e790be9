/*
 * Loads map places for the current language on a background thread, parses the JSON "data" array
 * into Place objects appended to the caller's list, and tells MapActivity when they are ready. The
 * progress dialog created in onPreExecute blocks the screen until onPostExecute dismisses it.
 * Message 0 to the activity's handler is the signal to read the filled list.
 */
package com.bribeno.prevention.elhajj.parser;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.bribeno.prevention.elhajj.MapActivity;
import com.bribeno.prevention.elhajj.R;
import com.bribeno.prevention.elhajj.business.Place;
import com.bribeno.prevention.elhajj.helper.Language;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlacesParser extends AsyncTask<String, Void, ArrayList<Place>> {

	private Context context;

	private ProgressDialog pDialog;

	private ArrayList<Place> placesArray;

	private String cat_idTag = "cat_id";
	private String cat_nameTag = "cat_name";
	private String detailsTag = "details";
	private String langitudeTag = "langitude";
	private String latitiudeTag = "latitiude";

	public PlacesParser(Context context, ArrayList<Place> placesArray) {
		super();
		this.context = context;
		this.placesArray = placesArray;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		pDialog = new ProgressDialog(context);
		pDialog.setMessage(context.getString(R.string.pleaseWaite));
		pDialog.setCancelable(false);
		pDialog.show();
	}

	@Override
	protected ArrayList<Place> doInBackground(String... params) {
		JsonReader jsonReader = new JsonReader();
		String url = context.getResources().getString(R.string.places_url);
		url += Language.LoadLanguageNumber(context);

		String response = jsonReader.makeServiceCall(url, 1);
		// The try also covers the null check, so a null response and a parse failure both end in
		// the null return below; after a failure, records added before it stay in placesArray.
		try {

			if (response != null) {

				JSONObject jsonObject2 = new JSONObject(response);
				JSONArray arr = jsonObject2.getJSONArray("data");
				for (int i = 0; i < arr.length(); i++) {
					JSONObject jsonObject = arr.getJSONObject(i);
					Place place = new Place();
					place.setCat_id(jsonObject.getInt(cat_idTag));
					place.setCat_name(jsonObject.getString(cat_nameTag));
					place.setDetails(jsonObject.getString(detailsTag));
					place.setLangitude(jsonObject.getString(langitudeTag));
					place.setLatitiude(jsonObject.getString(latitiudeTag));

					placesArray.add(place);
				}
				return placesArray;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(ArrayList<Place> result) {
		super.onPostExecute(result);

		if (pDialog.isShowing()) {
			pDialog.dismiss();
		}

		// The context must be a MapActivity, since it is cast without a check.
		MapActivity mapActivity = (MapActivity) context;
		// Message 0 is sent only on success, so after a failure the activity gets no signal.
		if (result != null) {
			mapActivity.handler.sendEmptyMessage(0);
		}
	}

}
