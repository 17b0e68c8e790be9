/*
 * Downloads a list of video or sound items for one category and language on a background thread,
 * parses the JSON "data" array into Media objects and appends them to the caller's list. The
 * soundVedio flag picks both the base URL and the completion path. For videos, MainActivity's
 * handler gets message 1. For sounds, the results go straight into a SoundListAdapter on the given
 * ListView. A progress dialog that cannot be cancelled is shown in onPreExecute and dismissed in
 * onPostExecute, which runs on the UI thread after doInBackground returns.
 */
package com.bribeno.prevention.elhajj.parser;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

import com.bribeno.prevention.elhajj.MainActivity;
import com.bribeno.prevention.elhajj.R;
import com.bribeno.prevention.elhajj.adapter.SoundListAdapter;
import com.bribeno.prevention.elhajj.business.Media;
import com.bribeno.prevention.elhajj.helper.Language;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaParser extends AsyncTask<String, Void, ArrayList<Media>> {

	private Context context;
	private ListView listView;
	private ProgressDialog pDialog;
	private ArrayList<Media> mediaArray;
	private boolean soundVedio = false;
	private int filmtype;
	private String video_idTag = "video_id";
	private String video_nameTag = "video_name";
	private String video_urlTag = "video_url";
	private String vedio_timeTag = "vedio_time";
	private String ordTag = "ord";
	private String langTag = "lang";

	/**
	 * Supplies the ListView that the sound branch of onPostExecute sets its adapter on.
	 */
	public MediaParser(Context context, ListView listView,
			ArrayList<Media> mediaArray, boolean soundVedio, int filmType) {
		super();
		this.context = context;
		this.filmtype = filmType;
		this.listView = listView;
		this.mediaArray = mediaArray;
		this.soundVedio = soundVedio;
	}

	/**
	 * Leaves listView null, which fits the video path, where onPostExecute only messages
	 * MainActivity and never touches the list view.
	 */
	public MediaParser(Context context, boolean soundVedio,
			ArrayList<Media> mediaArray, int filmType) {
		super();
		this.context = context;
		this.filmtype = filmType;
		this.mediaArray = mediaArray;
		this.soundVedio = soundVedio;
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
	protected ArrayList<Media> doInBackground(String... params) {
		JsonReader jsonReader = new JsonReader();
		String vidoeUrl = "";
		// For videos, filmtype 2 gives cat=2 and any other value gives cat=1; the value from
		// Language.LoadLanguageNumber is appended after lang=.
		if (soundVedio) {
			vidoeUrl = context.getResources().getString(R.string.video_url);
			if (filmtype == 2) {
				vidoeUrl += "&cat=2&lang=" + Language.LoadLanguageNumber(context);
			} else {
				vidoeUrl += "&cat=1&lang=" + Language.LoadLanguageNumber(context);
			}
		} else {
			vidoeUrl = context.getResources().getString(R.string.sound_url);
			// For sounds, only filmtype values 3 to 7 append a cat parameter. For example,
			// filmtype 5 yields sound_url + "&cat=5&lang=" + the language number, while any other
			// value leaves the bare sound_url.
			if (filmtype == 4) {
				vidoeUrl += "&cat=4&lang=" + Language.LoadLanguageNumber(context);
			} else if (filmtype == 5) {
				vidoeUrl += "&cat=5&lang=" + Language.LoadLanguageNumber(context);
			} else if (filmtype == 7) {
				vidoeUrl += "&cat=7&lang=" + Language.LoadLanguageNumber(context);
			} else if (filmtype == 3) {
				vidoeUrl += "&cat=3&lang=" + Language.LoadLanguageNumber(context);
			} else if (filmtype == 6) {
				vidoeUrl += "&cat=6&lang=" + Language.LoadLanguageNumber(context);
			}
		}

		String response = jsonReader.makeServiceCall(vidoeUrl, 1);

		if (response != null) {
			try {

				JSONObject jsonObject2 = new JSONObject(response);
				JSONArray arr = jsonObject2.getJSONArray("data");
				for (int i = 0; i < arr.length(); i++) {
					JSONObject jsonObject = arr.getJSONObject(i);
					Media media = new Media();
					media.setLang(jsonObject.getInt(langTag));
					media.setOrd(jsonObject.getInt(ordTag));
					media.setVedio_time(jsonObject.getString(vedio_timeTag));
					media.setVideo_id(jsonObject.getInt(video_idTag));
					media.setVideo_name(jsonObject.getString(video_nameTag));
					media.setVideo_url(jsonObject.getString(video_urlTag));

					mediaArray.add(media);
				}

				// Returns the caller's own list. A missing key or a reply that is not JSON returns
				// null instead, though records parsed before the failure remain in mediaArray.
				return mediaArray;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(ArrayList<Media> result) {
		super.onPostExecute(result);
		if (pDialog.isShowing()) {
			pDialog.dismiss();
		}
		// A null result only dismisses the dialog; neither the handler nor the list view is
		// touched.
		if (result != null) {
			if (soundVedio) {
				((MainActivity) context).handler.sendEmptyMessage(1);
			} else {
				// sounds list
				listView.setAdapter(new SoundListAdapter(context, result, false));
			}
		}

	}
}
