/*
 * Shows a fetched electricity bill with its customer charges and pays it after the user picks a
 * wallet, enters an MPIN and passes a location check. onCreate reads the bill and biller values
 * from the intent extras, and setViewOnUi works out the amount and fills the list of bill rows.
 * The main button opens a wallet dialog, and its proceed callback stores the wallet type. When the
 * activity got extras, that callback launches MPIN entry; otherwise it goes to getAmountCF, which
 * needs an earlier MPIN success. A successful MPIN result stores the PIN bytes and starts the
 * geo-fence check, and a status-0 geo-fence event that allows continuing builds the pay request
 * and submits it.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.ProfileInfoEntity;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.WalletDialog;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.PayElectricityBillModelRequest;
import in.dravivo.network.response.FetchBillModelResponse;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.GUIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.ApiClient;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.DisplayObjectAdapter;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;
import unnamed.WalletProceedListener;

/**
 * Implements WalletProceedListener so the wallet dialog opened from the main button reports back
 * through onWalletProceedClicked; fields carry values from onCreate, the wallet callback and the
 * MPIN result into the request builder.
 */
public class ConsumerPayBillScreenActivity extends TransactionActivity implements WalletProceedListener {

    /**
     * Bill amount taken from the first transaction detail in setViewOnUi. It excludes the display
     * charges, and it is the value both the wallet dialog and the pay request receive.
     */
    private String amount;
    /**
     * Set by saveMpinForDeposit and cleared on a failed MPIN result; getAmountCF and submitAmount
     * reach the geo-fence check only while it is true.
     */
    private boolean isMpinEntrySucess = false;
    /**
     * Builds the analytics attributes passed with the background-processing result in
     * submitPayRequest; billerOperatorName is set in setViewOnUi, so the Biller value is null if
     * that has not run.
     */
    private HashMap<String, Object> buildHashForProcessInBackgroundEvent(String transactingWalletType) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("Wallet Type", transactingWalletType);
        hashMap.put("Biller", billerOperatorName);

