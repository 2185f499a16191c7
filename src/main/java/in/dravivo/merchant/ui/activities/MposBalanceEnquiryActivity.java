/*
 * Runs an assisted micro-ATM balance enquiry. The operator enters a customer name and mobile
 * number and picks a paired Bluetooth card reader. The activity then checks the geo-fence, asks
 * the server for a transaction reference, and hands that reference to one of two card SDK paths
 * chosen by txnCode: a reader dialog or MosCallback. Server replies arrive as EventBus events on
 * the main thread and trigger each next step, while SDK outcomes come back through the overridden
 * listener callbacks. Fields such as transactionRefNumber, clientRefNo, partnerName and the
 * partner response values are shared across these steps, so each request builder sends whatever
 * the most recent callback stored. Analytics events with the same partner label are raised at each
 * stage.
 */
package in.dravivo.merchant.ui.activities;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.mosambee.lib.Currency;
import com.mosambee.lib.MosCallback;
import com.mosambee.lib.ResultData;
import com.mosambee.lib.TransactionResult;
import com.pnsol.sdk.interfaces.DeviceCommunicationMode;
import com.pnsol.sdk.interfaces.PaymentTransactionConstants;
import com.pnsol.sdk.vo.response.ICCTransactionResponse;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.MposTransactionSubmitDialog;
import in.dravivo.merchant.ui.fragment.NewWelcomeFragment;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.MposInitiateMatmTransactionRequest;
import in.dravivo.network.request.MposTransactionStatusEnquiryRequest;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.MposInitiateMatmTransactionResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ApiResponseEvent;
import unnamed.AnalyticsTracker;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.GeoFenceResponseEvent;
import unnamed.LocationHelper;
import unnamed.MposTransactionListener;
import unnamed.NetworkUtils;

/**
 * The overridden callbacks below are how the card SDKs report back into this screen:
 * onSuccessResponseReceive and onRetryMpos for the reader dialog path, and onResult, onCommand and
 * retry for the MosCallback path, which receives this activity as its callback.
 */
