/*
 * Runs a card sale on a paired Bluetooth card reader. The agent enters the customer's mobile
 * number, name and amount and picks a reader, and a main-button tap validates the form and starts
 * a geofence check. Replies arrive asynchronously as EventBus events: a passing geofence leads to
 * a device check, a SUCCESS reply to deviceBlockOrUnblock starts the initiate call, and a
 * reference number from that call opens MposTransactionSubmitDialog with a bundle of reader and
 * transaction details. An ICCTransactionResponse delivered to onSuccessResponseReceive leads to a
 * status enquiry and the result screen, while onRetryMpos re-initiates with retry details. Fields
 * such as transactionRefNumber, isRetry, clientRefNo and the collected form values are shared
 * across these callbacks, and analytics events are logged at each step.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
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

import unnamed.AppHelper;
import unnamed.LocationHelper;
import unnamed.MposRetryListener;
import unnamed.AnalyticsTracker;
import unnamed.ApiResponseEvent;
import unnamed.GeoFenceResponseEvent;
import unnamed.AppPreferences;
import unnamed.ApiClient;
import unnamed.NetworkUtils;

/**
 * Implementing the SDK constant interfaces brings their constants into scope. MposRetryListener
 * supplies the onRetryMpos and retry callbacks handled further down.
 */
public class PosTransactionActivity extends TransactionActivity implements PaymentTransactionConstants, DeviceCommunicationMode, MposRetryListener {

    /**
     * Request code passed with the system enable-Bluetooth prompt in onStart.
     */
    private static final int REQUEST_ENABLE_BT = 1;
    private android.bluetooth.BluetoothAdapter mBluetoothAdapter;
    private Spinner pairedSpinnerSelectProvider;
    /**
     * The full bonded-device set, refreshed on every onResume and left empty when the connect
     * permission is missing. setBlueToothDeviceDetails searches it by name, so it must be filled
     * before a spinner pick is handled.
     */
    private Set<BluetoothDevice> pairedDevices;
    private EditText mobileEditText, nameEditText, amountEditText;
    private String mobileNumber, customerName, amount;
    private String transactionTypeSdk;
    /**
     * Stays 0 until a reader is picked, then becomes 1. initiateTransaction adds the MAC address
     * to the dialog bundle only when the value is 1.
     */
    private int deviceCommMode;
    private String deviceMACAddress;
    private String deviceName;
    private String transactionType;
    /**
     * Written during validation and read in getBlueToothSpinnerList, so the spinner's last
     * position is restored after the adapter is rebuilt on resume.
     */
    private int selectedItemPosition = 0;
    private MposTransactionSubmitDialog mposTransactionSubmitDialog;
    /**
     * Sent as the retry remarks. onRetryMpos rebuilds it as this prefix plus the SDK error text.
     */
    private String deviceErrorMessage = "Retry:";
    /**
     * Set per tap in callToMainActionButton and forced to true in onRetryMpos.
     * mposInitiateMatmTransactionDataSend adds retry details only when it is true.
     */
    private boolean isRetry = false;
    /**
     * The reference returned by the initiate call. It is overwritten on every successful reply,
     * even with an empty value, and it is used in the status enquiry, the retry details and the
     * analytics events.
     */
    private String transactionRefNumber;
    /**
     * These four flags start as "NO" and only ever change to "Yes", in checkDataEntered, just
     * before the exit event is logged.
     */
    private String mobileNumberEntered = "NO";
    private String nameEntered = "NO";
    private String txnAmountEntered = "NO";
    private String bluetoothDeviceSelected = "NO";
    private String txnTypeCleverTap;
    /**
     * These five fields hold the SDK result from onSuccessResponseReceive, with nulls turned into
     * empty strings, and are copied into the partner section of the status enquiry.
     */
    private String responseCode;
    private String responseMessage;
    private String referenceNo;
    private String rrn;
    private String transactionStatus;
    /**
     * Counts main-button taps and is never reset in this class, so every tap after the first can
     * count as a retry.
     */
    private int retryCount = 0;
    /**
     * Null until the first initiate reply that carries a reference, and then reported in later
     * analytics events.
     */
    private String amountFromInitiateApi;

    //GEOFENCE RESPONSE:
    public CheckGeoFenceResponse checkGeoFenceResponse;


    /**
     * Stores the argument under the "TXN" extra. With SINGLE_TOP, an instance already at the top
     * of the stack is reused instead of a second one being stacked.
     */
    public static void start(Context packageContext, String anotherParamIfNeeded) {
        Intent intent = new Intent(packageContext, PosTransactionActivity.class);
        intent.putExtra("TXN", anotherParamIfNeeded);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        packageContext.startActivity(intent);

    }

