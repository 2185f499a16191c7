/*
 * Shows a training video and product text for the product code passed in the TXN_CODE extra, and
 * lets the user send a request for access to that product. onCreate reads stored video-link
 * records from Realm, picks the record whose code matches the incoming product, and sets the
 * headers to match. The YouTube player is set up through a key looked up in master data. When the
 * player reports it is ready, it cues whatever ID bankingLinkUrl holds at that moment. Tapping the
 * request button sends a captureInterest call whose result comes back as a sticky EventBus event.
 * That event is only delivered between onResume and onStop, while the screen is registered.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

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

import java.io.IOException;
import java.util.List;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

/**
 * Acts as its own player initialization listener, fullscreen listener and click listener, so the
 * request button and the exit arrow both go through the single debounced onClick.
 */
public class BankingTransactionDemoScreen extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, YouTubePlayer.OnFullscreenListener, View.OnClickListener {
    /**
     * Request code that onActivityResult checks before it retries player initialization.
     */
    private static final int RECOVERY_REQUEST = 1;
    /**
     * Uptime in milliseconds of the last click that was accepted; onClick compares each new tap
     * against it.
     */
    public long mLastClickTime = 0;
    public String txnCode;
    public String partnerID;
    public String clientRefNo;
    private String moneyTransferCode, bankingCode, cashServiceCode, rechargesCode, insuranceCode;
    private YouTubePlayerView youTubeView;
    private VideoView vedioView;
    private String mYoutubeLink;
    private String bankingLinkUrl;
    private TextView textHeader, textSubHeader;
    private Button activateNow;
    private ImageView exitArrowImageView;
    private Toolbar toolbar;
    private TextView textToolBar;

    /**
     * Runs once the YouTube player is ready, configures it and cues the video whose ID onCreate
     * chose.
     */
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

        // A restored player keeps its earlier state, so only a fresh one is given the video;
        // cueVideo loads it without starting playback.
        if (!wasRestored) {
            player.cueVideo(bankingLinkUrl);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
    }

    @Override
    public void onFullscreen(boolean b) {
    }