public class MposBalanceEnquiryActivity extends TransactionActivity implements
        PaymentTransactionConstants,
        DeviceCommunicationMode, MposTransactionListener, TransactionResult {

    private EditText mobileEditText;
    private EditText nameEditText;
    private String customerName;
    private String mobileNumber;
    private String amount;
    /**
     * Stays 0 until a device is picked; setBlueToothDeviceDetails sets it to 1, and only mode 1
     * puts the MAC address into the dialog bundle.
     */
    private int deviceCommMode;
    /**
     * Both are set together by setBlueToothDeviceDetails from the bonded device whose name matches
     * the spinner text; deviceName also becomes the device code in the initiate request.
     */
    private String deviceMACAddress;
    private String deviceName;
    /**
     * These three labels are fixed in setViewOnUi: one for the SDK bundle, one for the server
     * requests, and one for the analytics maps.
     */
    private String transactionTypeSdk;
    private String txnTypeCleverTap;

    /**
     * Holds the last status-0 geo-fence reply. onRetryMpos and onSuccessResponseReceive read its
     * doGeoFencing flag, so they depend on that reply having arrived first.
     */
    public CheckGeoFenceResponse checkGeoFenceResponse;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Filled by getBlueToothSpinnerList and left empty when the connect permission is missing.
     * setBlueToothDeviceDetails reuses it to map a spinner name back to a device.
     */
    private Set<BluetoothDevice> pairedDevices;
    private Spinner pairedSpinnerSelectProvider;
    /**
     * Kept so retry() can dismiss the dialog that initiateTransaction opened.
     */
    private MposTransactionSubmitDialog mposTransactionSubmitDialog;

    private static final int REQUEST_ENABLE_BT = 1;
    private String transactionType;

    /**
     * validate saves the spinner position here, and onResume restores it when it rebuilds the
     * list. Position 0 is the prompt entry.
     */
    private int selectedItemPosition = 0;
    /**
     * Sent as the retry remarks. onRetryMpos replaces it with this prefix followed by the SDK
     * error text.
     */
    private String deviceErrorMessage = "Retry:";
    /**
     * Decides whether mposInitiateMatmTransactionDataSend attaches retry details. The main button
     * clears it and onRetryMpos sets it.
     */
    private boolean isRetry = false;
    /**
     * Reference returned by the initiate reply. It is passed to the SDK, placed in retry details,
     * and echoed in the status enquiry and in analytics.
     */
    private String transactionRefNumber;

    /**
     * Flags for the exit analytics event. checkDataEntered can only turn them to "Yes", never
     * back. setViewOnUi sets txnAmountEntered to "NA".
     */
    private String mobileNumberEntered = "NO";
    private String nameEntered = "NO";
    private String txnAmountEntered = "NO";
    private String bluetoothDeviceSelected = "NO";
    /**
     * Partner id sent in the status enquiry. onCreate sets it from txnCode, and whichever SDK
     * callback fires later overwrites it.
     */
    public String partnerName;

    /**
     * Partner outcome values copied from an SDK callback and placed unchanged in the status
     * enquiry's partner response block.
     */
    private String responseCode;
    private String responseMessage;
    private String referenceNo;
    private String rrn;
    private String transactionStatus;
    /**
     * Raw transaction data string from the MosCallback result. It stays empty unless onResult has
     * run.
     */
    public String partnerResp = "";

    /**
     * Properties for the "Process In Background" event passed along when the status enquiry is
     * submitted.
     */
    private HashMap<String, Object> buildHashForProcessInBackgroundEvent() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Transaction Type", txnTypeCleverTap);
        map.put("Partner", "EQUITAS");
        map.put("Wallet Type", AnalyticsTracker.getWalletType("CASHOUT_WALLET"));
        return map;
    }

    /**
     * Only upgrades the exit flags. Spinner position 0 is the prompt, so any other position counts
     * as a device chosen.
     */
    private void checkDataEntered() {
        if (mobileEditText.getValue() != null && !mobileEditText.getValue().isEmpty()) {
            mobileNumberEntered = "Yes";
        }
        if (nameEditText.getValue() != null && !nameEditText.getValue().isEmpty()) {
            nameEntered = "Yes";
        }
        if (pairedSpinnerSelectProvider.getSelectedItemPosition() != 0) {
            bluetoothDeviceSelected = "Yes";
        }
    }

    /**
     * Adds the wallet balance currently held in NewWelcomeFragment.balance to the usual type,
     * partner and wallet properties.
     */
    private void cleverTapClickOnTransactionSubmit() {
        HashMap<String, Object> clicksOnTransactionSubmitMap = new HashMap<>();
        clicksOnTransactionSubmitMap.put("Transaction Type", txnTypeCleverTap);
        clicksOnTransactionSubmitMap.put("Partner", "EQUITAS");
        clicksOnTransactionSubmitMap.put("Wallet Type", AnalyticsTracker.getWalletType("CASHOUT_WALLET"));
        clicksOnTransactionSubmitMap.put("Wallet Balance", NewWelcomeFragment.balance);
        AnalyticsTracker.trackEvent("Click On Transaction Submit", clicksOnTransactionSubmitMap);
    }

    /**
     * Copies the form into the fields used by validate and both request builders. The amount is
     * fixed at "0", so the initiate request, the status enquiry and the dialog bundle all carry
     * "0".
     */
    private void collectData() {
        customerName = nameEditText.getText().toString().trim();
        mobileNumber = mobileEditText.getValue();
        amount = "0";
    }

    /**
     * Rebuilds the spinner from bonded devices, with a prompt as entry 0. On Android S and later,
     * bonded devices are read only when BLUETOOTH_CONNECT is granted; otherwise the list holds
     * just the prompt. This runs on every onResume, so pairing a device in settings and coming
     * back refreshes the list.
     */
    private void getBlueToothSpinnerList() {
        List<String> blueToothDeviceList = new ArrayList<>();
        blueToothDeviceList.add(getString(R.string.select_device));

        if (mBluetoothAdapter != null) {
            boolean canReadBonded = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
            pairedDevices = canReadBonded ? mBluetoothAdapter.getBondedDevices() : new HashSet<BluetoothDevice>();

            // Unnamed devices are treated as "NA". A device is listed only when its name starts
            // with one of the prefixes for the current txnCode, and the MosCallback code accepts a
            // different prefix set from the other path.
            for (BluetoothDevice blueToothDevice : pairedDevices) {
                String deviceVal;
                if (blueToothDevice.getName() != null) {
                    deviceVal = blueToothDevice.getName();
                } else {
                    deviceVal = "NA";
                }

                if (txnCode.equalsIgnoreCase("MOSAMBEE_MATM_BALANCE_ENQUIRY")) {
                    if (deviceVal.startsWith(getString(R.string.qpos)) ||
                            deviceVal.startsWith(getString(R.string.mpos))) {
                        blueToothDeviceList.add(deviceVal);
                    }

                } else {
                    if (deviceVal.startsWith(getString(R.string.paynear)) ||
                            deviceVal.startsWith(getString(R.string.mpos)) ||
                            deviceVal.startsWith(getString(R.string.c_me))) {
                        blueToothDeviceList.add(deviceVal);
                    }
                }
            }


            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                    R.layout.simple_dropdown_item,
                    blueToothDeviceList);
            // attaching data adapter to spinner
            pairedSpinnerSelectProvider.setAdapter(dataAdapter);
            // Restores the earlier choice only if that index still exists. For example, a saved
            // position 2 is dropped when the list now has two entries: the prompt plus one device.
            if (blueToothDeviceList.size() > selectedItemPosition) {
                if (selectedItemPosition != pairedSpinnerSelectProvider.getSelectedItemPosition()) {
                    pairedSpinnerSelectProvider.setSelection(selectedItemPosition);
                }
            }

            // A size of 1 means no bonded device passed the prefix filter. The dialog is raised
            // only when the permission is held and Bluetooth is on, so an empty list caused by
            // either of those does not trigger it.
            if (canReadBonded && mBluetoothAdapter.isEnabled()) {
                if (blueToothDeviceList.size() == 1) {
                    UXUtils.showDialog(this, "No device paired",
                            getString(R.string.no_paired_device_found), false,
                            R.string.settings_uppercase, openBluetoothSetting()
                            , R.string.dismiss, null);
                }
            }
        }
    }


    /**
     * Clears stored user data and records a logout code. It then starts login in a new, cleared
     * task, so Back cannot return here.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(MposBalanceEnquiryActivity.this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(MposBalanceEnquiryActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Builds the argument bundle for the reader dialog and shows it. Two amounts are sent: AMOUNT
     * is the local field, which collectData set to "0", and the other is the amount from the
     * server's initiate reply.
     */
    private void initiateTransaction(String transactionRefNo,
                                     String transactionAmount) {

        // Both coordinates stay 0 when no last known location is available.
        Location gpsLocation = LocationHelper.getLastLocation(this);
        double latitude = 0;
        double longitude = 0;
        if (gpsLocation != null) {
            latitude = LocationHelper.getLastLocation(this).getLatitude();
            longitude = LocationHelper.getLastLocation(this).getLongitude();
        }

        Bundle bundle = new Bundle();
        // deviceCommMode is 1 only after setBlueToothDeviceDetails has run, so the MAC address is
        // included only for a device picked from the spinner.
        if (deviceCommMode == 1) {
            bundle.putString("macAddress", deviceMACAddress);
        }
        bundle.putString("devicename", deviceName);
        bundle.putInt("transactionmode", deviceCommMode);
        bundle.putString("transactionType", transactionTypeSdk);
        bundle.putString("TRANSACTION_TYPE_DRAVIVO", transactionType);
        bundle.putString("TRANSACTION_TYPE_CLEVERTAP", txnTypeCleverTap);
        bundle.putString("REFERENCE_NO", transactionRefNo);
        bundle.putString("AMOUNT", amount);
        bundle.putString("CUSTOMER_MOBILE", mobileNumber);
        bundle.putString("CUSTOMER_NAME", customerName);
        bundle.putDouble("LATITUDE", latitude);
        bundle.putDouble("LONGITUDE", longitude);
        // Passes the current isRetry value, which is true when this dialog follows an onRetryMpos
        // re-initiation.
        bundle.putBoolean("EXTRA_RETRY", isRetry);
        bundle.putString("CLIENT_REF_NO", clientRefNo);
        bundle.putString("Amount From Initiate Response", transactionAmount);

        mposTransactionSubmitDialog = new MposTransactionSubmitDialog();
        mposTransactionSubmitDialog.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        // Not cancelable, so Back and outside taps cannot close it; retry() is what dismisses it.
        mposTransactionSubmitDialog.setCancelable(false);
        mposTransactionSubmitDialog.show(fm, "mposBalanceEnquiryFragment");
    }

    /**
     * Starts the MosCallback flow in order: initialise with the stored user id, turn off its
     * internal UI, set up the signature view inside frameLayout, fill the enquiry fields, then
     * process. The activity is the callback, so the outcome comes back through onResult.
     */
    private void initiateTransactionForMosambee(String transactionRefNo,
                                                String transactionAmount) {
        // This local clientRefNo uses the transaction prefix. It is separate from the clientRefNo
        // field that the analytics methods and request builders read.
        String clientRefNo = NetworkUtils.getTransactionRefPrefix(getApplicationContext())
                + "_" + System.currentTimeMillis();
        MosCallback mosCallback = new MosCallback(this);
        mosCallback.initialise(
                AppPreferences.getInstance(MposBalanceEnquiryActivity.this).getUid(this),
                "1169",
                MposBalanceEnquiryActivity.this);
        mosCallback.setInternalUi(this, false);
        mosCallback.initializeSignatureView((FrameLayout) findViewById(R.id.frameLayout),
                "55004A",
                "750F5A");
        mosCallback.initialiseFields("BALANCE ENQUIRY", mobileNumber, "",
                false, "", clientRefNo,
                "bt", "", "");

        // The server reference is passed as both reference arguments, with both amounts set to 0.0
        // and INR as the currency.
        mosCallback.processTransaction(transactionRefNo, transactionRefNo, 0.0, 0.0, "", Currency.INR);
    }

    /**
     * Called only from the Back confirmation, with the flags that checkDataEntered has just
     * computed.
     */
    private void sendMicroAtmDetailsOnExitToCleverTap(String mobileNumberEnterd,
                                                      String nameEntered,
                                                      String txnAmountEntered,
                                                      String bluetoothDeviceSelected,
                                                      String txnTypeCleverTap) {
        HashMap<String, Object> exitingMatmFlowMap = new HashMap<>();
        exitingMatmFlowMap.put("Mobile Number Entered", mobileNumberEnterd);
        exitingMatmFlowMap.put("Name Entered", nameEntered);
        exitingMatmFlowMap.put("Transaction Amount Entered", txnAmountEntered);
        exitingMatmFlowMap.put("Bluetooth device selected", bluetoothDeviceSelected);
        exitingMatmFlowMap.put("Transaction Type", txnTypeCleverTap);
        exitingMatmFlowMap.put("Partner", "EQUITAS");
        AnalyticsTracker.trackEvent("Exiting MATM Flow", exitingMatmFlowMap);
    }

    /**
     * Any value missing from the SDK response is sent as an empty string; a null response sends
     * all four values empty. clientRefNo is whatever the last request builder set.
     */
    private void sendMicroAtmSdkResponseToCleverTap(String txnTypeCleverTap,
                                                    String transactionRefNumber,
                                                    ICCTransactionResponse sdkResponse) {
        String code = "";
        String message = "";
        String rrn = "";
        String transactionStatus = "";

        if (sdkResponse != null) {
            if (sdkResponse.getResponseCode() != null)
                code = sdkResponse.getResponseCode();

            if (sdkResponse.getResponseMessage() != null)
                message = sdkResponse.getResponseMessage();

            if (sdkResponse.getRrn() != null)
                rrn = sdkResponse.getRrn();

            if (sdkResponse.getTransactionStatus() != null)
                transactionStatus = sdkResponse.getTransactionStatus();
        }

        HashMap<String, Object> transactionUsingMposMap = new HashMap<>();

        transactionUsingMposMap.put("Transaction Id", transactionRefNumber);
        transactionUsingMposMap.put("Message", message);
        transactionUsingMposMap.put("Code", code);
        transactionUsingMposMap.put("RRN", rrn);
        transactionUsingMposMap.put("SDK Transaction Status", transactionStatus);
        transactionUsingMposMap.put("Transaction Type", txnTypeCleverTap);
        transactionUsingMposMap.put("Partner", "EQUITAS");
        transactionUsingMposMap.put("Client Reference Number", clientRefNo);

        AnalyticsTracker.trackEvent("MATM Partner SDK Response", transactionUsingMposMap);
    }

    /**
     * Raised just before the enquiry is sent. By then sendStatusEnquiryRequest has already
     * refreshed clientRefNo, so the event carries the enquiry's own client reference.
     */
    private void sendMicroAtmStatusEnquiryRequestToCleverTap(String txnTypeCleverTap,
                                                             String transactionRefNumber) {

        HashMap<String, Object> microAtmStatusEnquiryRequestMap = new HashMap<>();
        microAtmStatusEnquiryRequestMap.put("Transaction Id", transactionRefNumber);
        microAtmStatusEnquiryRequestMap.put("Transaction Type", txnTypeCleverTap);
        microAtmStatusEnquiryRequestMap.put("Partner", "EQUITAS");
        microAtmStatusEnquiryRequestMap.put("Client Reference Number", clientRefNo);

        AnalyticsTracker.trackEvent("MATM Client Status Enquiry Request",
                microAtmStatusEnquiryRequestMap);
    }

    /**
     * requestStatus is the "DEFAULT" or "RETRY" label given to submitDataForMicroAtm. clientRefNo
     * is read after mposInitiateMatmTransactionDataSend has refreshed it.
     */
    private void sendTransactionIdCreationRequestToCleverTap(String txnTypeCleverTap,
                                                             String requestStatus) {
        HashMap<String, Object> transactionIdCreationMap = new HashMap<>();

        transactionIdCreationMap.put("Transaction Type", txnTypeCleverTap);
        transactionIdCreationMap.put("Partner", "EQUITAS");
        transactionIdCreationMap.put("Retry Status", requestStatus);
        transactionIdCreationMap.put("Client Reference Number", clientRefNo);

        AnalyticsTracker.trackEvent("MATM Transaction Id Creation request",
                transactionIdCreationMap);
    }

    /**
     * Raised from the successful initiate reply, with the server's status message and its numeric
     * code converted to text.
     */
    private void sendTransactionIdCreationResponseToCleverTap(String txnTypeCleverTap,
                                                              String transactionRefNumber,
                                                              String message, String code) {
        HashMap<String, Object> transactionIdCreationResponseMap = new HashMap<>();

        transactionIdCreationResponseMap.put("Transaction Id", transactionRefNumber);
        transactionIdCreationResponseMap.put("Message", message);
        transactionIdCreationResponseMap.put("Code", code);
        transactionIdCreationResponseMap.put("Transaction Type", txnTypeCleverTap);
        transactionIdCreationResponseMap.put("Partner", "EQUITAS");
        transactionIdCreationResponseMap.put("Client Reference Number", clientRefNo);

        AnalyticsTracker.trackEvent("MATM Transaction Id Creation response",
                transactionIdCreationResponseMap);
    }

    /**
     * Maps the chosen spinner text back to a bonded device by name, ignoring case. If several
     * bonded devices share that name, the last one iterated wins. If none match, the previous MAC
     * address and name stay in place.
     */
    private void setBlueToothDeviceDetails(int position) {
        // 1 = bluetooth communication mode
        deviceCommMode = 1;
        String deviceNameSelected =
                (String) pairedSpinnerSelectProvider.getItemAtPosition(position);
        for (BluetoothDevice bluetoothDevice :
                pairedDevices) {
            if (bluetoothDevice != null) {
                if (bluetoothDevice.getName() != null) {
                    if (bluetoothDevice.getName()
                            .equalsIgnoreCase(deviceNameSelected)) {
                        deviceMACAddress = bluetoothDevice.getAddress();
                        deviceName = bluetoothDevice.getName();
                    }
                }
            }
        }
    }


    /**
     * Binds the views and fixes the transaction type labels. Selecting spinner position 0, the
     * prompt, leaves the device details as they were.
     */
    private void setViewOnUi() {
        setTitle(R.string.mpos_balance_enquiry_header);
        pairedSpinnerSelectProvider = (Spinner) findViewById(R.id.paired_provider);
        mobileEditText = (EditText) findViewById(R.id.et_mobile_number);
        nameEditText = (EditText) findViewById(R.id.et_customer_name);
        transactionTypeSdk = "BalanceEnquiry";
        transactionType = "BALANCE_ENQUIRY";
        txnTypeCleverTap = " MATM_BALANCE_ENQUIRY";
        txnAmountEntered = "NA";
        // Length limits passed to the custom EditText component: 10 to 11 characters for the
        // mobile number, 5 to 50 for the name.
        mobileEditText.setMinMaxLength(10, 11);
        nameEditText.setMinMaxLength(5, 50);

        pairedSpinnerSelectProvider.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int position, long id) {
                if (position != 0) {
                    setBlueToothDeviceDetails(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
    }

    /**
     * Entry point that puts the txn code in the "TXN" extra. SINGLE_TOP reuses an instance already
     * at the top instead of stacking another.
     */
    public static void start(final Context context, String txnCode) {
        Intent intent = new Intent(context, MposBalanceEnquiryActivity.class);
        intent.putExtra("TXN", txnCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Asks the server to create a transaction reference; the reply comes back as an
     * initiateMatmTransaction ApiResponseEvent. The String parameter is a label ("DEFAULT" or
     * "RETRY") and shadows the boolean isRetry field. Without internet it only shows a message and
     * does not show progress.
     */
    private void submitDataForMicroAtm(String isRetry, MposInitiateMatmTransactionRequest mposInitiateMatmTransactionRequest) {

        try {
            if (NetworkUtils.isInternetAvailable(getApplicationContext())) {
                showProgress();
                sendTransactionIdCreationRequestToCleverTap(txnTypeCleverTap, isRetry);
                APIManager.getInstance(getApplicationContext(),
                        AppPreferences.getInstance(getApplicationContext()).getMobile(this))
                        .initiateMatmTransaction(isRetry, mposInitiateMatmTransactionRequest);

            } else {
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            // Hides the progress that was shown before the call threw.
            hideProgress();
            String errorMessage = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), errorMessage);
        }
    }

    /**
     * Checks the name, mobile number and device choice together so every error shows at once. For
     * example, "Abcd" fails the five-character pattern, passes the letters-only pattern and is
     * shorter than 5, so the minimum-length message replaces the generic one. "Ab1cd" fails both
     * patterns and keeps "Enter a valid name". The mobile pattern needs ten digits, and a number
     * starting with 5 fails it.
     */
    private boolean validate() {
        boolean nameOnlyAlpahbets = true;
        boolean nameContainAlpahbets;
        boolean nameLengthValid = true;
        boolean mobileNumberValid = true;
        boolean deviceSpinnerSelected = true;
        nameContainAlpahbets =
                AppHelper.matchesPatternIgnoreCase(customerName, "^[\\p{L} .'-]{5}");
        nameOnlyAlpahbets =
                AppHelper.matchesPatternIgnoreCase(customerName, "^[a-zA-Z]+$");
        mobileNumberValid = AppHelper.matchesPatternIgnoreCase(mobileNumber,
                "^[6789][0-9]{9}$");
        // The position is saved even when validation fails, so onResume can restore it.
        selectedItemPosition = pairedSpinnerSelectProvider.getSelectedItemPosition();
        if (selectedItemPosition == 0) {
            deviceSpinnerSelected = false;
        }

        if (!nameContainAlpahbets || !mobileNumberValid
                || !deviceSpinnerSelected) {
            if (!nameContainAlpahbets) {
                nameEditText.setError("Enter a valid name");
                if (nameOnlyAlpahbets && customerName.length() < 5) {
                    nameEditText.setError("Minimum characters should be 5");
                }
            }
            if (!mobileNumberValid) {
                mobileEditText.setError("Enter a valid mobile number");
            }

            // The selected view is the prompt TextView. setError adds the error icon, and the view
            // is redrawn smaller and in red with the prompt text.
            if (!deviceSpinnerSelected) {
                TextView errorText = (TextView) pairedSpinnerSelectProvider.getSelectedView();
                errorText.setError("anything here, just to add the icon");
                errorText.setTextSize(12);
                errorText.setTextColor(getResources().getColor(R.color.fail_red_dark));
                errorText.setText(R.string.select_device);
            }
            return false;
        }
        return true;
    }

    @Override
    public void callToMainActionButton(View v) {

        // Clears retry mode before a fresh attempt, then collects and validates the form; only a
        // valid form reaches the geo-fence check.
        isRetry = false;
        collectData();
        if (validate()) {
            checkGeoFenceAPI();
        }

    }

    /**
     * When isGpsAndNetworkEnabled returns false, it re-enables the action button and stops.
     * Otherwise the geo-fence reply arrives as a GeoFenceResponseEvent.
     */
    public void checkGeoFenceAPI() {
        if (!AppHelper.isGpsAndNetworkEnabled(this)) {
            Toast.makeText(this, "Please enable GPS", Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
        } else {
            showProgress();
            ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this))
                    .checkGeoFence(AppFunctions.instance.
                            buildGeoFenceRequest(this, "MATM_TRANSACTION_BALANCE_ENQUIRY"));
        }
    }

    /**
     * Builds the initiate request. Each call sets a new clientRefNo from the client prefix and the
     * current time, and the analytics calls made afterwards read that new value. The partner id
     * follows txnCode, the device model is a literal, and the device code is the selected device's
     * name.
     */
    public MposInitiateMatmTransactionRequest mposInitiateMatmTransactionDataSend() {
        clientRefNo = NetworkUtils.getClientRefPrefix(getApplicationContext())
                + "_" + System.currentTimeMillis();
        MposInitiateMatmTransactionRequest.Request mposInitiateMatmTransactionRequest;
        mposInitiateMatmTransactionRequest = new MposInitiateMatmTransactionRequest.Request();
        mposInitiateMatmTransactionRequest.setOperationMode("ASSISTED");
        if (txnCode.equalsIgnoreCase("MOSAMBEE_MATM_BALANCE_ENQUIRY")) {
            mposInitiateMatmTransactionRequest.setPartnerId("MOSAMBEE");
        } else {
            mposInitiateMatmTransactionRequest.setPartnerId("EQUITAS");
        }
        mposInitiateMatmTransactionRequest.setClientRefNumber(clientRefNo);
        mposInitiateMatmTransactionRequest.setCustomerName(customerName);
        mposInitiateMatmTransactionRequest.setTransactionAmount(amount);
        mposInitiateMatmTransactionRequest.setTransactionType(transactionType);
        mposInitiateMatmTransactionRequest.setDeviceModel("ME30S");
        mposInitiateMatmTransactionRequest.setDeviceCode(deviceName);

        MposInitiateMatmTransactionRequest.Request.ActorDetails actorDetails;
        actorDetails = new MposInitiateMatmTransactionRequest.Request.ActorDetails();
        actorDetails.setActorType("CUSTOMER");
        actorDetails.setHandleType("MSISDN");
        actorDetails.setHandleValue(mobileNumber);
        mposInitiateMatmTransactionRequest.setActorDetails(actorDetails);

        MposInitiateMatmTransactionRequest.Request.AssistorDetails assistorDetails;
        assistorDetails = new MposInitiateMatmTransactionRequest.Request.AssistorDetails();

        assistorDetails.setActorType("AGENT");
        assistorDetails.setHandleType("MSISDN");
        assistorDetails.setHandleValue(AppPreferences.getInstance(getApplicationContext())
                .getMobile(this));
        mposInitiateMatmTransactionRequest.setAssistorDetails(assistorDetails);

        // Retry details carry the previous transactionRefNumber and the remarks built in
        // onRetryMpos, so the server can link the new attempt to the failed one.
        if (isRetry) {
            MposInitiateMatmTransactionRequest.Request.RetryDetails retryDetails;
            retryDetails = new MposInitiateMatmTransactionRequest.Request.RetryDetails();
            retryDetails.setTransactionRefNumber(transactionRefNumber);
            retryDetails.setRemarks(deviceErrorMessage);
            mposInitiateMatmTransactionRequest.setRetryDetails(retryDetails);
        }

        return new MposInitiateMatmTransactionRequest(mposInitiateMatmTransactionRequest);
    }

    /**
     * Asks for confirmation first. Only the positive button records the exit analytics and
     * finishes; Cancel leaves the flow as it is.
     */
    @Override
    public void onBackPressed() {

        DialogInterface.OnClickListener positiveClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                checkDataEntered();
                sendMicroAtmDetailsOnExitToCleverTap(mobileNumberEntered,
                        nameEntered, txnAmountEntered,
                        bluetoothDeviceSelected, txnTypeCleverTap);
                MposBalanceEnquiryActivity.this.finish();
            }
        };

        UXUtils.showDialog(this, getString(R.string.exit_txn),
                getString(R.string.do_you_cancel_txn), true,
                android.R.string.yes, positiveClickListener,
                android.R.string.cancel, null);
    }

    /**
     * Only logs the command string the SDK sends.
     */
    @Override
    public void onCommand(String result) {
        System.out.println("Mosambee==onCommand: " + result);
    }

    /**
     * The layout is set before setViewOnUi because that method looks up views in it. partnerName
     * is seeded from txnCode here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_mpos_balance_enquiry);
        View v = findViewById(R.id.partner_logo);
        v.setVisibility(View.GONE);
        setViewOnUi();
        if (txnCode.equalsIgnoreCase("MOSAMBEE_MATM_BALANCE_ENQUIRY")) {
            partnerName = "MOSAMBEE";
        } else {
            partnerName = "EQUITAS";
        }

    }

    /**
     * Handles the geo-fence reply. On success it parses the reply, and if notifyIfOutsideTerritory
     * returns true it runs the device check and logs the submit click. In this code, a "DEFAULT"
     * initiate starts only in the deviceBlockOrUnblock success branch of the ApiResponseEvent
     * handler.
     */
    public void onEventMainThread(GeoFenceResponseEvent geoFenceResponseEvent) {
        hideProgress();
        String apiName = geoFenceResponseEvent.getApiName();
        if (apiName != null) {
            if (apiName.endsWith("checkGeoFence")) {
                // status: 0 = success, 2 = business error, 3 = failure
                switch (geoFenceResponseEvent.getStatus()) {
                    case 0:
                        checkGeoFenceResponse = new Gson().fromJson(geoFenceResponseEvent.getResponseJson(),
                                CheckGeoFenceResponse.class);
                        boolean notifyIfOutsideTerritory = AppFunctions.instance
                                .notifyIfOutsideTerritory(MposBalanceEnquiryActivity.this,
                                        checkGeoFenceResponse.getDoGeoFencing());

                        // If the device check throws an IOException, its message is shown but the
                        // submit-click event is still logged.
                        if (notifyIfOutsideTerritory) {
                            try {
                                AppHelper.checkDevice(getApplicationContext(),
                                        "MPOS", deviceName);
                            } catch (IOException e) {
                                UXUtils.showMessage(this, e.getMessage());
                            }
                            cleverTapClickOnTransactionSubmit();
                        }
                        break;
                    // Failure: shows the error text and starts nothing further.
                    case 3:
                        String errorMessage = geoFenceResponseEvent.getErrorMessage();
                        UXUtils.showMessage(this, errorMessage);
                        break;
                    // Business error: parses the reply only to show the server's message.
                    case 2:
                        checkGeoFenceResponse =
                                new Gson().fromJson(geoFenceResponseEvent.getResponseJson()
                                        , CheckGeoFenceResponse.class);
                        ResponseStatus responseStatus
                                = checkGeoFenceResponse.getResponseStatus();
                        String message = responseStatus.getMessage();
                        UXUtils.showMessage(this, message);
                        break;
                }
            }
        }

        // Removes the sticky event so the same reply is not delivered again.
        EventBus.getDefault().removeStickyEvent(geoFenceResponseEvent);
    }

    /**
     * Handles the MosCallback outcome. The raw transaction data is kept as partnerResp and the
     * reason is shown in a toast. If the data does not parse as JSON, no status enquiry is sent.
     */
    @Override
    public void onResult(ResultData resultData) {
        System.out.println("Mosambee==resultData: " + resultData.toString());
        System.out.println("Mosambee==getResult:" + resultData.getResult());
        System.out.println("Mosambee==TransactionId:" + resultData.getTransactionId());
        System.out.println("Mosambee==getTransactionData:" + resultData.getTransactionData());
        System.out.println("Mosambee==getReason:" + resultData.getReason());
        System.out.println("Mosambee==getAmount:" + resultData.getAmount());
        partnerResp = resultData.getTransactionData();

        Toast.makeText(this, resultData.getReason(), Toast.LENGTH_LONG).show();
        try {
            // A key absent from the result data is sent as "", so the status enquiry still goes out.
            JSONObject jsonObject = new JSONObject(resultData.getTransactionData());
            responseCode = jsonObject.optString("responseCode");

            responseMessage = jsonObject.optString("message");
            referenceNo = jsonObject.optString("retrievalReferenceNumber");
            partnerName = "MOSAMBEE";
            // The rrn sent in this path is not read from the JSON. It is generated from the
            // transaction prefix and the current time.
            rrn = NetworkUtils.getTransactionRefPrefix(getApplicationContext())
                    + "_" + System.currentTimeMillis();
            transactionStatus = jsonObject.optString("transactionStatus");

            submitDataForMicroAtm(sendStatusEnquiryRequest());

        } catch (JSONException e) {

        }

    }

    /**
     * Refreshes the device list each time the screen comes back, for example after returning from
     * Bluetooth settings.
     */
    @Override
    public void onResume() {
        super.onResume();
        getBlueToothSpinnerList();
    }

    /**
     * Called when the SDK asks for a retry. If the stored geo-fence result still allows it, the
     * flow re-initiates with retry details. For example, error "Card error" gives the remarks
     * "Retry:Card error", sent with the previous transactionRefNumber. The new reference replaces
     * it when the initiate reply arrives.
     */
    @Override
    public void onRetryMpos(final String error) {
        boolean notifyIfOutsideTerritory = AppFunctions.instance
                .notifyIfOutsideTerritory(MposBalanceEnquiryActivity.this,
                        checkGeoFenceResponse.getDoGeoFencing());

        if (notifyIfOutsideTerritory) {
            isRetry = true;
            deviceErrorMessage = "Retry:" + error;
            submitDataForMicroAtm("RETRY", mposInitiateMatmTransactionDataSend());
        }

    }

    /**
     * Gets the adapter on every start. If Bluetooth is off on Android S or later without
     * BLUETOOTH_CONNECT, it requests that permission (request code 2) instead of the enable
     * prompt, because the platform requires that permission for the enable intent. Otherwise it
     * starts the enable prompt with REQUEST_ENABLE_BT. A device without Bluetooth only gets a
     * toast.
     */
    @Override
    public void onStart() {
        super.onStart();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter.isEnabled()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 2);
                    }
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED) {
                // Bluetooth is already on but the permission is missing, so only the permission is
                // requested.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 2);
            }
        } else {
            Toast.makeText(this, R.string.bluetooth_not_supported_device, Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Handles the reader SDK outcome. Null fields become empty strings before they go into the
     * status enquiry. A null response leaves the values from any earlier callback in place but
     * still proceeds.
     */
    @Override
    public void onSuccessResponseReceive(ICCTransactionResponse sdkResponse) {
        if (sdkResponse != null) {
            responseCode = sdkResponse.getResponseCode() != null ? sdkResponse.getResponseCode() : "";
            responseMessage = sdkResponse.getResponseMessage() != null ? sdkResponse.getResponseMessage() : "";
            referenceNo = sdkResponse.getReferenceNumber() != null ? sdkResponse.getReferenceNumber() : "";
            rrn = sdkResponse.getRrn() != null ? sdkResponse.getRrn() : "";
            transactionStatus = sdkResponse.getTransactionStatus() != null ? sdkResponse.getTransactionStatus() : "";

            sendMicroAtmSdkResponseToCleverTap(txnTypeCleverTap, transactionRefNumber,
                    sdkResponse);
        }

        // The status enquiry is sent only if the geo-fence result stored earlier still passes
        // notifyIfOutsideTerritory.
        partnerName = "EQUITAS";

        boolean notifyIfOutsideTerritory = AppFunctions.instance
                .notifyIfOutsideTerritory(MposBalanceEnquiryActivity.this,
                        checkGeoFenceResponse.getDoGeoFencing());

        if (notifyIfOutsideTerritory) {
            submitDataForMicroAtm(sendStatusEnquiryRequest());
        }
    }

    /**
     * Returns a listener, so Bluetooth settings open only when the dialog button is clicked, not
     * when this method is called.
     */
    public DialogInterface.OnClickListener openBluetoothSetting() {
        DialogInterface.OnClickListener clickListener = null;
        clickListener = (dialog, which) -> {
            Intent intentOpenBluetoothSettings = new Intent();
            intentOpenBluetoothSettings.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
            startActivity(intentOpenBluetoothSettings);
            dialog.dismiss();
        };
        return clickListener;
    }

    /**
     * Only closes the reader dialog. dismissAllowingStateLoss avoids the exception a plain dismiss
     * throws after the activity state has been saved.
     */
    @Override
    public void retry(boolean canRetry, String reason) {
        if (mposTransactionSubmitDialog != null) {
            mposTransactionSubmitDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Builds the status enquiry from the shared fields. It also refreshes clientRefNo, so the
     * analytics event that follows carries the new value. The partner response block holds
     * whatever the latest SDK callback stored.
     */
    public MposTransactionStatusEnquiryRequest sendStatusEnquiryRequest() {
        clientRefNo = NetworkUtils.getClientRefPrefix(getApplicationContext()) +
                "_" + System.currentTimeMillis();
        MposTransactionStatusEnquiryRequest.Request mposTransactionStatus;
        mposTransactionStatus = new MposTransactionStatusEnquiryRequest.Request();
        mposTransactionStatus.setOperationMode("ASSISTED");
        mposTransactionStatus.setPartnerId(partnerName);
        mposTransactionStatus.setTransactionRefNumber(transactionRefNumber);
        mposTransactionStatus.setCustomerName(customerName);
        mposTransactionStatus.setTransactionAmount(amount);
        mposTransactionStatus.setTransactionType(transactionType);

        MposTransactionStatusEnquiryRequest.Request.ActorDetails actorDetails;
        actorDetails = new MposTransactionStatusEnquiryRequest.Request.ActorDetails();
        actorDetails.setActorType("CUSTOMER");
        actorDetails.setHandleType("MSISDN");
        actorDetails.setHandleValue(mobileNumber);
        mposTransactionStatus.setActorDetails(actorDetails);

        MposTransactionStatusEnquiryRequest.Request.AssistorDetails assistorDetails;
        assistorDetails = new MposTransactionStatusEnquiryRequest.Request.AssistorDetails();

        assistorDetails.setActorType("AGENT");
        assistorDetails.setHandleType("MSISDN");
        assistorDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(this));
        mposTransactionStatus.setAssistorDetails(assistorDetails);

        // On the reader-dialog path partnerResp is still empty unless onResult ran earlier.
        MposTransactionStatusEnquiryRequest.Request.PartnerResponse partnerResponse;
        partnerResponse = new MposTransactionStatusEnquiryRequest.Request.PartnerResponse();
        partnerResponse.setResponseCode(responseCode);
        partnerResponse.setResponseMessage(responseMessage);
        partnerResponse.setReferenceNumber(referenceNo);
        partnerResponse.setRrn(rrn);
        partnerResponse.setTransactionStatus(transactionStatus);
        partnerResponse.setPartnerResp(partnerResp);
        mposTransactionStatus.setPartnerResponse(partnerResponse);

        return new MposTransactionStatusEnquiryRequest(mposTransactionStatus);
    }

    /**
     * Logs the enquiry and sends it, then opens the result screen right after issuing it, with the
     * "Process In Background" event properties. If the send throws, only the error message is
     * shown.
     */
    private void submitDataForMicroAtm(MposTransactionStatusEnquiryRequest
                                               microAtmStatusEnquiryRequest) {
        try {
            sendMicroAtmStatusEnquiryRequestToCleverTap(txnTypeCleverTap, transactionRefNumber);
            APIManager.getInstance(this,
                    AppPreferences.getInstance(this).getMobile(this))
                    .matmTransactionEnquiry2(microAtmStatusEnquiryRequest);
            openTransactionResultActivityForClevertapData("matmTransactionStatusInquiry", "",
                    "Process In Background",
                    buildHashForProcessInBackgroundEvent(), true);
        } catch (IOException e) {
            String errorMessage = e.getMessage();
            UXUtils.showMessage(this, errorMessage);
        }
    }

    /**
     * Routes server replies by the suffix of the API name. A successful initiate reply stores the
     * new reference and starts the SDK path chosen by txnCode. A business error whose message
     * equals the session-expired text sends the user to login.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {

        hideProgress();
        String apiName = apiResponseEvent.getApiName();

        if (!TextUtils.isEmpty(apiName)) {

            if (apiName.endsWith("initiateMatmTransaction")) {

                // status: 1 = success, 2 = business error, 3 = failure
                switch (apiResponseEvent.getStatus()) {
                    case 1:
                        MposInitiateMatmTransactionResponse
                                mposInitiateMatmTransactionResponse =
                                new Gson().fromJson(apiResponseEvent.getResponseJson(),
                                        MposInitiateMatmTransactionResponse.class);
                        // Overwrites any earlier reference, including the one a retry just
                        // reported.
                        transactionRefNumber
                                = mposInitiateMatmTransactionResponse.getTransactionRefNumber();
                        String message = mposInitiateMatmTransactionResponse.getResponseStatus().getMessage();
                        String code = String.valueOf(mposInitiateMatmTransactionResponse.getResponseStatus().getCode());
                        sendTransactionIdCreationResponseToCleverTap(txnTypeCleverTap,
                                transactionRefNumber, message, code);
                        // An empty reference stops the flow here with a message.
                        if (!TextUtils.isEmpty(transactionRefNumber)) {
                            if (txnCode.equalsIgnoreCase("MOSAMBEE_MATM_BALANCE_ENQUIRY")) {
                                initiateTransactionForMosambee(transactionRefNumber,
                                        mposInitiateMatmTransactionResponse.getTransactionAmount());
                            } else {
                                initiateTransaction(transactionRefNumber,
                                        mposInitiateMatmTransactionResponse.getTransactionAmount());
                            }
                        } else {
                            UXUtils.showMessage(this, "Transaction " +
                                    "Reference No. is not fetched");
                        }
                        break;

                    case 3:
                        String errorMessage = apiResponseEvent.getErrorMessage();
                        UXUtils.showMessage(this, errorMessage);
                        break;
                    // The session-expired check compares the message text to a string resource,
                    // ignoring case.
                    case 2:
                        ResponseStatus responseStatus = new Gson().fromJson(apiResponseEvent.getResponseJson(),
                                MposInitiateMatmTransactionResponse.class).getResponseStatus();
                        String msg = responseStatus.getMessage();
                        UXUtils.showMessage(this, msg);
                        if (msg.equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                            goBackToLoginSceen();
                        }
                        break;
                }

            }

        }

        // A deviceBlockOrUnblock success whose status is "SUCCESS" starts a new initiate labelled
        // DEFAULT; any other status shows its message.
        if (apiName.endsWith("deviceBlockOrUnblock")) {
            hideProgress();
            // status: 1 = success, 2 = business error, 3 = failure
            switch (apiResponseEvent.getStatus()) {

                case 1:
                    GenericResponse genericResponse = new Gson()
                            .fromJson(apiResponseEvent.getResponseJson(), GenericResponse.class);
                    if (genericResponse != null) {
                        //check validation and call next API
                        ResponseStatus responseStatus = genericResponse.getResponseStatus();
                        if (responseStatus.getStatus().equalsIgnoreCase("SUCCESS")) {
                            // callToMainActionButton cleared isRetry before this chain began, so
                            // no retry details are attached to this request.
                            submitDataForMicroAtm("DEFAULT", mposInitiateMatmTransactionDataSend());
                        } else {
                            UXUtils.showMessage(this, responseStatus.getMessage());
                        }
                    }

                    break;
                case 3:
                    String errorMessage = apiResponseEvent.getErrorMessage();
                    UXUtils.showMessage(this, errorMessage);
                    break;
                case 2:
                    ResponseStatus responseStatus = new Gson().fromJson(apiResponseEvent.getResponseJson(),
                            GenericResponse.class).getResponseStatus();
                    String message = responseStatus.getMessage();

                    UXUtils.showMessage(this, message);
                    if (message.equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }
                    break;
            }

        }

        // Removes the sticky copy once it has been handled.
        EventBus.getDefault().removeStickyEvent(apiResponseEvent);
    }
}