    /**
     * Called when a failure message matches the session-expired text. The clear-task flags drop
     * this screen and everything under it, so Back cannot return to the transaction.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back only opens a confirmation. Only the yes button gets this listener; the cancel
        // button is given null.
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Must run before the analytics call, because it sets the "Yes"/"NO" flags that
                // the exit event reports.
                checkDataEntered();
                sendMicroAtmDetailsOnExitToCleverTap(mobileNumberEntered, nameEntered, txnAmountEntered, bluetoothDeviceSelected, txnTypeCleverTap);
                finish();
            }
        };
        UXUtils.showDialog(this, getString(R.string.exit_txn),
                getString(R.string.do_you_cancel_txn),
                true,
                android.R.string.yes,
                onClickListener,
                android.R.string.cancel,
                null);
    }

    /**
     * Opens the card-reader dialog for one initiated transaction. The map holds the single entry
     * reference to amount, for example "R1" to "100.00". Latitude and longitude stay 0.0 when no
     * last location is known.
     */
    private void initiateTransaction(String refNo, String refAmount) {
        HashMap<String, String> txnNumberDetails = new HashMap<>();
        txnNumberDetails.put(refNo, refAmount);
        double latitude = 0.0;
        double longitude = 0.0;
        Location location = LocationHelper.getLastLocation(this);
        if (location != null) {
            latitude = LocationHelper.getLastLocation(this).getLatitude();
            longitude = LocationHelper.getLastLocation(this).getLongitude();
        }

        Bundle bundle = new Bundle();
        // The MAC address is only needed in Bluetooth mode, which setBlueToothDeviceDetails sets
        // as 1.
        if (deviceCommMode == 1) {
            bundle.putString("macAddress", deviceMACAddress);
        }
        bundle.putString("devicename", deviceName);
        bundle.putInt("transactionmode", deviceCommMode);
        bundle.putString("transactionType", transactionTypeSdk);
        bundle.putString("TRANSACTION_TYPE_DRAVIVO", transactionType);
        bundle.putString("TRANSACTION_TYPE_CLEVERTAP", txnTypeCleverTap);
        bundle.putString("REFERENCE_NO", refNo);
        bundle.putString("AMOUNT", amount);
        bundle.putString("CUSTOMER_MOBILE", mobileNumber);
        bundle.putString("CUSTOMER_NAME", customerName);
        bundle.putDouble("LATITUDE", latitude);
        bundle.putDouble("LONGITUDE", longitude);
        // Carries the retry state worked out for this tap, or true when reached through
        // onRetryMpos.
        bundle.putBoolean("EXTRA_RETRY", isRetry);
        bundle.putString("CLIENT_REF_NO", clientRefNo);
        bundle.putString("Amount From Initiate Response", refAmount);
        bundle.putSerializable("BUNDLE_TRANSACTION_REF_AMOUNT", txnNumberDetails);

        // A fresh dialog is made each time and kept in the field so retry() can dismiss it. Making
        // it non-cancelable keeps Back and outside touches from closing it while the reader is in
        // use.
        mposTransactionSubmitDialog = new MposTransactionSubmitDialog();
        mposTransactionSubmitDialog.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        mposTransactionSubmitDialog.setCancelable(false);
        mposTransactionSubmitDialog.show(fragmentManager, "mposWithdrawalFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base activity supplies the frame, and this screen's form is placed inside it.
        setTransactionLayout(R.layout.activity_pos_transaction);
        findViewById(R.id.partner_logo).setVisibility(View.GONE);
        setViewOnUi();
    }

    private void setViewOnUi() {
        setTitle(R.string.mpos_header);
        pairedSpinnerSelectProvider = (Spinner) findViewById(R.id.paired_provider);
        mobileEditText = (EditText) findViewById(R.id.et_mobile_number);
        nameEditText = (EditText) findViewById(R.id.et_customer_name);
        amountEditText = (EditText) findViewById(R.id.et_amount);
        // Three fixed labels for the same flow: the SDK transaction type, the backend transaction
        // type and the analytics transaction type.
        transactionTypeSdk = "Sale";
        transactionType = "POS_TRANSACTION";
        txnTypeCleverTap = "MPOS";
        // Input limits: mobile 10 to 11 characters, name up to 50, amount between 5.0 and 50000.0.
        mobileEditText.setMinMaxLength(10, 11);
        nameEditText.setMaxLength(50);
        amountEditText.setMinAmount(5.0);
        amountEditText.setMaxAmount(50000.0);

        pairedSpinnerSelectProvider.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 is the "select device" placeholder that getBlueToothSpinnerList always
                // adds first, so picking it changes nothing.
                if (position != 0)
                    setBlueToothDeviceDetails(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Resolves the picked spinner name back to a bonded device, ignoring case. If several devices
     * share that name, the last match in iteration wins. If none matches, the old MAC address and
     * name are kept, but the mode is still set to 1.
     */
    private void setBlueToothDeviceDetails(int pos) {
        // 1 = Bluetooth communication mode
        deviceCommMode = 1;
        String name = (String) pairedSpinnerSelectProvider.getItemAtPosition(pos);
        for (BluetoothDevice bluetoothDevice : pairedDevices) {

            if (bluetoothDevice != null && bluetoothDevice.getName() != null
                    && bluetoothDevice.getName().equalsIgnoreCase(name)) {
                deviceMACAddress = bluetoothDevice.getAddress();
                deviceName = bluetoothDevice.getName();
            }
        }
    }

    @Override
    public void callToMainActionButton(View v) {
        // The retry flag is taken before the counter moves, so the first tap sends isRetry false
        // and a later tap sends true only once an earlier initiate call returned a transaction
        // ref. For example, on the first tap retryCount 0 gives isRetry false and the count
        // becomes 1; on the second tap 1 gives true if a ref is held.
        isRetry = retryCount != 0 && !TextUtils.isEmpty(transactionRefNumber);
        retryCount++;

        // Only a valid form with GPS and network on moves forward. The flow then continues
        // asynchronously in the GeoFenceResponseEvent handler.
        if (validate()) {
            if (AppHelper.isGpsAndNetworkEnabled(this)) {
                checkGeoFenceAPI();
            } else {
                // Clears any progress left from an earlier step before showing the GPS toast.
                this.hideProgress();
                Toast.makeText(this, "Please enable GPS", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Sends the geofence request for the MATM_POS_TRANSACTION context and returns at once; the
     * reply arrives as a GeoFenceResponseEvent. When GPS or network is off, it restores the action
     * button's primary color and re-enables it so the agent can tap again.
     */
    public void checkGeoFenceAPI() {
        if (AppHelper.isGpsAndNetworkEnabled(this)) {
            showProgress();
            ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this, "MATM_POS_TRANSACTION"));
        } else {
            Toast.makeText(this, "Please enable GPS", Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
        }
    }

    /**
     * Copies the form into the fields used by every request and analytics event. It is called only
     * after the geofence check passes, so those fields reflect the last accepted submission.
     */
    private void collectData() {
        customerName = nameEditText.getText().toString().trim();
        mobileNumber = mobileEditText.getValue();
        amount = amountEditText.getValue();
    }

    /**
     * Both checks run as separate statements before they are combined, so amount errors and name,
     * mobile or device errors all show on the same tap.
     */
    private boolean validate() {
        boolean isAmountValid = amountEditText.validateAmount();
        boolean isTxnDataValid = nameMobileDeviceValidate();
        return isTxnDataValid && isAmountValid;
    }

    /**
     * The mobile number must be 10 digits starting with 6 to 9: "9876543210" passes and
     * "5876543210" fails. An empty name is accepted. A non-empty name fails if either pattern
     * fails: "Ravi" is letters only but under five characters, so the message becomes "Minimum
     * characters should be 5", while "Ravi1" fails the letters-only pattern and keeps "Enter a
     * valid name".
     */
    private boolean nameMobileDeviceValidate() {
        boolean isNameValid = AppHelper.matchesPatternIgnoreCase(nameEditText.getValue(), "^[\\p{L} .'-]{5}");
        boolean isName = AppHelper.matchesPatternIgnoreCase(nameEditText.getValue(), "^[a-zA-Z ]+$");

        boolean isValidMobile = AppHelper.matchesPatternIgnoreCase(mobileEditText.getValue(), "^[6789][0-9]{9}$");
        // Also saves the position for getBlueToothSpinnerList to restore on resume.
        selectedItemPosition = pairedSpinnerSelectProvider.getSelectedItemPosition();
        boolean value = true;
        boolean isDeviceSelected = selectedItemPosition != 0;
        if (!(isValidMobile) || !isDeviceSelected) {
            if (!isValidMobile) {
                mobileEditText.setError("Please enter a valid 10 digit mobile number");
            }
            if (!isDeviceSelected) {
                // Assumes the spinner's item view is a TextView. It marks that view with an error
                // icon and a red label, and replaces its text with the select-device prompt.
                TextView errorText = (TextView) pairedSpinnerSelectProvider.getSelectedView();
                errorText.setError("anything here, just to add the icon");
                errorText.setTextSize(12);
                errorText.setTextColor(getResources().getColor(R.color.fail_red_dark));//just to highlight that this is an error
                errorText.setText(R.string.select_device);//changes the selected item text to this
            }
            value = false;
        }

        if ((!nameEditText.getValue().isEmpty() && !isNameValid) || (!nameEditText.getValue().isEmpty() && !isName)) {
            nameEditText.setError("Enter a valid name");
            if (isName) {
                if (nameEditText.getValue().length() < 5) {
                    nameEditText.setError("Minimum characters should be 5");
                }
            }
            value = false;
        } else {
            nameEditText.setError(null);
        }
        return value;
    }

    /**
     * On API level S and later, the connect permission is needed before the enable prompt. When
     * Bluetooth is off and that permission is missing, only the permission is requested (code 2),
     * so the enable prompt waits for a later onStart. When Bluetooth is on, the permission is
     * still requested if missing. A device with no adapter only gets a toast.
     */
    @Override
    public void onStart() {
        super.onStart();
        mBluetoothAdapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter.isEnabled()) {
                // Create Runtime permission for bluetooth enable
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 2);
                    }

                } else {
                    Intent enableBtIntent = new Intent(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                }

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 2);
            }
        } else {
            // Device does not support Bluetooth
            Toast.makeText(this, R.string.bluetooth_not_supported_device, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The list is rebuilt on every resume, so readers paired in system settings show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        getBlueToothSpinnerList();
    }

    /**
     * Used by the "No device paired" dialog to send the user to the system Bluetooth settings.
     */
    public DialogInterface.OnClickListener openBluetoothSetting() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
                startActivity(intent);
                dialog.dismiss();
            }
        };
    }

