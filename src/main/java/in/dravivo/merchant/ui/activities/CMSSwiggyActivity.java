/*
 * Screen for collecting a cash deposit from a partner's delivery executive, found by the
 * depositor's mobile number, and paying it through a chosen wallet. Control moves in steps. First
 * a fetch request goes out and its reply arrives as an ApiResponseEvent, which fills the executive
 * details and due amount. Next the action button shows a confirm card and then a wallet dialog.
 * The wallet callback starts MPIN entry, and a successful MPIN result triggers a geo-fence check.
 * Only when the geo-fence reply passes is the pay request sent and the result screen opened.
 * Fields carry values from one step to the next.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.ProfileInfoEntity;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.NewWelcomeFragment;
import in.dravivo.merchant.ui.fragment.WalletDialog;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.SwiggyAmountRequest;
import in.dravivo.network.request.SwiggyPayAmountRequest;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.network.response.SwiggyAmountResponse;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import unnamed.AppHelper;
import unnamed.AnalyticsTracker;
import unnamed.ApiResponseEvent;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;
import unnamed.WalletProceedListener;
import unnamed.AppPreferences;
import unnamed.ApiClient;

public class CMSSwiggyActivity extends TransactionActivity implements View.OnClickListener, WalletProceedListener {
    private static final String LOG_TAG = CMSSwiggyActivity.class.getSimpleName();
    /**
     * Guard so only one MPIN screen is started at a time; set in launchMPINActivity and cleared
     * when its result returns.
     */
    public boolean isMPINEntryDialogLaunched;
    private EditText depositiorMobileNumber;
    private TextView textGetDetails;
    private EditText textPayingAmount;
    private TextView textSwiggyExecutiveName, text_swiggy_executive_driving_lience, tvSwiggyExecutiveDrivingLicence;
    private String driving_lience;
    private String swiggy_executive_name;
    /**
     * Due amount from the fetch reply, shown in the due label; the amount actually paid is taken
     * from amountvalue instead.
     */
    private Integer text_swiggy_paying_amount;
    private TextView textGetClear;
    /**
     * Trimmed text of the mobile field, re-read at the start of every onClick, then reused for the
     * confirm card and the pay request.
     */
    private String depositorMobileNumber;
    private CardView swiggyEnterCardView;
    private LinearLayout cardViewContainerLinearLayout;
    /**
     * False while fetched details are shown, so the mobile field is locked; the clear action sets
     * it back to true.
     */
    private boolean isEditable;
    private CardView cvConfirmTransectionLayout;
    private TextView tvConfirmExecutiveName;
    private TextView tvConfirmPayingAmount;
    private TextView tvDueAmount;
    private TextView tvSwiggyContactNumber;
    private TextView tvConfirmExecutiveDrivingLicence;
    private String billerName;
    /**
     * Kept from a successful fetch and sent back unchanged inside the pay request.
     */
    private SwiggyAmountResponse.Response.MetaInformation metaInformation;
    /**
     * Raw MPIN bytes from the MPIN screen; Base64-encoded into the pay request's auth value.
     */
    private byte[] mpinForDeposit;
    /**
     * Amount text captured in setDataOnUI; read by the wallet dialog and parsed with
     * Double.valueOf when the geo-fence check passes.
     */
    private String amountvalue;
    /**
     * Set only by a successful MPIN result and cleared by a failed one; submitAmount proceeds only
     * while it is true.
     */
    private boolean isMpinEntrySucess = false;
    /**
     * Wallet chosen in the wallet dialog; stored before MPIN entry so getPayAmountForSwiggy can
     * read it later.
     */
    private String walletType;

    /**
     * Analytics properties for the background-processing event: fixed partner and transaction
     * labels plus the wallet label passed in.
     */
    private HashMap<String, Object> buildHashForProcessInBackgroundEvent(String walletType) {

        HashMap<String, Object> clevertapTransgressEventHashMap = new HashMap<>();
        clevertapTransgressEventHashMap.put("Partner", "SWIGGY");
        clevertapTransgressEventHashMap.put("Transaction Type", "SWIGGY");
        clevertapTransgressEventHashMap.put("Wallet Type", walletType);
        return clevertapTransgressEventHashMap;
    }


    /**
     * LinkedHashMap keeps insertion order, so the success screen lists biller, licence, then name
     * in that order.
     */
    private LinkedHashMap<String, String> buildHashForSuccessScreen() {
        LinkedHashMap<String, String> successScreenHash = new LinkedHashMap<>();
        successScreenHash.put(getString(R.string.cms_biller_name_generic), billerName);
        successScreenHash.put(getString(R.string.driving_licence), driving_lience);
        successScreenHash.put(getString(R.string.swiggy_first_name), swiggy_executive_name);
        return successScreenHash;
    }

    /**
     * Shows progress before the call; it is hidden in onEventMainThread when the response event
     * arrives. On IOException the progress is hidden here and the message is shown.
     */
    private void getAllDetails(SwiggyAmountRequest swiggyAmountRequest) {
        try {
            showProgress();
            CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(this))
                    .getSwiggyAmount(swiggyAmountRequest);
        } catch (IOException e) {
            hideProgress();
            String msg = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), msg);
        }
    }

    /**
     * Builds the pay request from the stored MPIN, chosen wallet, fetched meta information and the
     * current profile. The depositor mobile is used both as the ID value and as the handle value.
     * Requires a prior MPIN result, otherwise mpinForDeposit is still null when encoded.
     */
    private SwiggyPayAmountRequest getPayAmountForSwiggy(Double text_swiggy_paying_amount, String depositorMobileNumber) {
        SwiggyPayAmountRequest.Request request = new SwiggyPayAmountRequest.Request();
        request.setTransactingWalletType(walletType);
        request.setPartnerId(getString(R.string.swiggy_for_pay_amount));
        request.setAgentHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(this));
        ProfileInfoEntity profile = ProfileInfoEntityDao.getCurrentProfileData();
        request.setAgentHandleName(profile.getFirstName());
        // String.valueOf on a Double adds a decimal, e.g. an entered "250" becomes 250.0 and is
        // sent as "250.0".
        request.setTransactionAmount(String.valueOf(text_swiggy_paying_amount));
        request.setAuthValue(Base64.encodeToString(mpinForDeposit, Base64.DEFAULT));
        SwiggyPayAmountRequest.DepositorDetails depositorDetails = new SwiggyPayAmountRequest.DepositorDetails();
        depositorDetails.setDepositorIdType(getString(R.string.depositie_id));
        depositorDetails.setDepositorIdValue(depositorMobileNumber);
        depositorDetails.setDepositorType("");
        depositorDetails.setHandleValue(depositorMobileNumber);
        request.setDepositorDetails(depositorDetails);
        // Agent ID is the stored org code; agent name and shop name below come from the same
        // profile as the handle name.
        request.setAgentId(AppPreferences.getInstance(this).getOrgCode(getApplicationContext()));
        request.setMetaInformation(metaInformation);
        request.setAgentName(profile.getFirstName());
        request.setShopName(profile.getShopName());
        return new SwiggyPayAmountRequest(request);
    }

    /**
     * Builds the fetch request that looks up the amount owed for a depositor mobile number.
     */
    private SwiggyAmountRequest getSwiggyAmountRequest(String depositorMobileNumber) {
        SwiggyAmountRequest.Request request = new SwiggyAmountRequest.Request();
        request.setPartnerId(getString(R.string.swiggy_for_pay_amount));
        SwiggyAmountRequest.Request.DepositorDetails depositorDetails = new SwiggyAmountRequest.Request.DepositorDetails();
        depositorDetails.setDepositorType("");
        depositorDetails.setDepositorIdType(getString(R.string.depositie_id));
        depositorDetails.setDepositorIdValue(depositorMobileNumber);
        request.setDepositorDetails(depositorDetails);
        // Overwrites the partner ID set from the resource above, so the literal is what gets sent.
        request.setPartnerId("SWIGGY");
        request.setAgentHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(this));
        return new SwiggyAmountRequest(request);
    }

    /**
     * Clears stored user data and records a logout code. The new-task and clear-task flags drop
     * this activity's task, so back cannot return here.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(CMSSwiggyActivity.this);
        AppHelper.putLogoutCode("DONE");
        Intent loginIntent = new Intent(CMSSwiggyActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
        finish();
    }

    /**
     * Handles the fetch reply by status code: 1 parses and fills the details, 2 shows the server
     * message, 3 and 4 show the event's error text.
     */
    private void parseSwiggyAmountResponse(ApiResponseEvent responseEvent) {
        switch (responseEvent.getStatusCode()) {
            case 1: { // success
                SwiggyAmountResponse swiggyAmountResponse = new Gson().fromJson(responseEvent.getResponse(), SwiggyAmountResponse.class);
                ResponseStatus responseStatus = swiggyAmountResponse.getResponseStatus();
                // Details are filled only when the status is SUCCESS, ignoring case, and the meta
                // status is not 250; anything else shows the invalid-number message.
                if (responseStatus.getStatus().equalsIgnoreCase("SUCCESS") &&
                        swiggyAmountResponse.getResponse().getMetaInformation().getStatus() != 250) {
                    metaInformation = swiggyAmountResponse.getResponse().getMetaInformation();
                    // Branches on the sign of amountToDeposit as text. Say it is -150: its string
                    // contains "-", so the due label uses the response's transactionAmount and the
                    // entry field starts at "0". Say it is 500: there is no "-", so 500 is both
                    // the due amount and the prefilled entry.
                    if (swiggyAmountResponse.getResponse().getMetaInformation().getAmountToDeposit().toString().contains("-")) {
                        isEditable = false;
                        textGetDetails.setVisibility(View.GONE);
                        textGetClear.setVisibility(View.VISIBLE);
                        swiggyEnterCardView.setVisibility(View.VISIBLE);
                        cardViewContainerLinearLayout.setVisibility(View.VISIBLE);
                        actionButton.setEnabled(true);
                        actionButton.setTextColor(getResources().getColor(R.color.white));
                        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
                        driving_lience = swiggyAmountResponse.getResponse().getMetaInformation().getDocumentNumber();
                        swiggy_executive_name = swiggyAmountResponse.getResponse().getMetaInformation().getFirstName();
                        text_swiggy_paying_amount = swiggyAmountResponse.getResponse().getTransactionAmount();
                        depositiorMobileNumber.setEnabled(isEditable);
                        tvSwiggyExecutiveDrivingLicence.setText(getString(R.string.driving_licence) + " - " + driving_lience);
                        textSwiggyExecutiveName.setText(swiggy_executive_name);
                        // Minimum of 1.0 means the prefilled "0" fails validateAmount until the
                        // user types an amount.
                        textPayingAmount.setMinAmount(1.0);
                        textPayingAmount.setText("0");
                        textPayingAmount.setEnabled(true);
                        tvDueAmount.setText(getString(R.string.due_amount) + text_swiggy_paying_amount.toString());

                    } else {
                        // Resets the inherited mLastClickTime to 0; only this branch does so.
                        mLastClickTime = 0;
                        isEditable = false;
                        textGetDetails.setVisibility(View.GONE);
                        textGetClear.setVisibility(View.VISIBLE);
                        swiggyEnterCardView.setVisibility(View.VISIBLE);
                        cardViewContainerLinearLayout.setVisibility(View.VISIBLE);
                        actionButton.setEnabled(true);
                        actionButton.setTextColor(getResources().getColor(R.color.white));
                        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
                        driving_lience = swiggyAmountResponse.getResponse().getMetaInformation().getDocumentNumber();
                        swiggy_executive_name = swiggyAmountResponse.getResponse().getMetaInformation().getFirstName();
                        text_swiggy_paying_amount = swiggyAmountResponse.getResponse().getMetaInformation().getAmountToDeposit();
                        depositiorMobileNumber.setEnabled(isEditable);
                        tvSwiggyExecutiveDrivingLicence.setText(getString(R.string.driving_licence) + " - " + driving_lience);
                        textSwiggyExecutiveName.setText(swiggy_executive_name);
                        textPayingAmount.setMinAmount(1.0);
                        textPayingAmount.setEnabled(true);
                        // Prefills the entry with the due amount so it can be confirmed without
                        // typing.
                        textPayingAmount.setText(String.valueOf(text_swiggy_paying_amount));
                        tvDueAmount.setText(getString(R.string.due_amount) + text_swiggy_paying_amount);
                        sendDataToCleverTapForFetchDetails();

                    }
                } else {
                    UXUtils.showMessage(CMSSwiggyActivity.this, getString(R.string.invalid_delivery_boy_number));
                }
                break;
            }
            case 2: { // error response from the server
                SwiggyAmountResponse swiggyAmountResponse = new Gson().fromJson(responseEvent.getResponse(), SwiggyAmountResponse.class);
                ResponseStatus responseStatus = swiggyAmountResponse.getResponseStatus();
                UXUtils.showMessage(CMSSwiggyActivity.this, responseStatus.getMessage());
                // A message equal to the session-expired string, ignoring case, also logs the user
                // out after it is shown.
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            }
            case 3: {
                UXUtils.showMessage(CMSSwiggyActivity.this, responseEvent.getErrorMessage());
                break;
            }
            case 4: {
                UXUtils.showMessage(CMSSwiggyActivity.this, responseEvent.getErrorMessage());
                break;
            }
        }
    }

    /**
     * Stores the MPIN bytes and marks entry as successful; submitAmount checks that flag
     * afterwards.
     */
    private void saveMpinForDeposit(byte[] mpinForDeposit) {
        isMpinEntrySucess = true;
        this.mpinForDeposit = mpinForDeposit;
    }


    /**
     * Builds a property map locally; nothing is sent from here.
     */
    private void sendDataToCleverTapForFetchDetails() {
        HashMap<String, Object> clevertapTransgressEventHashMap = new HashMap<>();
        clevertapTransgressEventHashMap.put("CMS Partner Name", "Swiggy");
    }

    /**
     * Passes the confirmed amount to the wallet dialog. Its choice returns through
     * onWalletProceedClicked.
     */
    private void showWalletDialog() {
        WalletDialog wallet = new WalletDialog(CMSSwiggyActivity.this);
        Bundle bundle = new Bundle();
        bundle.putString(WalletDialog.AMOUNT_TO_BE_PAID, amountvalue);
        wallet.setArguments(bundle);
        wallet.show(getSupportFragmentManager(), "");
    }

    /**
     * Starts the geo-fence check only after a successful MPIN entry; otherwise it shows a toast.
     */
    private void submitAmount() {
        if (isMpinEntrySucess) {
            checkGeoFenceAPI();
        } else if (!isMpinEntrySucess) {
            GUIUtils.showToastMesaage(getApplicationContext(), "Please make a API call to fetch the amount first");
        }

    }

    /**
     * Logs analytics for the transaction start and category, then sends the pay request. The
     * result activity opens right after the call returns, without waiting for a pay response
     * event.
     */
    private void submitPayRequest(SwiggyPayAmountRequest swiggyPayAmountRequest) {
        AnalyticsTracker.trackTransactionStarted("SWIGGY", "CMS", null, AnalyticsTracker.getWalletTypeLabel(swiggyPayAmountRequest.getRequest().getTransactingWalletType())
                , NewWelcomeFragment.balance, swiggyPayAmountRequest.getRequest().getTransactionAmount());
        AnalyticsTracker.trackTransactionCategory("CMS");

        try {
            CMSAPIManager.getInstance(getApplicationContext(),
                    AppPreferences.getInstance(getApplicationContext()).getMobile(this)).
                    paySwiggyAmount(swiggyPayAmountRequest);
            // Opens the result screen for the pay endpoint with the background-processing
            // analytics map and the ordered success-screen rows.
            openTransactionResultActivityForClevertapDataWithSuccessPairs("swiggy/payCollectionAmount", "", "Process In Background", buildHashForProcessInBackgroundEvent(AnalyticsTracker.getWalletTypeLabel(swiggyPayAmountRequest.getRequest().getTransactingWalletType())), true, buildHashForSuccessScreen());
        } catch (IOException e) {

            // If sending throws IOException, the result screen is not opened and only the message
            // is shown.
            String msg = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), msg);

        }
    }

    /**
     * The action button goes through two stages keyed on its label. At "proceed" it validates the
     * amount and shows the confirm card. After setDataOnUI changes the label, a later tap opens
     * the wallet dialog.
     */
    @Override
    public void callToMainActionButton(View view) {
        // Compares the button's text with the proceed string; setDataOnUI changes the label, which
        // moves later taps into the else branch.
        if (actionButton.getText().equals(getString(R.string.proceed_button))) {
            if (textPayingAmount.validateAmount()) {
                setTitle(R.string.toolbar_collection);
                cvConfirmTransectionLayout.setVisibility(View.VISIBLE);
                swiggyEnterCardView.setVisibility(View.GONE);
                cardViewContainerLinearLayout.setVisibility(View.GONE);
                setDataOnUI();
            }
        } else {
            showWalletDialog();
        }
    }

    /**
     * Shows progress, then sends the geo-fence request for the collection action. Progress is
     * hidden in the GeoFenceResponseEvent handler.
     */
    public void checkGeoFenceAPI() {
        showProgress();
        // With GPS or network off, no request is sent; progress is hidden and the action button is
        // re-enabled so the user can retry.
        if (!AppHelper.isGpsAndNetworkEnabled(CMSSwiggyActivity.this)) {
            hideProgress();
            Toast.makeText(CMSSwiggyActivity.this, "Please enable GPS", Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
            return;
        }
        ApiClient.getInstance(CMSSwiggyActivity.this, AppPreferences.getInstance(CMSSwiggyActivity.this).getMobile(CMSSwiggyActivity.this))
                .checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(CMSSwiggyActivity.this, "SWIGGY_PAY_COLLECTION_AMOUNT"));
    }

    /**
     * Starts MPIN entry unless one is already open; the result arrives in onActivityResult under
     * REQUEST_CODE_MPIN.
     */
    public void launchMPINActivity() {
        if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(CMSSwiggyActivity.this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case MpinLauncher.REQUEST_CODE_MPIN: // MPIN entry
                // Cleared first so another MPIN entry can be started whatever the outcome.
                isMPINEntryDialogLaunched = false;
                if (data != null) {
                    Bundle bundle = data.getBundleExtra("BUNDLE");
                    // The result carries a "BUNDLE" extra holding STATUS and either MPIN bytes or
                    // an ERROR_MESSAGE; a missing STATUS counts as failure.
                    boolean mpinSuccess = bundle.getBoolean("STATUS", false);

                    if (mpinSuccess) {
                        byte[] mpinvalue = bundle.getByteArray("MPIN");
                        saveMpinForDeposit(mpinvalue);
                        submitAmount();
                    } else {
                        // A failed entry shows the error and clears the success flag, so
                        // submitAmount will not proceed on old MPIN bytes.
                        String error = bundle.getString("ERROR_MESSAGE");
                        UXUtils.showMessage(getApplicationContext(), error);
                        isMpinEntrySucess = false;
                    }
                }
                break;
        }
    }

    /**
     * Handles the fetch and clear links. The mobile text is read before the switch so both cases
     * see the current value.
     */
    @Override
    public void onClick(final View v) {
        depositorMobileNumber = depositiorMobileNumber.getText().toString().trim();
        switch (v.getId()) {
            case R.id.text_get_details:
                // Only a number accepted by ModelsUtils.isValidNumber is sent; otherwise an error
                // is shown on the field.
                if (ModelsUtils.isValidNumber(depositorMobileNumber)) {
                    getAllDetails(getSwiggyAmountRequest(depositorMobileNumber));
                } else {
                    ModelsUtils.showError(depositiorMobileNumber, getString(R.string.enter_a_valid_mobile_number));
                }
                break;
            // Returns to entry mode: the mobile field is emptied and unlocked, the details are
            // hidden, and the action button is disabled and greyed.
            case R.id.text_get_clear:
                isEditable = true;
                swiggyEnterCardView.setVisibility(View.VISIBLE);
                textGetDetails.setVisibility(View.VISIBLE);
                textGetClear.setVisibility(View.GONE);

                cardViewContainerLinearLayout.setVisibility(View.GONE);
                depositiorMobileNumber.setText("");
                depositiorMobileNumber.setEnabled(isEditable);
                actionButton.setEnabled(false);
                actionButton.setTextColor(getResources().getColor(R.color.white));
                actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
                break;
        }
    }

    /**
     * Sets the layout and a disabled, greyed action button, then looks up the views and wires the
     * two links. The biller name comes from the launching intent and is used only on the success
     * screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_cms_swiggy);
        setActionButtonText(getString(R.string.proceed_button));
        setTitle(R.string.toolbar_collection);
        actionButton.setEnabled(false);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));

        depositiorMobileNumber = (EditText) findViewById(R.id.et_deposit_mobile_number);
        textGetDetails = (TextView) findViewById(R.id.text_get_details);
        textSwiggyExecutiveName = (TextView) findViewById(R.id.tv_swiggy_executive_name);
        tvSwiggyExecutiveDrivingLicence = (TextView) findViewById(R.id.tv_swiggy_executive_driving_licence);

        textGetClear = (TextView) findViewById(R.id.text_get_clear);
        textPayingAmount = (EditText) findViewById(R.id.tv_paying_amount_collection);
        swiggyEnterCardView = (CardView) findViewById(R.id.swiggy_enter_card_view);
        cardViewContainerLinearLayout = (LinearLayout) findViewById(R.id.card_view_container_linear_layout);
        cvConfirmTransectionLayout = (CardView) findViewById(R.id.cv_confirm_transection_layout);
        tvConfirmExecutiveName = (TextView) findViewById(R.id.tv_confirm_executive_name);
        tvSwiggyContactNumber = (TextView) findViewById(R.id.tv_swiggy_contact_number);
        tvConfirmExecutiveDrivingLicence = (TextView) findViewById(R.id.tv_confirm_executive_driving_licence);
        tvConfirmPayingAmount = (TextView) findViewById(R.id.tv_confirm_paying_amount);
        tvDueAmount = (TextView) findViewById(R.id.tv_due_amount);

        textGetDetails.setOnClickListener(this);
        textGetClear.setOnClickListener(this);
        AnalyticsTracker.trackPartnerSelected("SWIGGY");
        Intent intent = getIntent();
        billerName = intent.getStringExtra("bundle_biller_name");
    }

    /**
     * Progress is hidden for every API event, but only the collection-amount endpoint is parsed.
     * The sticky event is removed only when its endpoint is non-null.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent responseEvent) {
        String apiEndPoint = responseEvent.getApiEndPoint();
        hideProgress();
        if (apiEndPoint != null) {
            if (apiEndPoint.endsWith("swiggy/getCollectionAmount")) {
                parseSwiggyAmountResponse(responseEvent);
            }
            EventBus.getDefault().removeStickyEvent(responseEvent);
        }
    }

    /**
     * Called by the wallet dialog. The wallet type is stored even when not proceeding; MPIN entry
     * starts only if isProceeded is true.
     */
    @Override
    public void onWalletProceedClicked(Boolean isProceeded, String walletType) {
        this.walletType = walletType;
        if (isProceeded) {
            launchMPINActivity();
        }
    }

    /**
     * Hides the entry card and the details container; nothing else is reset.
     */
    @Override
    public void retry(boolean isInvalidDevice, String errorMessage) {
        swiggyEnterCardView.setVisibility(View.GONE);
        cardViewContainerLinearLayout.setVisibility(View.GONE);

    }

    /**
     * Fills the confirm card from the fetched details and the entered amount, and relabels the
     * action button to confirm payment. The captured amountvalue is what the wallet dialog and the
     * pay request use.
     */
    public void setDataOnUI() {
        setActionButtonText(R.string.confirm_payment);
        tvConfirmExecutiveName.setText(swiggy_executive_name);
        tvSwiggyContactNumber.setText(depositorMobileNumber);
        tvConfirmExecutiveDrivingLicence.setText(getString(R.string.driving_licence) + " - " + driving_lience);
        String rupees_symbol = getResources().getString(R.string.rupees_symbol);
        // Shown with the rupee symbol, e.g. "500" appears as the symbol followed by " 500".
        amountvalue = textPayingAmount.getValue();
        tvConfirmPayingAmount.setText(rupees_symbol + " " + amountvalue);
    }


    /**
     * Handles the geo-fence reply. Success here is status 0, unlike the fetch reply's 1; 2 shows
     * the server message and 3 the error text.
     */
    public void onEventMainThread(GeoFenceResponseEvent responseEvent) {
        hideProgress();
        String apiEndPoint = responseEvent.getApiEndPoint();
        if (apiEndPoint != null && apiEndPoint.endsWith("checkGeoFence")) {
            switch (responseEvent.getStatusCode()) {
                case 0: // success
                    CheckGeoFenceResponse checkGeoFenceResponse = new Gson().fromJson(responseEvent.getResponse(), CheckGeoFenceResponse.class);
                    // notifyIfOutsideTerritory decides from the doGeoFencing value whether payment
                    // may go ahead. Only a true result builds and sends the pay request.
                    boolean status = AppFunctions.instance.notifyIfOutsideTerritory
                            (CMSSwiggyActivity.this, checkGeoFenceResponse.getDoGeoFencing());
                    if (status) {
                        SwiggyPayAmountRequest payAmountRequest = getPayAmountForSwiggy(Double.valueOf(amountvalue), depositorMobileNumber);
                        submitPayRequest(payAmountRequest);
                    }
                    break;

                case 2: // error response from the server
                    CheckGeoFenceResponse geoFenceResponse = new Gson().fromJson(responseEvent.getResponse(), CheckGeoFenceResponse.class);
                    UXUtils.showMessage(CMSSwiggyActivity.this, geoFenceResponse.getResponseStatus().getMessage());
                    break;

                case 3:
                    UXUtils.showMessage(CMSSwiggyActivity.this, responseEvent.getErrorMessage());
                    break;
            }
        }
        // Removed for every geo-fence event, whether or not its endpoint matched.
        EventBus.getDefault().removeStickyEvent(responseEvent);
    }
}
