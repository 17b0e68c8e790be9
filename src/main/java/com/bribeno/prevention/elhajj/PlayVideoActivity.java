/*
 * Plays videos in an embedded YouTube player in one of two modes chosen by the launching intent.
 * In channel mode the video controls are hidden, a ChannelParser is given arrchannel to fill, and
 * only the list's first entry is ever played or shared. In media mode a passed list of Media plays
 * from a given index, with play/pause, 20 ms skips, previous/next and seek-bar controls. The
 * player arrives asynchronously in onInitializationSuccess, so every control checks it for null
 * first. In media mode primarySeekBarProgressUpdater reposts itself every second to keep the seek
 * bar and time labels in step with the player.
 */
package com.bribeno.prevention.elhajj;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.ErrorReason;
import com.google.android.youtube.player.YouTubePlayer.OnInitializedListener;
import com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;
import com.bribeno.prevention.elhajj.business.Channel;
import com.bribeno.prevention.elhajj.business.Media;
import com.bribeno.prevention.elhajj.helper.Language;
import com.bribeno.prevention.elhajj.parser.ChannelParser;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PlayVideoActivity extends YouTubeBaseActivity implements
		OnInitializedListener, OnClickListener, OnTouchListener,
		PlayerStateChangeListener {
	
	private SeekBar seekBar;
	private ImageView pauseButton;
	private ImageView lessButton;
	private ImageView moreButton;
	private ImageView previousButton;
	private ImageView nextButton;
	private YouTubePlayer player;
	/**
	 * Request code for the recovery error dialog; onActivityResult matches it to retry
	 * initialization.
	 */
	private static final int RECOVERY_DIALOG_REQUEST = 1;
	/**
	 * Play state as the pause button sees it: set true on first initialization and flipped by each
	 * tap, never by player callbacks.
	 */
	private boolean isPlay = false;
	/**
	 * Last duration read from the player; it is the denominator for seek-bar progress and the
	 * scale for touch seeking.
	 */
	private int mediaFileLengthInMilliseconds;
	private Handler handler = new Handler();
	/**
	 * Handed to ChannelParser to fill; only index 0 is read, and an empty list means nothing is
	 * loaded or shared yet.
	 */
	private ArrayList<Channel> arrchannel = new ArrayList<Channel>();
	private TextView nowTextView;
	private TextView lenthTextView;
	private YouTubePlayerView youTubeView;
	private LinearLayout videoControlLayout;
	private TextView titleTextView;
	private ImageView placesImageView;
	private ImageView sharImageView;
	private ImageView mainImageView;
	/**
	 * A value of 2 selects the first title and parser type 1; any other value selects the second
	 * title and parser type 2.
	 */
	private int channel;
	/**
	 * True for channel mode, which is also the default when the intent lacks the extra; false for
	 * media mode.
	 */
	private boolean chaneelOrMedia;
	private ArrayList<Media> mediaArray;
	/**
	 * Index into mediaArray of the current video, kept between 0 and size-1 by the next and
	 * previous buttons.
	 */
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.play_video_frag);
		seekBar = (SeekBar) findViewById(R.id.seekBar1);
		pauseButton = (ImageView) findViewById(R.id.pauseButton);
		titleTextView = (TextView) findViewById(R.id.titletextView);
		lessButton = (ImageView) findViewById(R.id.lessbutton);
		moreButton = (ImageView) findViewById(R.id.morebutton);
		previousButton = (ImageView) findViewById(R.id.previousbutton);
		nextButton = (ImageView) findViewById(R.id.nextbutton);
		nowTextView = (TextView) findViewById(R.id.nowTextView);
		lenthTextView = (TextView) findViewById(R.id.lenthTextView);
		youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
		videoControlLayout = (LinearLayout) findViewById(R.id.videoControlLayout);
		placesImageView = (ImageView) findViewById(R.id.placesimageView);
		sharImageView = (ImageView) findViewById(R.id.sharImageView);
		mainImageView = (ImageView) findViewById(R.id.mainImageView);
		placesImageView.setOnClickListener(this);
		sharImageView.setOnClickListener(this);
		mainImageView.setOnClickListener(this);

		// Initialization is asynchronous and reports back through onInitializationSuccess or
		// onInitializationFailure.
		youTubeView.initialize(getResources().getString(R.string.api_key), this);
		// Progress runs 0..99 and is treated as a percentage both by the updater and by onTouch.
		seekBar.setMax(99);
		seekBar.setOnTouchListener(this);
		Intent intent = getIntent();
		if (intent != null) {
			chaneelOrMedia = intent
					.getBooleanExtra("chaneelOrMedia", true);
			if (chaneelOrMedia) {
				channel = intent.getIntExtra("channel", 2);
				// Channel mode shows no seek, skip or previous/next controls.
				videoControlLayout.setVisibility(View.GONE);
				if (channel == 2) {
					titleTextView.setText(getString(R.string.title_cona));
					new ChannelParser(this, arrchannel, 1).execute();
				} else {
					titleTextView.setText(getString(R.string.title_quran));
					new ChannelParser(this, arrchannel, 2).execute();
				}
			} else {
				// Unchecked cast of the serialized list; a missing "position" extra starts at
				// index 0.
				mediaArray = (ArrayList<Media>) intent
						.getSerializableExtra("media");
				position = intent.getIntExtra("position", 0);
			}

		}

		// Toggles between pause and play and swaps the icon to show the action the next tap will
		// take.
		pauseButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (player != null) {
					if (isPlay) {
						player.pause();
						pauseButton.setBackgroundResource(R.drawable.sound_play);
						isPlay = false;
					} else {
						player.play();
						pauseButton
								.setBackgroundResource(R.drawable.sound_pause);
						isPlay = true;
					}
				}
			}
		});

		moreButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (player != null) {
					// Moves forward by 20 milliseconds, e.g. 10000 ms of 60000 ms goes to 10020
					// ms; within 20 ms of the end, a tap does nothing.
					if (player.getCurrentTimeMillis() + 20 < player
							.getDurationMillis()) {
						player.seekToMillis(player.getCurrentTimeMillis()
								+ 20);
						player.play();
					}
				}
			}
		});

		lessButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (player != null) {
					// Moves back 20 ms, clamping to the start: at 15 ms the player goes to 0.
					if (player.getCurrentTimeMillis() - 20 > 0) {
						player.seekToMillis(player.getCurrentTimeMillis()
								- 20);
						player.play();
					} else {
						player.seekToMillis(0);
						player.play();
					}
				}
			}
		});

		nextButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (player != null) {
					// Stops at the last item rather than wrapping; the new video's title replaces
					// the old one.
					if ((position + 1) < mediaArray.size()) {
						position++;
						player.loadVideo(mediaArray.get(position)
								.getVideo_url());
						titleTextView.setText(mediaArray.get(position)
								.getVideo_name());
					}
				}
			}
		});

		previousButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (player != null) {
					// Stops at index 0 rather than wrapping.
					if ((position - 1) >= 0) {
						position--;
						player.loadVideo(mediaArray.get(position)
								.getVideo_url());
						titleTextView.setText(mediaArray.get(position)
								.getVideo_name());
					}
				}
			}
		});

	}

	/**
	 * Splits the time into whole hours, leftover minutes and leftover seconds, e.g. 3725000 ms
	 * gives 1 h, 62-60=2 min, 3725-3720=5 s, so "01:02:05".
	 */
	public String getTime(long milliSeconds) {
		String finalTimerString = "";

		// Formats the given milliseconds as hh:mm:ss
		finalTimerString = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(milliSeconds),
				   TimeUnit.MILLISECONDS.toMinutes(milliSeconds) - 
				   TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliSeconds)),
				   TimeUnit.MILLISECONDS.toSeconds(milliSeconds) - 
				   TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds)));

		// return timer string
		return finalTimerString;
	}

	/**
	 * Method which updates the SeekBar primary progress by current video playing
	 * position, and reschedules itself every second
	 */
	private void primarySeekBarProgressUpdater() {
		try {
			if (player != null) {
				// percentage of "played so far" / "video length"
				seekBar.setProgress((int) (((float) player
						.getCurrentTimeMillis() / mediaFileLengthInMilliseconds) * 100));

				mediaFileLengthInMilliseconds = player.getDurationMillis();
				lenthTextView.setText(getTime(mediaFileLengthInMilliseconds));
				nowTextView.setText(getTime(player.getCurrentTimeMillis()));

				// Each run schedules the next one, so the chain keeps going while a player exists;
				// any exception drops the chain silently.
				Runnable updater = new Runnable() {
					public void run() {
						if (player != null) {
							primarySeekBarProgressUpdater();
						}

					}
				};
				handler.postDelayed(updater, 1000);
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider,
			YouTubeInitializationResult errorReason) {
		isPlay = false;
		// Recoverable errors get the library's dialog, whose result comes back through
		// onActivityResult; any other error shows a formatted toast.
		if (errorReason.isUserRecoverableError()) {
			errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
		} else {
			String errorMessage = String.format(
					getString(R.string.error_player), errorReason.toString());
			Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider,
			YouTubePlayer player, boolean wasRestored) {
		this.player = player;
		if (!wasRestored) {
			isPlay = true;
			if (!chaneelOrMedia) {
				if (mediaArray!=null) {
				this.player.setPlayerStateChangeListener(this);
				this.player.loadVideo(mediaArray.get(position).getVideo_url());
				titleTextView.setText(mediaArray.get(position).getVideo_name());
				primarySeekBarProgressUpdater();
				}
			} else if (arrchannel.size() > 0) {
				// The channel list arrived before the player: channelHandler found no player then.
				this.player.loadVideo(arrchannel.get(0).getUrl());
			}
			// Chromeless hides the player's own controls, so only this layout's buttons drive
			// playback.
			player.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
		} else if (!chaneelOrMedia) {
			// A restored player goes on with its video; only the updater starts again.
			primarySeekBarProgressUpdater();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == RECOVERY_DIALOG_REQUEST) {
			// Retries initialization after the user returns from the recovery dialog.
			getYouTubePlayerProvider().initialize(
					getString(R.string.api_key), this);
		}
	}

	private Provider getYouTubePlayerProvider() {
		return (YouTubePlayerView) findViewById(R.id.youtube_view);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getId() == R.id.seekBar1) {
			if (player != null && player.isPlaying()) {

				SeekBar sb = (SeekBar) v;
				// Integer division truncates the step size first: a 200000 ms video gives 2000 ms
				// per step, so progress 40 seeks to 80000 ms.
				int playPositionInMillisecconds = (mediaFileLengthInMilliseconds / 100)
						* sb.getProgress();
				player.seekToMillis(playPositionInMillisecconds);
			}
		}
		// Returning false lets the SeekBar still handle the touch and move its thumb.
		return false;
	}

	@Override
	public void onAdStarted() {
	}

	@Override
	public void onError(ErrorReason arg0) {

	}

	@Override
	public void onLoaded(String arg0) {
	}

	@Override
	public void onLoading() {
	}

	@Override
	public void onVideoEnded() {

	}

	@Override
	public void onVideoStarted() {
		// Starts an updater chain and refreshes the length label once the duration is known.
		primarySeekBarProgressUpdater();
		mediaFileLengthInMilliseconds = player.getDurationMillis();
		lenthTextView.setText(getTime(mediaFileLengthInMilliseconds));
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler = new Handler();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the player's resources; player is null if initialization never succeeded.
		if (player != null) {
			player.release();
		}
	}

	/**
	 * Public with a single View parameter, the signature a layout's onClick attribute requires.
	 */
	public void backAction(View view) {
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.mainImageView:
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("frag", 0);
			// CLEAR_TOP brings an existing MainActivity forward and drops the activities above it;
			// "frag" 0 picks its first screen.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.sharImageView:
			if (chaneelOrMedia) {
				// Nothing is shared until the channel list has arrived. Only the first entry is ever
				// shared or played.
				if (arrchannel.size() == 0)
					break;
				if (channel == 2) {
					App.shareUrl(getString(R.string.title_cona), "https://www.youtube.com/watch?v="+arrchannel.get(0).getUrl(), PlayVideoActivity.this);
				} else {
					App.shareUrl(getString(R.string.title_quran), "https://www.youtube.com/watch?v="+arrchannel.get(0).getUrl(), PlayVideoActivity.this);
				}
			}else{
				// Shares the current video's name and a watch link built from its stored video id.
				App.shareUrl(mediaArray.get(position).getVideo_name(), "https://www.youtube.com/watch?v="+mediaArray.get(position).getVideo_url(), PlayVideoActivity.this);
			}
			break;
		case R.id.placesimageView:
			Intent intent1 = new Intent(this, DetailsActivity.class);
			// "frag" 8 selects the screen DetailsActivity opens with.
			intent1.putExtra("frag", 8);
			startActivity(intent1);
			break;
		}
	}

	/**
	 * Created on the main thread with the activity, so handleMessage runs on it; it loads the
	 * first channel entry only when the list is non-empty and the player exists.
	 */
	public Handler channelHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (arrchannel.size() > 0) {
				if (player!=null) {
					player.loadVideo(arrchannel.get(0).getUrl());
				}
			}
		}
	};
	
	/**
	 * Same actions as onClick, keyed on a different set of view ids that share the same branches.
	 */
	public void newOnClick(View view) {
		switch (view.getId()) {
		case R.id.lay1:
		case R.id.maintextView:
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("frag", 0);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.lay3:
		case R.id.shartextView:
			if (chaneelOrMedia) {
				if (arrchannel.size() == 0)
					break;
				if (channel == 2) {
					App.shareUrl(getString(R.string.title_cona), "https://www.youtube.com/watch?v="+arrchannel.get(0).getUrl(), PlayVideoActivity.this);
				} else {
					App.shareUrl(getString(R.string.title_quran), "https://www.youtube.com/watch?v="+arrchannel.get(0).getUrl(), PlayVideoActivity.this);
				}
			}else{
				App.shareUrl(mediaArray.get(position).getVideo_name(), "https://www.youtube.com/watch?v="+mediaArray.get(position).getVideo_url(), PlayVideoActivity.this);
			}
			break;
		case R.id.lay2:
		case R.id.placestextView1:
			Intent intent1 = new Intent(this, DetailsActivity.class);
			intent1.putExtra("frag", 8);
			startActivity(intent1);
			break;
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		String languageShort = Language.LoadLanguage(this);
		int num;
		// With no saved language, Arabic with number 0 is applied; otherwise the saved code and
		// its saved number are reapplied.
		if (languageShort==null) {
			languageShort = "ar";
			Language.setLocale(this, languageShort,0);
		}else{
			num = Language.LoadLanguageNumber(this);
			Language.setLocale(this, languageShort,num);
		}
	}
}
