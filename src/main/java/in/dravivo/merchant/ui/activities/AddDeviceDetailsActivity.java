/*
 * Lets the user register the selected PIN pad's serial number with the backend. onCreate reads the
 * configured PIN pad type, adds the Bluetooth device name when the type connects over Bluetooth,
 * shows it, and keeps it in pinPadName. Tapping the field opens CardDeviceSettingsActivity. A
 * receiver for INTENT_ACTION_DEFAULT_PINPAD_SET reads and shows the name again each time that
 * action arrives, and onDestroy unregisters it. The main action button sends the name, with a
 * fixed prefix removed, as the device serial together with the agent's stored mobile number, and
 * then opens the result screen.
 */
package in.dravivo.merchant.ui.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.peripherals.PeripheralsSettingsUtil;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.AddDeviceDetailsRequest;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;

import unnamed.AppPreferences;

public class AddDeviceDetailsActivity extends TransactionActivity {

    /**
     * Passed to startActivityForResult when the PIN pad settings screen is opened.
     */
    public static final int REQ_CODE_PINPAD_SETTINGS = 103;
    public static final String INTENT_ACTION_DEFAULT_PINPAD_SET = "com.lantelio.ACTION_DEFAULT_PINPAD_SET";

    private TextView pinPadDevice;
    /**
     * Full display name, with the device name added for Bluetooth types. It is set to "" rather
     * than null when nothing is configured.
     */
    private String pinPadName;
    private DefaultPinPADSetReceiver defaultPINPadSetReceiver;

    /**
     * Removes every occurrence of the fixed prefix, so a name made of that prefix followed by
     * 12345 gives 12345. Returns null for an empty name, and callToMainActionButton treats that as
     * "no device".
     */
    private String getPinPadDeviceName(){
        return !TextUtils.isEmpty(pinPadName) ? pinPadName.replaceAll("PAX D180 MPOS-","") : null;
    }

    /**
     * A non-empty name also puts the success icon above the field. An empty one only stores "" and
     * leaves any icon already shown.
     */
    private void setPinPadDeviceName(String name){
        if(!TextUtils.isEmpty(name)){
            pinPadName = name;
            pinPadDevice.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.card_swipe_success),null,null);
        }else{
            pinPadName = "";

        }
    }

    /**
     * Left empty, so this screen does nothing on a retry request.
     */
    @Override
    public void retry(boolean retry, String failedApiName) {

    }

    /**
     * No request is built unless a serial can be derived. Otherwise only a message is shown.
     */
    @Override
    public void callToMainActionButton(View view) {

            if(!TextUtils.isEmpty(getPinPadDeviceName())){
                AddDeviceDetailsRequest addDeviceDetailsRequest = new AddDeviceDetailsRequest();

                AddDeviceDetailsRequest.Request request = new AddDeviceDetailsRequest.Request();
                // The agent is identified by type MSISDN with the stored mobile number; the third
                // argument is passed as null.
                BasicActorAssistorDetails agentAssistors = BasicActorAssistorDetails.createAgent("MSISDN",AppPreferences.getInstance(this).getMobile(this), null);

                request.setAssistorDetails(agentAssistors);
                request.setDeviceSerialNo(getPinPadDeviceName());
                addDeviceDetailsRequest.setRequest(request);
                try {
                    APIManager.getInstance(AddDeviceDetailsActivity.this, AppPreferences.getInstance(this).getMobile(this)).sendDeviceDetails2("REAL",AppPreferences.getInstance(AddDeviceDetailsActivity.this).getMobile(this),addDeviceDetailsRequest);
                    // The result screen opens as soon as the send call returns, not when a
                    // response arrives. On IOException a message is shown and the result screen
                    // does not open.
                    openTransactionResultActivity("addDeviceDetails");
                } catch (IOException e) {
                    UXUtils.showMessage(this,"Unable to send device details");
                }
            }else{
                UXUtils.showMessage(this,"PinPad Device SerialNumber Not Found");
            }
    }

    /**
     * showPINPadName must run after pinPadDevice is found, because it writes into that view.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.add_device_details);

        pinPadDevice = findViewById(R.id.pinpad);
        showPINPadName();

        defaultPINPadSetReceiver = new DefaultPinPADSetReceiver();
        // From SDK 26 the receiver is registered with RECEIVER_NOT_EXPORTED so broadcasts from
        // other apps do not reach it. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= 26)
            registerReceiver(defaultPINPadSetReceiver,
                    new IntentFilter(INTENT_ACTION_DEFAULT_PINPAD_SET), Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(defaultPINPadSetReceiver, new IntentFilter(INTENT_ACTION_DEFAULT_PINPAD_SET));

        pinPadDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(AddDeviceDetailsActivity.this, CardDeviceSettingsActivity.class);
                    intent.putExtra("settings_name", "pinpad_device");
                    // Gives the settings screen the current PIN pad type name. If the activity
                    // cannot be found, the exception is swallowed and the tap does nothing.
                    intent.putExtra("current_pinpad",
                            PeripheralsSettingsUtil.getPINPadDeviceType(AddDeviceDetailsActivity.this).getName());
                    startActivityForResult(intent, REQ_CODE_PINPAD_SETTINGS);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check protects the case where onCreate did not get as far as creating the
        // receiver.
        if (defaultPINPadSetReceiver != null) unregisterReceiver(defaultPINPadSetReceiver);
    }


    /**
     * The local pinPadName hides the field of the same name. For example, a Bluetooth type named T
     * with device D shows "T D" and stores "T D". A blank type shows "Not set!" and stores "".
     */
    private void showPINPadName(){
        String pinPadName = PeripheralsSettingsUtil.getPINPadDeviceType(this).getName();
        if(StringUtils.isNotBlank(pinPadName)){
            if(PeripheralsSettingsUtil.getPINPadTypeFromString(pinPadName).isViaBluetooth()){
                pinPadName = pinPadName + " "+PeripheralsSettingsUtil.getPINPadDeviceName(this);
            }
        }
        if(StringUtils.isBlank(pinPadName)){
            pinPadDevice.setText("Not set!");
            setPinPadDeviceName(null);
        }else {
            pinPadDevice.setText(pinPadName);
            setPinPadDeviceName(pinPadName);
        }
    }

    /**
     * Ignores the intent's contents and just reads the configured PIN pad again into the view.
     */
    @SuppressLint("NewApi")
    public class DefaultPinPADSetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshPinPadName(AddDeviceDetailsActivity.this);
        }
    }

    /**
     * Static entry point that refreshes the shown name on the given activity.
     */
    public static void refreshPinPadName(AddDeviceDetailsActivity addDeviceDetailsActivity) {
        addDeviceDetailsActivity.showPINPadName();
    }



}
