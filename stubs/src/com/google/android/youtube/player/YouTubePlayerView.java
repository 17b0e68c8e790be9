// Stand-in for the YouTube Android Player API's view. It renders nothing: initializing hands the
// listener a player that keeps the loaded video, its playing state and its position as the calls
// set them; it is in view as player, as a person would see it. A video's length is the host's part
// (DURATIONS, by video id; 0 when unknown).
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
	public static final Map<String, Integer> DURATIONS = new HashMap<String, Integer>();
	public Player player;

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				player = new Player();
				listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
			}
		});
	}

	/** The player the stand-in hands out. */
	public static class Player implements YouTubePlayer {
		public String videoId;
		private boolean playing;
		private int position;
		private PlayerStateChangeListener listener;

		@Override
		public void loadVideo(String videoId) {
			this.videoId = videoId;
			position = 0;
			playing = true;
			if (listener != null) {
				listener.onLoading();
				listener.onLoaded(videoId);
				listener.onVideoStarted();
			}
		}

		@Override
		public void play() {
			playing = videoId != null;
		}

		@Override
		public void pause() {
			playing = false;
		}

		@Override
		public boolean isPlaying() {
			return playing;
		}

		@Override
		public void seekToMillis(int millis) {
			position = Math.max(0, Math.min(millis, getDurationMillis()));
		}

		@Override
		public int getCurrentTimeMillis() {
			return position;
		}

		@Override
		public int getDurationMillis() {
			Integer duration = videoId == null ? null : DURATIONS.get(videoId);
			return duration == null ? 0 : duration;
		}

		@Override
		public void setPlayerStyle(PlayerStyle style) {
		}

		@Override
		public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
			this.listener = listener;
		}

		@Override
		public void release() {
			videoId = null;
			playing = false;
		}
	}
}
