/*
 * Fetches reading articles for one category and language on a background thread, parses the JSON
 * "data" array into Reading objects appended to the caller's list, and signals MainActivity when
 * finished. A progress dialog that blocks the screen spans the request, shown in onPreExecute and
 * dismissed in onPostExecute.
 */
package com.bribeno.prevention.elhajj.parser;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.bribeno.prevention.elhajj.MainActivity;
import com.bribeno.prevention.elhajj.R;
import com.bribeno.prevention.elhajj.business.Reading;
import com.bribeno.prevention.elhajj.helper.Language;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReadingParser extends AsyncTask<String, Void, ArrayList<Reading>> {

	private Context context;
	private int cat;
	private ProgressDialog pDialog;
	private ArrayList<Reading> readingArray;
	private boolean isMatwiat;
	private String art_idTag = "art_id";
	private String art_titleTag = "art_title";
	private String fileTag = "file";
	private String art_textTag="art_text";
	

	public ReadingParser(Context context, boolean isMatwyate, int cat,ArrayList<Reading> readingArray) {
		super();
		this.context = context;
		this.isMatwiat = isMatwyate;
		this.cat=cat;
		this.readingArray = readingArray;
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
	protected ArrayList<Reading> doInBackground(String... params) {
		JsonReader jsonReader = new JsonReader();

		String vidoeUrl = context.getResources().getString(R.string.reading_url);
		
				// The flag selects the number appended right after reading_url: 5 when isMatwiat
				// is set, 4 otherwise. For isMatwiat false and cat 3, the URL becomes reading_url
				// + "4&cat=3&lang=" + the language number.
				if (isMatwiat) {
					vidoeUrl += 5;
				} else {
					vidoeUrl += 4;
				}
				
				vidoeUrl+="&cat="+cat+"&lang="+Language.LoadLanguageNumber(context);

		String response = jsonReader.makeServiceCall(vidoeUrl, 1);

		if (response != null) {
			try {

				JSONObject jsonObject2 = new JSONObject(response);
				JSONArray arr = jsonObject2.getJSONArray("data");
				for (int i = 0; i < arr.length(); i++) {
					JSONObject jsonObject = arr.getJSONObject(i);
					Reading reading=new Reading();
					reading.setArt_id(jsonObject.getInt(art_idTag));
					reading.setArt_title(jsonObject.getString(art_titleTag));
					reading.setFile(jsonObject.getString(fileTag));
					reading.setArt_text(jsonObject.getString(art_textTag));
					readingArray.add(reading);
				}

				// Returns the caller's list. On a parse failure null is returned instead, but
				// records added before it remain in readingArray.
				return readingArray;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(ArrayList<Reading> result) {
		super.onPostExecute(result);

		if (pDialog.isShowing()) {
			pDialog.dismiss();
		}

		// The cast requires the context to be a MainActivity.
		MainActivity mainActivity = (MainActivity) context;
		// This check tests only the context, so message 0 is sent whether parsing succeeded or
		// not, and the activity must handle an empty or partial list.
		if (mainActivity != null) {
			mainActivity.handler.sendEmptyMessage(0);
		}
		
		
		
	}

}
