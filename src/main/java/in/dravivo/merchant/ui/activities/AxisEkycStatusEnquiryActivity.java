/*
 * Lets an agent look up the account-opening status of a customer's accounts and start a refund for
 * a failed one. The spinner picks an identifier type and shows its input field. Submit validates
 * that field and sends a DEFAULT status request, and onEventMainThread receives the reply as an
 * ApiResponseEvent and fills a RecyclerView with the account records. Tapping a card opens a
 * status dialog; for a FAIL record, REFUND asks for confirmation and sends a GENERATE-OTP request,
 * a successful reply opens the OTP dialog, and the submitted OTP sends a VALIDATE-OTP-REFUND
 * request. One request object is reused across all three calls, while position, kycresp and
 * otpDialog carry state between the steps.
 */
package in.dravivo.merchant.ui.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.AxisEkycStatusEnquiryRequest;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.response.AxisEkycStatusEnquiryResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.interfaces.OTPOnclickListener;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.CardTapListener;
import unnamed.KycStatusAdapter;
import unnamed.ListItemDecoration;
import unnamed.NetworkUtils;

public class AxisEkycStatusEnquiryActivity extends TransactionActivity implements OTPOnclickListener {
    /**
     * Spinner index of the chosen identifier type. It starts at -1, so the switches in
     * callToMainActionButton and createRequestForRefund match no case until a selection has been
     * recorded.
     */
    private int position = -1;
    private EditText aadhaarNumberEditText;
    private EditText referenceNumberEditText;
    private EditText mobileNumberEditText;
    private SpinnerLayout identifier;
    /**
     * Account record of the most recently opened status dialog. The refund confirmation and the
     * OTP resend both build the OTP request from it.
     */
    private AxisEkycStatusEnquiryResponse.KycAccountsResponse kycresp;
    private RecyclerView recyclerView;
    private OTPDialog otpDialog;
    private int positionOfIdentifier;
/**
 * Array from the last successful DEFAULT reply. The adapter displays this same array and card taps
 * index into it by adapter position, so the two must stay in step.
 */
private AxisEkycStatusEnquiryResponse.KycAccountsResponse kycAccountsResponses[] = null;
    /**
     * Created fresh on each submit, then changed in place by createOtpRequest and
     * createRequestForRefund. The OTP and refund calls therefore carry the identifier data set at
     * submit and the reference and mobile fields set for the OTP.
     */
    private AxisEkycStatusEnquiryRequest axisEkycStatusEnquiryRequest;


