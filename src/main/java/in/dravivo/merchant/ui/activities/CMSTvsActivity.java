/*
 * Collects a due amount for a TVS-E engineer in two server round trips. Tapping get-details
 * validates the typed ID and sends a collection-amount request. The reply arrives through
 * onEventMainThread(ApiResponseEvent), which fills the engineer fields and amountvalue and enables
 * the action button when something is due. The action button opens the wallet dialog, whose
 * proceed callback stores walletType and launches MPIN entry. onActivityResult keeps the MPIN
 * bytes and starts a geo-fence check, and only after that reply passes is the pay request built
 * from the stored fields and the result screen opened.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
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
import in.dravivo.network.request.TvsCollectionAmountRequest;
import in.dravivo.network.request.TvsPayAmountRequest;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.network.response.TvsCollectionAmountResponse;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.AnalyticsTracker;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;
import unnamed.WalletProceedListener;

public class CMSTvsActivity extends TransactionActivity implements View.OnClickListener, WalletProceedListener {

    private static final String LOG_TAG = CMSTvsActivity.class.getSimpleName();
    private EditText depositorIdEditText;
    private TextView tvsEngineerName, tvBpidValue, tvMobileNumber, tvDueAmount;
    private Button submitButton, submitCancle;
    private LinearLayout cardViewTvsDetails;
    /**
     * Most of these are filled from the details reply. depositorId is re-read from the input on
     * every click, and walletType is set by the wallet dialog callback; all are read again when
     * the pay request and success rows are built.
     */
    private String depositorId, mobileNumber, engineerBpid, engineerName, walletType;
    /**
     * Due amount from the details reply; it gates the action button, is shown in the wallet dialog
     * and becomes the transaction amount.
     */
    private double amountvalue;
    private TextView textGetDetails, textGetClear, textWarning, textWarningMainWallet;
    private TextView mainWalletText, cashOutText;
    private RadioButton rdMainWallet, rdCashoutWallet, radioButtonForMainWallet, radioButtonCashoutWallet;
    private RadioGroup rgMainWallet, rgCashoutWallet;
    private boolean isEditable;
    private String mainWallet, cashOutWallet;
    private CardView tvsEnterCardView;
    private BottomSheetDialog dialog;
    private String billerName;
    /**
     * MPIN bytes from the MPIN screen, Base64-encoded into the pay request's auth value.
     */
    private byte[] mpinForDeposit;
    private boolean isMpinEntrySucess = false;
    /**
     * Set while the MPIN screen is open so repeated taps launch it once; cleared when its result
     * comes back.
     */
    public boolean isMPINEntryDialogLaunched;
    private boolean isMainButtonClicked;
    private DecimalFormat decimalFormat;
    private final boolean isClickable = true;

    /**
     * Rows for the result screen. LinkedHashMap keeps insertion order, so they appear as biller,
     * engineer name, BPID, mobile. The engineer values exist only after a successful details
     * reply, and billerName is null if the launching intent had no bundle_biller_name extra.
     */
    private LinkedHashMap<String, String> buildHashForSuccessScreen() {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        
        linkedHashMap.put(getString(R.string.cms_biller_name_generic), billerName);
        linkedHashMap.put(getString(R.string.tvs_e_engineer_name), engineerName);
        linkedHashMap.put(getString(R.string.tvs_e_engineer_bpid), engineerBpid);
        linkedHashMap.put(getString(R.string.tvs_e_engineer_mobile), mobileNumber);

        return linkedHashMap;
    }

    /**
     * Properties for the Process In Background event sent with the result screen; walletType here
     * is the name from AnalyticsTracker.getWalletTypeName, not the raw wallet code.
     */
    private HashMap<String, Object> buildHashForProcessInBackgroundEvent(String walletType) {
        HashMap<String, Object> hashMap = new HashMap<>();
        
        hashMap.put("Partner", "TVS-E");
        hashMap.put("Transaction Type", "TVS-E");
        hashMap.put("Wallet Type", walletType);

        return hashMap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_cms_tvs);
        setActionButtonText(getString(R.string.submit));
        setTitle(R.string.toolbar_collection);

        // Submit starts disabled and grey; parseTvsAmountResponse enables it only once a positive
        // due amount is known.
        actionButton.setEnabled(false);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));

        textGetClear = (TextView) findViewById(R.id.text_get_clear);
        textGetDetails = (TextView) findViewById(R.id.text_get_details);
        tvsEnterCardView = (CardView) findViewById(R.id.tvs_enter_card_view);
        depositorIdEditText = (EditText) findViewById(R.id.et_depositor_id);
        cardViewTvsDetails = (LinearLayout) findViewById(R.id.card_view_container_tvs_details);
        tvsEngineerName = (TextView) findViewById(R.id.tv_engineer_name);
        tvBpidValue = (TextView) findViewById(R.id.tv_bpid_value);
        tvMobileNumber = (TextView) findViewById(R.id.tv_mobile_value);
        tvDueAmount = (TextView) findViewById(R.id.tv_due_amount_value);
        textGetDetails.setOnClickListener(this);
        textGetClear.setOnClickListener(this);
        billerName = getIntent().getStringExtra("bundle_biller_name");
        AnalyticsTracker.trackPartnerScreenOpened("TVS-E");
    }


    /**
     * Shows progress and hands the request to CMSAPIManager; the reply arrives later as an
     * ApiResponseEvent, whose handler hides the progress. Only an IOException thrown while
     * starting the call is handled here.
     */
    private void getAllDetails(TvsCollectionAmountRequest tvsCollectionAmountRequest) {
        try {
            showProgress();
            CMSAPIManager cmsapiManager = CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(this));
            cmsapiManager.getTvsAmount(tvsCollectionAmountRequest);
        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(getApplicationContext(), e.getMessage());

        }
    }

    /**
     * The typed ID goes out as the depositor ID value with the BPID ID type from resources, an
     * empty depositor type, and the agent's stored mobile as agent handle.
     */
    private TvsCollectionAmountRequest getTvsAmountRequest(String depositorId) {
        TvsCollectionAmountRequest.Request request = new TvsCollectionAmountRequest.Request();

        request.setPartnerId(getString(R.string.tvs_partner));
        TvsCollectionAmountRequest.Request.DepositorDetails depositorDetails = new TvsCollectionAmountRequest.Request.DepositorDetails();

        depositorDetails.setDepositorType("");
        depositorDetails.setDepositorIdType(getString(R.string.depositor_id_bpid));
        depositorDetails.setDepositorIdValue(depositorId);
        request.setDepositorDetails(depositorDetails);
        request.setAgentHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(this));

        return new TvsCollectionAmountRequest(request);
    }

    /**
     * Under code 1 the body must carry a SUCCESS status, in any case, for the screen to change;
     * any other status there leaves the screen as it was and shows no message.
     */
    private void parseTvsAmountResponse(ApiResponseEvent event) {
        switch (event.getStatusCode()) {
            case 1:
                Gson gson = new Gson();

                isMainButtonClicked = true;
                TvsCollectionAmountResponse response = gson.fromJson(event.getResponseBody(), TvsCollectionAmountResponse.class);
                if (response.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    // Locks the ID input and swaps get-details for clear, so the shown details
                    // match the ID that fetched them until clear is tapped.
                    isEditable = false;
                    textGetClear.setVisibility(View.VISIBLE);
                    textGetDetails.setVisibility(View.GONE);
                    tvsEnterCardView.setVisibility(View.VISIBLE);
                    cardViewTvsDetails.setVisibility(View.VISIBLE);
                    depositorIdEditText.setEnabled(isEditable);
                    engineerName = response.getResponse().getMetaInformation().getData().getEngineerName();
                    engineerBpid = response.getResponse().getMetaInformation().getData().getEngineerBPID();
                    mobileNumber = response.getResponse().getMetaInformation().getData().getEngineerMobile();
                    amountvalue = response.getResponse().getMetaInformation().getData().getEngineerPayableAmount();
                    // A due of 0.0 or less keeps submit disabled; 1250.0 enables it.
                    if (amountvalue > 0) {
                        actionButton.setEnabled(true);
                        actionButton.setTextColor(getResources().getColor(R.color.white));
                        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));

                    }
                    tvsEngineerName.setText(engineerName);
                    tvBpidValue.setText(engineerBpid);
                    tvMobileNumber.setText(mobileNumber);
                    tvDueAmount.setText(getString(R.string.due_amount_tvs_value, amountvalue));
                    sendDataToCleverTapForGetDetails();
                }
                break;
            case 2:
                ResponseStatus responseStatus = new Gson().fromJson(event.getResponseBody(), TvsCollectionAmountResponse.class).getResponseStatus();
                UXUtils.showMessage(this, responseStatus.getMessage());
                // A message equal to the session-expired string, ignoring case, logs the user out.
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 3:
                UXUtils.showMessage(this, event.getErrorMessage());
                break;
            case 4:
                UXUtils.showMessage(this, event.getErrorMessage());
                break;
            default:
                break;
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK drops the existing activity stack, so Back cannot return to this
     * screen after user data is cleared.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    private void sendDataToCleverTapForGetDetails() {
        String cleverTapEventName = "CMS Partner Name";
        String eventNameValue = "TVS-E";
        Map<String, Object> prodViewedAction = new HashMap<String, Object>();

        prodViewedAction.put(cleverTapEventName, eventNameValue);

    }

    @Override
    public void onClick(View v) {
        // Read before the switch on every click, so on clear it still holds the previous ID until
        // the next tap.
        depositorId = depositorIdEditText.getText().toString().trim();

        switch (v.getId()) {
            // Returns to the entry state: input emptied and editable, details hidden, submit
            // disabled and grey again.
            case R.id.text_get_clear:
                isEditable = true;
                tvsEnterCardView.setVisibility(View.VISIBLE);
                textGetDetails.setVisibility(View.VISIBLE);
                textGetClear.setVisibility(View.GONE);
                cardViewTvsDetails.setVisibility(View.GONE);
                depositorIdEditText.setText("");
                depositorIdEditText.setEnabled(isEditable);
                actionButton.setEnabled(false);
                actionButton.setTextColor(getResources().getColor(R.color.white));
                actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
                break;
            case R.id.text_get_details:

                // Accepts only strings with no whitespace; since the ID is already trimmed, only
                // inner spaces fail, e.g. "AB 1234" is rejected and "AB1234" accepted.
                boolean spaceAllowedRegex = AppHelper.matchesPatternIgnoreCase(depositorId, "^\\S*$");

                // Length is checked first, so a three-character ID gets the minimum-length error
                // even if it also has a space.
                if (depositorId.length() < 4) {
                    ModelsUtils.showError(depositorIdEditText, getString(R.string.enter_minmum_charcter));
                } else if (!(spaceAllowedRegex)) {
                    ModelsUtils.showError(depositorIdEditText, getString(R.string.enter_valid_depositor_id));
                } else {
                    getAllDetails(getTvsAmountRequest(depositorId));
                }
                break;
        }
    }

    @Override
    public void callToMainActionButton(View view) {
        showWalletDialog();
    }

    private void showWalletDialog() {
        WalletDialog walletDialog = new WalletDialog(this);
        Bundle bundle = new Bundle();
        // The amount travels as text, e.g. 1250.0 becomes "1250.0".
        bundle.putString(WalletDialog.AMOUNT_TO_BE_PAID, String.valueOf(amountvalue));
        walletDialog.setArguments(bundle);
        walletDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onWalletProceedClicked(Boolean proceed, String walletType) {
        this.walletType = walletType;
        if (proceed) {
            launchMPINActivity();
        }
    }

    @Override
    public void retry(boolean retry, String field) {

        tvsEnterCardView.setVisibility(View.VISIBLE);
        cardViewTvsDetails.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN) {
            isMPINEntryDialogLaunched = false;
            if (data != null) {
                Bundle bundle = data.getBundleExtra("BUNDLE");
                isMpinEntrySucess = bundle.getBoolean("STATUS", false);
                if (isMpinEntrySucess) {
                    byte[] mPin = bundle.getByteArray("MPIN");
                    saveMpinForDeposit(mPin);
                    submitAmount();
                } else {
                    String error = bundle.getString("ERROR_MESSAGE");
                    UXUtils.showMessage(getApplicationContext(), error);
                    isMpinEntrySucess = false;
                }
            }
        }
    }

    private void saveMpinForDeposit(byte[] mPin) {
        this.isMpinEntrySucess = true;
        this.mpinForDeposit = mPin;
    }

    /**
     * Continues to the geo-fence check only when MPIN entry succeeded; otherwise shows a toast.
     */
    private void submitAmount() {
        if (isMpinEntrySucess) {
            checkGeoFenceAPI();
        } else if (!isMpinEntrySucess) {
            GUIUtils.showToastMesaage(getApplicationContext(), "Please make a API call to fetch the amount first");
        }
    }

    /**
     * Progress is shown before the GPS check, so the else branch hides it again and re-enables
     * submit so the user can retry after turning GPS on. The request is tagged PAY_TVS_AMOUNT and
     * its reply arrives as a GeoFenceResponseEvent.
     */
    public void checkGeoFenceAPI() {
        showProgress();
        if (AppHelper.isGpsAndNetworkEnabled(this)) {

            ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this, "PAY_TVS_AMOUNT"));

        } else {
            hideProgress();
            Toast.makeText(this, "Please enable GPS", Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
        }
    }

    /**
     * Acts only on URLs ending with checkGeoFence. Under code 0 the doGeoFencing flag goes to
     * notifyIfOutsideTerritory, and the payment is sent only when that returns true; codes 2 and 3
     * show a message. The sticky event is removed in every case so it is not delivered again.
     */
    public void onEventMainThread(GeoFenceResponseEvent event) {
        hideProgress();
        String url = event.getUrl();

        if (url != null) {

            if (url.endsWith("checkGeoFence")) {

                switch (event.getStatusCode()) {
                    case 0:
                        Gson gson = new Gson();
                        CheckGeoFenceResponse checkGeoFenceResponse = gson.fromJson(event.getResponseBody(), CheckGeoFenceResponse.class);
                        Boolean notificationMessage = checkGeoFenceResponse.getDoGeoFencing();

                        if (AppFunctions.instance.notifyIfOutsideTerritory(this, notificationMessage)) {
                            submitPayRequest(getPayAmountForTvs(amountvalue, depositorId));
                        }
                        break;
                    case 2:
                        UXUtils.showMessage(this, new Gson().fromJson(event.getResponseBody(), CheckGeoFenceResponse.class).getResponseStatus().getMessage());
                        break;
                    case 3:
                        UXUtils.showMessage(this, event.getErrorMessage());
                        break;
                    default:
                }
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Sends the pay request with no geo-fence check, provided MPIN entry succeeded.
     */
    private void getAmountCF() {
        if (isMpinEntrySucess) {
            showProgress();
            submitPayRequest(getPayAmountForTvs(amountvalue, depositorId));
        } else if (!isMpinEntrySucess) {
            GUIUtils.showToastMesaage(getApplicationContext(), "Invalid Call Please try again");
        }
    }

    /**
     * Analytics are recorded before the network call, so they are sent even if it throws. The
     * result screen opens right after payTvsAmount returns, without waiting for the pay reply.
     */
    private void submitPayRequest(TvsPayAmountRequest payAmountRequest) {
        AnalyticsTracker.trackTransactionInitiated("TVS-E", "CMS", null, AnalyticsTracker.getWalletTypeName(payAmountRequest.getRequest().getTransactingWalletType()), NewWelcomeFragment.balance, AnalyticsTracker.formatAmount(payAmountRequest.getRequest().getTransactionAmount()));
        AnalyticsTracker.trackServiceTransaction("CMS");
        try {
            CMSAPIManager cmsapiManager = CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(this));
            cmsapiManager.payTvsAmount(payAmountRequest);
            openTransactionResultActivityForClevertapDataWithSuccessPairs("tvse/payCollectionAmount", "", "Process In Background", buildHashForProcessInBackgroundEvent(AnalyticsTracker.getWalletTypeName(payAmountRequest.getRequest().getTransactingWalletType())), Boolean.TRUE, buildHashForSuccessScreen());
        } catch (IOException e) {
            hideProgress();
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
        }
    }

    /**
     * A second tap while the MPIN screen is open does nothing; onActivityResult clears the flag.
     */
    public void launchMPINActivity() {
        if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(this);
        }
    }

    /**
     * The engineer's mobile is sent as both depositor ID value and handle. The BPID field gets the
     * typed depositorId, not engineerBpid from the reply. Agent name and handle name both use the
     * profile's first name.
     */
    private TvsPayAmountRequest getPayAmountForTvs(Double amount, String depositorId) {
        TvsPayAmountRequest.Request request = new TvsPayAmountRequest.Request();
        request.setTransactingWalletType(walletType);
        request.setPartnerId(getString(R.string.tvs_partner));
        request.setAgentHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(this));
        ProfileInfoEntity profileInfoEntity = ProfileInfoEntityDao.getCurrentProfileData();
        request.setAgentHandleName(profileInfoEntity.getFirstName());
        request.setTransactionAmount(amount);
        // Base64.DEFAULT wraps lines and ends the encoded text with a newline.
        request.setAuthValue(Base64.encodeToString(mpinForDeposit, Base64.DEFAULT));
        TvsPayAmountRequest.Request.DepositorDetails depositorDetails = new TvsPayAmountRequest.Request.DepositorDetails();
        depositorDetails.setDepositorIdType(getString(R.string.depositie_id));
        depositorDetails.setDepositorIdValue(mobileNumber);
        depositorDetails.setHandleValue(mobileNumber);
        depositorDetails.setEngineerBPId(depositorId);
        request.setDepositorDetails(depositorDetails);
        request.setAgentId(AppPreferences.getInstance(this).getOrgCode(getApplicationContext()));
        request.setAgentName(profileInfoEntity.getFirstName());
        request.setShopName(profileInfoEntity.getShopName());
        return new TvsPayAmountRequest(request);
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        String url = event.getUrl();
        hideProgress();
        if (url != null) {
            if (url.endsWith("tvse/getCollectionAmount")) {
                parseTvsAmountResponse(event);
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }
}
