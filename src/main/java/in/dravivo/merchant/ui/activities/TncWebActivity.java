/*
 * Shows a terms document in a WebView and records the user's acceptance with the server. The
 * checkbox must be ticked before the main action button sends an accept-terms request. The reply
 * arrives later as a GeoFenceResponseEvent whose URL ends in acceptAgreement. Only a SUCCESS
 * status stores acceptance in preferences and closes the screen. Back presses never close it.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.networklib.base.BaseResponse;
import in.dravivo.networklib.request.AcceptTermsRequest;
import in.dravivo.sob.ui.activities.common.TransactionActivityWithoutNestedScrollView;

import unnamed.ApiClient;
import unnamed.AppPreferences;
import unnamed.GeoFenceResponseEvent;
import unnamed.NetworkUtils;

public class TncWebActivity extends TransactionActivityWithoutNestedScrollView {
    /**
     * The document link taken from TNC_URL. It is loaded in the viewer and also sent as the terms
     * link.
     */
    public String tncUrl;
    /**
     * Taken from PROMPT_TERM and sent as the terms version.
     */
    public String promptTerm;
    public WebView webview;
    public CheckBox checkBox;
    public ProgressBar progressBar;

    public static void start(Context context, String tncUrl, String promptTerm) {
        Intent starter = new Intent(context, TncWebActivity.class);
        // CLEAR_TOP together with SINGLE_TOP clears any activities above an existing instance and
        // reuses that instance instead of creating another.
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        starter.putExtra("TNC_URL", tncUrl);
        starter.putExtra("PROMPT_TERM", promptTerm);
        context.startActivity(starter);
    }

    @Override
    public void onBackPressed() {
        UXUtils.showMessage(getApplicationContext(), getString(R.string.accept_tnc_error));
    }

    @Override
    public void callToMainActionButton(View mainActionButton) {
        // Submits only after isValid confirms the checkbox is ticked. Otherwise isValid has
        // already shown the error.
        if (isValid()) {
            acceptTermsApiCall();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_tnc_web);

        setTitle(getString(R.string.terms_and_conditions));
        hidePartnerLogo(View.GONE);
        // actionButton comes from the base activity and is available once setTransactionLayout has
        // run.
        actionButton.setText(R.string.proceed_button);

        this.tncUrl = getIntent().getExtras().getString("TNC_URL");
        this.promptTerm = getIntent().getExtras().getString("PROMPT_TERM");
        webview = (WebView) findViewById(R.id.webView);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // JavaScript is enabled for the embedded viewer page loaded below.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setWebViewClient
                (new WebViewClient() {
                    public void onPageFinished(WebView view, String url) {
                        // Hides the progress bar once any page in this WebView finishes loading.
                        progressBar.setVisibility(View.GONE);
                    }

                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        Toast.makeText(getApplicationContext(), "Oh no! " + description, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning false keeps every link navigation inside this WebView rather
                        // than passing it to another app.
                        return false;
                    }

                });
        // The link is URI-encoded into a query parameter of an online viewer page, so the document
        // is displayed through that viewer.
        webview.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(tncUrl));

        SpannableString spanString = new SpannableString(
                getString(R.string.accept_tnc));
        // Colours the accept_tnc text black, except its last 18 characters.
        spanString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spanString.length() - 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        checkBox.setText(spanString);
    }


    private boolean isValid() {
        // An unticked box shows the acceptance error and blocks the request.
        if (!checkBox.isChecked()) {
            UXUtils.showMessage(getApplicationContext(), getString(R.string.accept_tnc_error));
            return false;
        }
        return true;
    }

    public void acceptTermsApiCall() {

        // With no network, it only shows a message. Otherwise it shows progress and sends the
        // request, and the reply is handled in onEventMainThread.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showProgress();
            ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).acceptTerms(acceptTermsRequest());
        } else {
            UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
        }
    }

    private AcceptTermsRequest acceptTermsRequest() {

        // The request carries handle type MSISDN with the stored mobile number, the document link,
        // promptTerm as the version, and an accepted flag of YES.
        AcceptTermsRequest.Request request = new AcceptTermsRequest.Request();
        request.setHandleType("MSISDN");
        request.setHandleValue(AppPreferences.getInstance(this).getMobile(getApplicationContext()));
        request.setTermsLink(tncUrl);
        request.setTermsVersion(promptTerm);
        request.setHasAccepted("YES");

        AcceptTermsRequest acceptTermsRequest = new AcceptTermsRequest(this);
        // Both the function code and the sub-function code are set to DEFAULT.
        acceptTermsRequest.getHeaders().setFunction_sub_code("DEFAULT");
        acceptTermsRequest.getHeaders().setFunction_code("DEFAULT");
        acceptTermsRequest.setRequest(request);
        return acceptTermsRequest;
    }


    /**
     * Delivered by EventBus on the main thread. Events for other URLs are ignored. Every event,
     * matching or not, is removed as sticky so later subscribers do not receive it again.
     */
    public void onEventMainThread(GeoFenceResponseEvent responseEvent) {

        String url = responseEvent.getUrl();
        if (null != url && url.endsWith("acceptAgreement")) {
            parseAcceptTermsResponse(responseEvent);
        }

        EventBus.getDefault().removeStickyEvent(responseEvent);

    }

    private void parseAcceptTermsResponse(GeoFenceResponseEvent event) {
        // Progress is hidden first, whatever the status code.
        hideProgress();

        switch (event.getStatusCode()) {
            // Parses the JSON into BaseResponse. Only a case-insensitive SUCCESS status stores
            // acceptance and finishes the screen; any other status leaves it open.
            case 0:
                Gson gson = new Gson();
                BaseResponse response = gson.fromJson(event.getResponseJson(), BaseResponse.class);
                if (response.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    AppPreferences.getInstance(this).setTermsConditionsAccepted(true);
                finish();
                }
                break;

            // Codes 2, 3 and 4 show the event's error message. Any other code does nothing.
            case 2:
                UXUtils.showMessage(TncWebActivity.this, event.getErrorMessage());
                break;
            case 3:
                UXUtils.showMessage(TncWebActivity.this, event.getErrorMessage());
                break;
            case 4:
                UXUtils.showMessage(TncWebActivity.this, event.getErrorMessage());
            default:
                break;
        }
    }

    /**
     * Left empty, so retry requests from the base activity have no effect on this screen.
     */
    @Override
    public void retry(boolean isRetriedOnNoInternet, String paymentMode) {

    }
}
