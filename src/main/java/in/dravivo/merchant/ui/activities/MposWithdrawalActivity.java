/*
 * Runs an assisted cash-withdrawal screen for a card reader paired over Bluetooth. Each start asks
 * for Bluetooth to be enabled and for its permission, and each resume fills the device spinner
 * with bonded devices whose names match the active partner. The main button validates the form and
 * requests a geofence check. A passing geofence reply sends a device check, and a later
 * deviceBlockOrUnblock reply with SUCCESS status sends the initiate-transaction call. The
 * reference it returns starts either the ICC submit dialog or the MosCallback flow. Each SDK
 * result is copied into shared fields and sent back as a status enquiry, with analytics events
 * pushed along the way.
 */
package in.dravivo.merchant.ui.activities;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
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
 * The interface methods are callbacks through which the SDK paths report back. The form values,
 * the geofence result and the partner response fields below are shared state that each request
 * builder reads later.
 */
public class MposWithdrawalActivity extends TransactionActivity implements PaymentTransactionConstants, DeviceCommunicationMode, MposRetryListener, TransactionResult {

    /**
     * Request code passed with the system enable-Bluetooth prompt.
     */
    private static final int REQUEST_ENABLE_BT = 1;
    /**
     * Bonded devices read on the last spinner refresh. setBlueToothDeviceDetails searches this set
     * for the chosen label, so the spinner must have been built before a pick is handled.
     */
    private Set<BluetoothDevice> pairedDevices;
    private BluetoothAdapter mBluetoothAdapter;
    private Spinner pairedSpinnerSelectProvider;
    /**
     * Spinner index kept across refreshes. Validation stores the current pick here, and
     * getBlueToothSpinnerList restores it after rebuilding the adapter. Index 0 is the
     * select-device prompt.
     */
    private int selectedItemPosition = 0;

    /**
     * MAC address and name of the device picked in the spinner. Both are filled by
     * setBlueToothDeviceDetails and are read by the device check, the initiate request and the ICC
     * dialog bundle.
     */
    private String deviceMACAddress;
    private String deviceName;
    private int deviceCommMode;// 1 : bluetooth(phone)  
    private EditText mobileEditText, nameEditText, amountEditText;
    private String mobileNumber, customerName, amount;
    private String transactionType, transactionTypeSdk;
    private String referenceNo, rrn, transactionStatus, responseCode, responseMessage;

    public CheckGeoFenceResponse checkGeoFenceResponse;
    private MposTransactionSubmitDialog mposTransactionSubmitDialog;
    /**
     * Sent as the retry remarks. It starts as the bare prefix, and onRetryMpos appends the capture
     * reason to it.
     */
    private String deviceErrorMessage = "Retry:";
    private boolean isRetry = false;
    /**
     * Reference from the latest initiate reply with status 1. It is reused in retry details, the
     * ICC bundle and the status enquiry, and its presence decides whether a later button press
     * counts as a retry.
     */
    private String transactionRefNumber;

    /**
     * Fixed analytics label for the transaction type; it keeps its leading space as written.
     */
    private String txnTypeCleverTap;
    /**
     * Exit-event flags. They start as NO and only checkDataEntered turns them to Yes, when the
     * user confirms leaving the screen.
     */
    private String mobileNumberEntered = "NO";
    private String nameEntered = "NO";
    private String txnAmountEntered = "NO";
    private String bluetoothDeviceSelected = "NO";
    /**
     * Amount echoed by the initiate reply. It is only used as a field in analytics events.
     */
    private String amountFromInitiateApi;
    // Mosambee
    public String partnerName;// EQUITAS or MOSAMBEE


    /**
     * Counts main-button presses, including presses that fail validation; nothing in this class
     * resets it.
     */
    private int retryCount = 0;