    /**
     * The local list shadows the field. The field keeps every bonded device for name lookup, while
     * the local list holds the placeholder plus bonded devices whose names start with one of three
     * string-resource prefixes. A device with no name is checked as "NA".
     */
    private void getBlueToothSpinnerList() {
        List<String> pairedDevices = new ArrayList<>();
        pairedDevices.add(getString(R.string.select_device));
        if (mBluetoothAdapter != null) {

            boolean canReadBonded = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
            this.pairedDevices = canReadBonded ? mBluetoothAdapter.getBondedDevices() : new HashSet<BluetoothDevice>();
            String name;
            for (BluetoothDevice bluetoothDevice : this.pairedDevices) {
                name = "NA";
                if (bluetoothDevice.getName() != null) {
                    name = bluetoothDevice.getName();
                }
                if (name.startsWith(getString(R.string.paynear)) || name.startsWith(getString(R.string.mpos)) || name.startsWith(getString(R.string.c_me))) {
                    pairedDevices.add(name);
                }
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_dropdown_item, pairedDevices);
            pairedSpinnerSelectProvider.setAdapter(adapter);

            // Restores the selection by index, not by name, and only when that index still exists
            // in the new list.
            if (pairedDevices.size() > selectedItemPosition && selectedItemPosition != pairedSpinnerSelectProvider.getSelectedItemPosition()) {
                pairedSpinnerSelectProvider.setSelection(selectedItemPosition);
            }
            // A size of 1 means only the placeholder is listed. The prompt appears only when
            // bonded devices could be read and Bluetooth is on, so a missing permission alone does
            // not trigger it.
            if (canReadBonded && mBluetoothAdapter.isEnabled() && pairedDevices.size() == 1) {
                UXUtils.showDialog(this, "No device paired", getString(R.string.no_paired_device_found),
                        false, R.string.settings_uppercase, openBluetoothSetting(), R.string.dismiss, null);


            }
        }

    }

