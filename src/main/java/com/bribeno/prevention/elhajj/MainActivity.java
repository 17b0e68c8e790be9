/*
 * Hosts the main menu and its sub menus as fragments in one container, and turns each menu choice
 * into either a fragment swap or a new activity. Sub menu fragments call back through the listener
 * interfaces this class implements. The video and reading choices start MediaParser or
 * ReadingParser with a fresh list held in a field, and the Handler later inspects that field to
 * decide which screen to open. CommonVariables.currentFrag tells backAction whether the main menu
 * is showing, so it can choose between the language screen and popping a fragment.
 */
package com.bribeno.prevention.elhajj;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bribeno.prevention.elhajj.business.Media;
import com.bribeno.prevention.elhajj.business.Reading;
import com.bribeno.prevention.elhajj.frag.BootomFrag;
import com.bribeno.prevention.elhajj.frag.KotyibatReadingFrag;
import com.bribeno.prevention.elhajj.frag.MainEnterFrag;
import com.bribeno.prevention.elhajj.frag.MatwiatReadingFrag;
import com.bribeno.prevention.elhajj.frag.ReadingFrag;
import com.bribeno.prevention.elhajj.frag.SoundFrag;
import com.bribeno.prevention.elhajj.frag.VideoFrag;
import com.bribeno.prevention.elhajj.helper.CommonVariables;
import com.bribeno.prevention.elhajj.helper.Language;
import com.bribeno.prevention.elhajj.parser.MediaParser;
import com.bribeno.prevention.elhajj.parser.ReadingParser;
import com.bribeno.prevention.elhajj.quran.QuranDataActivity;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity implements BootomFrag.BootomFragActions, MainEnterFrag.MainMenuAction,VideoFrag.VideoAction,SoundFrag.SoundMenuAction,ReadingFrag.ReadingMenuAction,KotyibatReadingFrag.KotyibatReadingMenuAction,MatwiatReadingFrag.MatwiatReadingMenuAction{
	private FragmentManager fragmentManager;
	/**
	 * Reassigned for each swap: a new transaction is begun before every replace, because a
	 * committed transaction cannot be committed again.
	 */
	private FragmentTransaction fragmentTransaction;
	public TextView titleTextView;
	private ArrayList<Reading> readingArray = new ArrayList<Reading>();
	private ArrayList<Media> mediaArray= new ArrayList<Media>();
	/**
	 * Category number of the last reading or video request, read by the handler when it forwards a
	 * list of several results; for example, choosing makkahImageView sets 1.
	 */
	private int selectedReading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		fragmentManager=getSupportFragmentManager();
		titleTextView = (TextView) findViewById(R.id.titletextView);
		
		Intent frgmentIntent=getIntent();
		if (frgmentIntent!=null) {
			
			// A missing extra defaults to 0, so a plain launch also shows the main menu; any other
			// value adds no fragment here.
			int frgId=frgmentIntent.getIntExtra("frag", 0);
			switch (frgId) {
			case 0:
				// The bottom bar fragment is taken from the inflated layout and handed to
				// MainEnterFrag, so it must already exist under fragment1 when this runs.
				BootomFrag bootomFrag=(BootomFrag)fragmentManager.findFragmentById(R.id.fragment1);
				CommonVariables.currentFrag=0;
				fragmentTransaction =fragmentManager.beginTransaction();
				// There is no addToBackStack here, so the main menu is the base that the sub menus
				// are pushed onto.
				fragmentTransaction.replace(R.id.fragmentLayout, new MainEnterFrag(bootomFrag));
				fragmentTransaction.commit();
				titleTextView.setText(getString(R.string.title_main));
				break;

			default:
				break;
			}
		}
	}
	
	// Receives parser results: 0 when readings are loaded, 1 when media are loaded
	public Handler handler= new Handler(){
		 
		// Runs on the looper of the thread that built the activity, the main thread, so it reads
		// readingArray, mediaArray and selectedReading without locking. It sees whichever list
		// those fields hold when the message is handled, which is the one from the most recent
		// request.
		public void handleMessage(Message msg) {
			switch(msg.what){
			     
			     case 0:
			    	 if(readingArray.size()>0){
				    	 // Several readings open the list screen with the category as frag 4;
				    	 // exactly one opens that reading directly as frag 7; none shows the
				    	 // not-found dialog. For example, a parse that yields 3 readings takes the
				    	 // first branch.
				    	 if(readingArray.size()>1){
				    		 Intent intent=new Intent(MainActivity.this, MoreDetailsActivity.class);
					    	 intent.putExtra("reading", readingArray);
					    	 intent.putExtra("cat", selectedReading);
					    	 intent.putExtra("frag", 4);
					    	 startActivity(intent);  
				    	 }else{
				    		 Intent intent=new Intent(MainActivity.this, MoreDetailsActivity.class);
				    		 intent.putExtra("read", readingArray.get(0));
				    		 intent.putExtra("frag",7);
				    		 startActivity(intent);  
				    	 }
					 }else{
						 // The dialog is not cancelable, so it can be closed only through its
						 // single button.
						 AlertDialog.Builder alt_bld = new AlertDialog.Builder(MainActivity.this);
				    		alt_bld.setMessage(getResources().getString(R.string.no_file_found))
				    		.setCancelable(false)
				    		.setPositiveButton(getResources().getString(R.string.error_buuton), new DialogInterface.OnClickListener() {
						    	   public void onClick(DialogInterface dialog, int id) {
						    		dialog.dismiss();
						    	}
				    		});
				    		AlertDialog alert = alt_bld.create();
				    		alert.setIcon(R.drawable.icon);
				    		alert.show();
					 }
			     break;
			     
			     case 1:
			    	 if(mediaArray.size()>0){
			    		 // Several videos open MoreDetailsActivity with the category under "film".
			    		 // A single one goes straight to PlayVideoActivity at position 0 with
			    		 // chaneelOrMedia false, the opposite of the channel tiles in gridAction,
			    		 // which set it true and pass a channel number. An empty result opens
			    		 // nothing and shows no dialog.
			    		 if(mediaArray.size()>1){
			    			 Intent intent =new Intent(MainActivity.this, MoreDetailsActivity.class);
			    			 intent.putExtra("film", selectedReading);
			    			 intent.putExtra("media", mediaArray);
			    			 startActivity(intent);
			    		 }else{
			    			 Intent intent =new Intent(MainActivity.this, PlayVideoActivity.class);
				    			intent.putExtra("media", mediaArray);
				    			intent.putExtra("position", 0);
				    			intent.putExtra("chaneelOrMedia", false);
				    	 		startActivity(intent);
			    		 }
			    	 }
			     break;
			}
			
		};
		
	};
	
	@Override
	public void action(int id) {
		switch(id){
		
		case R.id.sharImageView:
			Intent sharIntent = new Intent(Intent.ACTION_SEND);  
			sharIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			sharIntent.setType("text/plain");
			String message = "http://play.google.com/store/apps/details?id=" + getPackageName();
			sharIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
			sharIntent.putExtra(Intent.EXTRA_TEXT,message );
			startActivity(sharIntent);
			
			break;
		}
	}
	
	/**
	 * Uses the same row-or-text id pairing as InfoActivity; the main menu choice restarts
	 * MainActivity on its main menu with CLEAR_TOP.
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
	public void gridAction(int id) {
		
		switch (id) {
		
		
		case R.id.bookletImageView:
			// The reading, sound and video menus use 9, 10 and 11; only 0 is tested in this class,
			// by backAction.
			CommonVariables.currentFrag=9;
			fragmentTransaction=fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.fragmentLayout, new ReadingFrag());
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
			titleTextView.setText(getString(R.string.title_reading));
			break;
			
		case R.id.videoImageView:
			CommonVariables.currentFrag=11;
			fragmentTransaction=fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.fragmentLayout, new VideoFrag());
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
			titleTextView.setText(getString(R.string.title_video_main));
			break;
			
		case R.id.holyquranImageView:
			Intent intent = new Intent(MainActivity.this, QuranDataActivity.class);
			startActivity(intent);
			break;
			
			
		case R.id.manaskImageView:
			intent=new Intent(MainActivity.this, ELHajjAndOmra.class);
			startActivity(intent);
			break;
			
		case R.id.ahadessImageView:
			intent=new Intent(MainActivity.this, AhadessActivity.class);
			startActivity(intent);
			break;
			
		case R.id.soundImageView:
			CommonVariables.currentFrag=10;
			fragmentTransaction=fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.fragmentLayout, new SoundFrag());
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
			titleTextView.setText(getString(R.string.title_sound_main));
			break;
			
		case R.id.ahkamImageView:
			intent=new Intent(MainActivity.this, FtawaAndRulsActivity.class);
			startActivity(intent);
			break;
			
		case R.id.placesImageView:
			intent=new Intent(MainActivity.this, PlacesActivity.class);
			startActivity(intent);
			break;
			
		case R.id.emergencyImageView:
			intent=new Intent(MainActivity.this,ImportantNumberActivity.class );
			startActivity(intent);
			break;
			
		case R.id.quranImageView:
			intent=new Intent(MainActivity.this, PlayVideoActivity.class);
			// The two channel tiles differ only in the channel number, 1 or 2, and set
			// chaneelOrMedia true; no media list is passed.
			intent.putExtra("channel", 1);
			intent.putExtra("chaneelOrMedia", true);
			startActivity(intent);
			break;
			
		case R.id.sonaImageView:
			 intent=new  Intent(MainActivity.this, PlayVideoActivity.class);
			intent.putExtra("channel", 2);			
			intent.putExtra("chaneelOrMedia", true);
			startActivity(intent);
			break;

		case R.id.mapImageView:
			 intent=new  Intent(MainActivity.this, DetailsActivity.class);
			intent.putExtra("frag", 8);					
			startActivity(intent);
			break;
			
		}
		
	}

	@Override
	public void gridVideoAction(int id) {
		// A new list is created for each request and handed to the parser, so results of the
		// previous request are not mixed in, and the handler reads this same field.
		mediaArray=new ArrayList<Media>();
		// Any id other than makkahImageView is treated as the second video set, category 2.
		if(id==R.id.makkahImageView){
		new MediaParser(MainActivity.this, true, mediaArray, 1).execute();
		selectedReading=1;
		}else{
			new MediaParser(MainActivity.this, true, mediaArray, 2).execute();
			selectedReading=2;
		}
		
	}

	@Override
	public void soundMenuAction(int id) {
		Intent intent;
		
		// Each sound tile opens MoreDetailsActivity as frag 3 and differs only in soundType, from
		// 3 to 7; ids not listed do nothing.
		switch (id) {
		
			case R.id.elhazeerImageView:
				intent=new Intent(MainActivity.this, MoreDetailsActivity.class);
				intent.putExtra("frag", 3);
				intent.putExtra("soundType", 7);
				startActivity(intent);
				break;
				
			case R.id.ahkamelhajjImageView:
				intent=new Intent(MainActivity.this, MoreDetailsActivity.class);
				intent.putExtra("frag", 3);
				intent.putExtra("soundType", 4);
				startActivity(intent);
				break;
				
			case R.id.elhajjlahzaImageView:
				intent=new Intent(MainActivity.this, MoreDetailsActivity.class);
				intent.putExtra("frag", 3);
				intent.putExtra("soundType", 5);
				startActivity(intent);
				break;
				
			case R.id.wasaiaImageView:
				intent=new Intent(MainActivity.this, MoreDetailsActivity.class);
				intent.putExtra("frag", 3);
				intent.putExtra("soundType", 6);
				startActivity(intent);
				break;
				
			case R.id.elmohaklyImageView:
				intent=new Intent(MainActivity.this, MoreDetailsActivity.class);
				intent.putExtra("frag", 3);
				intent.putExtra("soundType", 3);
				startActivity(intent);
				break;
		}
	}

	@Override
	public void readingMenuAction(int id) {
		
		switch(id){
				
				// Both reading sub menus reuse currentFrag 9 and are pushed on the back stack
				// above the reading menu.
				case R.id.kotibatImageView:
					CommonVariables.currentFrag=9;
					fragmentTransaction=fragmentManager.beginTransaction();
					fragmentTransaction.replace(R.id.fragmentLayout, new KotyibatReadingFrag());
					fragmentTransaction.addToBackStack(null);
					fragmentTransaction.commit();
					titleTextView.setText(getString(R.string.title_kotibate));
					break;
					
				case R.id.matwiatImageView:
					CommonVariables.currentFrag=9;
					fragmentTransaction=fragmentManager.beginTransaction();
					fragmentTransaction.replace(R.id.fragmentLayout, new MatwiatReadingFrag());
					fragmentTransaction.addToBackStack(null);
					fragmentTransaction.commit();
					titleTextView.setText(getString(R.string.title_matwiyat));
					break;
				}
	}

	@Override
	public void kotyibatReadingMenuAction(int id) {
		// Categories 10, 11, 12 and 16 are parsed with the boolean false, while the matwiat menu
		// below passes true with 13 to 15. Each category is also stored in selectedReading for the
		// handler.
		readingArray=new ArrayList<Reading>();
		switch (id){
		
		case R.id.sefatImageView:
			// The parser is started before selectedReading is set. The handler runs on this thread
			// only after this method returns, so the value is in place by the time the handler
			// reads it.
			new ReadingParser(MainActivity.this, false, 11, readingArray).execute();
			selectedReading=11;
			break;
			
		case R.id.amakinImageView:
			new ReadingParser(MainActivity.this, false, 10, readingArray).execute();
			selectedReading=10;
			break;
			
		case R.id.bayanImageView:
			new ReadingParser(MainActivity.this, false, 12, readingArray).execute();
			selectedReading=12;
			break;
			
		case R.id.hsharaImageView:
			new ReadingParser(MainActivity.this, false, 16, readingArray).execute();
			selectedReading=16;
			break;
		}
	}

	@Override
	public void matwiatReadingMenuAction(int id) {
		readingArray=new ArrayList<Reading>();
		switch (id){
			
			case R.id.ahdafImageView:
				new ReadingParser(MainActivity.this, true, 14, readingArray).execute();
				selectedReading=14;
				break;
				
			case R.id.wejowbImageView:
				new ReadingParser(MainActivity.this, true, 13, readingArray).execute();
				selectedReading=13;
				break;
				
			case R.id.matwiat_arImageView:
				new ReadingParser(MainActivity.this, true, 15, readingArray).execute();
				selectedReading=15;
				break;
			}
	}
	
	/**
	 * At the main menu (currentFrag 0), back opens SelectLanguageActivity without finishing this
	 * one; otherwise the top fragment transaction is popped.
	 */
	public void backAction(View view){
		if(CommonVariables.currentFrag==0){
			Intent intent=new Intent(MainActivity.this, SelectLanguageActivity.class);
			startActivity(intent);
		}else{
			fragmentManager.popBackStack();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		String language = Language.LoadLanguage(MainActivity.this);
		// Same fallback as InfoActivity: Arabic with number 0 when no language is saved.
		if (language == null) {
			language ="ar";
			Language.setLocale(MainActivity.this, language,0);
		}else{
			Language.setLocale(MainActivity.this, language,Language.LoadLanguageNumber(MainActivity.this));
		}
		
	}
}