    @Override
    public void callToMainActionButton(View view) {
        // Computed before the increment, so the first press is not a retry and a later press is
        // one only once an earlier initiate call returned a transaction ref.
        isRetry = retryCount != 0 && !TextUtils.isEmpty(transactionRefNumber);
        retryCount++;
        // Each failing field shows its own error. The geofence check starts only when every field
        // passes and GPS and network are on; checkGeoFenceAPI tests GPS and network a second time.
        if (validate()) {

            if (AppHelper.isGpsAndNetworkEnabled(this)){
                checkGeoFenceAPI();
            }
            else {
                Toast.makeText(this,"Please enable GPS", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Launches the screen with the transaction code under key TXN. FLAG_ACTIVITY_SINGLE_TOP reuses
     * an instance already on top of the stack instead of starting another one.
     */
    public static void start(Context context, String txnCode) {
        Intent intent = new Intent(context, MposWithdrawalActivity.class);
        intent.putExtra("TXN", txnCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_mpos_withdrawal);
        findViewById(R.id.partner_logo).setVisibility(View.GONE);
        setViewOnUi();
        // txnCode, a field of TransactionActivity, picks the partner once here. This must happen
        // before onResume, because the spinner filter reads partnerName.
        if (txnCode.equalsIgnoreCase("MOSAMBEE_MATM_WITHDRAWAL")){
            partnerName= "MOSAMBEE";
        }
        else partnerName= "EQUITAS";

    }

    @Override
    public void onStart() {
        super.onStart();
        // Use this check to determine whether Bluetooth is supported on the device.
        // Then you can selectively disable Bluetooth-related features.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            // On Android 12 and later the enable prompt is shown only once BLUETOOTH_CONNECT is
            // granted; a denied permission is requested instead, and the prompt waits for a later
            // onStart.
            if (!mBluetoothAdapter.isEnabled()) {
                // For Bluetooth Permission
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT,}, 2);
                } else {
                    Intent enableBtIntent =
                            new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT,}, 2);
            }
        } else {
            // No Bluetooth support
            Toast.makeText(this, R.string.bluetooth_not_supported_device, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume picks up devices paired while the user was in Bluetooth
        // settings, and devices that become readable after a permission grant.
        getBlueToothSpinnerList();
    }

    /**
     * Runs every check instead of stopping at the first failure, so each bad field shows its
     * error. amountMultipleOfCheck is reached only after validateAmount returned true, because of
     * the && order in both branches. Example: 120 is inside the 100 to 10000 range set in
     * setViewOnUi, but 120 % 50 = 20, so the multiples-of-50 error is shown.
     */
    private boolean validate() {
        boolean isEditTextValidate = amountEditText.validateAmount();
        boolean result;
        if (nameMobileDeviceValidate() && isEditTextValidate && amountMultipleOfCheck()) {
            result = true;
        } else {
            if (isEditTextValidate && !amountMultipleOfCheck()) {
                amountEditText.setError("Please enter amount in multiples of Rs.50");
            }
            result = false;
        }
        return result;
    }

    private boolean amountMultipleOfCheck() {
        // Remainder on a double: 150.0 % 50 is 0 and passes, 175.0 % 50 is 25 and fails.
        return Double.parseDouble(amountEditText.getValue()) % 50 == 0;
    }

    private boolean nameMobileDeviceValidate() {
        // Only the first pattern decides validity. The letters-only pattern is used just to pick a
        // more specific error text.
        boolean isNameMatch = AppHelper.matchesPatternIgnoreCase(nameEditText.getValue(), "^[\\p{L} .'-]{5}");
        boolean isNameMatchWithAZ = AppHelper.matchesPatternIgnoreCase(nameEditText.getValue(), "^[a-zA-Z]+$");
        // Ten digits whose first digit is 6 to 9. For example, 9876543210 passes, while 5876543210
        // and the nine-digit 987654321 fail.
        boolean isMobileMatch = AppHelper.matchesPatternIgnoreCase(mobileEditText.getValue(), "^[6789][0-9]{9}$");
        // Stored so that getBlueToothSpinnerList can restore the pick. Position 0 is the prompt
        // entry, so it counts as no device.
        selectedItemPosition = pairedSpinnerSelectProvider.getSelectedItemPosition();
        boolean isDeviceSelected = (selectedItemPosition != 0);

        if (isNameMatch && isMobileMatch && isDeviceSelected) {
            return true;
        } else {
            if (!isNameMatch) {
                nameEditText.setError("Enter a valid name");
                // A letters-only name shorter than five characters, such as abcd, gets the length
                // message in place of the generic one.
                if (isNameMatchWithAZ && nameEditText.getValue().length() < 5)
                    nameEditText.setError("Minimum characters should be 5");
            }
            if (!isMobileMatch) {
                mobileEditText.setError("Enter a valid mobile number");
            }
            if (!isDeviceSelected) {
                // The spinner has no error slot of its own, so the error icon and red prompt text
                // are set on the TextView of the selected row, which here is the prompt row.
                TextView errorText = (TextView) pairedSpinnerSelectProvider.getSelectedView();
                errorText.setError("anything here, just to add the icon");
                errorText.setTextSize(12);
                errorText.setTextColor(getResources().getColor(R.color.fail_red_dark));
                errorText.setText(R.string.select_device);//changes the selected item text to this

            }
            return false;
        }

    }

    /**
     * Builds the initiate request from the values collectData copied. A new clientRefNo (prefix,
     * underscore, epoch millis) is made on every call, so a retry gets a fresh client reference,
     * while retryDetails carries the earlier transactionRefNumber and the remarks.
     */
    public MposInitiateMatmTransactionRequest mposInitiateMatmTransactionDataSend() {
        clientRefNo = NetworkUtils.getClientRefPrefix(getApplicationContext()) + "_" + System.currentTimeMillis();

        MposInitiateMatmTransactionRequest.Request.ActorDetails actorDetails = new MposInitiateMatmTransactionRequest.Request.ActorDetails();
        actorDetails.setActorType("CUSTOMER");
        actorDetails.setHandleType("MSISDN");
        actorDetails.setHandleValue(mobileNumber);

        // retryDetails is created and attached only when isRetry is set, so a first attempt sends
        // none.
        MposInitiateMatmTransactionRequest.Request.RetryDetails retryDetails = null;
        if (isRetry) {
            retryDetails = new MposInitiateMatmTransactionRequest.Request.RetryDetails();
            retryDetails.setTransactionRefNumber(transactionRefNumber);
            retryDetails.setRemarks(deviceErrorMessage);
        }

        MposInitiateMatmTransactionRequest.Request.AssistorDetails assistorDetails = new MposInitiateMatmTransactionRequest.Request.AssistorDetails();
        assistorDetails.setActorType("AGENT");
        assistorDetails.setHandleType("MSISDN");
        assistorDetails.setHandleValue(AppPreferences.getInstance(this.getApplicationContext()).getMobile(this));

        MposInitiateMatmTransactionRequest.Request request = new MposInitiateMatmTransactionRequest.Request();
        request.setOperationMode("ASSISTED");
        request.setPartnerId(partnerName);
        request.setClientRefNumber(clientRefNo);
        request.setCustomerName(customerName);
        request.setTransactionAmount(amount);
        request.setTransactionType(transactionType);
        request.setDeviceModel("ME30S");
        request.setDeviceCode(deviceName);
        request.setActorDetails(actorDetails);
        request.setAssistorDetails(assistorDetails);
        if (isRetry) {
            request.setRetryDetails(retryDetails);
        }

        MposInitiateMatmTransactionRequest mposInitiateMatmTransactionRequest = new MposInitiateMatmTransactionRequest(request);
        return mposInitiateMatmTransactionRequest;
    }


    /**
     * Binds the views and fixes the transaction-type strings used in requests, the ICC bundle and
     * analytics. It runs in onCreate, before anything reads these views.
     */
    private void setViewOnUi() {
        setTitle(R.string.mpos_atm_withdrawal_header);
        pairedSpinnerSelectProvider = findViewById(R.id.paired_provider);
        mobileEditText = findViewById(R.id.et_mobile_number);
        nameEditText = findViewById(R.id.et_customer_name);
        amountEditText = findViewById(R.id.et_amount);

        transactionTypeSdk = "MICROATM";
        transactionType = "WITHDRAWAL";
        txnTypeCleverTap = " MATM_WITHDRAWAL";

        // Limits used by the EditText validators: mobile 10 to 11 characters, name 5 to 50
        // characters, and amount 100 to 10000.
        mobileEditText.setMinMaxLength(10, 11);
        nameEditText.setMinMaxLength(5, 50);
        amountEditText.setMinAmount(100.0);
        amountEditText.setMaxAmount(10000.0);

        pairedSpinnerSelectProvider.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Picking a real device copies its MAC address and name at once. Picking the
                // prompt at 0 leaves the earlier device fields as they were.
                if (position != 0)
                    setBlueToothDeviceDetails(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Looks for a bonded device whose name equals the spinner label, ignoring case. If two devices
     * share a name, the last one the loop reaches wins. If none matches, deviceMACAddress and
     * deviceName keep their older values.
     */
    private void setBlueToothDeviceDetails(int position) {
        deviceCommMode = 1;
        String pairedDeviceName = (String) pairedSpinnerSelectProvider.getItemAtPosition(position);
        for (BluetoothDevice blueToothDevice : pairedDevices) {
            if (blueToothDevice != null && blueToothDevice.getName() != null && blueToothDevice.getName().equalsIgnoreCase(pairedDeviceName)) {
                deviceMACAddress = blueToothDevice.getAddress();
                deviceName = blueToothDevice.getName();
            }
        }
    }

    /**
     * Rebuilds the list from scratch. Entry 0 is the select-device prompt, followed by bonded
     * devices whose names start with the partner's prefixes. A device with no name is listed under
     * NA for the prefix test.
     */
    private void getBlueToothSpinnerList() {

        List<String> devices = new ArrayList<>();
        final String selectDevice = getString(R.string.select_device);
        devices.add(selectDevice);

        if (mBluetoothAdapter != null) {
            boolean canReadBonded = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
            // getBondedDevices needs BLUETOOTH_CONNECT on Android 12 and later. Without it, an
            // empty set is used, which still leaves pairedDevices usable by
            // setBlueToothDeviceDetails.
            pairedDevices = canReadBonded ? mBluetoothAdapter.getBondedDevices() : new HashSet<BluetoothDevice>();
            for (BluetoothDevice bluetoothDeviceFound : pairedDevices) {
                String bluetoothDeviceName = bluetoothDeviceFound.getName() != null ? bluetoothDeviceFound.getName() : "NA";
                // The partner picks the allowed name prefixes: two for the partner chosen by the
                // MosCallback txn code, and three for the other partner.
                if (partnerName.equalsIgnoreCase("MOSAMBEE")) {
                    if (bluetoothDeviceName.startsWith(getString(R.string.qpos)) || bluetoothDeviceName.startsWith(getString(R.string.mpos))) {
                        devices.add(bluetoothDeviceName);
                    }
                } else {
                    if (bluetoothDeviceName.startsWith(getString(R.string.paynear)) || bluetoothDeviceName.startsWith(getString(R.string.mpos)) || bluetoothDeviceName.startsWith(getString(R.string.c_me))) {
                        devices.add(bluetoothDeviceName);
                    }
                }
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                    R.layout.simple_dropdown_item, devices);
            pairedSpinnerSelectProvider.setAdapter(adapter);

            // Setting a new adapter returns the spinner to 0, so the last validated pick is
            // restored here. The restore is skipped when the stored index no longer fits: for
            // example, a stored index 2 with only one matching device means a list size of 2, so
            // it is skipped.
            if (devices.size() > selectedItemPosition && selectedItemPosition != pairedSpinnerSelectProvider.getSelectedItemPosition()) {
                pairedSpinnerSelectProvider.setSelection(selectedItemPosition);
            }

            // A list holding only the prompt means no matching paired device. The dialog appears
            // only when bonded devices were readable and Bluetooth is on, so a missing permission
            // or a disabled adapter does not raise it.
            if (canReadBonded && mBluetoothAdapter.isEnabled() && devices.size() == 1) {
                UXUtils.showDialog(this, "No device paired", getString(R.string.no_paired_device_found), false, R.string.settings_uppercase, openBluetoothSetting(), R.string.dismiss, null);
            }

        }
    }

    /**
     * Positive-button listener for the no-device dialog. It opens the system Bluetooth settings,
     * and onResume refreshes the list when the user returns.
     */
    public DialogInterface.OnClickListener openBluetoothSetting() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                startActivity(intent);
                dialogInterface.dismiss();
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Only a yes answer computes the entry flags, pushes the exit event and finishes the
        // activity. Cancel leaves the screen untouched.
        DialogInterface.OnClickListener onBackPressedListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                checkDataEntered();
                sendMicroAtmDetailsOnExitToCleverTap(mobileNumberEntered, nameEntered, txnAmountEntered, bluetoothDeviceSelected, txnTypeCleverTap);
                finish();
            }
        };
        UXUtils.showDialog(this, getString(R.string.exit_txn), getString(R.string.do_you_cancel_txn), true, android.R.string.yes, onBackPressedListener, android.R.string.cancel, null);


    }