    /**
     * Stores the SDK result for the status enquiry, with null parts turned into empty strings. If
     * the response is null, the previous values stay. The enquiry is sent only when the geofence
     * result still allows the transaction.
     */
    @Override
    public void onSuccessResponseReceive(ICCTransactionResponse iccTransactionResponse) {
        if (iccTransactionResponse != null) {
            responseCode = iccTransactionResponse.getResponseCode() != null ? iccTransactionResponse.getResponseCode() : "";
            responseMessage = iccTransactionResponse.getResponseMessage() != null ? iccTransactionResponse.getResponseMessage() : "";
            referenceNo = iccTransactionResponse.getReferenceNumber() != null ? iccTransactionResponse.getReferenceNumber() : "";
            rrn = iccTransactionResponse.getRrn() != null ? iccTransactionResponse.getRrn() : "";
            transactionStatus = iccTransactionResponse.getTransactionStatus() != null ? iccTransactionResponse.getTransactionStatus() : "";
            sendMicroAtmSdkResponseToCleverTap(txnTypeCleverTap, transactionRefNumber, iccTransactionResponse);
        }
        if (AppFunctions.instance.notifyIfOutsideTerritory(this, checkGeoFenceResponse.getDoGeoFencing())) {
            submitDataForMicroAtm(sendStatusEnquiryRequest());
        }


    }