    public YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }

    /**
     * Retries player initialization when the result for RECOVERY_REQUEST comes back, using the
     * same key check as playVideo. Results with any other request code are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_REQUEST) {
            if (isYoutubeKeyExists()) {
                try {
                    getYouTubePlayerProvider().initialize(getYoutubeKey(), this);
                } catch (IllegalStateException ise) {

                }
            } else {
                Toast.makeText(this, "Unable to play video at this time. Please try later", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * finish after the default back handling closes the screen even if the default handling leaves
     * it open.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Drops any tap that comes less than 1000 ms after the last accepted one. For example, a tap
     * at 5000 ms sets the mark and a tap at 5600 ms is ignored (600 < 1000), while a tap at 6100
     * ms passes. Because mLastClickTime starts at 0, the first tap passes whenever the device has
     * been up at least a second.
     */
    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        callToMainActionButton(view);
    }

    /**
     * Builds the screen, starts player initialization, and chooses the video ID and texts from the
     * product code.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_payment_demo_screen);
        // insuranceCode is the only extra read here; it drives the branch chosen below and becomes
        // the product name in the access request.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            insuranceCode = bundle.getString("TXN_CODE");
        }
        youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        activateNow = (Button) findViewById(R.id.activate_now);
        exitArrowImageView = (ImageView) findViewById(R.id.exit_arrow);
        textHeader = (TextView) findViewById(R.id.tetx_pay_bill_header);
        textSubHeader = (TextView) findViewById(R.id.text_sub_header);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        textToolBar =  findViewById(R.id.text_toolbar);

        // Player setup starts before bankingLinkUrl is chosen below. onInitializationSuccess reads
        // the field when the callback arrives, not now.
        playVideo();
        activateNow.setText(getString(R.string.request_access));
        activateNow.setOnClickListener(this);
        exitArrowImageView.setOnClickListener(this);
        MediaController mediaController = new MediaController(this);
        // copyFromRealm gives detached copies, so the list can still be read after the Realm
        // instance is closed on the next line.
        Realm realm = Realm.getDefaultInstance();
        // Fetches every DRAVIVO record of type TRAINING_CONTENT with sub-type VIDEO_LINK; each
        // branch below then filters them by code.
        List<MasterData> linkUrlList = realm.copyFromRealm(realm.where(MasterData.class).equalTo("partnerId", "DRAVIVO").and().equalTo("type", "TRAINING_CONTENT").and().equalTo("dataSubType", "VIDEO_LINK").findAll());
        realm.close();
        // each matching entry's stored link is cut to the video id passed to the player
        if (insuranceCode.equalsIgnoreCase("HEALTHCARE")) {
            // The loop does not stop at a match, so if several records carry the same code, the
            // last one in the list sets bankingLinkUrl.
            for (int index = 0; index < linkUrlList.size(); index++) {
                if (linkUrlList.get(index).getCode() != null) {
                    // The incoming code and the stored code are not always equal. HEALTHCARE looks
                    // for records coded INSURANCE, and the MATM and INSURANCE branches look for
                    // longer codes with a suffix.
                    if (linkUrlList.get(index).getCode().equalsIgnoreCase("INSURANCE")) {
                        // substring(17, 28) keeps the 11 characters at indices 17 to 27. A value
                        // shorter than 28 characters throws StringIndexOutOfBoundsException.
                        bankingLinkUrl = linkUrlList.get(index).getValue().substring(17, 28);
                    }
                }
            }
            textHeader.setText(getString(R.string.insurance_header));
            textSubHeader.setText(R.string.insurance_disc);
            textToolBar.setText("Insurance");
        } else if (insuranceCode.equalsIgnoreCase("CASH_SERVICES")) {
            for (int index = 0; index < linkUrlList.size(); index++) {
                if (linkUrlList.get(index).getCode() != null) {
                    if (linkUrlList.get(index).getCode().equalsIgnoreCase("CASH_SERVICES")) {
                        bankingLinkUrl = linkUrlList.get(index).getValue().substring(17, 28);
                    }
                }
            }
            textHeader.setText(getString(R.string.cash_collect_header));
            textSubHeader.setText(R.string.cash_service_disc);
            textToolBar.setText("Cash Services");
        } else if (insuranceCode.equalsIgnoreCase("MONEY_TRANSFER")) {
            for (int index = 0; index < linkUrlList.size(); index++) {
                if (linkUrlList.get(index).getCode() != null) {
                    if (linkUrlList.get(index).getCode().equalsIgnoreCase("MONEY_TRANSFER")) {
                        bankingLinkUrl = linkUrlList.get(index).getValue().substring(17, 28);
                    }
                }
            }
            textHeader.setText(getString(R.string.money_transfer_header));
            textSubHeader.setText(R.string.money_disc);
            textToolBar.setText("Money Transfer");
        } else if (insuranceCode.equalsIgnoreCase("BANKING")) {
            for (int index = 0; index < linkUrlList.size(); index++) {
                if (linkUrlList.get(index).getCode() != null) {
                    if (linkUrlList.get(index).getCode().equalsIgnoreCase("BANKING")) {
                        bankingLinkUrl = linkUrlList.get(index).getValue().substring(17, 28);
                    }
                }
            }
            textHeader.setText(getString(R.string.banking_header));
            textSubHeader.setText(R.string.banking_disc);
            textToolBar.setText("Banking");
        } else if (insuranceCode.equalsIgnoreCase("CASH_DEPOSIT")) {
            for (int index = 0; index < linkUrlList.size(); index++) {
                if (linkUrlList.get(index).getCode() != null) {
                    if (linkUrlList.get(index).getCode().equalsIgnoreCase("CASH_DEPOSIT")) {
                        bankingLinkUrl = linkUrlList.get(index).getValue().substring(17, 28);
                    }
                }
            }
            textHeader.setText(getString(R.string.deposit_header));
            // Cash deposit reuses the banking sub-header text; only the header and toolbar title
            // differ.
            textSubHeader.setText(R.string.banking_disc);
            textToolBar.setText("Cash Deposit");
        }else if (insuranceCode.equalsIgnoreCase("HAPPY_LOANS_LOCKDOWN_LOAN")) {
            for (int index = 0; index < linkUrlList.size(); index++) {
                if (linkUrlList.get(index).getCode() != null) {
                    if (linkUrlList.get(index).getCode().equalsIgnoreCase("HAPPY_LOANS_LOCKDOWN_LOAN")) {
                        bankingLinkUrl = linkUrlList.get(index).getValue().substring(17, 28);
                    }
                }
            }
            textHeader.setText(getString(R.string.loan_header_demo_screen));
            textSubHeader.setText(R.string.loan_desc_demo_screen);
            textToolBar.setText("Loans");
        }else if (insuranceCode.equalsIgnoreCase("MATM")) {
            for (int index = 0; index < linkUrlList.size(); index++) {
                if (linkUrlList.get(index).getCode() != null) {
                    if (linkUrlList.get(index).getCode().equalsIgnoreCase("MATM_EQUITAS")) {
                        bankingLinkUrl = linkUrlList.get(index).getValue().substring(17, 28);
                    }
                }
            }
            textHeader.setText(getString(R.string.micro_atm_header));
            textSubHeader.setText(R.string.micro_atm_desc);
            textToolBar.setText("MicroATM Transaction");
        }else if (insuranceCode.equalsIgnoreCase("INSURANCE")) {
            for (int index = 0; index < linkUrlList.size(); index++) {
                if (linkUrlList.get(index).getCode() != null) {
                    if (linkUrlList.get(index).getCode().equalsIgnoreCase("INSURANCE_ZOPPER")) {
                        bankingLinkUrl = linkUrlList.get(index).getValue().substring(17, 28);
                    }
                }
            }
            textHeader.setText(getString(R.string.insurance_header));
            textSubHeader.setText(R.string.insurance_disc);
            textToolBar.setText(R.string.header_zopper_insurance);
        }else if (insuranceCode.equalsIgnoreCase("AADHAAR_PAY")) {
            for (int index = 0; index < linkUrlList.size(); index++) {
                if (linkUrlList.get(index).getCode() != null) {
                    if (linkUrlList.get(index).getCode().equalsIgnoreCase("AADHAAR_PAY")) {
                        bankingLinkUrl = linkUrlList.get(index).getValue().substring(17, 28);
                    }
                }
            }
            textHeader.setText(getString(R.string.aadhaar_pay_header));
            textSubHeader.setText(R.string.aadhaar_pay_disc);
            textToolBar.setText(R.string.aadhaar_pay);
        }
    }

    /**
     * Receives API results on the main thread and only handles those whose name ends with
     * captureInterest. Every event, handled or not, is removed from the sticky store so it is not
     * delivered again on the next registerSticky in onResume.
     */
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {
        String methodName = apiResponseEvent.getApiName();
        if (methodName != null) {
            if (methodName.endsWith("captureInterest")) {
                parseExpressInterestResponse(apiResponseEvent);
            }
        }
        EventBus.getDefault().removeStickyEvent(apiResponseEvent);
    }

    /**
     * Starts player initialization only when a YouTube key record exists; otherwise it shows a
     * toast, and no video is cued.
     */
    private void playVideo() {
        if (isYoutubeKeyExists()) {
            try {
                youTubeView.initialize(getYoutubeKey(), this);
            } catch (IllegalStateException ise) {

            }
        } else {
            Toast.makeText(this, "Unable to play video at this time. Please try later", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the access request for the request button and closes the screen for the exit arrow;
     * any other view is ignored.
     */
    private void callToMainActionButton(View view) {
        if (view.getId() == R.id.activate_now) {
            getExpressIntrestApiCall(getExpressIntrestRequest());
        } else if (view.getId() == R.id.exit_arrow) {
            finish();
        }
    }

    /**
     * Sends the request through the APIManager built for the stored mobile number. The reply
     * arrives later as an ApiResponseEvent, not as a return value. Only an IOException thrown
     * while sending is shown to the user here.
     */
    private void getExpressIntrestApiCall(ExpressInterestRequest expressInterestRequest) {
        try {
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).captureInterest(expressInterestRequest);
        } catch (IOException exception) {
            UXUtils.showMessage(this, exception.getMessage());
        }
    }

    /**
     * Wraps the stored mobile number and the incoming product code in the request body that
     * captureInterest expects.
     */
    private ExpressInterestRequest getExpressIntrestRequest() {
        ExpressInterestRequest.Request request = new ExpressInterestRequest.Request();
        request.setMobileNumber(AppPreferences.getInstance(BankingTransactionDemoScreen.this).getMobile(BankingTransactionDemoScreen.this));
        request.setProductName(insuranceCode);
        return new ExpressInterestRequest(request);
    }

    /**
     * Acts on the status code that ApiResponseEvent carries. Codes other than 1 to 4 are ignored.
     */
    private void parseExpressInterestResponse(ApiResponseEvent apiResponseEvent) {
        int status = apiResponseEvent.getStatusCode();
        switch (status) {
            case 1:
                // Status 1 parses the JSON body. The dialog appears only when the response status
                // reads SUCCESS; any other status shows nothing.
                CapturedInterestResponse capturedInterestResponse = new Gson().fromJson(apiResponseEvent.getResponseJson(), CapturedInterestResponse.class);
                if (capturedInterestResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    final Dialog dialog = new Dialog(BankingTransactionDemoScreen.this);
                    dialog.setContentView(R.layout.express_interest_dialog);
                    TextView ok = (TextView) dialog.findViewById(R.id.ok_tv);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // CLEAR_TASK together with NEW_TASK starts the home screen as the root
                            // of a fresh task, which removes this screen and everything below it.
                            Intent intent = new Intent(BankingTransactionDemoScreen.this,NewHomeScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
                break;
            // Status 2 shows the event message first. It then sends the user to login only when
            // the parsed response message equals the session-expired string, compared without
            // regard to case.
            case 2:
                UXUtils.showMessage(BankingTransactionDemoScreen.this, apiResponseEvent.getMessage());
                CapturedInterestResponse errorResponse = new Gson().fromJson(apiResponseEvent.getResponseJson(), CapturedInterestResponse.class);
                if ((errorResponse.getResponseStatus().getMessage()).equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            // Statuses 3 and 4 only show the message carried by the event.
            case 3:
                UXUtils.showMessage(BankingTransactionDemoScreen.this, apiResponseEvent.getMessage());
                break;
            case 4:
                UXUtils.showMessage(BankingTransactionDemoScreen.this, apiResponseEvent.getMessage());
                break;


        }

    }

    /**
     * Clears stored user data and records the logout code before opening login in a fresh task, so
     * the previous screens cannot be returned to.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(BankingTransactionDemoScreen.this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(BankingTransactionDemoScreen.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Runs the same master-data lookup as isYoutubeKeyExists. Callers check for the key first,
     * because this method calls getValue on the result directly.
     */
    private String getYoutubeKey() {
        MasterData masterData = MasterDataDao.getMasterDataByPartnerTypeSubtypeCode("DRAVIVO", "GCP_KEYS", "RETAILER_APP", "YOUTUBE");
        return masterData.getValue();

    }

    /**
     * Looks up the DRAVIVO / GCP_KEYS / RETAILER_APP / YOUTUBE record and reports only whether it
     * exists.
     */
    private Boolean isYoutubeKeyExists() {
        return MasterDataDao.getMasterDataByPartnerTypeSubtypeCode("DRAVIVO", "GCP_KEYS", "RETAILER_APP", "YOUTUBE") != null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Registers for sticky events only when not already registered, so a captureInterest result
     * posted while the screen was stopped is delivered on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }

    }

    /**
     * Unregisters before the default stop handling, so no events are delivered while the screen is
     * stopped.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
