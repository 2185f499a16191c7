/*
 * Shows a tutorial video after login and tells the server when it has been watched. onCreate
 * greets the current profile by first name, reads the video id from a Realm master-data record,
 * and starts the player with an API key taken from another master-data record.
 * onInitializationSuccess then cues that video. When the video ends or Skip is tapped,
 * onTutorialFinished sends a setOrganizationAttribute request marking the tutorial as watched, and
 * the reply arrives on the main thread as a sticky ApiResponseEvent. A SUCCESS reply finishes with
 * the login result code, a FAIL reply finishes with the failed code, and a session-expired message
 * clears user data and restarts at login.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.network.APIManager;
import in.dravivo.network.common.MetaData;
import in.dravivo.network.request.YouTubeRequestData;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.network.response.YouTubeResponseData;
import in.dravivo.sob.utils.Preferences;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import io.realm.Realm;

import java.io.IOException;

import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;

public class YouTubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, YouTubePlayer.OnFullscreenListener {

    /**
     * Request code for the recoverable-error dialog; onActivityResult matches it to retry player
     * initialization.
     */
    private static final int RECOVERY_REQUEST = 1;
    private YouTubePlayerView youTubeView;
    private TextView mWelcomeName;
    /**
     * Video id cued into the player; stays null when no tutorial record is found in onCreate.
     */
    private String mYoutubeLink;
    private TextView tvSkip;


    private boolean fullscreen;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_ui);
        // Records that this post-login screen has been shown, before any view work happens.
        Preferences.getInstance(this).setShownAppLoginScreen(this,true);

        mWelcomeName = (TextView) findViewById(R.id.welcome_name);
        tvSkip = (TextView) findViewById(R.id.tvSkip);

        String welcomeTxt = "Welcome " + "<b>" + ProfileInfoEntityDao.getCurrentProfileData().getFirstName() + "</b>" + " !";
        // The first name sits inside b tags, so Html.fromHtml renders it bold between "Welcome"
        // and " !".
        mWelcomeName.setText(Html.fromHtml(welcomeTxt));


        Realm realm = Realm.getDefaultInstance();
        // All three field matches must hold; findFirst returns null when no record matches, and
        // that case is handled below.
        MasterData masterData = realm.where(MasterData.class)
                .equalTo("partnerId", "YBL")
                .and()
                .equalTo("type", "REMITTANCE_TUTORIAL")
                .and()
                .equalTo("dataSubType", "ANDROID_APP").findFirst();

        if (masterData != null) {
            // The value is read before realm.close() below, while the instance is still open.
            mYoutubeLink = masterData.getValue();
        } else {
            Toast.makeText(getApplicationContext(), "something went wrong", Toast.LENGTH_LONG).show();
        }
        realm.close();

        youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        // playVideo runs before the Skip listener is attached, so Skip still works if
        // initialization fails or never starts.
        playVideo();

        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skip and the end of the video both go through onTutorialFinished, so both send
                // the same "watched" request.
                onTutorialFinished(YouTubeActivity.this);
            }
        });
    }

    private void playVideo() {

        // Checking for the key record first means getYoutubeKey is only called when its lookup
        // returns a record.
        if (isYoutubeKeyExists()) {
            try {
                // This activity is the listener, so the library answers through
                // onInitializationSuccess or onInitializationFailure.
                youTubeView.initialize(getYoutubeKey(), YouTubeActivity.this);
            } catch (IllegalStateException e) {
            }
        } else {
            Toast.makeText(YouTubeActivity.this, "Unable to play video at this time. Please try later",
                    Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult result) {
        // Recoverable errors show the library's own dialog under RECOVERY_REQUEST; any other
        // result is formatted into the player_error string and toasted.
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            Toast.makeText(this, String.format(getString(R.string.player_error), result),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFullscreen(boolean isFullscreen) {

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
        player.setFullscreenControlFlags(1);
        player.addFullscreenControlFlag(2);
        player.setShowFullscreenButton(true);
        player.addFullscreenControlFlag(4);
        player.setOnFullscreenListener(this);
        player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {

            @Override
            public void onLoading() {

            }

            @Override
            public void onLoaded(String s) {

            }

            @Override
            public void onAdStarted() {

            }

            @Override
            public void onVideoStarted() {

            }

            @Override
            public void onVideoEnded() {
                // A natural end of playback sends the same report as tapping Skip.
                onTutorialFinished(YouTubeActivity.this);
            }

            @Override
            public void onError(YouTubePlayer.ErrorReason errorReason) {

            }

        });
        player.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {

            @Override
            public void onPlaying() {
            }

            @Override
            public void onPaused() {
            }

            @Override
            public void onStopped() {
            }

            @Override
            public void onBuffering(boolean b) {
            }

            @Override
            public void onSeekTo(int i) {
            }
        });

        /** Cue the video only when the player was not restored **/
        if (!wasRestored) {
            // cueVideo loads the video without starting playback; a restored player already holds
            // its video, so cueing again is skipped.
            player.cueVideo(mYoutubeLink);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard avoids registering twice, which EventBus rejects. registerSticky also delivers
        // the latest sticky ApiResponseEvent straight away.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void onStop() {
        // Unregistering here means replies posted while stopped wait as sticky events until
        // onResume registers again.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * EventBus calls this on the main thread. Only setOrganizationAttribute replies are parsed,
     * but every event is removed from the sticky store so the next registerSticky does not deliver
     * it again.
     */
    public void onEventMainThread(final ApiResponseEvent responseEvent) {

        String methodName = responseEvent.getMethodName();

        if (methodName != null && methodName.endsWith("setOrganizationAttribute")) {
            parseGetRemitterDetailsResponse(responseEvent);
        }

        EventBus.getDefault().removeStickyEvent(responseEvent);
    }

    public void parseGetRemitterDetailsResponse(ApiResponseEvent responseEvent) {
        // Only status codes 1 and 2 are handled; any other code leaves the screen as it is.
        switch (responseEvent.getStatusCode()) {

            case 1:

                YouTubeResponseData response = new Gson().fromJson(responseEvent.getResponseJson(), YouTubeResponseData.class);
                ResponseStatus status = response.getResponseStatus();
                if (status.getStatus().equalsIgnoreCase("SUCCESS")) {
                    // The result code tells the caller that the tutorial was acknowledged before
                    // this screen closes.
                    setResult(AppConstants.REQUEST_YBL_YOUTUBE_RESULT_AT_LOGIN);
                    finish();
                }
                break;

            case 2:

                YouTubeResponseData response3 = new Gson().fromJson(responseEvent.getResponseJson(), YouTubeResponseData.class);
                ResponseStatus status3 = response3.getResponseStatus();
                // FAIL is checked first; the session-expired message is compared only when the
                // status is not FAIL.
                if (status3.getStatus().equalsIgnoreCase("FAIL")) {
                    setResult(AppConstants.REQUEST_YBL_YOUTUBE_RESULT_AT_LOGIN_FAILED);
                    finish();
                } else if (status3.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }

            default:
                break;
        }
    }

    /**
     * Builds a request keyed by the agent's stored mobile number, with handle type MSISDN and one
     * metadata pair set to YES for the tutorial-watched attribute.
     */
    private void callToAPIMethod() {
        YouTubeRequestData requestData = new YouTubeRequestData();

        YouTubeRequestData.Request request = new YouTubeRequestData.Request();

        request.setHandleType("MSISDN");
        request.setHandleValue(AppPreferences.getInstance(YouTubeActivity.this).getMobile(this));

        MetaData[] metaDataArray = new MetaData[1];
        MetaData metaData = new MetaData("YES", "YBL_REMITTANCE_TUTORIAL_WATCHED");
        metaDataArray[0] = metaData;
        request.setMetaData(metaDataArray);
        requestData.setRequest(request);
        try {
            // The call does not return the reply; it comes back later as an ApiResponseEvent
            // handled in onEventMainThread.
            APIManager.getInstance(this, AppPreferences.getInstance(YouTubeActivity.this).getMobile(this))
                    .setOrganizationAttribute(requestData);
        } catch (IOException e) {

        }
    }

    /**
     * Static entry point shared by the Skip listener and the player's video-ended callback.
     */
    public static void onTutorialFinished(YouTubeActivity activity) {
        activity.callToAPIMethod();
    }

    /**
     * Back does nothing here, so the screen closes only through Skip, the end of the video, or the
     * server reply.
     */
    @Override
    public void onBackPressed() {
        //If not clicked on skip then back button is restricted
    }


    private Boolean isYoutubeKeyExists() {
        // Looks up the key record by four fixed values; a null result means no key is configured.
        if (MasterDataDao.getMasterDataByPartnerTypeSubtypeCode("DRAVIVO", "GCP_KEYS", "RETAILER_APP", "YOUTUBE") == null) {
            return false;
        } else {
            return true;
        }
    }

    private String getYoutubeKey(){
        // Same four-value lookup as isYoutubeKeyExists; callers check that method first.
        MasterData masterData = MasterDataDao.getMasterDataByPartnerTypeSubtypeCode("DRAVIVO", "GCP_KEYS", "RETAILER_APP", "YOUTUBE");
        return masterData.getValue();
    }
    public YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }

    private void goBackToLoginSceen() {
        // Clears user data and stores a logout code before opening login. NEW_TASK together with
        // CLEAR_TASK empties the back stack, so the user cannot return to this screen.
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RECOVERY_REQUEST is handled. It retries initialization with the same key lookup
        // whatever resultCode the dialog returned.
        if (requestCode == RECOVERY_REQUEST) {
            if (isYoutubeKeyExists()) {
                try {
                    getYouTubePlayerProvider().initialize(getYoutubeKey(), this);
                } catch (IllegalStateException e) {
                }
            } else {
                Toast.makeText(YouTubeActivity.this, "Unable to play video at this time. Please try later",
                        Toast.LENGTH_LONG).show();

            }
        }
    }
}
