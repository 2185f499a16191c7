/*
 * Stand-in for the YouTube Android Player API's YouTubeBaseActivity
 * (com.google.android.youtube.player), which no registry here serves. The real class is the
 * Activity base that hosts YouTubePlayerViews; this one is a plain Activity, since the stand-in
 * YouTubePlayerView needs no service connection from its host.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