        hashMap.put("Transaction Type", "ELECTRICITY");
        return hashMap;
    }

    /**
     * Bill responses from the intent; only the first element is read, for its amount and its
     * display rows.
     */
    public List<FetchBillModelResponse.Response> fetchBillModelResponses;
    public String billerDetailsId, billerId, catogery, authenticatores, account, consumerName,
            consumerMobileNumber, number, editTextConsumerId;
    /**
     * Session and fetch document ids from the earlier bill fetch go unchanged into the pay
     * request, and billerIdFromSpinnerDropDown is the biller id the request finally carries.
     */
    private String billerIdFromSpinnerDropDown,  sessionId, savedBillerId, fetchDocId, displayToCustomer, displayToCustomerKey;
    private String mainWallet, cashOutWallet, walletType;
    private String rupees;
    /**
     * Raw MPIN bytes from the MPIN screen result, Base64-encoded into the payer auth value when
     * the request is built.
     */
    private byte[] mpinForDeposit;
    private RecyclerView fetchRecyclerView;
    private String payNewBillNumber;
    /**
     * True whenever onCreate found extras; it routes the wallet callback to MPIN entry instead of
     * getAmountCF.
     */
    private boolean isMainButtonClicked;
    private String billerOperatorName;
    /**
     * Values typed for the bill fields, read by position: index 0 is NUMBER, 1 is ACCOUNT and 2 is
     * the third authenticator.
     */
    private ArrayList<String > manualEnterEditValue;

    /**
     * Proceeds to the location check only once an MPIN has been accepted; otherwise the user sees
     * a toast and nothing is sent.
     */
    private void getAmountCF() {
        if(isMpinEntrySucess){
            checkGeoFenceAPI();
        }
        else if(!isMpinEntrySucess) {
            GUIUtils.showToastMesaage(getApplicationContext(), "Invalid Call Please try again");
        }
    }

    /**
     * Assembles the pay request from the fields filled by onCreate, setViewOnUi, the wallet
     * callback and the MPIN result, so it must run after all of them; phoneNumber becomes the
     * depositor id value.
     */
    private PayElectricityBillModelRequest payElectricityBillRequestToServer(String phoneNumber){
        PayElectricityBillModelRequest.Request payElectricityRequestModel = new PayElectricityBillModelRequest.Request();
        payElectricityRequestModel.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
        payElectricityRequestModel.setTransactingWalletType(walletType);
        // Every bill-detail branch below replaces this with billerIdFromSpinnerDropDown, so
        // savedBillerId does not reach the final request.
        payElectricityRequestModel.setBillerId(savedBillerId);
        payElectricityRequestModel.setBillavenueAgentId(AppPreferences.getInstance(this).getBillavenueAgentId(getApplicationContext()));;
        // The client reference is the current time in milliseconds written as a decimal string.
        payElectricityRequestModel.setClientRefNumber(String.valueOf(System.currentTimeMillis()));
        payElectricityRequestModel.setTransactionAmount(amount);
        payElectricityRequestModel.setSessionId(sessionId);
        payElectricityRequestModel.setFetchDocId(fetchDocId);
        PayElectricityBillModelRequest.Request.PayerDetails payerDetails = new PayElectricityBillModelRequest.Request.PayerDetails();
        payerDetails.setAuthType("MPIN");
        // Base64.DEFAULT output ends with a line break, and that encoded form is what the server
        // receives as the MPIN value.
        payerDetails.setAuthValue(android.util.Base64.encodeToString(mpinForDeposit, Base64.DEFAULT));
        payElectricityRequestModel.setPayerDetails(payerDetails);

        PayElectricityBillModelRequest.Request.DepositorDetails depositorDetails = new PayElectricityBillModelRequest
                .Request.DepositorDetails();
        depositorDetails.setDepositorIdType(getString(R.string.depositie_id));
        depositorDetails.setDepositorIdValue(phoneNumber);
        payElectricityRequestModel.setDepositorDetails(depositorDetails);

        PayElectricityBillModelRequest.Request.BillDetail billDetail = new PayElectricityBillModelRequest.Request.BillDetail();


        // Without a saved biller detail id, the typed values decide the bill fields: for example
        // ["123", "456"] gives NUMBER 123 and ACCOUNT 456 with category electricity; any other
        // count falls back to the saved fields from the extras with a null id.
        if(billerDetailsId == null) {
            if (manualEnterEditValue.size() == 2) {
                billDetail.setNUMBER(manualEnterEditValue.get(0));
                billDetail.setACCOUNT(manualEnterEditValue.get(1));
                billDetail.setCategory("electricity");
                payElectricityRequestModel.setBillerId(billerIdFromSpinnerDropDown);
                payElectricityRequestModel.setBillDetail(billDetail);
            } else if (manualEnterEditValue.size() == 1) {
                billDetail.setCategory("electricity");
                billDetail.setNUMBER(manualEnterEditValue.get(0));
                payElectricityRequestModel.setBillerId(billerIdFromSpinnerDropDown);
                payElectricityRequestModel.setBillDetail(billDetail);
            } else if (manualEnterEditValue.size() == 3) {
                billDetail.setNUMBER(manualEnterEditValue.get(0));
                billDetail.setACCOUNT(manualEnterEditValue.get(1));
                billDetail.setAuthenticator3(manualEnterEditValue.get(2));
                billDetail.setCategory("electricity");
                payElectricityRequestModel.setBillerId(billerIdFromSpinnerDropDown);
                payElectricityRequestModel.setBillDetail(billDetail);
            }else{
                billDetail.setACCOUNT(account);
                billDetail.setAuthenticator3(authenticatores);
                billDetail.setNUMBER(number);
                billDetail.setCategory(catogery);
                payElectricityRequestModel.setBillerId(billerIdFromSpinnerDropDown);
                billDetail.setId(billerDetailsId);
                payElectricityRequestModel.setBillDetail(billDetail);
            }
        }else if(manualEnterEditValue == null || manualEnterEditValue.size() < 1 || manualEnterEditValue.size() > 3){
            billDetail.setACCOUNT(account);
            billDetail.setAuthenticator3(authenticatores);
            billDetail.setNUMBER(number);
            billDetail.setCategory(catogery);
            payElectricityRequestModel.setBillerId(billerIdFromSpinnerDropDown);
            billDetail.setId(billerDetailsId);
            payElectricityRequestModel.setBillDetail(billDetail);
        }else if(manualEnterEditValue.size()==2){
            billDetail.setNUMBER(manualEnterEditValue.get(0));
            billDetail.setACCOUNT(manualEnterEditValue.get(1));
            billDetail.setCategory("electricity");
            payElectricityRequestModel.setBillerId(billerIdFromSpinnerDropDown);
            payElectricityRequestModel.setBillDetail(billDetail);
        }else if (manualEnterEditValue.size()==1){
            billDetail.setCategory("electricity");
            billDetail.setNUMBER(manualEnterEditValue.get(0));
            payElectricityRequestModel.setBillerId(billerIdFromSpinnerDropDown);
            payElectricityRequestModel.setBillDetail(billDetail);
        }else if (manualEnterEditValue.size()==3) {
            billDetail.setNUMBER(manualEnterEditValue.get(0));
            billDetail.setACCOUNT(manualEnterEditValue.get(1));
            billDetail.setAuthenticator3(manualEnterEditValue.get(2));
            billDetail.setCategory("electricity");
            payElectricityRequestModel.setBillerId(billerIdFromSpinnerDropDown);
            payElectricityRequestModel.setBillDetail(billDetail);
        }

        // Agent id comes from the stored org code, while agent name and shop name are added only
        // when a current profile record exists.
        payElectricityRequestModel.setAgentId(AppPreferences.getInstance(this).getOrgCode(getApplicationContext()));

        ProfileInfoEntity profileData = ProfileInfoEntityDao.getCurrentProfileData();
            if(profileData != null){
                payElectricityRequestModel.setAgentName(profileData.getFirstName());
                payElectricityRequestModel.setShopName(profileData.getShopName());
            }
        return  new PayElectricityBillModelRequest(payElectricityRequestModel);
    }

    /**
     * Stores the PIN bytes and marks MPIN entry as successful for the later geo-fence step.
     */
    private void saveMpinForDeposit(byte[] mPin){
        isMpinEntrySucess = true;
        this.mpinForDeposit = mPin;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_electricity_bill_payment_details);
        actionButton.setText(getString(R.string.proceed_button));
        setTitle(R.string.bill_payment);
        showPartnerLogo(R.drawable.ic_bbps_horizontal_logo);
        actionButton.setEnabled(true);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Each field below stays null when its extra is absent; isMainButtonClicked is set only
        // when extras exist, which sends the wallet callback to MPIN entry.
        if (bundle != null){
            // The cast expects the serialized "KEY" extra to be an ArrayList of responses;
            // setViewOnUi then reads its first element.
            fetchBillModelResponses = (ArrayList<FetchBillModelResponse.Response>) bundle.getSerializable("KEY");
            billerDetailsId = bundle.getString("BILLER_DETAILS_ID");
            catogery = bundle.getString("CATOGERY");
            authenticatores = bundle.getString("AUTHENTICATORES");
            account = bundle.getString("ACCOUNT");
            number = bundle.getString("NAME_FIELD_AFTER_SELECTION");
            payNewBillNumber = bundle.getString("NUMBER");
            billerId = bundle.getString("BILLER_ID");
            consumerName = bundle.getString("CONSUMER_NAME");
            consumerMobileNumber = bundle.getString("CONSUMER_MOBILE_NUMBER");
            billerIdFromSpinnerDropDown = bundle.getString("BILLER_FROM_SPINNER_DROP");
            sessionId = bundle.getString("SESSION_ID");
            fetchDocId = bundle.getString("FETCH_DOC_ID");
            savedBillerId = bundle.getString("SAVED_BILLER_ID");
            displayToCustomer = bundle.getString("DISPLAY_TO_CUSTOMER_CHARGES");
            displayToCustomerKey = bundle.getString("DISPLAY_TO_CUSTOMER_KEY");
            manualEnterEditValue = bundle.getStringArrayList("ENTER_MENUAL_VALUE");
            isMainButtonClicked = true;
        }
        // setViewOnUi runs last because it reads fetchBillModelResponses and the charge extras set
        // above.
        setViewOnUi();
    }

    private void sendSubmitDetailsToCleverTap(String billerName,String checkWalletType) {
        HashMap<String, Object> chargedHashMap = new HashMap<String, Object>();
        chargedHashMap.put("Wallet Type",checkWalletType);
        chargedHashMap.put("Biller",billerName);
        chargedHashMap.put("Transaction Type","ELECTRICITY");
    }
    /**
     * The dialog receives only the bill amount, and its proceed action comes back through
     * onWalletProceedClicked.
     */
    private void showWalletDialog() {
        WalletDialog walletDialog = new WalletDialog(ConsumerPayBillScreenActivity.this);
        Bundle args = new Bundle();
        args.putString(WalletDialog.AMOUNT_TO_BE_PAID, amount);
        walletDialog.setArguments(args);
        walletDialog.show(getSupportFragmentManager(), "");
    }
    /**
     * Called right after a successful MPIN result, so the flag is already true and the geo-fence
     * check starts.
     */
    private void submitAmount() {
        if(isMpinEntrySucess){

             checkGeoFenceAPI();
         }
    }

    /**
     * Sends the pay request through CMSAPIManager, then opens the transaction result screen with
     * the background-processing event data; an IOException skips the result screen and shows its
     * message instead.
     */
    private void submitPayRequest(PayElectricityBillModelRequest payElectricityBillModelRequest) {

        try {
            sendSubmitDetailsToCleverTap(billerOperatorName,
                    AnalyticsTracker.formatWalletType(payElectricityBillModelRequest.getRequest().getTransactingWalletType()));
            AnalyticsTracker.trackScreen("Billpayments");
            CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this)).payElectricityBill2(payElectricityBillModelRequest);
            openTransactionResultActivityForClevertapData("electricity/payBill","","Process In Background",
                    buildHashForProcessInBackgroundEvent(AnalyticsTracker.formatWalletType(payElectricityBillModelRequest.getRequest().getTransactingWalletType())),
                    true);
        } catch (IOException e) {
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
        }
    }

    /**
     * Main action handler from the base transaction screen; the wallet is chosen before any MPIN
     * entry.
     */
    @Override
    public void callToMainActionButton(View view) {
        showWalletDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle mpinResponse;
        // Only MPIN results that carry data are handled; the "BUNDLE" extra holds STATUS, plus
        // either the MPIN bytes or an error message.
        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN && data != null) {
            mpinResponse = data.getBundleExtra("BUNDLE");
            boolean status = mpinResponse.getBoolean("STATUS", false);
            if (status) {
                byte[] mpin = mpinResponse.getByteArray("MPIN");
                saveMpinForDeposit(mpin);
                submitAmount();
            } else {
                // A failed MPIN clears the success flag, so a later wallet callback through
                // getAmountCF stops at the toast.
                String message = mpinResponse.getString("ERROR_MESSAGE");
                UXUtils.showMessage(getApplicationContext(), message);
                isMpinEntrySucess = false;
            }
        }
    }

    public void setViewOnUi() {
        //setting body of show all bill details

        rupees= getResources().getString(R.string.rupees_symbol);
        fetchRecyclerView = (RecyclerView) findViewById(R.id.consumer_fetch_bill_recycler_view);
        TextView textConsumeName = (TextView) findViewById(R.id.customer_name_text_view);
        TextView detailsText = (TextView) findViewById(R.id.details_text);
        TextView totalAmount = (TextView) findViewById(R.id.total_amount);
        TextView totatText = (TextView) findViewById(R.id.total_amount_text_view);
        TextView chargesHere = (TextView) findViewById(R.id.text_charges);
        TextView textKey = (TextView) findViewById(R.id.text_key);
        detailsText.setText(R.string.bill_details);
        textConsumeName.setText(consumerName);

        double finalAmount, amountDisplayToCust;

        // The amount comes from the first transaction detail of the first response; parseDouble
        // throws NumberFormatException if it is not numeric.
        amount = fetchBillModelResponses.get(0).getTransactionDetails().get(0).getComponentAmount();
        finalAmount = Double.parseDouble(amount);
        // Charges are added only when the key equals DISPLAY_TO_CUSTOMER, ignoring case; e.g.
        // amount "500" with charges "10" gives 510.0, and without the key the total is 500.0.
        amountDisplayToCust = "DISPLAY_TO_CUSTOMER".equalsIgnoreCase(displayToCustomerKey)
                ? Double.parseDouble(displayToCustomer) : 0;

        // The value of the first display row is used as the biller name for analytics.
        billerOperatorName = fetchBillModelResponses.get(0).getDisplayObject().get(0).getValue();

        double totalAmountValue =finalAmount+amountDisplayToCust;
        // Concatenating a double prints it in Java's default form, so 510 shows as "510.0" after
        // the rupee string.
        totalAmount.setText(rupees+" "+totalAmountValue);
        totatText.setText(getString(R.string.total_amount_payabill));
        loadFetchBillDataFromServer(fetchBillModelResponses.get(0).getDisplayObject());

    }

    /**
     * Appends a Charges row to the given list itself, so the row lands in the response's own
     * display rows, then binds the list to the recycler.
     */
    public void loadFetchBillDataFromServer(final List<FetchBillModelResponse.Response.DisplayObject> displayObjectsList) {

        String charaesString = "";

        // Mirrors the total computation: the charges text is the raw extra string when the key
        // matches, else a fixed 0.00.
        if("DISPLAY_TO_CUSTOMER".equalsIgnoreCase(displayToCustomerKey)){
            charaesString = rupees+" "+displayToCustomer;
             }else {
            charaesString = rupees +" 0.00";
        }

        displayObjectsList.add(new FetchBillModelResponse.Response.DisplayObject("Charges",charaesString));

        DisplayObjectAdapter displayObjectAdapter = new DisplayObjectAdapter(this, displayObjectsList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        fetchRecyclerView.setLayoutManager(layoutManager);

        // PagerSnapHelper makes scrolling settle on one row at a time.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(fetchRecyclerView);
        fetchRecyclerView.setAdapter(displayObjectAdapter);
    }

    @Override
    public void retry(boolean retry, String tag) {

    }

    @Override
    public void onWalletProceedClicked(Boolean isProceedClicked, String walletType) {
        // walletType is stored before the check, so the request built later uses the wallet
        // reported in this callback.
        this.walletType = walletType;
        if(isProceedClicked){
            // With extras present the MPIN screen is launched; otherwise getAmountCF relies on an
            // earlier MPIN success.
            if(!isMainButtonClicked) {
                getAmountCF();
            } else {
                launchMPINActivity();
            }
        }
    }

    /**
     * Without GPS and network, the button is recolored and re-enabled so the user can try again
     * after turning them on; otherwise a progress indicator stays up until the geo-fence event
     * arrives.
     */
    public void checkGeoFenceAPI() {
        boolean isEnabled = AppHelper.isGpsAndNetworkEnabled(this);
        if (!isEnabled) {
            Toast.makeText(this, "Please enable GPS", Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
            return;
        }
        showProgress();
        ApiClient apiClient = ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this));
        apiClient.checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this, "ELECTRICITY_PAY_BILL"));
    }

    /**
     * greenrobot EventBus delivers this on the main thread. Only events whose API name ends with
     * checkGeoFence are handled, but the progress is hidden and the sticky event removed for every
     * event.
     */
    public void onEventMainThread(GeoFenceResponseEvent checkGeoFenceEvent) {
        hideProgress();
        String apiName = checkGeoFenceEvent.getApiName();
        if (apiName != null && apiName.endsWith("checkGeoFence")) {
            CheckGeoFenceResponse checkGeoFenceResponse;
            int status = checkGeoFenceEvent.getStatusCode();
            switch (status) {

                // Status 0 parses the response; the pay request is built with the consumer mobile
                // number and sent only if the territory check allows continuing.
                case 0:
                    Gson payGsonOBJ = new Gson();
                    checkGeoFenceResponse = payGsonOBJ.fromJson(checkGeoFenceEvent.getResponseJson(), CheckGeoFenceResponse.class);
                    boolean canContinue = AppFunctions.instance.notifyIfOutsideTerritory(this, checkGeoFenceResponse.getDoGeoFencing());
                    if (canContinue)
                        submitPayRequest(payElectricityBillRequestToServer(consumerMobileNumber));
                    break;

                // Status 2 shows the server's response message and status 3 shows the event's own
                // message; other codes do nothing.
                case 2:

                    Gson gson = new Gson();
                    checkGeoFenceResponse = gson.fromJson(checkGeoFenceEvent.getResponseJson(), CheckGeoFenceResponse.class);
                    UXUtils.showMessage(this, checkGeoFenceResponse.getResponseStatus().getMessage());
                    break;

                case 3:
                    UXUtils.showMessage(this, checkGeoFenceEvent.getMessage());
                    break;
            }
        }
        // Removing the sticky event keeps it from being delivered again to a later subscriber.
        EventBus.getDefault().removeStickyEvent(checkGeoFenceEvent);
    }

    /**
     * The inherited isMPINEntryDialogLaunched flag keeps a second MPIN screen from opening while
     * it is set; this class does not clear it.
     */
    public void launchMPINActivity() {
        if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(this);
        }
    }

}