    /**
     * Only builds the enquiry; submitDataForMicroAtm sends it. The request combines the collected
     * form values, the initiate reference, the agent's mobile from preferences as assistor and the
     * stored SDK result.
     */
    public MposTransactionStatusEnquiryRequest sendStatusEnquiryRequest() {
        MposTransactionStatusEnquiryRequest.Request statusEnquiryRequest = new MposTransactionStatusEnquiryRequest.Request();
        statusEnquiryRequest.setOperationMode("ASSISTED");
        statusEnquiryRequest.setPartnerId("PAYSWIFF");
        statusEnquiryRequest.setTransactionRefNumber(transactionRefNumber);
        statusEnquiryRequest.setCustomerName(customerName);
        statusEnquiryRequest.setTransactionAmount(amount);
        statusEnquiryRequest.setTransactionType(transactionType);

        MposTransactionStatusEnquiryRequest.Request.ActorDetails actorDetails = new MposTransactionStatusEnquiryRequest.Request.ActorDetails();
        actorDetails.setActorType("CUSTOMER");
        actorDetails.setHandleType("MSISDN");
        actorDetails.setHandleValue(mobileNumber);

        statusEnquiryRequest.setActorDetails(actorDetails);

        MposTransactionStatusEnquiryRequest.Request.AssistorDetails assistorDetails = new MposTransactionStatusEnquiryRequest.Request.AssistorDetails();
        assistorDetails.setActorType("AGENT");
        assistorDetails.setHandleType("MSISDN");
        assistorDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(this));
        statusEnquiryRequest.setAssistorDetails(assistorDetails);

        MposTransactionStatusEnquiryRequest.Request.PartnerResponse partnerResponse = new MposTransactionStatusEnquiryRequest.Request.PartnerResponse();
        partnerResponse.setResponseCode(responseCode);
        partnerResponse.setResponseMessage(responseMessage);
        partnerResponse.setReferenceNumber(referenceNo);
        partnerResponse.setRrn(rrn);
        partnerResponse.setTransactionStatus(transactionStatus);

        statusEnquiryRequest.setPartnerResponse(partnerResponse);

