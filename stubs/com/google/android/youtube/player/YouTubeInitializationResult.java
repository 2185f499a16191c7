/*
 * Stand-in for the YouTube Android Player API's YouTubeInitializationResult
 * (com.google.android.youtube.player), which no registry here serves: why a player could not be
 * initialized. The stand-in player fails only for a missing developer key.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    DEVELOPER_KEY_INVALID(false);

    private final boolean userRecoverable;

    YouTubeInitializationResult(boolean userRecoverable) {
        this.userRecoverable = userRecoverable;
    }

    public boolean isUserRecoverableError() {
        return userRecoverable;
    }

    /** A dialog that tells the user the player could not start. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("The video player could not be initialized (" + name() + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