    @Override
    public void retry(boolean retry, String message) {
        // Closes the ICC submit dialog if one was shown. dismissAllowingStateLoss lets this run
        // even after the activity state has been saved.
        if (mposTransactionSubmitDialog != null) {
            mposTransactionSubmitDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Sends the initiate call. source is DEFAULT after a device check or RETRY from onRetryMpos,
     * and it goes to both the analytics event and the API. The reply arrives as an
     * ApiResponseEvent whose call key ends in initiateMatmTransaction. With no network only a
     * message is shown and no progress starts.
     */
    private void submitDataForMicroAtm(String source, MposInitiateMatmTransactionRequest data) {
        try {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                showProgress();
                AnalyticsTracker.setCurrentFlow("MicroATM");
                sendTransactionIdCreationRequestToCleverTap(txnTypeCleverTap, source);
                APIManager.getInstance(this.getApplicationContext(), AppPreferences.getInstance(this.getApplicationContext()).getMobile(this)).initiateMatmTransaction(source, data);
            } else {
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            String message = e.getMessage();
            hideProgress();
            UXUtils.showMessage(getApplicationContext(), message);
        }
    }

    /**
     * Handles replies for two call keys. Status 1 is parsed as a response body, status 2 as an
     * error body whose message is shown, and status 3 shows the event's error text. The sticky
     * event is removed at the end so it is not delivered again.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent apiEvent) {
        hideProgress();
        MposInitiateMatmTransactionResponse response;
        GenericResponse genericResponse;
        ResponseStatus responseStatus;

        String callkey = apiEvent.getCallKey();
        if (!TextUtils.isEmpty(callkey) && callkey.endsWith("initiateMatmTransaction")) {
            switch (apiEvent.getStatusCode()) {
                case 1:
                    response = new Gson().fromJson(apiEvent.getResponseBody(), MposInitiateMatmTransactionResponse.class);
                    // Stored before the empty check, so a reply without a reference clears any
                    // earlier one. After that, the next button press is not treated as a retry.
                    transactionRefNumber = response.getTransactionRefNumber();
                    String message = response.getResponseStatus().getMessage();
                    String code = String.valueOf(response.getResponseStatus().getCode());

                    sendTransactionIdCreationResponseToCleverTap(txnTypeCleverTap, transactionRefNumber, message, code);
                    if (!TextUtils.isEmpty(transactionRefNumber)) {
                        amountFromInitiateApi = response.getTransactionAmount();
                        // The txn code chooses the SDK. The MosCallback flow reports through
                        // onCommand and onResult, while the other path opens
                        // MposTransactionSubmitDialog with a full bundle.
                        if (txnCode.equalsIgnoreCase("MOSAMBEE_MATM_WITHDRAWAL")) {
                            initiateTransactionForMosambee(transactionRefNumber, response.getTransactionAmount());
                        } else {
                            initiateTransaction(transactionRefNumber, response.getTransactionAmount());
                        }
                    } else {
                        UXUtils.showMessage(this, "Transaction Reference No. is not fetched");
                    }
                    break;
                case 2:
                    responseStatus = new Gson().fromJson(apiEvent.getResponseBody(), MposInitiateMatmTransactionResponse.class).getResponseStatus();
                    UXUtils.showMessage(this, responseStatus.getMessage());

                    // A session-expired message clears the user data and returns to login.
                    if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }
                    break;
                case 3:
                    UXUtils.showMessage(this, apiEvent.getErrorMessage());
                    break;
            }
        }

        // Device-check reply. Only a SUCCESS status sends the initiate call with source DEFAULT,
        // built from the values collectData copied during the geofence reply.
        if (callkey.endsWith("deviceBlockOrUnblock")) {
            hideProgress();
            switch (apiEvent.getStatusCode()) {
                case 1:
                    genericResponse = new Gson().fromJson(apiEvent.getResponseBody(), GenericResponse.class);
                    if (null != genericResponse) {
                        responseStatus = genericResponse.getResponseStatus();
                        if (responseStatus.getStatus().equalsIgnoreCase("SUCCESS")) {
                            submitDataForMicroAtm("DEFAULT",mposInitiateMatmTransactionDataSend());
                        } else {
                            UXUtils.showMessage(this, responseStatus.getMessage());
                        }
                    }
                    break;
                case 2: {
                    genericResponse = new Gson().fromJson(apiEvent.getResponseBody(), GenericResponse.class);
                    responseStatus = genericResponse.getResponseStatus();
                    UXUtils.showMessage(this, responseStatus.getMessage());
                    if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }
                    break;
                }

                case 3:
                    UXUtils.showMessage(this, apiEvent.getErrorMessage());
                    break;
            }
        }

        EventBus.getDefault().removeStickyEvent(apiEvent);
    }

    /**
     * Packs what the ICC dialog needs into its arguments. Two amounts go in: AMOUNT is the amount
     * the user typed (this.amount), while the parameter is the amount echoed by the initiate reply
     * and goes into the reference-to-amount map and its own key.
     */
    private void initiateTransaction(String transactionRefNumber, String amount) {
        HashMap<String, String> dataset = new HashMap<>();
        dataset.put(transactionRefNumber, amount);

        // Latitude and longitude stay 0.0 when no last known location exists.
        double lat = 0.0, lon = 0.0;
        if (LocationHelper.getLastLocation(this) != null) {
            lat = LocationHelper.getLastLocation(this).getLatitude();
            lon = LocationHelper.getLastLocation(this).getLongitude();
        }

        Bundle bundle = new Bundle();
        // The MAC address is added only in mode 1, the only mode setBlueToothDeviceDetails sets.
        if (deviceCommMode == 1)
            bundle.putString("macAddress", deviceMACAddress);

        bundle.putString("devicename", deviceName);
        bundle.putInt("transactionmode", deviceCommMode);

        bundle.putString("transactionType", transactionTypeSdk);
        bundle.putString("TRANSACTION_TYPE_DRAVIVO", transactionType);
        bundle.putString("TRANSACTION_TYPE_CLEVERTAP", txnTypeCleverTap); // cleverTap Use
        bundle.putString("REFERENCE_NO", transactionRefNumber);
        bundle.putString("AMOUNT", this.amount);
        bundle.putString("CUSTOMER_MOBILE", mobileNumber);
        bundle.putString("CUSTOMER_NAME", customerName);

        bundle.putDouble("LATITUDE", lat);
        bundle.putDouble("LONGITUDE", lon);

        bundle.putBoolean("EXTRA_RETRY", isRetry);
        bundle.putString("CLIENT_REF_NO", clientRefNo); // For CLeverTap
        bundle.putString("Amount From Initiate Response", amount); // For CLeverTap

        bundle.putSerializable("BUNDLE_TRANSACTION_REF_AMOUNT", dataset);

        mposTransactionSubmitDialog = new MposTransactionSubmitDialog();
        mposTransactionSubmitDialog.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Back and outside touches cannot close the dialog; retry() dismisses it.
        mposTransactionSubmitDialog.setCancelable(false);
        mposTransactionSubmitDialog.show(fragmentManager, "mposWithdrawalFragment");
    }

    /**
     * A flag becomes Yes for any non-empty field, or for a spinner pick other than the prompt.
     * Nothing sets a flag back to NO.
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

    /**
     * Starts the geofence check; the reply comes back as a GeoFenceResponseEvent. If GPS or
     * network is off, actionButton from the superclass is re-enabled and recoloured instead.
     */
    public void checkGeoFenceAPI() {
        if (AppHelper.isGpsAndNetworkEnabled(this)) {

            showProgress();
            ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this))
                    .checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this, "MATM_TRANSACTION_WITHDRAWAL"));
        } else {
            Toast.makeText(this,"Please enable GPS", Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
        }
    }


    /**
     * Geofence reply, where success is status 0 rather than 1. The parsed response is kept in
     * checkGeoFenceResponse, which onRetryMpos and onSuccessResponseReceive read later without
     * calling the service again.
     */
    public void onEventMainThread(GeoFenceResponseEvent event) {
        hideProgress();
        CheckGeoFenceResponse response;

        String tag = event.getCallKey();
        if (tag != null && tag.endsWith("checkGeoFence")) {
            switch (event.getStatusCode()) {
                case 0:
                    response = checkGeoFenceResponse = new Gson().fromJson(event.getResponseBody(), CheckGeoFenceResponse.class);
                    if (AppFunctions.instance.notifyIfOutsideTerritory(this, response.getDoGeoFencing())) {
                        // collectData runs before checkDevice, so the request built after the
                        // device reply uses the values validated for this press.
                        collectData();
                        try {
                            AppHelper.checkDevice(this.getApplicationContext(), "MPOS", deviceName);
                        } catch (IOException e) {
                            UXUtils.showMessage(this, e.getMessage());
                        }
                        cleverTapClickOnTransactionSubmit();
                    }
                    break;
                case 2:
                    response = checkGeoFenceResponse = new Gson().fromJson(event.getResponseBody(), CheckGeoFenceResponse.class);
                    UXUtils.showMessage(this, response.getResponseStatus().getMessage());
                    break;
                case 3:
                    UXUtils.showMessage(this, event.getErrorMessage());
                    break;

            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void collectData() {
        // The name is read through getText and trimmed; the mobile and amount are read through
        // getValue.
        customerName = nameEditText.getText().toString().trim();
        mobileNumber = mobileEditText.getValue();
        amount = amountEditText.getValue();
    }

    @Override
    public void onRetryMpos(String captureReason) {
        // A retry reuses the stored geofence result, marks the attempt as a retry and sends the
        // capture reason in the remarks. For example, reason X gives Retry:X.
        if (AppFunctions.instance.notifyIfOutsideTerritory(this, checkGeoFenceResponse.getDoGeoFencing())) {
            isRetry = true;
            deviceErrorMessage = "Retry:" + captureReason;
            submitDataForMicroAtm("RETRY",mposInitiateMatmTransactionDataSend());
        }
    }

    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so back cannot
        // return to this transaction.
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * Transaction Value is the amount collectData copied. It is still null if the user leaves
     * before any geofence reply with status 0.
     */
    private void sendMicroAtmDetailsOnExitToCleverTap(String mobileNumberEntered, String nameEntered, String txnAmountEntered, String bluetoothDeviceSelected, String txnTypeCleverTap) {

        HashMap<String, Object> microATMDefaultEventMap = new HashMap<>();
        microATMDefaultEventMap.put("Mobile Number Entered", mobileNumberEntered);
        microATMDefaultEventMap.put("Name Entered", nameEntered);
        microATMDefaultEventMap.put("Transaction Amount Entered", txnAmountEntered);
        microATMDefaultEventMap.put("Bluetooth device selected", bluetoothDeviceSelected);
        //Common Data
        microATMDefaultEventMap.put("Transaction Type", txnTypeCleverTap);
        microATMDefaultEventMap.put("Partner", "EQUITAS");
        microATMDefaultEventMap.put("Transaction Value", amount);

        AnalyticsTracker.pushEvent("Exiting MATM Flow", microATMDefaultEventMap);

    }

    /**
     * Logged for every initiate reply with status 1, before the reference is checked, so a reply
     * with an empty reference is recorded too.
     */
    private void sendTransactionIdCreationResponseToCleverTap(String txnType, String transactionId, String MessageValue, String CodeValue) {

        HashMap<String, Object> microATMDefaultEventMap = new HashMap<>();
        microATMDefaultEventMap.put("Message", MessageValue);
        microATMDefaultEventMap.put("Code", CodeValue);
        microATMDefaultEventMap.put("Transaction Id", transactionId);

        //Common Data
        microATMDefaultEventMap.put("Transaction Type", txnType);
        microATMDefaultEventMap.put("Partner", "EQUITAS");
        microATMDefaultEventMap.put("Client Reference Number", clientRefNo);
        microATMDefaultEventMap.put("Transaction Value", amount);
        microATMDefaultEventMap.put("Amount From Initiate Response", amountFromInitiateApi);

        AnalyticsTracker.pushEvent("MATM Transaction Id Creation response", microATMDefaultEventMap);

    }

    /**
     * A null response or null field becomes an empty string, so the event always carries every
     * key.
     */
    private void sendMicroAtmSdkResponseToCleverTap(String txnType, String transactionId, ICCTransactionResponse response) {

        String CodeValue = "";
        String RRNValue = "";
        String MessageValue = "";
        String TransactionStatusValue = "";
        if (response != null) {
            if (response.getResponseCode() != null)
                CodeValue = response.getResponseCode();
            if (response.getResponseMessage() != null)
                MessageValue = response.getResponseMessage();
            if (response.getRrn() != null)
                RRNValue = response.getRrn();
            if (response.getTransactionStatus() != null) {
                TransactionStatusValue = response.getTransactionStatus();
            }
        }

        HashMap<String, Object> microATMDefaultEventMap = new HashMap<>();
        microATMDefaultEventMap.put("Transaction Id", transactionId);
        microATMDefaultEventMap.put("Message", MessageValue);
        microATMDefaultEventMap.put("Code", CodeValue);
        microATMDefaultEventMap.put("RRN", RRNValue);
        microATMDefaultEventMap.put("SDK Transaction Status", TransactionStatusValue);

        //Common Data
        microATMDefaultEventMap.put("Transaction Type", txnType);
        microATMDefaultEventMap.put("Partner", "EQUITAS");
        microATMDefaultEventMap.put("Client Reference Number", clientRefNo);
        microATMDefaultEventMap.put("Transaction Value", amount);
        microATMDefaultEventMap.put("Amount From Initiate Response", amountFromInitiateApi);

        AnalyticsTracker.pushEvent("MATM Partner SDK Response", microATMDefaultEventMap);

    }

    /**
     * Pushed just before each status enquiry is sent, with the current reference and amounts.
     */
    private void sendMicroAtmStatusEnquiryRequestToCleverTap(String txnType, String transactionId) {

        HashMap<String, Object> microATMDefaultEventMap = new HashMap<>();
        microATMDefaultEventMap.put("Transaction Id", transactionId);
        //Common Data
        microATMDefaultEventMap.put("Transaction Type", txnType);
        microATMDefaultEventMap.put("Partner", "EQUITAS");
        microATMDefaultEventMap.put("Client Reference Number", clientRefNo);
        microATMDefaultEventMap.put("Transaction Value", amount);
        microATMDefaultEventMap.put("Amount From Initiate Response", amountFromInitiateApi);

        AnalyticsTracker.pushEvent("MATM Client Status Enquiry Request", microATMDefaultEventMap);

    }

    /**
     * Retry Status carries the source passed to submitDataForMicroAtm, DEFAULT or RETRY.
     */
    private void sendTransactionIdCreationRequestToCleverTap(String txnType, String retry_status) {
        HashMap<String, Object> microATMDefaultEventMap = new HashMap<>();
        microATMDefaultEventMap.put("Transaction Type", txnType);
        microATMDefaultEventMap.put("Partner", "EQUITAS");
        microATMDefaultEventMap.put("Retry Status", retry_status);
        microATMDefaultEventMap.put("Client Reference Number", clientRefNo);
        microATMDefaultEventMap.put("Transaction Value", amount);

        AnalyticsTracker.pushEvent("MATM Transaction Id Creation request", microATMDefaultEventMap);
    }

    /**
     * Base map passed to openTransactionResultActivityForClevertapData after a status enquiry is
     * sent.
     */
    private HashMap<String, Object> buildHashForProcessInBackgroundEvent() {
        HashMap<String, Object> microATMDefaultEventMap = new HashMap<>();
        microATMDefaultEventMap.put("Transaction Type", txnTypeCleverTap);
        microATMDefaultEventMap.put("Partner", "EQUITAS");
        microATMDefaultEventMap.put("Wallet Type", AnalyticsTracker.getWalletType("CASHOUT_WALLET"));
        return microATMDefaultEventMap;
    }

    /**
     * Wallet Balance is read from a static field of NewWelcomeFragment at the time of the click.
     */
    private void cleverTapClickOnTransactionSubmit() {

        HashMap<String, Object> map = new HashMap<>();

        map.put("Transaction Type", txnTypeCleverTap);
        map.put("Partner", "EQUITAS");
        map.put("Wallet Type", AnalyticsTracker.getWalletType("CASHOUT_WALLET"));
        map.put("Wallet Balance", NewWelcomeFragment.balance);
        map.put("Client Reference Number", clientRefNo);
        map.put("Transaction Value", amount);
        AnalyticsTracker.pushEvent("Click On Transaction Submit", map);
    }

    /**
     * Below section is only for Mosambee partner
     */
    private void initiateTransactionForMosambee(String transactionRefNumber, String amountLocal) {

        // Starts the MosCallback flow in order: initialise with the user id and bank code, turn
        // internal UI off, attach the signature view, set the fields, then processTransaction. The
        // SDK answers through onCommand and onResult on this activity.
        String bankName = "1169";

        // A local reference from the transaction-ref prefix and epoch millis. The local
        // clientRefNo below shadows the field, so analytics keep the value from the initiate
        // request.
        String rrn1 = NetworkUtils.getTransactionRefPrefix(this.getApplicationContext()) + "_" + System.currentTimeMillis();

        MosCallback mCallback = new MosCallback(this);
        mCallback.initialise(AppPreferences.getInstance(this).getUid(this), bankName, this);
        mCallback.setInternalUi(this, false);

        mCallback.initializeSignatureView(
                findViewById(R.id.frameLayout),
                "55004A", "750F5A");

        String accountNo = "", transactionType = "CASH WITHDRAWAL", optionalPaymentTypeString = "bt";
        String clientRefNo = rrn1;
        boolean isAadharPayEnabled = false;
        String optionalBillNo = "";

        mCallback.initialiseFields(transactionType,
                mobileNumber, accountNo,
                isAadharPayEnabled, optionalBillNo, clientRefNo, optionalPaymentTypeString, "", "");

        // The initiate reference is passed in both reference slots, and the echoed amount is
        // parsed to a double, for example 500 becomes 500.0. A non-numeric amount throws
        // NumberFormatException here.
        mCallback.processTransaction(transactionRefNumber, transactionRefNumber, Double.parseDouble(amountLocal), Double.parseDouble("67566"), "", Currency.DEFAULT);

    }

    @Override
    public void onCommand(String command) {
        // Only prints the SDK command to standard output.
        System.out.println("Mosambee==onCommand: " + command);
    }

    @Override
    public void onResult(ResultData resultData) {
        // Maps the SDK's JSON transaction data onto the partner response fields and sends the
        // status enquiry. rrn gets a freshly built local reference, while the SDK's
        // retrievalReferenceNumber goes into referenceNo. Unlike onSuccessResponseReceive, no
        // geofence result is checked. Invalid JSON is printed and no enquiry is sent.
        System.out.println("Mosambee==resultData: " + resultData.toString());
        System.out.println("Mosambee==resultData==getResult: " + resultData.getResult());
        System.out.println("Mosambee==resultData==getTransactionId: " + resultData.getTransactionId());
        System.out.println("Mosambee==resultData==getTransactionData: " + resultData.getTransactionData());
        System.out.println("Mosambee==resultData==getReason: " + resultData.getReason());
        System.out.println("Mosambee==resultData==getAmount: " + resultData.getAmount());
        Toast.makeText(this, resultData.getReason(), Toast.LENGTH_LONG).show();

        try {
            JSONObject json = new JSONObject(resultData.getTransactionData());
            // A key absent from the result data is sent as "", so the status enquiry still goes out.
            responseCode = json.optString("responseCode");
            responseMessage = json.optString("message");
            referenceNo = json.optString("retrievalReferenceNumber");
            partnerName = "MOSAMBEE";
            rrn = NetworkUtils.getTransactionRefPrefix(getApplicationContext()) + "_" + System.currentTimeMillis();
            transactionStatus = json.optString("transactionStatus");
            submitDataForMicroAtm(sendStatusEnquiryRequest());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessResponseReceive(ICCTransactionResponse iccTransactionResponse) {
        // Each null field becomes an empty string, so the enquiry carries empty values rather than
        // nulls. When the whole response is null, the fields keep their earlier values and no SDK
        // event is logged.
        if (iccTransactionResponse != null) {
            if (iccTransactionResponse.getResponseCode() != null)
                responseCode = iccTransactionResponse.getResponseCode();
            else responseCode = "";

            if (iccTransactionResponse.getResponseMessage() != null) {
                responseMessage = iccTransactionResponse.getResponseMessage();
            } else {
                responseMessage = "";
            }

            if (iccTransactionResponse.getReferenceNumber() != null) {
                referenceNo = iccTransactionResponse.getReferenceNumber();
            } else {
                referenceNo = "";
            }

            if (iccTransactionResponse.getRrn() != null) {
                rrn = iccTransactionResponse.getRrn();
            } else {
                rrn = "";
            }

            if (iccTransactionResponse.getTransactionStatus() != null) {
                transactionStatus = iccTransactionResponse.getTransactionStatus();
            } else {
                transactionStatus = "";
            }

            sendMicroAtmSdkResponseToCleverTap(txnTypeCleverTap, transactionRefNumber, iccTransactionResponse);
        }

        // Set here because onResult sets the other partner, and sendStatusEnquiryRequest reads
        // partnerName.
        partnerName = "EQUITAS";

        // The enquiry goes out only if the stored geofence result still allows it.
        if (AppFunctions.instance.notifyIfOutsideTerritory(this, checkGeoFenceResponse.getDoGeoFencing())) {
            submitDataForMicroAtm(sendStatusEnquiryRequest());
        }

    }

    public MposTransactionStatusEnquiryRequest sendStatusEnquiryRequest() {

        // Built from state shared across the flow: customer name and amount from collectData,
        // transactionRefNumber from the initiate reply, and the five partner fields written by
        // onResult or onSuccessResponseReceive. It must therefore be called after one of those
        // callbacks.
        MposTransactionStatusEnquiryRequest.Request request = new MposTransactionStatusEnquiryRequest.Request();

        MposTransactionStatusEnquiryRequest.Request.ActorDetails actorDetails = new MposTransactionStatusEnquiryRequest.Request.ActorDetails();
        actorDetails.setActorType("CUSTOMER");
        actorDetails.setHandleType("MSISDN");
        actorDetails.setHandleValue(mobileNumber);

        MposTransactionStatusEnquiryRequest.Request.AssistorDetails assistorDetails = new MposTransactionStatusEnquiryRequest.Request.AssistorDetails();
        assistorDetails.setActorType("AGENT");
        assistorDetails.setHandleType("MSISDN");
        assistorDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(this));

        MposTransactionStatusEnquiryRequest.Request.PartnerResponse partnerResponse = new MposTransactionStatusEnquiryRequest.Request.PartnerResponse();
        partnerResponse.setResponseCode(responseCode);
        partnerResponse.setResponseMessage(responseMessage);
        partnerResponse.setReferenceNumber(referenceNo);
        partnerResponse.setRrn(rrn);
        partnerResponse.setTransactionStatus(transactionStatus);

        request.setOperationMode("ASSISTED");
        request.setPartnerId(partnerName);
        request.setTransactionRefNumber(transactionRefNumber);
        request.setCustomerName(customerName);
        request.setTransactionAmount(amount);
        request.setTransactionType(transactionType);
        request.setActorDetails(actorDetails);
        request.setAssistorDetails(assistorDetails);
        request.setPartnerResponse(partnerResponse);

        MposTransactionStatusEnquiryRequest mPosStatusEnquiryRequest = new MposTransactionStatusEnquiryRequest(request);
        return mPosStatusEnquiryRequest;
    }

    private void submitDataForMicroAtm(MposTransactionStatusEnquiryRequest data) {

        // Enquiry overload. Unlike the initiate overload, there is no network check and no
        // progress, and the result screen opens as soon as matmTransactionEnquiry2 returns,
        // labelled Process In Background.
        try {
            sendMicroAtmStatusEnquiryRequestToCleverTap(txnTypeCleverTap, transactionRefNumber);
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).matmTransactionEnquiry2(data);
            openTransactionResultActivityForClevertapData("matmTransactionStatusInquiry", "", "Process In Background", buildHashForProcessInBackgroundEvent(), true);

        } catch (IOException e) {
            UXUtils.showMessage(this, e.getMessage());
        }
    }

}
