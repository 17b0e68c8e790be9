/*
 * Fetches a channel list from one of two configured URLs on a background thread, parses the JSON
 * "data" array into Channel objects appended to the caller's list, and signals PlayVideoActivity
 * when done. onPreExecute shows a progress dialog that cannot be cancelled. doInBackground makes
 * the network call and parses the reply. onPostExecute dismisses the dialog and posts message 0 to
 * the activity's channelHandler, and the activity then reads the list it passed in rather than the
 * returned value.
 */
package com.bribeno.prevention.elhajj.parser;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.bribeno.prevention.elhajj.PlayVideoActivity;
import com.bribeno.prevention.elhajj.R;
import com.bribeno.prevention.elhajj.business.Channel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelParser extends AsyncTask<String, Void, ArrayList<Channel>> {

	private Context context;
	private ProgressDialog pDialog;
	private ArrayList<Channel> channelArray;
	private int type; // 1 for sona, otherwise qouran
	private String detail_idTag = "detail_id";
	private String detail_nameTag = "detail_name";
	private String urlTag = "url";

	public ChannelParser(Context context, ArrayList<Channel> channelArray,
			int type) {
		super();
		this.context = context;
		this.channelArray = channelArray;
		this.type = type;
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
	protected ArrayList<Channel> doInBackground(String... params) {
		JsonReader jsonReader = new JsonReader();
		String vidoeUrl = "";
		// Only type 1 selects sona_url; every other value, including 0 or a negative number, falls
		// through to qouran_url.
		if (type == 1) {
			vidoeUrl = context.getResources().getString(R.string.sona_url);
		} else {
			vidoeUrl = context.getResources().getString(R.string.qouran_url);
		}

		String response = jsonReader.makeServiceCall(vidoeUrl, 1);

		if (response != null) {
			try {

				JSONObject jsonObject2 = new JSONObject(response);
				JSONArray arr = jsonObject2.getJSONArray("data");
				for (int i = 0; i < arr.length(); i++) {
					JSONObject jsonObject = arr.getJSONObject(i);
					Channel channel = new Channel();
					channel.setDetail_id(jsonObject.getInt(detail_idTag));
					channel.setDetail_name(jsonObject.getString(detail_nameTag));
					channel.setUrl(jsonObject.getString(urlTag));

					channelArray.add(channel);

				}

				// Returns the same list the caller passed in; items are appended and never
				// cleared, so reusing a list across runs accumulates entries. If a record fails
				// mid-loop, earlier records stay in the list but null is returned.
				return channelArray;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(ArrayList<Channel> result) {
		super.onPostExecute(result);

		// The dialog was created in onPreExecute, which AsyncTask always runs first; message 0 is
		// posted below even when result is null, so the handler has to cope with an empty or
		// partial list.
		if (pDialog.isShowing()) {
			pDialog.dismiss();
		}

		((PlayVideoActivity) context).channelHandler.sendEmptyMessage(0);

	}

}
