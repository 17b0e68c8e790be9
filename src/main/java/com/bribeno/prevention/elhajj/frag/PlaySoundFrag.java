/*
 * Audio player screen for one category of media, chosen by filmtype. onActivityCreated sets the
 * category label and starts MediaParser with the list view and arrayList, which it fills. Playback
 * uses the shared App.mediaPlayer. playSound runs a Player task that resets the player, sets the
 * URL of arrayList[position] and prepares it off the main thread. Back on the main thread the task
 * records the duration, starts playback and begins a once-per-second loop that moves the seek bar
 * and the elapsed-time text. Buttons, list taps and track completion all move position and call
 * playSound, so position is the only cursor into arrayList.
 */
package com.bribeno.prevention.elhajj.frag;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bribeno.prevention.elhajj.App;
import com.bribeno.prevention.elhajj.R;
import com.bribeno.prevention.elhajj.adapter.SoundListAdapter;
import com.bribeno.prevention.elhajj.business.Media;
import com.bribeno.prevention.elhajj.helper.Language;
import com.bribeno.prevention.elhajj.parser.MediaParser;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PlaySoundFrag extends Fragment implements View.OnClickListener, View.OnTouchListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, AdapterView.OnItemClickListener {

    /**
     * Created on the main thread. It carries the one-second updater runnables that onDestroy
     * clears.
     */
    private final Handler handler = new Handler();
    private ImageView moreButton, lessButton, nextButton, previousButton,
            pauseButton;
    private SeekBar seekBar;
    private ListView listView;
    private TextView catTextView, soundTextView, nowTextView, lenthTextView;
    /**
     * Duration from the last successful prepare, and zero before any. It is the divisor for
     * seek-bar progress and the scale for touch seeking.
     */
    private int mediaFileLengthInMilliseconds;

    private ArrayList<Media> arrayList = new ArrayList<Media>();
    // index of the current track
    private int position = 0;
    /**
     * filmtype chooses the category label and is passed to MediaParser. It is 0 after the no-arg
     * constructor, which matches no label branch.
     */
    private int filmtype;

    public PlaySoundFrag() {

    }

    public PlaySoundFrag(int filmtype) {
        this.filmtype = filmtype;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.play_sound_frag, container, false);

        pauseButton = (ImageView) view.findViewById(R.id.pauseButton);

        lessButton = (ImageView) view.findViewById(R.id.lessbutton);
        moreButton = (ImageView) view.findViewById(R.id.morebutton);
        previousButton = (ImageView) view.findViewById(R.id.previousbutton);
        nextButton = (ImageView) view.findViewById(R.id.nextbutton);

        pauseButton.setOnClickListener(this);
        lessButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        seekBar = (SeekBar) view.findViewById(R.id.seekBar1);
        listView = (ListView) view.findViewById(R.id.listView1);
        listView.setOnItemClickListener(this);

        catTextView = (TextView) view.findViewById(R.id.catTextView);
        soundTextView = (TextView) view.findViewById(R.id.soundTextView);
        nowTextView = (TextView) view.findViewById(R.id.nowTextView);
        lenthTextView = (TextView) view.findViewById(R.id.lenthTextView);

        seekBar.setMax(99); // It means 100% .0-99
        seekBar.setOnTouchListener(this);

        // The player is created once and shared. Its buffering and completion listeners are
        // rebound to whichever instance of this fragment built its view last.
        if (App.mediaPlayer == null)
            App.mediaPlayer = new MediaPlayer();
        App.mediaPlayer.setOnBufferingUpdateListener(this);
        App.mediaPlayer.setOnCompletionListener(this);

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The sound may go on playing; the updater of this screen ends with it.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Each unit is the total minus the part already counted in the larger unit. For example,
     * 3725000 ms gives 1 hour, 62-60=2 minutes and 3725-3720=5 seconds, which prints "01:02:05".
     */
    public String getTime(long mili) {
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(mili),
                TimeUnit.MILLISECONDS.toMinutes(mili)
                        - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS
                        .toHours(mili)),
                TimeUnit.MILLISECONDS.toSeconds(mili)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
                        .toMinutes(mili)));
    }

    private void primarySeekBarProgressUpdater() {

        try {
            if (App.mediaPlayer != null) {
                // Progress is the played fraction times 100, computed in float. For example, 30000
                // ms of 120000 ms gives 25.
                seekBar.setProgress((int) (((float) App.mediaPlayer
                        .getCurrentPosition() / mediaFileLengthInMilliseconds) * 100));
                nowTextView
                        .setText(getTime(App.mediaPlayer
                                .getCurrentPosition()));
                // The updater posts itself again only while playing, so the loop stops on pause or
                // at the end. The pause button and Player restart it.
                if (App.mediaPlayer.isPlaying()) {
                    Runnable updater = new Runnable() {
                        public void run() {
                            primarySeekBarProgressUpdater();
                        }
                    };
                    handler.postDelayed(updater, 1000);
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is emptied before the parser fills it, so recreating the view does not
        // duplicate entries.
        arrayList.clear();


        if (filmtype == 6)// wasiaa
            catTextView.setText(getResources().getString(R.string.wasaia));
        else if (filmtype == 3)// mohakkly
            catTextView.setText(getResources().getString(R.string.elmohakly));
        else if (filmtype == 7)// elhazeer
            catTextView.setText(getResources().getString(R.string.elhazeer));
        else if (filmtype == 5)// elhagg lhaza
            catTextView.setText(getResources().getString(
                    R.string.elhajjlahza));
        else if (filmtype == 4)// ahkam elhag
            catTextView.setText(getResources().getString(
                    R.string.ahkamelhajj));

        new MediaParser(getActivity(), listView, arrayList, false, filmtype)
                .execute();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.previousbutton:
                // Steps back only when a lower index exists. At index 0 nothing happens.
                if (App.mediaPlayer != null && arrayList.size() > 0 && position - 1 >= 0) {
                    position--;
                    playSound();
                }
                break;
            case R.id.lessbutton:
                // Rewinds 2000 ms from the current position. For example, at 10000 ms it seeks to
                // 8000.
                if (App.mediaPlayer != null && arrayList.size() > 0 && App.mediaPlayer.getDuration() > App.mediaPlayer
                        .getCurrentPosition() - 2000) {
                    App.mediaPlayer.seekTo(App.mediaPlayer.getCurrentPosition() - 2000);
                }
                break;
            case R.id.pauseButton:
                if (App.mediaPlayer != null) {
                    // Toggles playback, and the icon shows the action the next tap will perform.
                    // Resuming calls the updater again because the loop ended when playback
                    // paused.
                    if (App.mediaPlayer.isPlaying()) {
                        App.mediaPlayer.pause();
                        pauseButton
                                .setBackgroundResource(R.drawable.sound_play);
                    } else {
                        App.mediaPlayer.start();
                        pauseButton
                                .setBackgroundResource(R.drawable.sound_pause);
                        primarySeekBarProgressUpdater();
                    }
                }
                break;
            case R.id.morebutton:
                if (App.mediaPlayer != null && arrayList.size() > 0) {
                    // Skips ahead 2000 ms only if more than that remains. Otherwise it moves to
                    // the next track if there is one. For example, at 59000 of a 60000 ms track it
                    // advances to the next track.
                    if (App.mediaPlayer.getDuration() > App.mediaPlayer
                            .getCurrentPosition() + 2000) {
                        App.mediaPlayer.seekTo(App.mediaPlayer.getCurrentPosition() + 2000);
                    } else if (arrayList.size() > 0
                            && arrayList.size() > position + 1) {
                        position++;
                        playSound();
                    }
                }
                break;
            case R.id.nextbutton:
                // Advances only when a later index exists. On the last track nothing happens.
                if (App.mediaPlayer != null && arrayList.size() > 0
                        && arrayList.size() > position + 1) {
                    position++;
                    playSound();
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        /** Seekbar onTouch event handler. Method which seeks MediaPlayer to seekBar primary progress position */
        if (v.getId() == R.id.seekBar1) {
            // Seeks only while playing; touching the bar while paused moves the thumb but not the
            // player. Each step is the duration divided by 100 with integer division. For example,
            // 180000 ms gives 1800 per step, so progress 50 seeks to 90000 ms.
            if (App.mediaPlayer.isPlaying()) {
                SeekBar sb = (SeekBar) v;
                int playPositionInMillisecconds = (mediaFileLengthInMilliseconds / 100) * sb.getProgress();
                App.mediaPlayer.seekTo(playPositionInMillisecconds);
            }
        }
        // Returning false leaves the touch to the SeekBar itself, so its thumb still moves.
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The percentage of the stream buffered so far is shown as secondary progress behind the
        // played part.
        seekBar.setSecondaryProgress(percent);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The reset returns the player to idle before the next track is chosen. It auto-advances
        // while a later track exists.
        App.mediaPlayer.reset();
        if (arrayList.size() > 0 && arrayList.size() > position + 1) {
            position++;
            playSound();
        } else {
            // The shared player can finish after this fragment's view is gone, so the icon is
            // touched only while the fragment is visible.
            if (isVisible())
                pauseButton.setBackgroundResource(R.drawable.play);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The parameter shadows the field, so this.position is what moves the playback cursor.
        this.position = position;
        SoundListAdapter soundListAdapter = new SoundListAdapter(getActivity(),
                arrayList, true);
        // selectedPosition is static on SoundListAdapter. The new adapter reads it to mark the
        // tapped row.
        SoundListAdapter.selectedPosition = position;
        playSound();
        listView.setAdapter(soundListAdapter);
    }

    /**
     * Needs position to be a valid index into arrayList. The button paths check the size, and list
     * taps come from rows built from the same list.
     */
    public void playSound() {
        new Player().execute();
        // The times show 00:00 until Player's onPostExecute sets the real length.
        lenthTextView.setText("00:00");
        nowTextView.setText("00:00");
        soundTextView.setText(arrayList.get(position).getVideo_name());

    }

    public class Player extends AsyncTask<Void, Void, Boolean> {
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (getActivity() != null) {
                pDialog = new ProgressDialog(getActivity());
                pDialog.setMessage(getActivity().getString(R.string.pleaseWaite));
                pDialog.show();
            }
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            // prepare() blocks, which is why it runs here. Any exception yields false, and then
            // onPostExecute only dismisses the dialog.
            Boolean prepared = false;

            try {
                if (App.mediaPlayer.isPlaying()) {
                    App.mediaPlayer.reset();
                }

                // The reset puts the player in the idle state that setDataSource requires.
                if (App.mediaPlayer != null)
                    App.mediaPlayer.reset();

                App.mediaPlayer.setDataSource(arrayList
                        .get(position).getVideo_url());
                App.mediaPlayer.prepare();
                prepared = true;

            } catch (Exception e) {
                e.printStackTrace();
                prepared = false;
            }
            return prepared;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (pDialog != null && pDialog.isShowing())
                pDialog.dismiss();
            if (result) {
                mediaFileLengthInMilliseconds = App.mediaPlayer
                        .getDuration();
                lenthTextView
                        .setText(getTime(mediaFileLengthInMilliseconds));
                // A freshly prepared player is not playing, so the start branch is the normal
                // path.
                if (!App.mediaPlayer.isPlaying()) {
                    App.mediaPlayer.start();
                    pauseButton.setBackgroundResource(R.drawable.sound_pause);
                } else {
                    App.mediaPlayer.pause();
                    pauseButton.setBackgroundResource(R.drawable.sound_play);
                }
                // Starts the once-per-second progress loop for the new track.
                primarySeekBarProgressUpdater();
            }
        }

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
}
