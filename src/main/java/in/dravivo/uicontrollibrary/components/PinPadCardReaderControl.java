/*
 * A LinearLayout that starts an external card-swipe activity through an implicit intent, after the
 * same Bluetooth and configuration checks used for PIN entry. The host Activity must forward its
 * onActivityResult calls here. Those results fill the masked card number, Aadhaar number, bank id,
 * name on card, PAN and hex-encoded encrypted track 2, which are then read through getters.
 * onActivityResult only stores data and sets flags. The host calls showCardDetails afterwards to
 * switch the view from the tap label to the card details panel.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pax.mposapi.ConfigManager;

import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.peripherals.PeripheralsSettingsUtil;
import in.dravivo.uicontrollibrary.R;
import in.dravivo.uicontrollibrary.utils.Log;

import org.bouncycastle.util.encoders.Hex;

/**
 * User control to read MSR and AADHAAR card details from MPOS machine
 */

public class PinPadCardReaderControl extends LinearLayout {

    /**
     * Extra keys read from the swipe result; the Aadhaar key string differs in spelling from the
     * constant name and is used exactly as written.
     */
    private static final String PERMANENT_ACCOUNT_NUMBER = "PAN";
    private static final String RESULT_BANK_ID_NUMBER = "BANK_ID_NUMBER";
    private static final String RESULT_NAME_ON_CARD = "NAME_ON_CARD";
    private static final String RESULT_AADHAAR_NUMBER = "ADHAAR_NUMBER";
    private static final String RESULT_ENCRYPTED_TRACK_2 = "ENCRYPTED_TRACK_2";
    private static final int REQUEST_ENABLE_BT = 1001;
    private static final String RESULT_MASKED_CARD_NUMBER = "MASKED_CARD_NUMBER";
    /**
     * Implicit action for the swipe activity; startMposActivity catches the failure when nothing
     * handles it.
     */
    private static final String INTENT_ACTION_MPOS_CARD_SWIPE = "in.dravivo.mpos.SWIPE_CARD";
    /**
     * Request code for both the swipe and settings launches, and the only code onActivityResult
     * treats as its own; -1 when the XML attribute is absent.
     */
    private int controlId;
    private TextView startCardScanTextView;
    private String cardNumber;
    private String aadharNumber;
    private String cardName;
    private String panNumber;
    private String bankId;
    private RelativeLayout showCardDetailsLayout;
    private TextView aadhaarNumberTextView;
    private TextView cardNumberTextView;
    /**
     * The Aadhaar flag is only ever set to true in this class and is never reset. After one good
     * read it stays true for later swipes. The card-read flag reflects the latest result.
     */
    private boolean iscardReadSucceess = false;
    private boolean isHaveAadhaarNumber = false;
    private ConfigManager configManager;
    private BluetoothAdapter bluetoothAdapter;
    private Activity mActivity;
    private String encTrack2Value;
    /**
     * Raw track-2 bytes from the latest OK result; encTrack2Value holds their hex form.
     */
    private byte[] encTrack2Data;
    private String txnType;

    public PinPadCardReaderControl(Context context) {
        super(context);
        init(context, null);
    }

    public PinPadCardReaderControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PinPadCardReaderControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Only shows a developer-error message when txnType is empty; it neither throws nor blocks
     * anything.
     */
    private void checkTxnType() {
        if (TextUtils.isEmpty(txnType)) {
            UXUtils.showMessage(getContext(), getContext().getString(R.string.developer_error));
        }
    }

