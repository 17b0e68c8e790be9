// Stand-in for the YouTube Android Player API's player: the members PlayVideoActivity uses.
package com.google.android.youtube.player;

public interface YouTubePlayer {
	void loadVideo(String videoId);

	void play();

	void pause();

	boolean isPlaying();

	void seekToMillis(int millis);

	int getCurrentTimeMillis();

	int getDurationMillis();

	void setPlayerStyle(PlayerStyle style);

	void setPlayerStateChangeListener(PlayerStateChangeListener listener);

	void release();

	enum PlayerStyle {
		DEFAULT, MINIMAL, CHROMELESS
	}

	/**
	 * Only three of the API's reasons; others, such as EMBEDDING_DISABLED, are absent.
	 */
	enum ErrorReason {
		NOT_PLAYABLE, NETWORK_ERROR, UNKNOWN
	}

	interface Provider {
		void initialize(String developerKey, OnInitializedListener listener);
	}

	interface OnInitializedListener {
		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

		void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
	}

	interface PlayerStateChangeListener {
		void onLoading();

		void onLoaded(String videoId);

		void onAdStarted();

		void onVideoStarted();

		void onVideoEnded();

		void onError(ErrorReason reason);
	}
}