    /**
     * Tap handler handed to KycStatusAdapter; it resolves the tapped card back to its account
     * record.
     */
    public CardTapListener itemTouchListener=new CardTapListener() {
        @Override
        public void onCardViewTap(View view, int position) {
            // The position is an index into kycAccountsResponses, the same array the adapter was
            // built from in loadEkycStatusList.
            AxisEkycStatusEnquiryResponse.KycAccountsResponse kycAccountsResponse = kycAccountsResponses[position];

            // Each of the four known statuses opens the same dialog, and showStatusDialog decides
            // the icon, text and buttons. Any other status, including null, only shows a message,
            // because equals on the literal never matches it.
            if ("PENDING".equals(kycAccountsResponse.getAccountStatus())) {
                showStatusDialog(kycAccountsResponse);
            } else if ("SUCCESS".equals(kycAccountsResponse.getAccountStatus())) {
                showStatusDialog(kycAccountsResponse);
            } else if ("FAIL".equals(kycAccountsResponse.getAccountStatus())) {
                showStatusDialog(kycAccountsResponse);
            } else if ("REFUNDED".equals(kycAccountsResponse.getAccountStatus())) {
                showStatusDialog(kycAccountsResponse);
            } else {
                UXUtils.showMessage(AxisEkycStatusEnquiryActivity.this,"No status found");
            }


        }

        // The second card button has no action on this screen.
        @Override
        public void onButton1Click(View view, int positionInCardListItem) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.axis_ekyc_status_enquiry);
        // actionButton is the inherited submit button. loadEkycStatusList hides it again once
        // results are on screen.
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText("SUBMIT");
        aadhaarNumberEditText = (EditText) findViewById(R.id.customer_aadhaar_number);
        referenceNumberEditText = (EditText) findViewById(R.id.customer_reference_number);
        mobileNumberEditText = (EditText) findViewById(R.id.customer_mobile_number);
        identifier = (SpinnerLayout) findViewById(R.id.mode_identifier);
        recyclerView=(RecyclerView)findViewById(R.id.ekyc_status_view);
        // The results list stays hidden until a successful DEFAULT reply arrives.
        findViewById(R.id.ekyc_status_view).setVisibility(View.GONE);
        identifier.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // All three fields are hidden first, so for positions 0 to 2 exactly one field is
                // visible afterwards.
                refereshViews();
                // The stored index is read later to choose both the field and the identifier type
                // string. For example, index 1 sends the reference number field's value as
                // REFERENCE_NUMBER.
                setPosition(position);
                switch (position) {
                    case 0:
                        findViewById(R.id.customer_aadhaar_number).setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        findViewById(R.id.customer_reference_number).setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        findViewById(R.id.customer_mobile_number).setVisibility(View.VISIBLE);
                        break;

                    default:
                        //by default show aadhar number
                        findViewById(R.id.customer_aadhaar_number).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Handles every API reply for this screen on the main thread. The function name and the
     * functionsubcode value in the event data together decide the branch, because the OTP and
     * status requests share the same function-name suffix.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {

        String functionName = apiResponseEvent.getFunctionName();
        // The subcode separates GENERATE-OTP replies, sent by createOtpRequest, from DEFAULT
        // lookups, sent by createRequest.
        String functioSubCode = apiResponseEvent.getData().getString("functionsubcode");
        if (functionName != null) {

            // GENERATE-OTP responses come from createOtpRequest. A status 1 reply only opens the
            // OTP dialog, and a status 2 reply shows the server message.
            if (functionName.endsWith("aepsKycAccountStatus") && functioSubCode.equals("GENERATE-OTP")) {
                hideProgress();
                // status codes: 1 success, 2 failure response, 3 error with message
                switch (apiResponseEvent.getStatusCode()) {

                    case 3:
                        UXUtils.showMessage(AxisEkycStatusEnquiryActivity.this, apiResponseEvent.getMessage());
                        break;

                    case 2:
                        String otpResponseString = apiResponseEvent.getResponseJson();
                        AxisEkycStatusEnquiryResponse otpResponse = new Gson().fromJson(otpResponseString, AxisEkycStatusEnquiryResponse.class);
                        ResponseStatus otpResponseStatus = otpResponse.getResponseStatus();
                        UXUtils.showMessage(AxisEkycStatusEnquiryActivity.this, otpResponseStatus.getMessage());
                        if (otpResponseStatus.getMessage().equalsIgnoreCase(AxisEkycStatusEnquiryActivity.this.getString(R.string.sesssion_expired)))
                            goBackToLoginSceen();
                        break;

                    case 1:
                        showOTPDialog();
                        break;
                }
            } else if (functionName.equals("aepsKycAccountStatus_start_io")) {
                // The start event marks a dispatched request; the progress indicator stays until a
                // reply branch calls hideProgress.
                showProgress();
            }
        }

        // DEFAULT lookup replies. These follow the same status-code scheme as the OTP branch, but
        // a success here fills the result list.
        if (functionName.endsWith("aepsKycAccountStatus") && functioSubCode.equals("DEFAULT")) {
            hideProgress();
            switch (apiResponseEvent.getStatusCode()) {

                case 3:
                    UXUtils.showMessage(AxisEkycStatusEnquiryActivity.this, apiResponseEvent.getMessage());
                    break;

                case 2:

                    String responseString = apiResponseEvent.getResponseJson();
                    AxisEkycStatusEnquiryResponse response = new Gson().fromJson(responseString, AxisEkycStatusEnquiryResponse.class);
                    ResponseStatus responseStatus = response.getResponseStatus();
                    UXUtils.showMessage(AxisEkycStatusEnquiryActivity.this, responseStatus.getMessage());
                    // A server message equal to the session-expired string, ignoring case, logs
                    // the user out after the message is shown.
                    if (responseStatus.getMessage().equalsIgnoreCase(AxisEkycStatusEnquiryActivity.this.getString(R.string.sesssion_expired)))
                        goBackToLoginSceen();
                    break;

                case 1:
                     // These reuse the variables declared under case 2, because all cases of a
                     // switch share one scope.
                     responseString = apiResponseEvent.getResponseJson();
                     response = new Gson().fromJson(responseString, AxisEkycStatusEnquiryResponse.class);
                    // The array is stored before the list is loaded, so card taps index into the
                    // same data the adapter shows.
                    kycAccountsResponses=response.getKycAccountsResponse();
                    loadEkycStatusList(kycAccountsResponses);


                    break;
            }
        }


        // Removing the sticky event keeps EventBus from delivering this same reply again to a
        // later sticky registration.
        EventBus.getDefault().removeStickyEvent(apiResponseEvent);

    }

    /**
     * Logout path for an expired session: clears stored user data, records the logout code, and
     * opens the login screen.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(AxisEkycStatusEnquiryActivity.this);
        AppHelper.putLogoutCode("DONE");
        // NEW_TASK together with CLEAR_TASK starts login in a fresh task and clears the existing
        // activities, so Back cannot return to this screen.
        Intent intent = new Intent(AxisEkycStatusEnquiryActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Switches the screen from input mode to result mode and binds the account array to the list.
     */
    private void loadEkycStatusList(AxisEkycStatusEnquiryResponse.KycAccountsResponse kycAccountsResponses[]) {
            // The spinner and input fields are only hidden. The fields keep their values, which
            // createRequestForRefund reads later.
            findViewById(R.id.mode_identifier).setVisibility(View.GONE);
            refereshViews();
            findViewById(R.id.ekyc_status_view).setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.GONE);

        KycStatusAdapter kycStatusAdapter=new KycStatusAdapter(AxisEkycStatusEnquiryActivity.this,kycAccountsResponses,itemTouchListener);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(kycStatusAdapter);
        recyclerView.addItemDecoration(new ListItemDecoration(AxisEkycStatusEnquiryActivity.this, 1));
        kycStatusAdapter.notifyDataSetChanged();

        // Intercept always returns false, so this listener never consumes touches, and taps reach
        // the item views and the adapter's CardTapListener.
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
               return false;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });
    }

    @Override
    public void callToMainActionButton(View view) {
        // A new request is built on each submit, so fields set by an earlier OTP flow do not carry
        // over into a new lookup.
        axisEkycStatusEnquiryRequest=new AxisEkycStatusEnquiryRequest();
            switch (getPosition()) {
                case 0:
                    // Nothing is sent unless the selected field validates. With position still -1,
                    // no case matches and the press does nothing.
                    if (aadhaarNumberEditText.validate()){
                        // Arguments are the mode, the inherited partnerID, the identifier type,
                        // the entered value, and two unused nulls.
                        axisEkycStatusEnquiryRequest.setDataInRequest("ASSISTED", partnerID, "AADHAAR", aadhaarNumberEditText.getValue(), null, null);
                    createRequest();
                    }

                    break;
                case 1:
                    if (referenceNumberEditText.validate()) {
                        axisEkycStatusEnquiryRequest.setDataInRequest("ASSISTED", partnerID, "REFERENCE_NUMBER", referenceNumberEditText.getValue(), null, null);
                    createRequest();
                    }

                    break;
                case 2:
                    if (mobileNumberEditText.validate()){
                        axisEkycStatusEnquiryRequest.setDataInRequest("ASSISTED", partnerID, "MOBILE", mobileNumberEditText.getValue(), null, null);
                    createRequest();
                    }

                    break;
            }

    }


    /**
     * Adds the actor and assistor details to the prepared request and sends it as a DEFAULT status
     * lookup.
     */
    private void createRequest() {
        // Actor and assistor are both built from the agent mobile in AppPreferences. The assistor
        // is set twice, once on the wrapper and once on the inner request.
        axisEkycStatusEnquiryRequest.getRequest().setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", AppPreferences.getInstance(this).getMobile(this)));
        axisEkycStatusEnquiryRequest.setAssitorDetailsInRequest(BasicActorAssistorDetails.createAgent("MSISDN",AppPreferences.getInstance(this).getMobile(this),null));
        axisEkycStatusEnquiryRequest.getRequest().setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(this).getMobile(getApplicationContext()), null));

        try {
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(getApplicationContext()))
                    .axisEkycAccountStatus("DEFAULT", axisEkycStatusEnquiryRequest);
            // Progress is shown only after the call returns without an IOException. On failure, no
            // indicator appears and the user sees a retry message.
            showProgress();

        } catch (IOException e) {
            Log.d(e.getMessage());
            UXUtils.showMessage(AxisEkycStatusEnquiryActivity.this, "Unable to send request. Please try again.");
        }
    }

    /**
     * Reuses the request from the last submit, which exists because the result list only appears
     * after a successful lookup, and adds the chosen account's details for OTP generation.
     */
    private void createOtpRequest(AxisEkycStatusEnquiryResponse.KycAccountsResponse kycAccountsResponse) {

        axisEkycStatusEnquiryRequest.getRequest().setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", AppPreferences.getInstance(this).getMobile(this)));        axisEkycStatusEnquiryRequest.setAssitorDetailsInRequest(BasicActorAssistorDetails.createAgent("MSISDN",AppPreferences.getInstance(this).getMobile(this),null));
        // Reference and mobile number come from the selected account. The refund confirmation
        // calls this only when that mobile number is non-null.
        axisEkycStatusEnquiryRequest.getRequest().setTransactionRefNumber(kycAccountsResponse.getReferenceNumber());
        axisEkycStatusEnquiryRequest.getRequest().setMobileNumber(kycAccountsResponse.getMobileNumber());
        axisEkycStatusEnquiryRequest.getRequest().setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(this).getMobile(getApplicationContext()), null));
        // Built as the request prefix, an underscore, then epoch milliseconds. For example, prefix
        // P at 1000 ms gives "P_1000", so two calls in the same millisecond would share an id.
        String transactionId = NetworkUtils.getRequestPrefix(getApplicationContext()) + "_" + System.currentTimeMillis();
        try {
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(getApplicationContext()))
                    .ekycAccountStatusOtp("REAL", transactionId, "GENERATE-OTP", axisEkycStatusEnquiryRequest);
            showProgress();

        } catch (IOException e) {
            Log.d(e.getMessage());
            UXUtils.showMessage(AxisEkycStatusEnquiryActivity.this, "Unable to send request. Please try again.");
        }
    }

    /**
     * Sends the refund request with the customer authenticated by the entered OTP, then moves to
     * the result screen.
     */
    private void createRequestForRefund() {
        // The identifier type again follows the stored spinner position, and the value is re-read
        // from the hidden field entered before the lookup. otpDialog is non-null here because this
        // is only called from the OTP dialog's submit button.
        switch (getPosition()) {
            case 0:
                axisEkycStatusEnquiryRequest.getRequest().setActorDetails(BasicActorAssistorDetails.createCustomerWithAuth("AADHAAR",aadhaarNumberEditText.getValue(), otpDialog.getEnteredOTP()));



                break;
            case 1:
                axisEkycStatusEnquiryRequest.getRequest().setActorDetails(BasicActorAssistorDetails.createCustomerWithAuth("REFERENCE_NUMBER", referenceNumberEditText.getValue(), otpDialog.getEnteredOTP()));



                break;
            case 2:
                axisEkycStatusEnquiryRequest.getRequest().setActorDetails(BasicActorAssistorDetails.createCustomerWithAuth("MOBILE", mobileNumberEditText.getValue(), otpDialog.getEnteredOTP()));



                break;
        }
        try {
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(getApplicationContext()))
                    .axisEkycAccountStatus("VALIDATE-OTP-REFUND",axisEkycStatusEnquiryRequest);
            // The result screen opens right after the request is queued, without waiting for a
            // reply in onEventMainThread.
            openTransactionResultActivity("aepsKycAccountStatus" ,false);

        } catch (IOException e) {
            Log.d(e.getMessage());
            UXUtils.showMessage(AxisEkycStatusEnquiryActivity.this, "Unable to send request. Please try again.");
        }
    }


    /**
     * Hides all three identifier fields without clearing their values.
     */
    private void refereshViews() {
        findViewById(R.id.customer_aadhaar_number).setVisibility(View.GONE);
        findViewById(R.id.customer_reference_number).setVisibility(View.GONE);
        findViewById(R.id.customer_mobile_number).setVisibility(View.GONE);
    }

    private int getPosition() {
        return position;
    }

    /**
     * Returns the assigned value, which callers ignore.
     */
    private int setPosition(int position) {
        return this.position = position;
    }


    @Override
    public void retry(boolean actionvalue, String action) {

    }

    /**
     * Each call creates a new dialog and overwrites otpDialog, so onClick and
     * createRequestForRefund always act on the newest one.
     */
    private void showOTPDialog() {
        otpDialog = OTPDialog.newInstance("Enter customer OTP", 6);
        otpDialog.setOnclickListener(AxisEkycStatusEnquiryActivity.this);
        otpDialog.show(getSupportFragmentManager(), "otp");

    }

    /**
     * Click handler for the OTP dialog's buttons.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Resend issues a new GENERATE-OTP request for the same account and closes the current
        // dialog. A fresh dialog opens when the status 1 reply arrives.
        if (id == R.id.resend_otp) {
            createOtpRequest(kycresp);
            otpDialog.dismiss();
        } else if (id == R.id.submit_otp) {
            // Refund runs before dismiss because it reads the entered OTP from the dialog. The
            // dialog closes only when validation passed.
            if (otpDialog.validate()) {
                createRequestForRefund();
                otpDialog.dismiss();
            }
        }

    }


    private void showStatusDialog(final AxisEkycStatusEnquiryResponse.KycAccountsResponse kycAccountsResponse) {
        // Stored so the OTP resend and the refund confirmation work on this record after the
        // dialog has closed.
        kycresp = kycAccountsResponse;
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        View view= LayoutInflater.from(this).inflate(R.layout.dialog_ekyc_status,null);
        TextView refNumber=(TextView)view.findViewById(R.id.kyc_ref_number);
        ImageView status_icon=(ImageView)view.findViewById(R.id.status_icon);
        TextView kycStatus=(TextView)view.findViewById(R.id.kyc_account_status);
        String statusText="";
        // FAIL hides the reference number. Other statuses show it, with an empty value when it is
        // null.
        if("FAIL".equals(kycAccountsResponse.getAccountStatus())){
        refNumber.setVisibility(View.GONE);
        } else {
            refNumber.setVisibility(View.VISIBLE);
            refNumber.setText(Html.fromHtml("<br> reference number </br> :"+(kycAccountsResponse.getReferenceNumber() != null?kycAccountsResponse.getReferenceNumber():"")));
        }
        // REFUNDED matches none of these branches, so its icon and status text stay as the
        // inflated layout defines them.
        if ("PENDING".equals(kycAccountsResponse.getAccountStatus())) {
            status_icon.setImageResource(R.drawable.ic_success_orange);
            statusText="account opening pending";
            kycStatus.setText(Html.fromHtml("<br>status</br> : "+statusText));
        } else if ("SUCCESS".equals(kycAccountsResponse.getAccountStatus())) {
            status_icon.setImageResource(R.drawable.ic_sucess_circle_green);
            statusText="account opening successfull";
            kycStatus.setText(Html.fromHtml("<br>status</br> : "+statusText));
            
        } else if ("FAIL".equals(kycAccountsResponse.getAccountStatus())) {
            status_icon.setImageResource(R.drawable.ic_fail_red);
            statusText="account opening fail,refund pending";
            kycStatus.setText(Html.fromHtml("<br>status</br> : "+statusText));
        }
        // Missing account details are shown as NA. Each label is wrapped in br tags, so
        // Html.fromHtml puts it on its own line.
        String kycAccountNumberText ="<br>Account Number</br> : "+(kycAccountsResponse.getAccountNumber() != null?kycAccountsResponse.getAccountNumber():"NA");
        String kycRequestDate="<br>Request Date </br>:"+(kycAccountsResponse.getRequestDate()!= null?kycAccountsResponse.getRequestDate():"NA");
        String kycProcessDate="<br>Process Date </br>:"+(kycAccountsResponse.getProcessedDate() != null?kycAccountsResponse.getProcessedDate():"NA");
        String kycAccountName="<br>Account Name</br>:"+(kycAccountsResponse.getAccountName() != null?kycAccountsResponse.getAccountName():"NA");
        String kycCif="<br>Cif Number </br>:"+(kycAccountsResponse.getCif() != null?kycAccountsResponse.getCif():"NA");
        ((TextView)view.findViewById(R.id.kyc_account_number)).setText(Html.fromHtml(kycAccountNumberText));
        ((TextView)view.findViewById(R.id.request_date)).setText(Html.fromHtml(kycRequestDate));
        ((TextView)view.findViewById(R.id.process_date)).setText(Html.fromHtml(kycProcessDate));
        ((TextView)view.findViewById(R.id.account_name)).setText(Html.fromHtml(kycAccountName));
        ((TextView)view.findViewById(R.id.kyc_cif)).setText(Html.fromHtml(kycCif));

        // Only FAIL records offer REFUND. The chain runs from a confirmation dialog to the OTP
        // request, and then to the OTP dialog once the reply succeeds.
        if ("FAIL".equals(kycAccountsResponse.getAccountStatus())) {
            refNumber.setVisibility(View.GONE);
            builder.setPositiveButton("REFUND", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                                AlertDialog.Builder refundConfirmBuilder=new AlertDialog.Builder(AxisEkycStatusEnquiryActivity.this);
                                refundConfirmBuilder.setMessage("customer will need to be refunded the initial deposit amount. press ok to proceed for otp verification");
                                refundConfirmBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // OTP generation needs the account's mobile number,
                                        // because createOtpRequest copies it into the request as
                                        // the OTP target.
                                        if(kycAccountsResponse.getMobileNumber()!=null){
                                            createOtpRequest(kycresp);
                                        }else {
                                            UXUtils.showMessage(AxisEkycStatusEnquiryActivity.this,"Mobile Number Not Found To Process Otp Request");
                                        }

                                    }
                                });

                                Dialog refundConfirmDialog = refundConfirmBuilder.create();
                                refundConfirmDialog.show();

                        }
            });
        } else {
            // A null listener still lets the button close the dialog, which AlertDialog does by
            // default.
            builder.setPositiveButton("DISMISS", null);
        }

        builder.setView(view);
        Dialog dialog = builder.create();
        dialog.show();
    }

}
