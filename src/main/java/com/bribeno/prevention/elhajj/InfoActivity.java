/*
 * Acts as an entry screen with three image shortcuts and a check box. The shortcuts lead to the
 * main menu, to the places map screen and to sharing the app. The box's state is stored under the
 * "enter" key in private shared preferences. Each handled shortcut click starts its target and
 * then finishes this activity, and onStop also finishes it, so it is never kept behind the screen
 * it opens. onResume reapplies the saved locale each time the screen comes to the front.
 */
package com.bribeno.prevention.elhajj;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bribeno.prevention.elhajj.helper.Language;

public class InfoActivity extends FragmentActivity implements View.OnClickListener{
	private CheckBox showAgainBox;
	private ImageView sharImageView;
	private ImageView mainImageView;
	private ImageView placesImageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.info_activity);
		
		placesImageView = (ImageView) findViewById(R.id.placesimage);
		sharImageView = (ImageView) findViewById(R.id.sharImageView);
		mainImageView = (ImageView) findViewById(R.id.mainImageView);
		showAgainBox = (CheckBox) findViewById(R.id.checkBox1);
		
		placesImageView.setOnClickListener(this);
		sharImageView.setOnClickListener(this);
		mainImageView.setOnClickListener(this);
		
		// Remember whether this screen should be shown again on the next start
		SharedPreferences prefs = getSharedPreferences("com.bribeno.prevention.elhajj", Context.MODE_PRIVATE);
		// The box's current state is written right away at creation, so the "enter" flag reflects
		// the box even when the user never touches it.
		prefs.edit().putBoolean("enter",showAgainBox.isChecked()).commit();
		
		showAgainBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharedPreferences prefs = getSharedPreferences("com.bribeno.prevention.elhajj",
					    Context.MODE_PRIVATE);
				prefs.edit().putBoolean("enter",isChecked).commit();
			}
		});
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		
		switch (v.getId()) {
		case R.id.mainImageView:
			intent = new Intent(InfoActivity.this, MainActivity.class);
			intent.putExtra("frag", 0);
            // CLEAR_TOP removes any activities above an existing MainActivity in the task, and
            // frag 0 makes MainActivity load its main menu fragment.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
			
		case R.id.sharImageView:
			Intent sharIntent = new Intent(Intent.ACTION_SEND);  
			sharIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			sharIntent.setType("text/plain");
			// The shared text is a store link built from this app's package name.
			String message = "http://play.google.com/store/apps/details?id=" + getPackageName();
			sharIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
			sharIntent.putExtra(Intent.EXTRA_TEXT,message );
			startActivity(sharIntent);	
			break;
			
		case R.id.placesimage:
			intent = new Intent(InfoActivity.this, DetailsActivity.class);
			// frag 8 is the same value MainActivity sends to DetailsActivity for its map tile.
			intent.putExtra("frag", 8);
			startActivity(intent);
			break;

		default:
			break;
		}
		// Reached after every click, including ids not matched above, so any click on a registered
		// view closes this screen.
		finish();
	}
	
	/**
	 * Pairs each layout row id with its text id, so either view triggers the same action; unlike
	 * onClick, this method does not finish the activity.
	 */
	public void newOnClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.lay1:
		case R.id.maintextView:
			intent = new Intent(this, MainActivity.class);
			intent.putExtra("frag", 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
			
		case R.id.lay2:
		case R.id.placestextView1:
			intent = new Intent(this, DetailsActivity.class);
			intent.putExtra("frag", 8);
			startActivity(intent);
			break;
			
		case R.id.lay3:
		case R.id.shartextView:
			Intent sharIntent = new Intent(Intent.ACTION_SEND);  
			sharIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			sharIntent.setType("text/plain");
			String message = "http://play.google.com/store/apps/details?id=" + getPackageName();
			sharIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
			sharIntent.putExtra(Intent.EXTRA_TEXT,message );
			startActivity(sharIntent);	
			break;
			
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		String language = Language.LoadLanguage(InfoActivity.this);
        // With no saved language, Arabic is applied with number 0; otherwise the saved language is
        // applied with its saved number.
        if (language == null) {
        	language = "ar";
        	Language.setLocale(InfoActivity.this, language,0);
        }else{
        	Language.setLocale(InfoActivity.this, language,Language.LoadLanguageNumber(InfoActivity.this));
        }
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		finish();
	}
}
