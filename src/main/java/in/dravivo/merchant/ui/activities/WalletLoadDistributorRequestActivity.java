/*
 * Collects a wallet load amount from the agent and sends it as a request to the distributor passed
 * in by start(), whose details are shown as styled text with a tappable contact number. Each
 * submission runs in two steps against the same API. First comes a "TRIAL" call without
 * credentials. Only after it succeeds, or after the user accepts the duplicate-request warning, is
 * the MPIN screen launched, and its result triggers a "REAL" call carrying the MPIN. Responses
 * arrive later as EventBus events, and the mRunMode field, set when each request is built, decides
 * whether a success leads to MPIN entry or to the result screen; the result screen's retry or exit
 * choice comes back through onActivityResult.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.networklib.base.BaseResponse;
import in.dravivo.networklib.request.InitiateWalletLoadRequest;
import in.dravivo.networklib.response.InitiateWalletLoadResponse;
import in.dravivo.networklib.response.ParentCorporateDetailsResponse;
import in.dravivo.sob.events.PlatformTxnResultModel;
import in.dravivo.sob.ui.activities.common.PlatformTxnResultActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.ApiClient;
import unnamed.DeviceUtils;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;

public class WalletLoadDistributorRequestActivity extends TransactionActivity {

    /**
     * Response code that opens a dialog asking whether to create another request, instead of
     * showing the failure screen; accepting goes straight to MPIN entry.
     */
    private static final int ERROR_CODE_DUPLICATE_REQUEST_AVAILABLE = 328010;
    private static final String TEXT_PROCEED = "Proceed";
    private static final String TEXT_WALLET_LOAD_REQUEST = "Wallet Load Request";
    private static final String TEXT_ERROR_DUPLICATE_REQUEST_TITLE = "Alert";
    private static final String TEXT_ERROR_DUPLICATE_REQUEST_DESC = "Your previous Wallet Load Request is yet to be approved by the Distributor. Do you still want to create a new request?";
    private static final String TEXT_UNKNOWN_ERROR = "Unknown error";
    /**
     * Inclusive bounds that validate() checks after removing commas.
     */
    private static final double MIN_AMOUNT = 1000.00;
    private static final double MAX_AMOUNT = 300000.00;
    /**
     * Intent extra key written by start() and read by initViews(); the screen finishes when the
     * extra is absent.
     */
    private static final String BUNDLE_DISTRIBUTOR_INSTANCE = "bundle_distributor_instance";
    /**
     * Base64 text of the MPIN bytes returned by the MPIN screen; generateRequest keeps the last
     * value when it is given null.
     */
    private String mPinEncryptedValue;
    private EditText mAmountEditText;
    private TextView mDistributorDetailsTextView;

    private ParentCorporateDetailsResponse corporateDetails;

    /**
     * Holds "TRIAL" or "REAL", written each time a request is built and read when its response
     * event arrives, so it always reflects the latest request sent.
     */
    private String mRunMode;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_request_distributor_wallet_load);
        setActionButtonText(TEXT_PROCEED);
        setTitle(TEXT_WALLET_LOAD_REQUEST);
        // getSupportActionBar() may return null when the theme has no action bar; the catch lets
        // the screen open without the custom back arrow.
        try {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_arrow_left_black_24dp);
        } catch (Exception e) {

        }
        findViewById(R.id.partner_logo).setVisibility(View.GONE);
        initViews();
        // The button stays disabled until the text watcher sees a non-empty amount.
        toggleActionButton(false);
    }

    /**
     * Converts the MPIN byte array to Base64 text for the auth value fields. Given null, it
     * returns whatever was stored before, which is null on the first call.
     */
    private String generateRequest(byte[] mpin) {
        if (mpin != null) {
            mPinEncryptedValue = Base64.encodeToString(mpin, Base64.DEFAULT);
        }
        return mPinEncryptedValue;
    }

    private void initViews() {
        mAmountEditText = (EditText) findViewById(R.id.amountEdittext);
        mDistributorDetailsTextView = (TextView) findViewById(R.id.distributor_detail_tv);

        corporateDetails = (ParentCorporateDetailsResponse)
                getIntent().getSerializableExtra(BUNDLE_DISTRIBUTOR_INSTANCE);

        // Without distributor details nothing can be shown or sent, so the screen closes; the text
        // watcher is attached only when details exist.
        if (corporateDetails == null) {
            finish();
            return;
        } else {
            applyTextWatcher();
        }
        try {
            // Draws a grey rounded border around the distributor block; any failure here leaves
            // the default background.
            GradientDrawable mGradient = new GradientDrawable();
            mGradient.setStroke(3, ContextCompat.getColor(this, R.color.grey));
            mGradient.setShape(GradientDrawable.RECTANGLE);
            mGradient.setCornerRadius(18);
            findViewById(R.id.dis_container).setBackground(mGradient);
        } catch (Exception e) {
            //do nothing
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();


        int blueColor = ContextCompat.getColor(this, R.color.dravivo_primary_color_new_home_screen);
        spannableStringBuilder.append("Distributor Details");
        spannableStringBuilder.setSpan(new ForegroundColorSpan(blueColor), 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new RelativeSizeSpan(1.1f), 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        String shopName = corporateDetails.getCorporateDetails().getParentCorporateName();
        // Each detail line is added only when its value is non-empty, so a missing field leaves no
        // bare heading.
        if (!TextUtils.isEmpty(shopName)) {
            spannableStringBuilder.append(createSpanned("\n\nShop Name  ", shopName));
        }

        // Joins the non-empty name parts with single spaces; for example first "A", no middle name
        // and last "C" give "A C".
        SpannableStringBuilder distributorNameBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(corporateDetails.getCorporateDetails().getParentAgentFirstName())) {
            distributorNameBuilder.append(corporateDetails.getCorporateDetails().getParentAgentFirstName());

        }
        if (!TextUtils.isEmpty(corporateDetails.getCorporateDetails().getParentAgentMiddleName())) {
            distributorNameBuilder.append(" ");
            distributorNameBuilder.append(corporateDetails.getCorporateDetails().getParentAgentMiddleName());
        }
        if (!TextUtils.isEmpty(corporateDetails.getCorporateDetails().getParentAgentLastName())) {
            distributorNameBuilder.append(" ");
            distributorNameBuilder.append(corporateDetails.getCorporateDetails().getParentAgentLastName());
        }

        // Falls back to the single full-name field only when no name part was present;
        // returnParsedString turns null into "".
        if (TextUtils.isEmpty(distributorNameBuilder.toString())) {
            distributorNameBuilder.append(returnParsedString(corporateDetails.getCorporateDetails().getParentAgentName()));
        }


        String distributorName = distributorNameBuilder.toString();
        if (!TextUtils.isEmpty(distributorName)) {
            spannableStringBuilder.append(createSpanned("\nDistributor Name ", distributorName));


        }
        final String contactValue = corporateDetails.getCorporateDetails().getHandleValue();
        if (!TextUtils.isEmpty(contactValue)) {
            spannableStringBuilder.append(createSpanned("\nContact Number   ", contactValue));
            // The span covers the last contactValue.length() characters, which are exactly the
            // number just appended, so tapping the number opens the dialer and tapping its heading
            // does not.
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    UXUtils.openDialer(WalletLoadDistributorRequestActivity.this, contactValue);
                }
            }, spannableStringBuilder.length() - contactValue.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }


        // Applied last so the bold style covers every line appended above, headings included.
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        mDistributorDetailsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mDistributorDetailsTextView.setText(spannableStringBuilder);


    }


    /**
     * Returns the heading in grey followed by the description in black as one spanned piece;
     * appending it to the larger builder keeps these colour spans.
     */
    private SpannableStringBuilder createSpanned(String heading, String description) {

        int grayColor = ContextCompat.getColor(this, R.color.black_primary_disable_text_color);
        int blackColor = ContextCompat.getColor(this, R.color.black_primary_text_color);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(heading);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(grayColor), 0, heading.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.append(description);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(blackColor), heading.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        return spannableStringBuilder;
    }

    private void applyTextWatcher() {
        mAmountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables the button for any non-empty text; range and format checks wait for
                // validate().
                toggleActionButton(!s.toString().isEmpty());

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Clears the previous error, removes commas and parses the amount. For example "1,500" gives
     * 1500.0 and passes, "999" is below MIN_AMOUNT and shows the minimum error, and "3,00,001"
     * gives 300001.0 and shows the maximum error. Text that does not parse returns false without
     * showing any error.
     */
    private boolean validate() {
        mAmountEditText.setError(null);
        String amount = mAmountEditText.getValue();
        try {
            Double amountValue = Double.parseDouble(amount.replace(",", ""));
            if (amountValue < MIN_AMOUNT) {
                ModelsUtils.showError(mAmountEditText, getString(R.string.min_amount_text) + " Rs. " + MIN_AMOUNT);
                return false;
            } else if (amountValue > MAX_AMOUNT) {
                ModelsUtils.showError(mAmountEditText, getString(R.string.max_amount_text) + " Rs. " +
                        ModelsUtils.parseAmountWODecimal(String.valueOf(MAX_AMOUNT)));
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public void toggleActionButton(boolean enabled) {
        actionButton.setEnabled(enabled);
        // The text stays white in both states; only the background colour marks enabled versus
        // disabled.
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(enabled ? getResources().getColor(R.color.dravivo_primary_color_new_home_screen) : getResources().getColor(R.color.dark_gray_ripple));
    }


    public static void start(Context context, ParentCorporateDetailsResponse corporateDetailsResponse) {
        Intent intent = new Intent(context, WalletLoadDistributorRequestActivity.class);
        // CLEAR_TOP removes any activities above an existing instance of this screen instead of
        // stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(BUNDLE_DISTRIBUTOR_INSTANCE, corporateDetailsResponse);
        context.startActivity(intent);
    }



    @Override
    public void callToMainActionButton(@NonNull View mainActionButton) {
        ModelsUtils.hideKeyboard(this);
        if (!validate()) {
            return;
        }
        submitRequest("TRIAL", null);

    }

    private String returnParsedString(String string) {
        return TextUtils.isEmpty(string) ? "" : string;
    }

    /**
     * Builds the body and headers for both run modes and records runMode in mRunMode. The user's
     * mobile number serves as client reference, agent handle value and user_id header. The amount
     * is sent as the typed text, not the parsed double. Auth type and value are set on both agent
     * and assistor only for modes other than "TRIAL", and both get the same mpin text.
     */
    private InitiateWalletLoadRequest modifyInitiateWalletLoadRequest(String runMode, String mpin, String userID) {

        mRunMode = runMode;
        InitiateWalletLoadRequest.Request request = new InitiateWalletLoadRequest
                .Request();
        request.setOperationMode("ASSISTED");
        request.setPaymentMode("CASH");
        request.setClientRefNumber(userID);
        // The amount is sent trimmed, with commas removed as in validate.
        request.setTransactionAmount(mAmountEditText.getValue().replace(",", "").trim());
        // The transaction date is sent as milliseconds since the epoch, in string form.
        request.setTransactionDate(String.valueOf(new Date().getTime()));

        InitiateWalletLoadRequest.AgentDetails agentDetails = new InitiateWalletLoadRequest.
                AgentDetails();

        agentDetails.setId(AppPreferences.getInstance(this).getOrgCode(this));
        agentDetails.setHandleType("MSISDN");
        agentDetails.setHandleValue(userID);


        if (!runMode.equals("TRIAL")) {
            agentDetails.setAuthType("MPIN");
            agentDetails.setAuthValue(mpin);
        }

        InitiateWalletLoadRequest.AssistorDetails assistorDetails = new InitiateWalletLoadRequest.
                AssistorDetails();

        // The assistor is the distributor taken from the intent extra.
        assistorDetails.setId(corporateDetails.getCorporateDetails().getId());
        assistorDetails.setHandleType("MSISDN");

        assistorDetails.setHandleValue(returnParsedString(corporateDetails.getCorporateDetails().getHandleValue()));


        if (!runMode.equals("TRIAL")) {
            assistorDetails.setAuthType("MPIN");
            assistorDetails.setAuthValue(mpin);
        }

        List<InitiateWalletLoadRequest.Metadata> listOfMetadata = new ArrayList<>();

        InitiateWalletLoadRequest.Value distributorData = new InitiateWalletLoadRequest.Value();
        String firstName = corporateDetails.getCorporateDetails().getParentAgentFirstName();
        String middleName = corporateDetails.getCorporateDetails().getParentAgentMiddleName();
        String lastName = corporateDetails.getCorporateDetails().getParentAgentLastName();

        // Without separate first and last names, split the full name into its parts
        try {
            String parentAgentName = corporateDetails.getCorporateDetails().getParentAgentName();
            // Splitting happens only when both first and last names are null (an empty string does
            // not count) and the full name has text. For "A B C D" the result is first "A" and
            // last "D", while the middle words build up in stringBuilder so that middleName ends
            // as "B C" once the trailing space is trimmed. Any exception leaves the names as they
            // were read.
            if (firstName == null && lastName == null && !TextUtils.isEmpty(parentAgentName)) {
                String[] totalSplitNames = parentAgentName.split(" ");
                if (totalSplitNames.length == 1) {
                    firstName = totalSplitNames[0];
                } else if (totalSplitNames.length == 2) {
                    firstName = totalSplitNames[0];
                    lastName = totalSplitNames[1];
                } else {
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    for (int i = 0; i < totalSplitNames.length; i++) {
                        String name = totalSplitNames[i];
                        if (i == 0) {
                            firstName = name;
                        } else if (i == totalSplitNames.length - 1) {
                            lastName = name;
                        } else {
                            middleName = stringBuilder.append(name).append(" ").toString().trim();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Do nothing
        }


        // Null name parts are sent as empty strings.
        distributorData.setFirstName(returnParsedString(firstName));
        distributorData.setMiddleName(returnParsedString(middleName));
        distributorData.setLastName(returnParsedString(lastName));
        distributorData.setShopName(returnParsedString(corporateDetails.getCorporateDetails().getParentCorporateName()));


        InitiateWalletLoadRequest.Metadata metadataDistributorData = new InitiateWalletLoadRequest
                .Metadata();
        // Two metadata entries are sent in this order: the distributor's names and shop under
        // "assistor_data", then the agent's under "agent_data".
        metadataDistributorData.setKey("assistor_data");
        metadataDistributorData.setValue(distributorData);

        listOfMetadata.add(metadataDistributorData);
        InitiateWalletLoadRequest.Value agentData = new InitiateWalletLoadRequest.Value();
        agentData.setFirstName(returnParsedString(corporateDetails.getAgentDetails().getFirstName()));
        agentData.setMiddleName(returnParsedString(corporateDetails.getAgentDetails().getMiddleName()));
        agentData.setLastName(returnParsedString(corporateDetails.getAgentDetails().getLastName()));
        // The agent's shop name comes from the stored current profile, not from the intent extra.
        agentData.setShopName(returnParsedString(ProfileInfoEntityDao.getCurrentProfileData().getShopName()));

        InitiateWalletLoadRequest.Metadata metadata = new InitiateWalletLoadRequest.Metadata();
        metadata.setKey("agent_data");
        metadata.setValue(agentData);

        listOfMetadata.add(metadata);

        InitiateWalletLoadRequest initiateWalletLoadRequest = new InitiateWalletLoadRequest(this);
        initiateWalletLoadRequest.getHeaders().setUser_id(AppPreferences.getInstance(this).getMobile(this));
        initiateWalletLoadRequest.getHeaders().setRun_mode(runMode);
        initiateWalletLoadRequest.getHeaders().setActor_type("AGENT");

        request.setAgentDetails(agentDetails);
        request.setAssistorDetails(assistorDetails);
        request.setMetadata(listOfMetadata);
        initiateWalletLoadRequest.setRequest(request);

        return initiateWalletLoadRequest;

    }

    /**
     * Shows progress and hands the request to ApiClient; the answer arrives later through
     * onEventMainThread, which leads to hideProgress. Without connectivity, or when building or
     * sending throws, progress is hidden and a message is shown with nothing sent.
     */
    private void submitRequest(String runMode, String mpin) {
        try {
            if (DeviceUtils.isInternetAvailable(this)) {
                showProgress();
                String userId = AppPreferences.getInstance(this).getMobile(this);
                ApiClient.getInstance(this, userId).initiateWalletLoad(modifyInitiateWalletLoadRequest(runMode, mpin, userId));

            } else {
                hideProgress();
                UXUtils.showMessage(this, getString(R.string.no_internet_connectivity));
            }
        } catch (Exception e) {
            hideProgress();
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
        }
    }

    /**
     * OK skips a fresh "TRIAL" call and goes straight to MPIN entry, which leads to a "REAL"
     * submission; Cancel only dismisses the dialog.
     */
    private void createDuplicateRequestAlert() {
        UXUtils.showDialog(this, TEXT_ERROR_DUPLICATE_REQUEST_TITLE, TEXT_ERROR_DUPLICATE_REQUEST_DESC, false, android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        launchMPINActivity();
                    }
                }, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    public void launchMPINActivity() {
        MpinLauncher.startMpin(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK results are handled; any other result code is ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // MPIN entry result
                    case MpinLauncher.REQUEST_CODE_MPIN:
                        // The MPIN screen returns a bundle under "BUNDLE" holding "STATUS", the
                        // "MPIN" bytes and an "ERROR_MESSAGE". A true status sends the "REAL"
                        // request. A missing intent or bundle falls into the catch and shows
                        // TEXT_UNKNOWN_ERROR.
                        try {
                            Bundle bundle = intent.getBundleExtra("BUNDLE");
                            boolean status = bundle.getBoolean("STATUS", false);
                            if (status)
                                submitRequest("REAL", generateRequest(bundle.getByteArray("MPIN")));
                            else {
                                String message = bundle.getString("ERROR_MESSAGE");
                                UXUtils.showMessage(getApplicationContext(), message);
                            }
                        } catch (Exception e) {
                            UXUtils.showMessage(getApplicationContext(), TEXT_UNKNOWN_ERROR);
                        }
                        break;
                    // Transaction result screen
                    case 121:
                        // "key_retry_tapped" restarts from the "TRIAL" call, so the MPIN is asked
                        // for again; "key_exit_tapped" closes the screen, and other actions do
                        // nothing.
                        final String action = intent.getAction();
                        if (action != null && action.equalsIgnoreCase("key_retry_tapped")) {
                            submitRequest("TRIAL", null);
                        } else if (action != null && action.equalsIgnoreCase("key_exit_tapped")) {
                            finish();
                        }
                        break;
                }
        }
    }


    /**
     * Acts only on events whose URL name ends with "initiateWalletLoadRequest", but removes every
     * delivered event from the sticky store so it is not delivered again when a subscriber
     * registers later.
     */
    public void onEventMainThread(GeoFenceResponseEvent event) {
        String urlName = event.getUrlName();
        if (urlName != null && urlName.endsWith("initiateWalletLoadRequest")) {
            parseWalletLoadRequestResponse(event);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void parseWalletLoadRequestResponse(GeoFenceResponseEvent event) {
        // Progress is hidden before the status is checked, so any status other than 0, 2 or 3 ends
        // with no further action.
        hideProgress();
        switch (event.getStatus()) {
            case 0:
                // After a successful "TRIAL" call the MPIN is collected; after a successful "REAL"
                // call the result screen shows the response message and the distributor's shop
                // name and number.
                if (mRunMode.equals("TRIAL")) {
                    launchMPINActivity();
                } else {
                    InitiateWalletLoadResponse response = new Gson().fromJson(event.getResponse(), InitiateWalletLoadResponse.class);
                    // Gson yields null for null or empty response text, and that case shows the
                    // generic failure alert.
                    if (response != null) {
                        String shopName = corporateDetails.getCorporateDetails().getParentCorporateName();
                        String phoneNumber = corporateDetails.getCorporateDetails().getHandleValue();
                        PlatformTxnResultActivity.start(WalletLoadDistributorRequestActivity.this, new PlatformTxnResultModel
                                .Builder().setStatusCode(9000)
                                .setStatusDrawable(R.drawable.ic_check_white_24dp).setTopHeader("Submitted")
                                .setTopDesc(response.getResponseStatus().getMessage()).setMiddleHeader("For contacting " + shopName + ",\n" + "call the below number")
                                .setMiddleDesc(phoneNumber).setMiddleDescDrawable(R.drawable.ic_phone_android_white, 4).build());
                    } else {
                        UXUtils.showFailureAlert(WalletLoadDistributorRequestActivity.this);
                    }
                }
                break;

            case 2:
            case 3:
                try {
                    // The server's own response status is used first; when the body has none, the
                    // event's error code and message are used instead. A parse exception shows its
                    // message.
                    BaseResponse response = new Gson().fromJson(event.getResponse(), BaseResponse.class);
                    if (response != null &&
                            response.getResponseStatus() != null) {
                        BaseResponse.ResponseStatus responseStatus = response.getResponseStatus();
                        parseBaseResponseAndHandle(responseStatus.getCode(), responseStatus.getMessage());

                    } else {
                        parseBaseResponseAndHandle(event.getErrorCode(), event.getErrorMessage());
                    }
                } catch (Exception e) {
                    UXUtils.showMessage(getApplicationContext(), e.getMessage());
                }
                break;

        }
    }

    /**
     * The duplicate-request code opens the confirmation dialog, and any other code shows the
     * failure screen with responseMessage.
     */
    private void parseBaseResponseAndHandle(int responseCode, String responseMessage) {
        if (responseCode == ERROR_CODE_DUPLICATE_REQUEST_AVAILABLE) {
            createDuplicateRequestAlert();
        } else {
            PlatformTxnResultActivity.start(this, new PlatformTxnResultModel
                    .Builder().setStatusCode(9002)
                    .setStatusDrawable(R.drawable.ic_close_white_24dp).setTopHeader("Failed")
                    .setTopDesc(responseMessage).build());
        }
    }

    @Override
    public void retry(boolean refresh, String instrumentId) {

    }
}
