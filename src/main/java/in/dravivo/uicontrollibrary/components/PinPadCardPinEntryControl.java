/*
 * A LinearLayout that shows a tap label and, on tap, starts an external PIN-entry activity through
 * an implicit intent carrying the PAN, transaction name and amount. Before launching, it requires
 * the ConfigManager communication type to be "bluetooth" and the Bluetooth adapter to be on;
 * otherwise it asks the user to enable Bluetooth or offers the pin-pad settings screen. The host
 * Activity must forward its onActivityResult calls here. On RESULT_OK the view stores the device
 * serial number and the returned PIN block, and getEncPublicKey exposes that block as hex.
 * setAmount and setPanNumber must be called before the tap, because their values are read only
 * when the intent is built.
 */
package in.dravivo.uicontrollibrary.components;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pax.mposapi.ConfigManager;

import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.peripherals.PeripheralsSettingsUtil;
import in.dravivo.uicontrollibrary.R;
import in.dravivo.uicontrollibrary.utils.Log;

import org.bouncycastle.util.encoders.Hex;

/**
 * User control to read encrypted pin block from MPOS machine
 */

public class PinPadCardPinEntryControl extends LinearLayout {

    /**
     * Extra keys read back from the PIN-entry result in onActivityResult.
     */
    public static final String RESULT_PIN_BLOCK = "PIN_BLOCK";
    public static final String RESULT_OLD_PIN_BLOCK = "OLD_PIN_BLOCK";
    public static final String RESULT_NEW_PIN_BLOCK = "NEW_PIN_BLOCK";
    public static final String RESULT_DEVICE_SERIAL_NUMBER = "DEVICE_SERIAL_NUMBER";
    /**
     * Implicit action used to launch PIN entry, so whichever installed activity declares it
     * receives the request.
     */
    public static final String INTENT_ACTION_MPOS_CARD_PIN_READ = "in.dravivo.mpos.PIN_ENTRY";
    public static final String PERMANENT_ACCOUNT_NUMBER = "PAN";
    public static final String PARAM_TXN_NAME_FOR_PIN_ENTRY = "TXN_NAME_FOR_PIN_ENTRY";
    public static final String PARAM_AMOUNT_FOR_PIN_ENTRY = "AMT_FOR_PIN_ENTRY";
    /**
     * Request code for the enable-Bluetooth prompt. onActivityResult only reacts to controlId, so
     * after Bluetooth is turned on the user taps again to start PIN entry.
     */
    private static final int REQUEST_ENABLE_BT = 1001;
    private Activity mActivity;
    private LayoutInflater inflater;
    /**
     * Used as the request code for both the PIN-entry and settings launches. It is -1 when the XML
     * attribute is absent, and Android then delivers no result for those launches.
     */
    private int controlId;
    private TextView displayPinCardTitle;
    private TextView displayPinEntrySuccess;
    private ConfigManager configManager;
    private BluetoothAdapter bluetoothAdapter;
    private String deviceSerialNumber;
    /**
     * Raw block from the latest successful result. When more than one extra is present, NEW wins
     * over OLD, and OLD wins over PIN.
     */
    private byte[] encpinBlock;
    /**
     * Hex form of encpinBlock, returned by getEncPublicKey; null until a result passes the serial
     * and length check.
     */
    private String encPinBlockValue = null;
    private boolean isPinEntrySuccess = false;
    private String amountValue;
    private String panNumber;
    private String txnName;


    public PinPadCardPinEntryControl(Context context) {
        super(context);
        init(context, null);
    }