        MposTransactionStatusEnquiryRequest statusEnquiryRoot = new MposTransactionStatusEnquiryRequest(statusEnquiryRequest);
        return statusEnquiryRoot;
    }


    /**
     * Overloaded by argument type: this version sends the status enquiry and, without waiting for
     * a reply, opens the result screen in process-in-background mode. If an IOException is thrown,
     * only the message is shown and the result screen is not opened.
     */
    private void submitDataForMicroAtm(MposTransactionStatusEnquiryRequest data) {

        try {
            sendMicroAtmStatusEnquiryRequestToCleverTap(txnTypeCleverTap, transactionRefNumber);
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).matmTransactionEnquiry2(
                    data);

            openTransactionResultActivityWithProcessInBackgroundCustomization("matmTransactionStatusInquiry", false, null, false);
        } catch (IOException ex) {
            String error = ex.getMessage();
            UXUtils.showMessage(this, error);
        }
    }

    /**
     * Dismisses the submit dialog if one was shown. Allowing state loss lets this work even after
     * the activity's state has been saved.
     */
    @Override
    public void retry(boolean shouldRetry, String message) {
        if (mposTransactionSubmitDialog != null) {
            mposTransactionSubmitDialog.dismissAllowingStateLoss();
        }
    }

    private HashMap<String, Object> buildHashForProcessInBackgroundEvent() {
        HashMap<String, Object> details = new HashMap<>();
        details.put("Transaction Type", txnTypeCleverTap);
        details.put("Partner", "EQUITAS");
        details.put("Wallet Type", AnalyticsTracker.getWalletType("CASHOUT_WALLET"));
        return details;
    }

    @Override
    public void onRetryMpos(String sdkErrorMessage) {
        // After the geofence check, the transaction is re-initiated as a retry. For example, an
        // SDK error "Card removed" becomes the remarks "Retry:Card removed", sent with the last
        // transactionRefNumber.
        if (AppFunctions.instance.notifyIfOutsideTerritory(this, checkGeoFenceResponse.getDoGeoFencing())) {
            isRetry = true;
            deviceErrorMessage = "Retry:" + sdkErrorMessage;
            submitDataForMicroAtm("RETRY", mposInitiateMatmTransactionDataSend());
        }
    }

    /**
     * Makes a fresh clientRefNo on every call, retries included, as prefix, "_" and current
     * milliseconds; for example, prefix "AB" at 12345 ms gives "AB_12345". The device code is the
     * selected reader's name, and retry details are attached only when isRetry is true.
     */
    public MposInitiateMatmTransactionRequest mposInitiateMatmTransactionDataSend() {
        clientRefNo = NetworkUtils.getRefPrefix(this.getApplicationContext()) + "_" + String.valueOf(System.currentTimeMillis());
        MposInitiateMatmTransactionRequest.Request request = new MposInitiateMatmTransactionRequest.Request();
        request.setOperationMode("ASSISTED");
        request.setPartnerId("PAYSWIFF");
        request.setClientRefNumber(clientRefNo);
        request.setCustomerName(customerName);
        request.setTransactionAmount(amount);
        request.setTransactionType(transactionType);
        request.setDeviceModel("ME30S");
        request.setDeviceCode(deviceName);

        MposInitiateMatmTransactionRequest.Request.ActorDetails customerDetails = new MposInitiateMatmTransactionRequest.Request.ActorDetails();
        customerDetails.setActorType("CUSTOMER");
        customerDetails.setHandleType("MSISDN");
        customerDetails.setHandleValue(mobileNumber);

        request.setActorDetails(customerDetails);

        MposInitiateMatmTransactionRequest.Request.AssistorDetails assistorDetails = new MposInitiateMatmTransactionRequest.Request.AssistorDetails();
        assistorDetails.setActorType("AGENT");
        assistorDetails.setHandleType("MSISDN");
        assistorDetails.setHandleValue(AppPreferences.getInstance(this.getApplicationContext()).getMobile(this));

        request.setAssistorDetails(assistorDetails);

        if (isRetry) {
            MposInitiateMatmTransactionRequest.Request.RetryDetails retryDetails = new MposInitiateMatmTransactionRequest.Request.RetryDetails();
            retryDetails.setTransactionRefNumber(transactionRefNumber);
            retryDetails.setRemarks(deviceErrorMessage);

            request.setRetryDetails(retryDetails);

        }
        return new MposInitiateMatmTransactionRequest(request);
    }

    /**
     * Sends the initiate call tagged "DEFAULT" or "RETRY". The reply arrives as an
     * ApiResponseEvent named initiateMatmTransaction. With no network, only a message is shown and
     * no progress starts. An IOException hides the progress that was just shown.
     */
    private void submitDataForMicroAtm(String retryType, MposInitiateMatmTransactionRequest data) {

        try {
            if (NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {

                showProgress();
                AnalyticsTracker.recordModule("MicroATM");
                sendTransactionIdCreationRequestToCleverTap(txnTypeCleverTap, retryType);
                APIManager.getInstance(this.getApplicationContext(), AppPreferences.getInstance(this.getApplicationContext()).getMobile(this)).initiateMatmTransaction(retryType, data);
            } else {
                UXUtils.showMessage(this.getApplicationContext(), getString(R.string.no_internet_connectivity));
            }

        } catch (IOException ex) {
            String error = ex.getMessage();
            hideProgress();
            UXUtils.showMessage(this.getApplicationContext(), error);
        }
    }

    /**
     * Handles only events whose API name ends with checkGeoFence. Status 3 shows the event's own
     * message, status 0 parses the body and continues the flow, and status 2 parses the body and
     * shows its failure message.
     */
    public void onEventMainThread(GeoFenceResponseEvent geoFenceResponseEvent) {
        hideProgress();
        String apiName = geoFenceResponseEvent.getApiName();
        if (apiName != null && apiName.endsWith("checkGeoFence")) {
            switch (geoFenceResponseEvent.getStatus()) {
                case 3:
                    UXUtils.showMessage(this, geoFenceResponseEvent.getMessage());
                    break;

                case 0:

                    checkGeoFenceResponse = new Gson().fromJson(geoFenceResponseEvent.getResponseBody(), CheckGeoFenceResponse.class);

                    // Only a geofence result that allows the transaction goes on to collect the
                    // form and run the device check.
                    if (AppFunctions.instance.notifyIfOutsideTerritory(this, checkGeoFenceResponse.getDoGeoFencing())) {
                        collectData();
                        try {
                            // An IOException here is shown to the user as a message.
                            AppHelper.checkDevice(this.getApplicationContext(), "MPOS", deviceName);

                        } catch (IOException e) {
                            UXUtils.showMessage(this, e.getMessage());
                        }
                        // Logged even when the device check threw, since the catch does not
                        // return.
                        cleverTapClickOnTransactionSubmit();
                    }

                    break;

                case 2:

                    checkGeoFenceResponse = new Gson().fromJson(geoFenceResponseEvent.getResponseBody(), CheckGeoFenceResponse.class);
                    String errorMessage1 = checkGeoFenceResponse.getResponseStatus().getMessage();
                    UXUtils.showMessage(this, errorMessage1);

                    break;
            }
        }

        // Sticky events stay in EventBus until removed, so this keeps the same reply from being
        // delivered again when the screen subscribes anew.
        EventBus.getDefault().removeStickyEvent(geoFenceResponseEvent);
    }

    @Override
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {
        hideProgress();

        String apiName = apiResponseEvent.getApiName();
        // Status 1 parses the initiate reply and opens the reader dialog with the amount from that
        // reply. Status 3 shows the event message, and status 2 shows the failure message.
        if (!TextUtils.isEmpty(apiName) && apiName.endsWith("initiateMatmTransaction")) {
            switch (apiResponseEvent.getStatus()) {
                case 3:
                    UXUtils.showMessage(this, apiResponseEvent.getMessage());

                    break;

                case 1:

                    MposInitiateMatmTransactionResponse microAtmResponse = new Gson().fromJson(apiResponseEvent.getResponseBody(), MposInitiateMatmTransactionResponse.class);

                    // Overwritten even with an empty value, which makes the next tap's isRetry
                    // false.
                    transactionRefNumber = microAtmResponse.getTransactionRefNumber();
                    String message = microAtmResponse.getResponseStatus().getMessage();
                    String code = String.valueOf(microAtmResponse.getResponseStatus().getCode());
                    sendTransactionIdCreationResponseToCleverTap(txnTypeCleverTap, transactionRefNumber, message, code);
                    if (!TextUtils.isEmpty(transactionRefNumber)) {
                        amountFromInitiateApi = microAtmResponse.getTransactionAmount();
                        initiateTransaction(transactionRefNumber, microAtmResponse.getTransactionAmount());

                    } else {
                        UXUtils.showMessage(this, "Transaction Reference No. is not fetched");
                    }

                    break;

                case 2:

                    ResponseStatus failureResponseStatus = new Gson().fromJson(apiResponseEvent.getResponseBody(), MposInitiateMatmTransactionResponse.class).getResponseStatus();
                    UXUtils.showMessage(this, failureResponseStatus.getMessage());
                    // Session expiry is detected by comparing the message text, ignoring case,
                    // with a string resource, and it sends the user back to login.
                    if (failureResponseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired)))
                        goBackToLoginSceen();
                    break;
            }
        }

        // A deviceBlockOrUnblock reply whose status is "SUCCESS" is what starts the initiate call
        // with the "DEFAULT" retry type. Any other status only shows its message.
        if (apiName.endsWith("deviceBlockOrUnblock")) {
            hideProgress();

            switch (apiResponseEvent.getStatus()) {
                case 3:

                    UXUtils.showMessage(this, apiResponseEvent.getMessage());
                    break;

                case 1:
                    GenericResponse resp = new Gson().fromJson(apiResponseEvent.getResponseBody(), GenericResponse.class);
                    if (resp != null) {
                        ResponseStatus responseStatus = resp.getResponseStatus();
                        if (responseStatus.getStatus().equalsIgnoreCase("SUCCESS")) {
                            submitDataForMicroAtm("DEFAULT", mposInitiateMatmTransactionDataSend());
                        } else {
                            UXUtils.showMessage(this, responseStatus.getMessage());
                        }
                    }
                    break;

                case 2:
                    ResponseStatus failureResponseStatus = new Gson().fromJson(apiResponseEvent.getResponseBody(), GenericResponse.class).getResponseStatus();
                    UXUtils.showMessage(this, failureResponseStatus.getMessage());
                    if (failureResponseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired)))
                        goBackToLoginSceen();
                    break;


            }
        }
        // Removed for the same reason as the geofence event, whichever branch ran.
        EventBus.getDefault().removeStickyEvent(apiResponseEvent);

    }

    /**
     * Logged once a submission passes the geofence check. The wallet balance is read from
     * NewWelcomeFragment's static field.
     */
    private void cleverTapClickOnTransactionSubmit() {
        HashMap<String, Object> details = new HashMap<>();
        details.put("Transaction Type", txnTypeCleverTap);
        details.put("Partner", "EQUITAS");
        details.put("Wallet Type", AnalyticsTracker.getWalletType("CASHOUT_WALLET"));
        details.put("Wallet Balance", NewWelcomeFragment.balance);
        details.put("Client Reference Number", clientRefNo);
        details.put("Transaction Value", amount);
        AnalyticsTracker.trackEvent("Click On Transaction Submit", details);
    }

    /**
     * Logged just before the status enquiry is sent, with the initiate reference as the
     * transaction ID.
     */
    private void sendMicroAtmStatusEnquiryRequestToCleverTap(String txnTypeCleverTap, String txnId) {
        HashMap<String, Object> details = new HashMap<>();
        details.put("Transaction Id", txnId);
        details.put("Transaction Type", txnTypeCleverTap);
        details.put("Partner", "EQUITAS");
        details.put("Client Reference Number", clientRefNo);
        details.put("Transaction Value", amount);
        details.put("Amount From Initiate Response", amountFromInitiateApi);
        AnalyticsTracker.trackEvent("MATM Client Status Enquiry Request", details);
    }

    /**
     * Reads the SDK values again on its own, turning nulls into empty strings, so it does not
     * depend on the fields set in onSuccessResponseReceive.
     */
    private void sendMicroAtmSdkResponseToCleverTap(String txnTypeCleverTap, String txnId, ICCTransactionResponse iccTransactionResponse) {
        String code = "";
        String message = "";
        String rrn = "";
        String txnStatus = "";
        if (iccTransactionResponse != null) {
            code = iccTransactionResponse.getResponseCode() != null ? iccTransactionResponse.getResponseCode() : "";
            message = iccTransactionResponse.getResponseMessage() != null ? iccTransactionResponse.getResponseMessage() : "";
            rrn = iccTransactionResponse.getRrn() != null ? iccTransactionResponse.getRrn() : "";
            txnStatus = iccTransactionResponse.getTransactionStatus() != null ? iccTransactionResponse.getTransactionStatus() : "";
        }

        HashMap<String, Object> details = new HashMap<>();
        details.put("Transaction Id", txnId);
        details.put("Message", message);
        details.put("Code", code);
        details.put("RRN", rrn);
        details.put("SDK Transaction Status", txnStatus);
        details.put("Transaction Type", txnTypeCleverTap);
        details.put("Partner", "EQUITAS");
        details.put("Client Reference Number", clientRefNo);
        details.put("Transaction Value", amount);
        details.put("Amount From Initiate Response", amountFromInitiateApi);
        AnalyticsTracker.trackEvent("MATM Partner SDK Response", details);
    }

    /**
     * Called before amountFromInitiateApi is updated for this reply, so that entry carries the
     * value from the previous initiate reply, or null on the first.
     */
    private void sendTransactionIdCreationResponseToCleverTap(String txnTypeCleverTap, String txnId, String message, String code) {
        HashMap<String, Object> details = new HashMap<>();
        details.put("Transaction Id", txnId);
        details.put("Message", message);
        details.put("Code", code);
        details.put("Transaction Type", txnTypeCleverTap);
        details.put("Partner", "EQUITAS");
        details.put("Client Reference Number", clientRefNo);
        details.put("Transaction Value", amount);
        details.put("Amount From Initiate Response", amountFromInitiateApi);
        AnalyticsTracker.trackEvent("MATM Transaction Id Creation response", details);
    }

    /**
     * Logs the retry type, "DEFAULT" or "RETRY", before the initiate call is made.
     */
    private void sendTransactionIdCreationRequestToCleverTap(String txnTypeCleverTap, String retryType) {
        HashMap<String, Object> details = new HashMap<>();
        details.put("Transaction Type", txnTypeCleverTap);
        details.put("Partner", "EQUITAS");
        details.put("Retry Status", retryType);
        details.put("Client Reference Number", clientRefNo);
        details.put("Transaction Value", amount);
        AnalyticsTracker.trackEvent("MATM Transaction Id Creation request", details);
    }

    /**
     * Logged when the user confirms leaving. clientRefNo and amount may still be empty if no
     * submission got past the geofence check.
     */
    private void sendMicroAtmDetailsOnExitToCleverTap(String isMobileEnter, String isNameEnter, String isTxnAmountEnter, String isDeviceSelected1, String txnTypeCleverTap) {
        HashMap<String, Object> details = new HashMap<>();
        details.put("Mobile Number Entered", isMobileEnter);
        details.put("Name Entered", isNameEnter);
        details.put("Transaction Amount Entered", isTxnAmountEnter);
        details.put("Bluetooth device selected", isDeviceSelected1);
        details.put("Transaction Type", txnTypeCleverTap);
        details.put("Partner", "EQUITAS");
        details.put("Client Reference Number", clientRefNo);
        details.put("Transaction Value", amount);
        AnalyticsTracker.trackEvent("Exiting MATM Flow", details);
    }

    /**
     * A field counts as entered when its value is non-empty. The device counts as selected when
     * the spinner is not on the placeholder.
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

        if (amountEditText.getValue() != null && !amountEditText.getValue().isEmpty()) {
            txnAmountEntered = "Yes";
        }
    }
}
