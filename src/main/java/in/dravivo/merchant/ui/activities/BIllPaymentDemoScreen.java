/*
 * Shows a demo screen for one product, picked by the TXN_CODE extra, that plays a YouTube video
 * and offers a button to register interest in that product. onCreate picks the header texts and a
 * video link from master data stored in Realm, and starts the YouTube player with a key from the
 * same store; onInitializationSuccess then cues that link. The action button sends a
 * capture-interest request through APIManager. The reply comes back later as an ApiResponseEvent
 * on EventBus, which this activity receives only between onResume and onStop.
 * parseExpressInterestResponse turns that reply into a success dialog, an error message or a
 * return to login.
 */
package in.dravivo.merchant.ui.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.ExpressInterestRequest;
import in.dravivo.network.response.CapturedInterestResponse;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.IOException;
import java.util.List;

import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;

public class BIllPaymentDemoScreen extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener,
        YouTubePlayer.OnFullscreenListener, View.OnClickListener {

    /**
     * Request code checked in onActivityResult; any result that carries it starts another player
     * initialization.
     */
    private static final int RECOVERY_REQUEST = 1;

    /**
     * Time in SystemClock.elapsedRealtime milliseconds of the last accepted click; it starts at 0,
     * so a first click passes once the device has been up for more than a second.
     */
    public long mLastClickTime = 0;
    private YouTubePlayerView youTubeView;
    private String mYoutubeLink;
    /**
     * Product code from the TXN_CODE extra; it picks the header texts and the video in onCreate,
     * and it is sent as the product name in the interest request.
     */
    private String goldSilverCode;

    /**
     * Called from onClick once the interval check has passed: activate_now sends the interest
     * request and exit_arrow closes the screen.
     */
    private void callToMainActionButton(View view) {

        switch (view.getId()) {
            case R.id.activate_now:
                getExpressIntrestApiCall(getExpressIntrestRequest());
                break;
            case R.id.exit_arrow:
                finish();
                break;
        }

    }

    /**
     * Sends the request without waiting for it; the reply arrives as an ApiResponseEvent handled
     * by onEventMainThread. Only an IOException thrown while sending is reported here, by showing
     * its message.
     */
    private void getExpressIntrestApiCall(ExpressInterestRequest expressInterestRequest) {
        String mobileNumber = AppPreferences.getInstance(this).getMobile(this);
        try {
            APIManager.getInstance(this, mobileNumber)
                    .captureInterest(expressInterestRequest);
        } catch (IOException e) {
            String errorMessage = e.getMessage();
            UXUtils.showMessage(this, errorMessage);
        }
    }

    /**
     * Builds the request from the stored mobile number and goldSilverCode, so the server receives
     * the product code exactly as onCreate read it from the extras.
     */
    private ExpressInterestRequest getExpressIntrestRequest() {
        ExpressInterestRequest.Request request = new ExpressInterestRequest.Request();
        request.setMobileNumber(AppPreferences.getInstance(this).getMobile(this));
        request.setProductName(goldSilverCode);
        return new ExpressInterestRequest(request);
    }

    /**
     * Dereferences the lookup result, so callers must check isYoutubeKeyExists first, as playVideo
     * and onActivityResult do.
     */
    private String getYoutubeKey() {
        MasterData masterData = MasterDataDao.getMasterDataByPartnerTypeSubtypeCode(
                "DRAVIVO", "GCP_KEYS", "RETAILER_APP", "YOUTUBE");
        return masterData.getValue();
    }

    /**
     * Clears the stored user data, records the logout code and starts LoginActivity with NEW_TASK
     * and CLEAR_TASK, which removes the existing back stack so Back cannot return here.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * Runs the same lookup as getYoutubeKey and reports only whether a row exists, not whether its
     * value is usable.
     */
    private Boolean isYoutubeKeyExists() {
        MasterData masterData = MasterDataDao.getMasterDataByPartnerTypeSubtypeCode(
                "DRAVIVO", "GCP_KEYS", "RETAILER_APP", "YOUTUBE");
        return masterData != null;
    }

    private void parseExpressInterestResponse(ApiResponseEvent responseEvent) {
        // Codes 1 and 2 parse the response body with Gson, while codes 3 and 4 only show the
        // event's error message; any other code is ignored.
        switch (responseEvent.getStatusCode()) {
            case 1:
                String responseBody = responseEvent.getResponseBody();
                CapturedInterestResponse response = new Gson().fromJson(responseBody, CapturedInterestResponse.class);
                String status = response.getResponseStatus().getStatus();
                // Only a SUCCESS status, compared ignoring case, shows the confirmation dialog;
                // any other status in a code 1 reply shows nothing.
                if (status.equalsIgnoreCase("SUCCESS")) {
                    final Dialog dialog = new Dialog(this);
                    dialog.setContentView(R.layout.express_interest_dialog);
                    TextView textView = dialog.findViewById(R.id.ok_tv);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(BIllPaymentDemoScreen.this, NewHomeScreenActivity.class);
                            // CLEAR_TASK combined with NEW_TASK replaces the whole task with the
                            // home screen, so this demo screen is not left behind it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            case 2:
                String errorMesage = responseEvent.getErrorMessage();
                // The error message is shown before the body is parsed, so the user sees it even
                // when the session check below then sends them to login.
                UXUtils.showMessage(this, errorMesage);

                CapturedInterestResponse errorResponse = new Gson().fromJson(responseEvent.getResponseBody(), CapturedInterestResponse.class);
                String message = errorResponse.getResponseStatus().getMessage();
                // An expired session is detected by matching the server's message against the
                // sesssion_expired string resource, ignoring case.
                if (message.equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 3:
                errorMesage = responseEvent.getErrorMessage();
                UXUtils.showMessage(this, errorMesage);
                break;
            case 4:
                errorMesage = responseEvent.getErrorMessage();
                UXUtils.showMessage(this, errorMesage);
                break;
        }
    }

    /**
     * An IllegalStateException from initialize is swallowed, which leaves the screen without a
     * player; when no key row exists, a long toast is shown instead.
     */
    private void playVideo() {
        if (isYoutubeKeyExists()) {
            try {
                youTubeView.initialize(getYoutubeKey(), this);
            } catch (IllegalStateException ignored) {
            }
        } else {
            Toast.makeText(this, "Unable to play video at this time. Please try later", Toast.LENGTH_LONG).show();
        }
    }

    public YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result with RECOVERY_REQUEST repeats the initialization that playVideo does,
        // whatever the resultCode is.
        if (requestCode == RECOVERY_REQUEST) {
            if (isYoutubeKeyExists()) {
                try {
                    getYouTubePlayerProvider().initialize(getYoutubeKey(), BIllPaymentDemoScreen.this);
                } catch (IllegalStateException ignored) {
                }
            } else {
                Toast.makeText(BIllPaymentDemoScreen.this, "Unable to play video at this time. Please try later", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Ignore clicks within one second of the previous one to protect the button from spamming
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        // Only accepted clicks update the timestamp, so the interval counts from the last click
        // that went through. With clicks at 5000 ms and 5600 ms, the second is ignored; a third at
        // 6100 ms passes because 6100 − 5000 = 1100.
        mLastClickTime = SystemClock.elapsedRealtime();

        callToMainActionButton(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_payment_demo_screen);

        // The branch selection below dereferences goldSilverCode, so callers are expected to pass
        // TXN_CODE.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goldSilverCode = bundle.getString("TXN_CODE");
        }
        youTubeView = findViewById(R.id.youtube_view);
        Button activateNow = findViewById(R.id.activate_now);
        ImageView exit_arrow = findViewById(R.id.exit_arrow);
        TextView tetx_pay_bill_header = findViewById(R.id.tetx_pay_bill_header);
        TextView mTextHandler = findViewById(R.id.text_sub_header);
        // mYoutubeLink is not used here; it is read in onInitializationSuccess, and it is assigned
        // further down in this method.
        playVideo();
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTextView = findViewById(R.id.text_toolbar);
        exit_arrow.setOnClickListener(this);
        TextView toolbartTexview = findViewById(R.id.text_toolbar);
        activateNow.setText(R.string.express_interest);


        RealmQuery realmQuery;
        Realm realm = Realm.getDefaultInstance();
        // Loads every training video link row for the partner; each branch below then picks the
        // row whose code matches the product.
        realmQuery = realm.where(MasterData.class)
                .equalTo("partnerId", "DRAVIVO")
                .and().equalTo("type", "TRAINING_CONTENT")
                .and().equalTo("dataSubType", "VIDEO_LINK");

        List<MasterData> masterDatas = realmQuery.findAll();

        // GOLD_SILVER and OTT each pick their own row and texts; any other code falls through to
        // the bill payment content.
        if (goldSilverCode.equalsIgnoreCase("GOLD_SILVER")) {
            tetx_pay_bill_header.setText(getString(R.string.gold_silver_header));
            for (int i = 0; i < masterDatas.size(); i++) {
                if (masterDatas.get(i).getCode() != null && masterDatas.get(i).getCode().equalsIgnoreCase("GOLD_SILVER")) {
                    // Keeps characters 17 to 27 of the stored value, eleven in all, which
                    // onInitializationSuccess passes to cueVideo; a value shorter than 28
                    // characters throws StringIndexOutOfBoundsException. The loop does not stop at
                    // a match, so with several matching rows the last one wins, and with none
                    // mYoutubeLink stays null.
                    mYoutubeLink = masterDatas.get(i).getValue().substring(17, 28);
                }
            }
            mTextHandler.setText(R.string.dvara_header_view);
            toolbartTexview.setText(R.string.dvara_header_view);

        } else if (goldSilverCode.equalsIgnoreCase("OTT")) {
            tetx_pay_bill_header.setText(R.string.mishtu_demo_header);
            for (int i = 0; i < masterDatas.size(); i++) {
                if (masterDatas.get(i).getCode() != null && masterDatas.get(i).getCode().equalsIgnoreCase("OTT_MICROSOFT")) {
                    mYoutubeLink = masterDatas.get(i).getValue().substring(17, 28);
                }
            }
            mTextHandler.setText(getString(R.string.mishtu_demo_subHeader));
            toolbartTexview.setText(R.string.mishtu);
        } else {
            tetx_pay_bill_header.setText(getString(R.string.pay_bills_with_no_charges));
            for (int i = 0; i < masterDatas.size(); i++) {
                if (masterDatas.get(i).getCode() != null && masterDatas.get(i).getCode().equalsIgnoreCase("BILL_PAYMENTS")) {
                    mYoutubeLink = masterDatas.get(i).getValue().substring(17, 28);
                }
            }
            mTextHandler.setText(getString(R.string.bill_pay_demo_text));
            toolbartTexview.setText("Bill Payments");
        }
        // Closing comes after the loops because the query results and their MasterData objects
        // belong to this Realm and cannot be read once it is closed; the extracted link string
        // stays usable.
        realm.close();

        // This listener sends the request directly, so unlike exit_arrow it skips the one-second
        // click check in onClick.
        activateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getExpressIntrestApiCall(getExpressIntrestRequest());
            }
        });
    }

    /**
     * EventBus calls this on the main thread for every ApiResponseEvent, including a sticky one
     * delivered when the activity registers. Only events whose API id ends in captureInterest are
     * parsed. Every received event is removed from the sticky store, so the next registration does
     * not deliver it again.
     */
    public void onEventMainThread(ApiResponseEvent responseEvent) {
        String apiID = responseEvent.getApiId();
        if (apiID != null && apiID.endsWith("captureInterest")) {
            parseExpressInterestResponse(responseEvent);
        }
        EventBus.getDefault().removeStickyEvent(responseEvent);
    }

    @Override
    public void onFullscreen(boolean arg0) {
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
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
        // cueVideo loads the video without starting playback; a restored player keeps its earlier
        // video, so cueing is skipped in that case.
        if (!wasRestored) {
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
        // The isRegistered check avoids registering twice when onResume runs again without an
        // onStop in between, such as after onPause alone; registerSticky also hands over the
        // latest sticky event at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onResume, so no events are handled while the screen is
        // stopped.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
