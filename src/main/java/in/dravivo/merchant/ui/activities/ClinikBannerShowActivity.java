/*
 * Shows a product banner chosen by the "TXN" intent extra and sends the main action button, or a
 * tap on the banner, to the next step for that product. onCreate stores the code in the inherited
 * txnCode. setViewOnUi then picks the image, title, button label and analytics names, and
 * getDataFromApi starts a loan-details fetch only for HAPPY_LOANS. That fetch's reply arrives
 * through onEventMainThread and fills partnerUrl, which startActivity later opens in a browser.
 * Teleconsult and every other code instead start another activity and pass the same code on.
 */
package in.dravivo.merchant.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import in.dravivo.merchant.R;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.AgentLoanDetailsRequest;
import in.dravivo.network.response.AgentLoanDetailsResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

import java.io.IOException;
import java.util.HashMap;

import unnamed.AnalyticsTracker;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

public class ClinikBannerShowActivity extends TransactionActivity {

  private ImageView clinikBannerImageView;
  private String cleverTapEventName;
  private String partnerUrl = "";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTransactionLayout(R.layout.clinik_banner_screen);
    // txnCode must be set before setViewOnUi and getDataFromApi, because both branch on it. A
    // missing extra gives null, which fails every equalsIgnoreCase test and so falls to the
    // default Hospicash branch.
    txnCode = getIntent().getStringExtra("TXN");
    findViewById(R.id.partner_logo).setVisibility(View.GONE);
    onPostCreate();
    setViewOnUi();
    getDataFromApi();
  }

  private void getDataFromApi() {
    // Only the loan product needs server data; other codes show their banner straight away. The
    // progress indicator stays up until parseAgentLoanDetails or the IOException branch hides it.
    if ("HAPPY_LOANS".equalsIgnoreCase(txnCode)) {
      showProgress();
      AgentLoanDetailsRequest agentLoanDetailsRequest = new AgentLoanDetailsRequest();
      agentLoanDetailsRequest.setRequest(AgentLoanDetailsRequest.getRequestObject(
          AgentLoanDetailsRequest.createActorDetailsObject(AppPreferences.getInstance(
              getApplicationContext()).getMobile(this))));
      try {
        // Nothing is returned here; the reply arrives later as an ApiResponseEvent handled by
        // onEventMainThread.
        APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(
            this)).fetchAgentLoanDetails(agentLoanDetailsRequest);
      } catch (IOException e) {
        hideProgress();
        showErrorDialog(e.getMessage());
      }
    }
  }

  private void openChrome(String url) {
    Intent chromeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    // NEW_TASK lets the browser start in its own task rather than on this activity's stack.
    chromeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    chromeIntent.setPackage("com.android.chrome");
    try {
      startActivity(chromeIntent);
    } catch (ActivityNotFoundException ex) {
      // Chrome browser presumably not installed so allow user to choose instead
      chromeIntent.setPackage(null);
      startActivity(chromeIntent);
    }
  }

  @Override
  public void onEventMainThread(ApiResponseEvent event) {
    String apiName = event.getApiName();
    // Only events whose API name ends with getAgentLoanDetails are handled. TextUtils.isEmpty
    // rejects a null or empty name before endsWith is called.
    if (!TextUtils.isEmpty(apiName) && apiName.endsWith("getAgentLoanDetails")) {
      parseAgentLoanDetails(event);
    }
  }

  private void parseAgentLoanDetails(ApiResponseEvent event) {
    // Result code 1 is treated as success and stores the partner URL. Codes 2 and 3 both show the
    // event's error text in a dialog whose OK closes the screen.
    switch (event.getResultCode()) {
      case 2:
        hideProgress();
        showErrorDialog(event.getErrorMessage());
        break;
      case 3:
        hideProgress();
        showErrorDialog(event.getErrorMessage());
        break;
      case 1:
        hideProgress();
        Gson gson = new Gson();
        AgentLoanDetailsResponse agentLoanDetailsResponse = gson.fromJson(event.getResponseData(),
            AgentLoanDetailsResponse.class);
        // Until this runs, partnerUrl stays the empty string it was initialised to, so an Apply
        // Now tap before the reply does nothing.
        partnerUrl = agentLoanDetailsResponse.getPartnerUrl();
        break;
    }
  }

  private void showErrorDialog(String message) {
    final AlertDialog alertDialog;
    alertDialog = new AlertDialog.Builder(this).create();
    alertDialog.setMessage(message);
    // The dialog cannot be cancelled, so OK is the only way out, and OK also finishes the
    // activity; any error shown here therefore closes the screen.
    alertDialog.setCancelable(false);
    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
      }
    });
    alertDialog.show();
  }

  @Override
  public void callToMainActionButton(View view) {
    startActivity();
  }

  private void sendTransactionSubmitToCleverTap(String partner) {
    HashMap<String, Object> prodView = new HashMap<String, Object>();
    prodView.put("Partner", partner);
    prodView.put("Transaction Type", "LOANS");
  }

  /**
   * Shared by the action button and the banner tap. CLINIK_TELECONSULT opens
   * ClinikTeleConsultingActivity. HAPPY_LOANS opens partnerUrl only once it is non-empty. Any
   * other code, including CLINIK_CORONA_INSURANCE and null, opens ClinikHealthInsuranceActivity
   * with TXN passed on.
   */
  private void startActivity() {
    AnalyticsTracker.trackButtonClicked(cleverTapEventName);
    if ("CLINIK_TELECONSULT".equalsIgnoreCase(txnCode)) {
      Intent intent = new Intent(this, ClinikTeleConsultingActivity.class);
      intent.putExtra("TXN", txnCode);
      startActivity(intent);
    } else if ("HAPPY_LOANS".equalsIgnoreCase(txnCode)) {
      if (!partnerUrl.isEmpty()) {
        AnalyticsTracker.trackProductSubmitted("LOANS");
        sendTransactionSubmitToCleverTap("HAPPY LOANS");
        openChrome(partnerUrl);
      }
    } else {
      Intent intent = new Intent(this, ClinikHealthInsuranceActivity.class);
      intent.putExtra("TXN", txnCode);
      startActivity(intent);
    }
  }

  private void setViewOnUi() {

    clinikBannerImageView = (ImageView) findViewById(R.id.clinik_banner_imageView);

    if ("CLINIK_CORONA_INSURANCE".equalsIgnoreCase(txnCode)) {
      clinikBannerImageView.setBackgroundResource(R.drawable.corona_virus_insurance_banner);
      setTitle(R.string.coron_virus_insurance_header);
    } else if ("CLINIK_TELECONSULT".equalsIgnoreCase(txnCode)) {
      clinikBannerImageView.setBackgroundResource(R.drawable.teleconsultation_clinik_320x480);
      setTitle(R.string.clinik_teleconsulting);
      cleverTapEventName = "Teleconsultation";
      AnalyticsTracker.trackProductViewed("TELECONSULTATION");
    } else if ("HAPPY_LOANS".equalsIgnoreCase(txnCode)) {
      clinikBannerImageView.setBackgroundResource(R.drawable.business_loans);
      setTitle("Business Loan");
      setActionButtonText("Apply Now");
      AnalyticsTracker.trackProductViewed("HAPPY LOANS");
    } else {
      clinikBannerImageView.setBackgroundResource(R.drawable.clinik_banner_image);
      setTitle(R.string.clinik_header);
      cleverTapEventName = "Hospicash";
      AnalyticsTracker.trackProductViewed("HOSPICASH");
    }
    // Loans keep their own "Apply Now" label
    if (!"HAPPY_LOANS".equalsIgnoreCase(txnCode)) {
      setActionButtonText("Buy Now");
    }
    // Tapping the banner does the same as the main action button.
    clinikBannerImageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        startActivityFromClick(ClinikBannerShowActivity.this);
      }
    });
  }

  @Override
  public void retry(boolean isSuccess, String message) {
  }

  /**
   * Static entry used by the banner's click listener to reach the private startActivity.
   */
  public static void startActivityFromClick(final ClinikBannerShowActivity clinikBannerShowActivity) {
    clinikBannerShowActivity.startActivity();
  }
}
