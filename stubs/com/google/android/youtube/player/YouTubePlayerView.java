/*
 * Stand-in for the YouTube Android Player API's YouTubePlayerView
 * (com.google.android.youtube.player), which no registry here serves. It renders no video: it is
 * a plain view that initializes a player, shows the cued video's id, and reports the player
 * states the listeners expect. Cueing reports loading/loaded (or NOT_PLAYABLE for an empty id);
 * a tap on the view "plays" the cued video: started and playing are reported, and since there is
 * nothing to render the video then ends at once (stopped, video ended). The fullscreen button,
 * when shown, toggles the fullscreen state reported to the fullscreen listener.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView label;
    private final TextView fullscreenButton;
    private Player player;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullscreenButton = new TextView(context);
        fullscreenButton.setTextColor(Color.WHITE);
        fullscreenButton.setText("\u26F6");
        fullscreenButton.setVisibility(GONE);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    @Override
    public void initialize(final String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null");
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(developerKey)) {
                    listener.onInitializationFailure(YouTubePlayerView.this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
                    return;
                }
                player = new Player();
                // wasRestored is always false here; the library passes true when the player was
                // restored from saved state.
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }

    private final class Player implements YouTubePlayer {
        private PlayerStyle style = PlayerStyle.DEFAULT;
        private OnFullscreenListener fullscreenListener;
        private PlayerStateChangeListener stateListener;
        private PlaybackEventListener playbackListener;
        private int fullscreenFlags;
        private boolean fullscreen;
        private String cuedVideoId;

        Player() {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    play();
                }
            });
            fullscreenButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only this flag flips and the listener is told; the view keeps its size,
                    // whereas the library's player actually enters or leaves fullscreen.
                    fullscreen = !fullscreen;
                    if (fullscreenListener != null) {
                        fullscreenListener.onFullscreen(fullscreen);
                    }
                }
            });
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
            // The style is stored but never changes the view; in the library it decides which
            // playback controls are shown.
            this.style = style;
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListener = listener;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackListener = listener;
        }

        @Override
        public void cueVideo(String videoId) {
            if (TextUtils.isEmpty(videoId)) {
                cuedVideoId = null;
                label.setText("");
                if (stateListener != null) {
                    stateListener.onError(ErrorReason.NOT_PLAYABLE);
                }
                return;
            }
            if (stateListener != null) {
                stateListener.onLoading();
            }
            cuedVideoId = videoId;
            label.setText("\u25B6 " + videoId);
            if (stateListener != null) {
                stateListener.onLoaded(videoId);
            }
        }

        private void play() {
            if (cuedVideoId == null) {
                return;
            }
            if (stateListener != null) {
                stateListener.onVideoStarted();
            }
            if (playbackListener != null) {
                playbackListener.onPlaying();
                playbackListener.onStopped();
            }
            if (stateListener != null) {
                stateListener.onVideoEnded();
            }
        }

        @Override
        public void addFullscreenControlFlag(int flag) {
            // The flags are stored and never read, unlike the library, where they govern
            // orientation and system UI in fullscreen.
            fullscreenFlags |= flag;
        }

        @Override
        public void setFullscreenControlFlags(int flags) {
            fullscreenFlags = flags;
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
            fullscreenButton.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
