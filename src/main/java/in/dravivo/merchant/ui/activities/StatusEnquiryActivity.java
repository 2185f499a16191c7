/*
 * Runs the remittance status enquiry form, where the user searches by customer mobile number or by
 * reference number. A submit, from the action button or automatically when opened from a result
 * screen, is validated, turned into a StatusEnquiryRequest and sent through APIManager. The answer
 * comes back as an ApiResponseEvent on onEventMainThread, which passes statusInquiry events to the
 * response handler. A success opens StatusEnquiryDetailsActivity with the parsed response and the
 * request JSON. A session-expired failure clears the user data and returns to login.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.NewWelcomeFragment;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.StatusEnquiryRequest;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.network.response.StatusEnquiryResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

public class StatusEnquiryActivity extends TransactionActivity {

    private EditText mobileNoEditText;

    private EditText referenceNoEditText;

    /**
     * Set to true only by setPrefilledData; it makes launchNextPage finish this screen, so going
     * back from the details screen skips the form.
     */
    private boolean isStartedFromResultScreen = false;

    /**
     * NEW_TASK with CLEAR_TASK drops the whole back stack, so no logged-in screen stays reachable
     * with back after the user data is cleared.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(StatusEnquiryActivity.this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(this,
                LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * A failure shows a fixed not-found text whatever the server says, and the server message is
     * used only for the session check.
     */
    private void handleStatusEnquiryResponse(ApiResponseEvent event) {
        // 1 = success, 2 = failure response, 3 = error
        switch (event.getStatus()) {
            case 1:
                StatusEnquiryResponse statusEnquiryResponse = new Gson().fromJson(event.getResponseBody(), StatusEnquiryResponse.class);
                // The raw request JSON is passed on so the details screen can rebuild the same
                // request for later lookups.
                launchNextPage(statusEnquiryResponse, event.getRequestJson());
                break;
            case 2:
                StatusEnquiryResponse statusEnquiryResponseFailure = new Gson().fromJson(event.getResponseBody(), StatusEnquiryResponse.class);
                ResponseStatus errorResponse = statusEnquiryResponseFailure.getResponseStatus();
                UXUtils.showMessage(this, getString(R.string.search_not_fount));
                // The check is case-insensitive, so a server message that differs only in letter
                // case from the session-expired string still triggers logout.
                if (errorResponse.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 3:
                UXUtils.showLongMessage(this, event.getErrorMessage());
                break;

        }
    }

    private void initViews() {
        onPostCreate();
        referenceNoEditText = (EditText) findViewById(R.id.et_RefNo);
        mobileNoEditText = (EditText) findViewById(R.id.et_MobileNo);
    }

    /**
     * The details screen reads the "REQUEST", "STATUS_ENQUIRY_DETAILS" and "MOBILE" extras back
     * under these keys, so renaming one breaks that screen; clientRefNo and txnCode are inherited
     * fields.
     */
    private void launchNextPage(StatusEnquiryResponse statusEnquiryResponse, String requestJson) {
        Intent intent = new Intent(getApplicationContext(), StatusEnquiryDetailsActivity.class);
        intent.putExtra("REQUEST", requestJson);
        intent.putExtra("STATUS_ENQUIRY_DETAILS", statusEnquiryResponse);
        intent.putExtra("CLIENT_REF_NO", clientRefNo);
        intent.putExtra("TXN", txnCode);
        intent.putExtra("MOBILE", mobileNoEditText.getValue());
        startActivity(intent);
        if (isStartedFromResultScreen) {
            finish();
        }
    }

    private void sendDataToCleverTap(String type) {
        final HashMap<String, Object> cleverTapData = new HashMap<String, Object>();
        cleverTapData.put("Transaction Type", type);
    }

    /**
     * Collects the submit details event data for CleverTap.
     *
     * @param type    transaction type
     * @param partner partner id
     */
    private void sendSubmitDetailsToCleverTap(String type, String partner) {
        final HashMap<String, Object> cleverTapData = new HashMap<String, Object>();
        cleverTapData.put("Transaction Type", type);
        cleverTapData.put("Partner", partner);
        // The reference number is added only when one was typed, so a search by mobile alone has
        // no "Transaction Id" entry.
        if (!StringUtils.isEmpty(referenceNoEditText.getValue())) {
            cleverTapData.put("Transaction Id", referenceNoEditText.getValue());
        }
        cleverTapData.put("Wallet Balance", NewWelcomeFragment.balance);
    }

    /**
     * With no extra_hash_data_success_screen map, the user fills the form by hand. With the map,
     * the mobile from CUSTOMER_MOBILE is filled in and submitted through the same validation the
     * button uses.
     */
    private void setPrefilledData(Intent intent) {
        HashMap<String, String> data =
                (HashMap<String, String>) intent.getSerializableExtra("extra_hash_data_success_screen");
        if (data == null) return;
        isStartedFromResultScreen = true;
        String mobileNo = data.get("CUSTOMER_MOBILE");
        mobileNoEditText.setText(mobileNo);
        validateAndInitiateStatusEnquiryRequest();
    }

    private void submitStatusEnquiryRequest(StatusEnquiryRequest statusEnquiryRequest) {

        String selectedAgentCode = AppPreferences.getInstance(this).getMobile(getApplicationContext());
        try {
            // Progress stays up until onEventMainThread gets the statusInquiry result and hides
            // it, or until the call throws below.
            showProgress();
            //By Reference type = "BY-REFERENCE" , "BY-ACTOR"
            StatusEnquiryRequest.ReferenceDetails referenceDetails = statusEnquiryRequest.getRequest().getReferenceDetails();
            // BY-REFERENCE is chosen only when the actor handle is empty and the reference is not;
            // for example, an empty handle with reference "R1" gives BY-REFERENCE, while any
            // non-empty handle gives BY-ACTOR even if a reference is also set.
            String searchType = TextUtils.isEmpty(statusEnquiryRequest.getRequest().getActorDetails().getHandleValue())
                    && !TextUtils.isEmpty(referenceDetails.getReferenceNoValue())
                    ? "BY-REFERENCE" : "BY-ACTOR";
            APIManager.getInstance(getApplicationContext(), selectedAgentCode).fetchStatusEnquiry(searchType, statusEnquiryRequest);
        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }
    }

    /**
     * The mobile number wins: when it validates, the reference field is ignored and an empty
     * string goes in its place. The reference is used only when the mobile fails, and the user is
     * prompted when both fail.
     */
    private void validateAndInitiateStatusEnquiryRequest() {

        String selectedAgentCode = AppPreferences.getInstance(this).getMobile(getApplicationContext());
        StatusEnquiryRequest statusEnquiryRequest = null;
        if (mobileNoEditText.nonUIValidate()) {
            statusEnquiryRequest = new StatusEnquiryRequest("", mobileNoEditText.getValue(),
                    partnerID, selectedAgentCode);
        } else if (referenceNoEditText.nonUIValidate()) {
            statusEnquiryRequest = new StatusEnquiryRequest(referenceNoEditText.getValue(), "",
                    partnerID, selectedAgentCode);
        }
        if (statusEnquiryRequest != null) {
            sendSubmitDetailsToCleverTap("REMITTANCE STATUS ENQUIRY", partnerID);
            submitStatusEnquiryRequest(statusEnquiryRequest);
        } else {
            UXUtils.showMessage(this, getString(R.string.please_enter_either_mobile_or_ref_no));
        }
    }

    @Override
    public void callToMainActionButton(View view) {
        validateAndInitiateStatusEnquiryRequest();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //content layout
        setTransactionLayout(R.layout.activity_status_enquiry);
        setTitle(R.string.status_enq_header);
        // These inherited fields must be set before any submit, because they go into the request
        // and into the "TXN" extra.
        partnerID = "DRAVIVO";
        txnCode = "DRAVIVO_REMITTANCE_STATUS_ENQUIRY";
        toolbar.setBackgroundColor(getResources().getColor(R.color.dravivo_primary_color_new_home_screen));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_primary_color_new_home_screen));

        // initViews has to run before setPrefilledData, which writes into mobileNoEditText and may
        // submit at once.
        initViews();
        sendDataToCleverTap("REMITTANCE STATUS ENQUIRY");
        Intent intent = getIntent();
        setPrefilledData(intent);
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {

        String eventName = event.getEventName();

        // "statusInquiry_start_io" does not end with "statusInquiry", so the two branches never
        // both match; progress is hidden only after the result has been handled.
        if (eventName.endsWith("statusInquiry")) {
            handleStatusEnquiryResponse(event);
            hideProgress();
        } else if (eventName.endsWith("statusInquiry_start_io")) {
            showProgress();
        }

        // Removing the sticky event stops EventBus from delivering this same result again when a
        // subscriber registers later.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void retry(boolean isRetry, String reason) {

    }
}