    /**
     * The two number TextViews are looked up inside the details panel, so the layout must nest
     * them under card_swipe_success.
     */
    private void inflateViewCardSwipe(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        this.setOrientation(LinearLayout.VERTICAL);
        View parentView = inflater.inflate(R.layout.component_card_reader, this);
        this.startCardScanTextView = (TextView) parentView.findViewById(R.id.start_card_scan);
        this.showCardDetailsLayout = parentView.findViewById(R.id.card_swipe_success);
        this.cardNumberTextView = showCardDetailsLayout.findViewById(R.id.card_number);
        this.aadhaarNumberTextView = showCardDetailsLayout.findViewById(R.id.aadhar_number);
        startCardScanTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides details from an earlier read before a new swipe attempt starts.
                showCardDetailsLayout.setVisibility(GONE);
                initBluetoothAdapter();
            }
        });
    }

    /**
     * The control id is read before the TypedArray is recycled. The cast requires an Activity
     * context; any other Context throws ClassCastException.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PinPadCardReaderControl);
        this.controlId = a.getInt(R.styleable.PinPadCardReaderControl_ppc_control_id, -1);
        a.recycle();
        this.mActivity = (Activity) context;
        inflateViewCardSwipe(context);
    }

    /**
     * If Bluetooth is configured but off, only the enable request is sent, and the user must tap
     * again afterwards. If another transport is configured, a message and the settings dialog are
     * shown.
     */
    private void initBluetoothAdapter() {
        configManager = ConfigManager.getInstance(mActivity);
        boolean isBlueToothPreferred = configManager.commType.equals("bluetooth");
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (isBlueToothPreferred) {
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                this.mActivity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            } else {
                startMposActivity();
            }
        } else {
            UXUtils.showMessage(mActivity, getResources().getString(R.string.please_configure_mpos_device));
            showAlertToConfigure();
        }
    }

    private void setCardName(String cardName) {
        this.cardName = cardName;
    }

    /**
     * Hex-encodes the bytes, two lowercase characters per byte; for example {0x0F, 0xA0} becomes
     * "0fa0".
     */
    private void setEncTrack2Data(byte[] aEncTrack2Data) {
        this.encTrack2Value = new String(Hex.encode(aEncTrack2Data));
    }

    private void setPanNumber(String panNumber) {
        this.panNumber = panNumber;
    }

    /**
     * The positive button launches the pin-pad settings screen with controlId as its request code.
     * A missing activity is caught, logged and reported to the user.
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
     * The try covers the launch, so a missing swipe activity is caught and reported as no
     * card-reader module instead of crashing. The fixed "3" key index is passed as-is.
     */
    private void startMposActivity() {
        Intent intent = new Intent();
        intent.setAction(INTENT_ACTION_MPOS_CARD_SWIPE);
        try {
            intent.putExtra("KEY_IDX", "3");
            this.mActivity.startActivityForResult(intent, controlId);
        } catch (Exception e) {
            UXUtils.showMessage(mActivity, getContext().getString(R.string.no_cardreader_modules));
        }
    }

    /**
     * A null or empty label restores the default tap-to-swipe text.
     */
    public void changeCardSwipeLabelName(String label) {
        if (!TextUtils.isEmpty(label)) {
            startCardScanTextView.setText(label);
        } else {
            startCardScanTextView.setText(getResources().getString(R.string.tap_to_swipe_card));
        }
    }

    public String getAadhaar() {
        return this.aadharNumber;
    }

    public String getBankId() {
        return this.bankId;
    }

    public String getCardName() {
        return this.cardName;
    }

    public String getCardNumber() {
        return this.cardNumber;
    }

    public int getControlId() {
        return this.controlId;
    }

    public String getEncTrack2Value() {
        return this.encTrack2Value;
    }

    public String getPan() {
        return this.panNumber;
    }

    public String getTxnType() {
        return this.txnType;
    }

    /**
     * Returns the card-read flag, which is true only when the latest OK result had a non-empty
     * masked card number.
     */
    public boolean isCardWipeSuccess() {
        return this.iscardReadSucceess;
    }

    public boolean isHaveAadhaarNumber() {
        return this.isHaveAadhaarNumber;
    }

    /**
     * Every field is overwritten from the Intent, even with null, so extras missing from a new
     * result clear earlier values. Only the masked card number and Aadhaar number decide the two
     * flags. Results with a different request code, including the enable-Bluetooth prompt, or any
     * null Intent, end in the generic error branch.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == controlId && resultCode == Activity.RESULT_OK && data != null) {
            this.cardNumber = data.getStringExtra(RESULT_MASKED_CARD_NUMBER);
            this.aadharNumber = data.getStringExtra(RESULT_AADHAAR_NUMBER);
            this.bankId = data.getStringExtra(RESULT_BANK_ID_NUMBER);
            this.cardName = data.getStringExtra(RESULT_NAME_ON_CARD);
            this.panNumber = data.getStringExtra(PERMANENT_ACCOUNT_NUMBER);
            this.encTrack2Data = data.getByteArrayExtra(RESULT_ENCRYPTED_TRACK_2);
            // Reset first, so a result without a masked number leaves the flag false even after an
            // earlier good read.
            this.iscardReadSucceess = false;
            if (!TextUtils.isEmpty(this.cardNumber)) {
                setCardNumber(this.cardNumber);
                this.iscardReadSucceess = true;
            }
            if (!TextUtils.isEmpty(this.aadharNumber)) {
                setAadhaar(this.aadharNumber);
                this.isHaveAadhaarNumber = true;
            }
            // The track-2 hex becomes null when this result has no bytes.
            if (this.encTrack2Data != null) {
                setEncTrack2Data(encTrack2Data);
            } else {
                this.encTrack2Value = null;
            }
            if (!TextUtils.isEmpty(this.bankId)) {
                setBankId(this.bankId);
            }
            if (!TextUtils.isEmpty(this.panNumber)) {
                setPanNumber(this.panNumber);
            }
        } else if (requestCode == controlId && resultCode == Activity.RESULT_CANCELED && data != null) {
            // Uses the "RESULT_ERROR" extra, falling back to the literal "FAILURE" when it is
            // empty or absent.
            String errorMessage = data.getStringExtra("RESULT_ERROR");
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = "FAILURE";
            }
            UXUtils.showMessage(getContext(), errorMessage);
        } else {
            UXUtils.showMessage(getContext(), getContext().getString(R.string.something_went_wrong));
        }
    }

    /**
     * Returns its argument unchanged, so a caller can store and use the value in one expression.
     */
    public String setAadhaar(String aadhaarNumber) {
        this.aadharNumber = aadhaarNumber;
        return aadhaarNumber;
    }

    public String setBankId(String bankId) {
        this.bankId = bankId;
        return bankId;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * Does nothing unless a card or Aadhaar number is present. When no Aadhaar number exists, "
     * N/A" with a leading space fills that line.
     */
    public void showCardDetails() {
        if (!TextUtils.isEmpty(cardNumber) || !TextUtils.isEmpty(aadharNumber)) {
            showCardDetailsLayout.setVisibility(VISIBLE);
            startCardScanTextView.setVisibility(GONE);
            cardNumberTextView.setText(getContext().getString(R.string.card_number_value, cardNumber));
            if (!TextUtils.isEmpty(aadharNumber)) {
                aadhaarNumberTextView.setText(getContext().getString(R.string.aadhaar_number_value, aadharNumber));
            } else {
                aadhaarNumberTextView.setText(getContext().getString(R.string.aadhaar_number_value, " N/A"));
            }
        }
    }
}
