/*
 * Robolectric tests that drive the main menu against a ContentServer fed with DATA and check what
 * each content screen lists, opens, plays and shares. Each test launches MainActivity, clicks menu
 * buttons, waits for the intent it starts, then launches that intent itself as the next screen,
 * because Robolectric only records started activities. setUp and tearDown give every test its own
 * server.
 */
package com.bribeno.prevention.elhajj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bribeno.prevention.elhajj.business.Reading;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.util.DataSource;


import java.time.Duration;
import java.util.Arrays;

import host.ContentServer;
import host.Host;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
	/**
	 * The entries differ by type, cat and lang so that each filter can be checked. Category 11 has
	 * R1 and R2 in lang 0 and R3 in lang 5. R4 is alone in cat 10. Cat 14 holds R5 of type 5 and
	 * R6 of type 4. Video cat 1 has two entries and cat 2 one; sound cat 7 has three and cat 4
	 * one. The channels carry ids "sunnah" and "quran".
	 */
	private static final String DATA = "{'readings':["
			+ "{'art_id':1,'type':4,'cat':11,'lang':0,'art_title':'R1','file':'http://f/1','art_text':'T1'},"
			+ "{'art_id':2,'type':4,'cat':11,'lang':0,'art_title':'R2','file':'http://f/2','art_text':'T2'},"
			+ "{'art_id':3,'type':4,'cat':11,'lang':5,'art_title':'R3','file':'http://f/3','art_text':'T3'},"
			+ "{'art_id':4,'type':4,'cat':10,'lang':0,'art_title':'R4','file':'http://f/4','art_text':'T4'},"
			+ "{'art_id':5,'type':5,'cat':14,'lang':0,'art_title':'R5','file':'http://f/5','art_text':'T5'},"
			+ "{'art_id':6,'type':4,'cat':14,'lang':0,'art_title':'R6','file':'http://f/6','art_text':'T6'}],"
			+ "'videos':[{'video_id':1,'cat':1,'lang':0,'ord':1,'video_name':'V1','video_url':'v1','vedio_time':'1'},"
			+ "{'video_id':2,'cat':1,'lang':0,'ord':2,'video_name':'V2','video_url':'v2','vedio_time':'2'},"
			+ "{'video_id':3,'cat':2,'lang':0,'ord':1,'video_name':'V3','video_url':'v3','vedio_time':'3'}],"
			+ "'sounds':[{'video_id':11,'cat':7,'lang':0,'ord':1,'video_name':'S1','video_url':'http://a/1','vedio_time':'1'},"
			+ "{'video_id':12,'cat':7,'lang':0,'ord':2,'video_name':'S2','video_url':'http://a/2','vedio_time':'2'},"
			+ "{'video_id':13,'cat':7,'lang':0,'ord':3,'video_name':'S3','video_url':'http://a/3','vedio_time':'3'},"
			+ "{'video_id':14,'cat':4,'lang':0,'ord':1,'video_name':'S4','video_url':'http://a/4','vedio_time':'4'}],"
			+ "'channels':[{'detail_id':1,'type':1,'detail_name':'C1','url':'sunnah'},"
			+ "{'detail_id':2,'type':2,'detail_name':'C2','url':'quran'}]}";
	private ContentServer server;

	@Before
	public void setUp() throws Exception {
		server = new ContentServer(DATA);
		Host.soundsLastAMinute();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static Intent awaitStarted(Activity activity) {
		// Polls because the start may not have happened when the click returns. Peek checks
		// without consuming; get then consumes the intent, so the next call sees the following
		// start.
		assertTrue(Host.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
		return shadowOf(activity).getNextStartedActivity();
	}

	private static <T extends Activity> T launch(Class<T> type, Intent intent) {
		// setup drives the new activity through create, start and resume, so its views and
		// fragments exist before the test touches them.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static MainActivity mainMenuAt(int... buttons) {
		MainActivity main = launch(MainActivity.class, null);
		for (int button : buttons) {
			main.findViewById(button).performClick();
			// Idling the main looper after each click runs posted work, such as fragment
			// transactions, before the next button is looked up, so nested menus can be reached.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return main;
	}

	@Test
	public void readingsListShowOneOrSayThereIsNone() {
		MainActivity main = mainMenuAt(R.id.bookletImageView, R.id.kotibatImageView, R.id.sefatImageView);
		Intent list = awaitStarted(main);
		assertEquals(4, list.getIntExtra("frag", 0));
		assertEquals(11, list.getIntExtra("cat", 0));
		MoreDetailsActivity readings = launch(MoreDetailsActivity.class, list);
		ListView listView = readings.findViewById(R.id.listView1);
		// Two rows: R1 and R2. R3 is also in category 11 but has lang 5, so it is left out.
		assertEquals(2, listView.getAdapter().getCount());
		listView.getAdapter().getView(1, null, listView).findViewById(R.id.sharImageView).performClick();
		assertEquals("http://f/2", shadowOf(readings).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
		// Position 1 with id 2 selects R2, and the reading screen opened from it must show R2's
		// title and text.
		listView.performItemClick(null, 1, 2);
		MoreDetailsActivity read = launch(MoreDetailsActivity.class, shadowOf(readings).getNextStartedActivity());
		assertTrue(Host.visibleTexts(read).containsAll(Arrays.asList("R2", "T2")));

		// R4 is the only reading in cat 10, and the test expects it to open directly with frag 7
		// rather than as a list.
		main.findViewById(R.id.amakinImageView).performClick();
		Intent one = awaitStarted(main);
		assertEquals(7, one.getIntExtra("frag", 0));
		assertEquals("T4", ((Reading) one.getSerializableExtra("read")).getArt_text());

		// Expects the no_file_found alert: the request behind this button matches no reading in
		// DATA.
		main.findViewById(R.id.bayanImageView).performClick();
		assertTrue(Host.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && main.getString(
				R.string.no_file_found).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
	}

	@Test
	public void matwiatAsksForItsOwnType() {
		// Cat 14 holds R5 of type 5 and R6 of type 4. Expecting R5 alone, opened directly, checks
		// that this path asks for type 5 instead of the booklet's type 4.
		MainActivity main = mainMenuAt(R.id.bookletImageView, R.id.matwiatImageView, R.id.ahdafImageView);
		Intent one = awaitStarted(main);
		assertEquals("R5", ((Reading) one.getSerializableExtra("read")).getArt_title());
	}

	private static YouTubePlayerView.Player player(PlayVideoActivity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return ((YouTubePlayerView) activity.findViewById(R.id.youtube_view)).player;
	}

	@Test
	public void videosListAndPlay() {
		// Gives video v1 a duration of 100000 ms in YouTubePlayerView's DURATIONS, which the seek
		// checks below depend on.
		YouTubePlayerView.DURATIONS.put("v1", 100000);
		MainActivity main = mainMenuAt(R.id.videoImageView, R.id.makkahImageView);
		MoreDetailsActivity list = launch(MoreDetailsActivity.class, awaitStarted(main));
		ListView listView = list.findViewById(R.id.listView1);
		// Two rows, V1 and V2 of cat 1; V3 belongs to cat 2.
		assertEquals(2, listView.getAdapter().getCount());
		listView.performItemClick(null, 1, 2);
		PlayVideoActivity play = launch(PlayVideoActivity.class, shadowOf(list).getNextStartedActivity());
		YouTubePlayerView.Player player = player(play);
		assertEquals("v2", player.videoId);
		TextView title = play.findViewById(R.id.titletextView);
		assertEquals("V2", title.getText().toString());
		// Next on the last entry is expected to stay on v2 without wrapping around.
		play.findViewById(R.id.nextbutton).performClick();
		assertEquals("v2", player.videoId);
		play.findViewById(R.id.previousbutton).performClick();
		assertEquals("v1", player.videoId);
		assertEquals("V1", title.getText().toString());

		// Each more or less click is expected to move the time by 20: 0 → 20 → 40, then back 40 →
		// 20 → 0.
		play.findViewById(R.id.morebutton).performClick();
		play.findViewById(R.id.morebutton).performClick();
		assertEquals(40, player.getCurrentTimeMillis());
		play.findViewById(R.id.lessbutton).performClick();
		assertEquals(20, player.getCurrentTimeMillis());
		play.findViewById(R.id.lessbutton).performClick();
		assertEquals(0, player.getCurrentTimeMillis());
		SeekBar seekBar = play.findViewById(R.id.seekBar1);
		// Progress 40 followed by a touch is expected to seek the player to 40000 ms.
		seekBar.setProgress(40);
		seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals(40000, player.getCurrentTimeMillis());
		play.findViewById(R.id.pauseButton).performClick();
		assertFalse(player.isPlaying());
		play.findViewById(R.id.sharImageView).performClick();
		// The shared link is built from the current video id, v1, after the step back.
		assertEquals("https://www.youtube.com/watch?v=v1",
				shadowOf(play).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

		// Cat 2 has the single video V3, so this button is expected to start PlayVideoActivity
		// directly instead of a list.
		main.findViewById(R.id.madinahImageView).performClick();
		Intent single = awaitStarted(main);
		assertEquals(PlayVideoActivity.class.getName(), single.getComponent().getClassName());
		assertEquals("v3", player(launch(PlayVideoActivity.class, single)).videoId);
	}

	@Test
	public void liveChannelsPlayAndShareTheirFirstEntry() {
		MainActivity main = mainMenuAt(R.id.quranImageView);
		PlayVideoActivity quran = launch(PlayVideoActivity.class, shadowOf(main).getNextStartedActivity());
		// The channel id arrives from the server after launch, so the test waits for the player to
		// load "quran".
		assertTrue(Host.waitUntil(() -> "quran".equals(player(quran).videoId)));
		// lay3 is expected to share the same watch link as the share button.
		quran.findViewById(R.id.lay3).performClick();
		assertEquals("https://www.youtube.com/watch?v=quran",
				shadowOf(quran).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

		main.findViewById(R.id.sonaImageView).performClick();
		PlayVideoActivity sona = launch(PlayVideoActivity.class, shadowOf(main).getNextStartedActivity());
		assertTrue(Host.waitUntil(() -> "sunnah".equals(player(sona).videoId)));
		assertEquals(main.getString(R.string.title_cona), Host.visibleTexts(sona).get(1));

		// With the server stopped, no channel is fetched, so neither the share button nor lay3
		// should start anything.
		server.stop();
		main.findViewById(R.id.quranImageView).performClick();
		PlayVideoActivity unlisted = launch(PlayVideoActivity.class, shadowOf(main).getNextStartedActivity());
		unlisted.findViewById(R.id.sharImageView).performClick();
		unlisted.findViewById(R.id.lay3).performClick();
		assertNull(shadowOf(unlisted).getNextStartedActivity());
	}

	private static boolean playing(String url) {
		// True only when the shared App.mediaPlayer is playing and its data source is the given
		// URL.
		return App.mediaPlayer.isPlaying()
				&& DataSource.toDataSource(url).equals(shadowOf(App.mediaPlayer).getDataSource());
	}

	@Test
	public void soundsPlaySkipAndMoveAlong() {
		MainActivity main = mainMenuAt(R.id.soundImageView, R.id.elhazeerImageView);
		MoreDetailsActivity sounds = launch(MoreDetailsActivity.class, shadowOf(main).getNextStartedActivity());
		ListView listView = sounds.findViewById(R.id.listView1);
		assertTrue(Host.waitUntil(() -> listView.getAdapter() != null));
		// Three rows, S1 to S3 of cat 7; S4 belongs to cat 4.
		assertEquals(3, listView.getAdapter().getCount());
		TextView now = sounds.findViewById(R.id.soundTextView);

		listView.performItemClick(null, 0, 11);
		assertTrue(Host.waitUntil(() -> playing("http://a/1")));
		assertEquals("S1", now.getText().toString());
		// The second getView reuses this row view, so the checks on row 1 also cover a recycled
		// row whose indicators are set again.
		View row = listView.getAdapter().getView(0, null, listView);
		assertEquals(View.GONE, row.findViewById(R.id.isPlaytextView).getVisibility());
		row = listView.getAdapter().getView(1, row, listView);
		assertEquals(View.VISIBLE, row.findViewById(R.id.isPlaytextView).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.playImageView).getVisibility());
		TextView time = sounds.findViewById(R.id.nowTextView);
		// Five seconds of play, a two-second pause, then three more seconds: the clock reads
		// 00:00:08 = 5 + 3, so the paused time does not count.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		sounds.findViewById(R.id.pauseButton).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		sounds.findViewById(R.id.pauseButton).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("00:00:08", time.getText().toString());
		int position = App.mediaPlayer.getCurrentPosition();
		// The forward button is expected to move the player exactly 2000 ms past the recorded
		// position.
		sounds.findViewById(R.id.morebutton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(position + 2000, App.mediaPlayer.getCurrentPosition());

		sounds.findViewById(R.id.nextbutton).performClick();
		assertTrue(Host.waitUntil(() -> playing("http://a/2")));
		assertEquals("S2", now.getText().toString());
		// Finishing S2 is expected to advance to S3 on its own; previous then returns to S2.
		shadowOf(App.mediaPlayer).invokeCompletionListener();
		assertEquals("S3", now.getText().toString());
		assertTrue(Host.waitUntil(() -> playing("http://a/3")));
		sounds.findViewById(R.id.previousbutton).performClick();
		assertEquals("S2", now.getText().toString());
	}
}