    public PinPadCardPinEntryControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PinPadCardPinEntryControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init(context, attrs);
    }

    private String getAmountValue() {
        return this.amountValue;
    }

    private String getPanNumber() {
        return this.panNumber;
    }

    /**
     * Inflates with this view as root, so parentView is this control and both TextViews are its
     * children.
     */
    private void inflatePinEntryView(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.setOrientation(LinearLayout.VERTICAL);
        View parentView = inflater.inflate(R.layout.component_card_pin_entry, this);
        displayPinCardTitle = (TextView) parentView.findViewById(R.id.pin_entry_image_press);
        displayPinEntrySuccess = parentView.findViewById(R.id.pin_entry_image_success);
        // Each tap reruns the whole Bluetooth and configuration check before any PIN entry starts.
        displayPinCardTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initBluetoothAdapter();
            }
        });
    }


    private void init(Context context, AttributeSet attrs) {
        // The cast means this control can only be inflated with an Activity context; any other
        // Context throws ClassCastException.
        this.mActivity = (Activity) context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PinPadCardPinEntry);
        this.controlId = a.getInt(R.styleable.PinPadCardPinEntry_ppentry_control_id, -1);
        this.txnName = a.getString(R.styleable.PinPadCardPinEntry_ppc_txn_name);
        inflatePinEntryView(context);
    }

    /**
     * Flow: read the configured transport; if it is Bluetooth and the adapter is on, launch PIN
     * entry. If the adapter is off, only the enable request is sent. If another transport is
     * configured, a toast and a settings dialog are shown instead.
     */
    private void initBluetoothAdapter() {
        configManager = ConfigManager.getInstance(mActivity);
        boolean isBlueToothPreferred = configManager.commType.equals("bluetooth");
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(isBlueToothPreferred){
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                mActivity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            } else {
                startMposActivity();
            }
        }else{
            UXUtils.showMessage(getContext(), getContext().getString(R.string.configure_mpos));
            showAlertToConfigure();
        }
    }

    private void setDeviceSerialNumber(String deviceSerialNumber) {
        this.deviceSerialNumber = deviceSerialNumber;
    }

    /**
     * The positive button opens the pin-pad settings screen with the current device name, using
     * controlId as its request code. A missing settings activity is caught, logged and shown as a
     * message.
     */
    private void showAlertToConfigure() {
        new AlertDialog.Builder(mActivity)
                .setTitle("Alert")
                .setMessage(R.string.pair_pax_device_with_bluetooth)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent settingsIntent = new Intent("in.dravivo.action.PINPAD_SETTINGS");
                            settingsIntent.putExtra("settings_name", "pinpad_device");
                            settingsIntent.putExtra("current_pinpad", PeripheralsSettingsUtil.getPINPadDeviceType(mActivity).getName());
                            mActivity.startActivityForResult(settingsIntent, controlId);
                        } catch (android.content.ActivityNotFoundException ex) {
                            Log.e("MPOS showAlertToConfigure", ex.getMessage());
                            UXUtils.showMessage(mActivity, ex.getMessage());
                        }
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
    /**
     * PAN, transaction name and amount are read from fields at this moment, so later setter calls
     * do not affect a request already started.
     */
    private void startMposActivity() {
        Intent intent = new Intent();
        intent.putExtra(PERMANENT_ACCOUNT_NUMBER, getPanNumber());
        intent.putExtra(PARAM_TXN_NAME_FOR_PIN_ENTRY, txnName);
        // Fixed key-index string passed as-is to the PIN-entry activity.
        intent.putExtra("TPK_IDX","1");
        intent.putExtra(PARAM_AMOUNT_FOR_PIN_ENTRY, getAmountValue());
        intent.setAction(INTENT_ACTION_MPOS_CARD_PIN_READ);
        this.mActivity.startActivityForResult(intent, controlId);
    }

    public int getControlId() {
        return this.controlId;
    }

    public String getDeviceSerialNumber() {
        return this.deviceSerialNumber;
    }

    public String getEncPublicKey() {
        return this.encPinBlockValue;
    }

    /**
     * Reacts only when requestCode equals controlId. On RESULT_OK the success view is shown before
     * the data is checked. The three PIN-block extras are read in order, so the last non-null one
     * stays: with OLD and NEW both present, encpinBlock ends as NEW.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == controlId) {
            if (resultCode == Activity.RESULT_OK) {
                displayPinEntrySuccess.setVisibility(VISIBLE);
                displayPinCardTitle.setVisibility(GONE);
                this.deviceSerialNumber = data.getStringExtra(RESULT_DEVICE_SERIAL_NUMBER);
                byte[] pb = data.getByteArrayExtra(RESULT_PIN_BLOCK);
                if (pb != null) {
                    this.encpinBlock = pb;
                }
                byte[] pbOld = data.getByteArrayExtra(RESULT_OLD_PIN_BLOCK);
                if (pbOld != null) {
                    this.encpinBlock = pbOld;
                }
                byte[] pbNew = data.getByteArrayExtra(RESULT_NEW_PIN_BLOCK);
                if (pbNew != null) {
                    this.encpinBlock = pbNew;
                }
                // Success needs a non-empty serial number and a non-empty block. For example,
                // bytes {0x12, 0xAB} become "12ab" through setEncPublicKey.
                if (!TextUtils.isEmpty(this.deviceSerialNumber) && this.encpinBlock.length > 0) {
                    isPinEntrySuccess = true;
                    setEncPublicKey(this.encpinBlock);
                    setDeviceSerialNumber(this.deviceSerialNumber);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancel with no Intent shows an empty message; otherwise it shows the
                // activity's "RESULT" extra.
                String errorMessage = data != null ? data.getStringExtra("RESULT") : "";
                UXUtils.showMessage(getContext(), errorMessage);
            }
        }
    }

    public void setAmount(String amountValue) {
        this.amountValue = amountValue;
    }

    /**
     * Despite the name, this stores the hex text of the bytes it is given, two lowercase
     * characters per byte, and that text is what getEncPublicKey returns.
     */
    public void setEncPublicKey(byte[] aPublicKey) {
        this.encPinBlockValue = new String(Hex.encode(aPublicKey));
    }

    public void setPanNumber(String panNumber) {
        this.panNumber = panNumber;
    }
}
