/*
 * Stand-in for the YouTube Android Player API's YouTubePlayer interface
 * (com.google.android.youtube.player), which no registry here serves. Only the members and
 * listener types the app uses; YouTubePlayerView holds the implementation.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void setPlayerStyle(PlayerStyle style);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    /** Loads the video's details without starting playback. */
    void cueVideo(String videoId);

    void addFullscreenControlFlag(int flag);

    void setFullscreenControlFlags(int flags);

    void setShowFullscreenButton(boolean show);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    enum PlayerStyle {
        DEFAULT, MINIMAL
    }

    enum ErrorReason {
        NOT_PLAYABLE
    }
}
