/*
 * Runs a paid teleconsultation purchase screen where an agent enters customer details, picks a
 * plan, chooses a wallet, enters an MPIN and submits a transfer request. The main button reads and
 * validates the form, then a confirmation dialog leads to the wallet dialog. The wallet callback
 * starts MPIN entry, and the MPIN result triggers a geo-fence check. The geo-fence answer arrives
 * as an EventBus event, and only then is the transfer request built from the stored form fields
 * and sent. Form values, plan amount, wallet type and MPIN live in fields shared across these
 * steps, so each step relies on the earlier ones having filled them.
 */
package in.dravivo.merchant.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.WalletDialog;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.InsuranceDoTransferApiRequest;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import unnamed.AppHelper;
import unnamed.AnalyticsTracker;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;
import unnamed.WalletProceedListener;
import unnamed.AppPreferences;
import unnamed.ApiClient;
import unnamed.NetworkUtils;

public class ClinikTeleConsultingActivity extends TransactionActivity implements WalletProceedListener {

    private EditText customerNameEditText;
    private Spinner genderListSpinner;
    private EditText mobileNumberEditText;
    private EditText pinCodeEditText;
    private DatePickerView dateOfBirthSelctor;
    private String customerName, gender, mobileNumber, pinCode, dateOfBirth;
    /**
     * Set true only by saveMpinForDeposit and reset when an MPIN result reports failure;
     * submitRequestAfterMpin reads it to decide whether to go on.
     */
    private boolean isMpinEntrySucess = false;
    /**
     * Raw MPIN bytes from the MPIN result, Base64-encoded into the payer auth value when the
     * request is built.
     */
    private byte[] mpinForDeposit;
    private Spinner teleConsultingPlanSpinner;
    /**
     * Filled by collectData: false while the placeholder plan at spinner position 0 is selected,
     * and validate rejects the form then.
     */
    private boolean validateSelectedPlan = false;
    /**
     * Plan price in whole units, set by collectData, shown in the note and wallet dialogs and
     * formatted into the request amount.
     */
    private double teleconsultationAmount = 0;
    /**
     * Wallet chosen in the wallet dialog, stored before MPIN entry so the later request can carry
     * it.
     */
    private String walletType;

    /**
     * Builds the extra properties for the "Process In Background" analytics event, with partner
     * and transaction type fixed and only the wallet label varying.
     */
    private HashMap<String, Object> buildHashForProcessInBackgroundEvent(String walletType) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Partner", "TELECONSULTATION");
        hashMap.put("Transaction Type", "TELECONSULTATION");
        hashMap.put("Wallet Type", walletType);
        return hashMap;
    }

    /**
     * Reads every form control into fields and creates a fresh client reference of prefix,
     * underscore and current millis on each tap, so each submission attempt gets its own
     * reference.
     */
    private void collectData() {
        customerName = customerNameEditText.getText().toString().trim();
        mobileNumber = mobileNumberEditText.getValue();
        pinCode = pinCodeEditText.getText().toString().trim();
        gender = genderListSpinner.getSelectedItem().toString();
        int selectedPlan = teleConsultingPlanSpinner.getSelectedItemPosition();
        Date dateOfBirth = dateOfBirthSelctor.getDate();
        clientRefNo = NetworkUtils.getClientRefPrefix(getApplicationContext()) + "_" + System.currentTimeMillis();
        // The birth date is kept as text, e.g. 5 March 1990 becomes "05/03/1990", and this string
        // goes both to the age check and to the request metadata.
        this.dateOfBirth = new SimpleDateFormat("dd/MM/yyyy").format(dateOfBirth);

        // Maps spinner position to price: 1 gives 99, 2 gives 199, 3 gives 499. Position 0 only
        // clears the flag and keeps the previous amount, and any other position leaves both fields
        // as they were.
        switch (selectedPlan) {
            case 0:
                validateSelectedPlan = false;
                break;
            case 1:
                validateSelectedPlan = true;
                teleconsultationAmount = 99;
                break;
            case 2:
                validateSelectedPlan = true;
                teleconsultationAmount = 199;
                break;
            case 3:
                validateSelectedPlan = true;
                teleconsultationAmount = 499;
                break;
        }
    }

    /**
     * Called only on a successful MPIN result, just before submitRequestAfterMpin.
     */
    private void saveMpinForDeposit(byte[] mpinForDeposit) {
        isMpinEntrySucess = true;
        this.mpinForDeposit = mpinForDeposit;
    }

    /**
     * Binds the form views. Must run after the transaction layout is set in onCreate, since
     * findViewById needs that layout.
     */
    private void setViewOnUi() {
        setTitle(R.string.clinik_teleconsulting);
        getString(R.string.corona_note_message);

        customerNameEditText = (EditText) findViewById(R.id.et_customer_name);
        mobileNumberEditText = (EditText) findViewById(R.id.et_mobile_number);
        pinCodeEditText = (EditText) findViewById(R.id.et_pincode);
        genderListSpinner = (Spinner) findViewById(R.id.spinner_gender_list);
        dateOfBirthSelctor = (DatePickerView) findViewById(R.id.dateOfBirthClinik);
        teleConsultingPlanSpinner = (Spinner) findViewById(R.id.spinner_plan_list);
        customerNameEditText.setMinMaxLength(5, 50);
        mobileNumberEditText.setMinMaxLength(11, 11);
        pinCodeEditText.setMinMaxLength(6, 6);
        dateOfBirthSelctor.clear();
    }

    /**
     * Passes the plan amount as text, e.g. 199.0 becomes "199.0", to the wallet dialog, which
     * answers through onWalletProceedClicked.
     */
    private void showWalletDialog() {
        WalletDialog walletDialog = new WalletDialog(this);
        Bundle arguments = new Bundle();
        arguments.putString(WalletDialog.AMOUNT_TO_BE_PAID, String.valueOf(teleconsultationAmount));
        walletDialog.setArguments(arguments);
        walletDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Records analytics with the wallet label and the selected plan text, sends the transfer, then
     * opens the transaction result screen straight away with the background-processing event. The
     * result screen does not wait for the transfer to finish. An IOException from the send shows
     * its message and skips the result screen.
     */
    private void submitDataForClinikHealthInsurance(String doTransferType, InsuranceDoTransferApiRequest covidInsuranceDoTransferApiRequestFile) {
        AnalyticsTracker.trackTransaction("TELECONSULTATION", "TELECONSULTATION", AnalyticsTracker.getWalletTypeLabel(covidInsuranceDoTransferApiRequestFile.getRequest().getTransactingWalletType()), teleConsultingPlanSpinner.getSelectedItem().toString());
        AnalyticsTracker.trackCategory("Healthcare");
        try {
            String userMobile = AppPreferences.getInstance(getApplicationContext()).getMobile(this);
            APIManager.getInstance(getApplicationContext(), userMobile).transferClinikInsurance(doTransferType, covidInsuranceDoTransferApiRequestFile);
            openTransactionResultActivityForClevertapDataWithCustomizations("doTransfer", null, "Process In Background", buildHashForProcessInBackgroundEvent(AnalyticsTracker.getWalletTypeLabel(covidInsuranceDoTransferApiRequestFile.getRequest().getTransactingWalletType())), Boolean.TRUE, Boolean.FALSE);
        } catch (IOException ex) {
            String errorMessage = ex.getMessage();
            UXUtils.showMessage(getApplicationContext(), errorMessage);
        }
    }

    /**
     * Reached only after saveMpinForDeposit has set the flag, so on that path it always continues
     * to the geo-fence check.
     */
    private void submitRequestAfterMpin() {
        if (isMpinEntrySucess) {
            checkGeoFenceAPI();
        } else if (!isMpinEntrySucess) {
            GUIUtils.showToastMesaage(getApplicationContext(), "API call failed");
        }
    }

    /**
     * Checks all fields and sets an error on each failing one before returning, so the agent sees
     * every problem at once rather than one per tap.
     */
    private boolean validate() {
        boolean isValidateName = AppHelper.matchesPatternIgnoreCase(customerName, "^[\\p{L} .'-]{5}");
        // Used only to choose the name message: an all-letter name shorter than five characters
        // gets the minimum-length text instead of the generic one.
        boolean checkCharacterValidation = AppHelper.matchesPatternIgnoreCase(customerName, "^[a-zA-Z]+$");
        // Accepts ten digits starting with 6 to 9, e.g. "9876543210" passes and "5876543210"
        // fails.
        boolean isValidateMobileNo =  AppHelper.matchesPatternIgnoreCase(mobileNumber, "^[6789][0-9]{9}$");
        // Six digits with no leading zero, e.g. "560001" passes and "012345" fails.
        boolean checkPinCodeValid = AppHelper.matchesPatternIgnoreCase(pinCode, "^(?!(0))\\d{6}$");
        boolean isDateSelected = AppHelper.isDateBeforeYears(dateOfBirth,18);
        AppHelper.isDateBeforeYears(dateOfBirth, 60);
        if (!isValidateName || !isValidateMobileNo || !checkPinCodeValid || !isDateSelected || !validateSelectedPlan) {
            if (!isValidateName) {
                customerNameEditText.setError("Enter a valid name");
                if (checkCharacterValidation && customerName.length() < 5) {
                    customerNameEditText.setError("Minimum characters should be 5");
                }
            }
            if (!isValidateMobileNo)
                mobileNumberEditText.setError("Enter a valid mobile number");

            if (!checkPinCodeValid)
                pinCodeEditText.setError("Enter a valid pin code");

            if (!isDateSelected)
                dateOfBirthSelctor.setError("Age should be above 18 years");

            // With no plan chosen, the selected spinner row itself is restyled to show the prompt
            // in red with an error icon, because a Spinner has no error field of its own.
            if (!validateSelectedPlan) {
                final TextView textViewSelectPlan = (TextView) teleConsultingPlanSpinner.getSelectedView();
                textViewSelectPlan.setError("anything here, just to add the icon");
                textViewSelectPlan.setTextSize(12);
                textViewSelectPlan.setTextColor(getResources().getColor(R.color.fail_red_dark));
                textViewSelectPlan.setText(R.string.select_valid_plan);

            }
            return false;
        }

        return true;
    }

    @Override
    public void callToMainActionButton(View view) {
        collectData();
        // The note dialog shows the amount as an int, e.g. 199, and its OK button opens the wallet
        // dialog through goSelectForMpinScreenListner.
        if (validate()) {
            UXUtils.showDialog(this, getString(R.string.note), getResources().getString(R.string.clinik_tele_consulting_note_message ,(int) teleconsultationAmount), true, android.R.string.ok, goSelectForMpinScreenListner(), android.R.string.cancel, null);
        }
    }

    /**
     * Shows progress until onEventMainThread receives the geo-fence answer and hides it there.
     */
    public void checkGeoFenceAPI() {
        showProgress();

        String userMobile = AppPreferences.getInstance(this).getMobile(this);
        ApiClient.getInstance(this, userMobile).checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this,"CLINIK_TELE_CONSULTING_DO_TRANSFER"));
    }

    @Override
    public void retry(boolean isFingerPrintOnRetry, String mode) {

    }

    /**
     * Assembles the transfer payload from fields set in earlier steps, so it is valid only after
     * collectData, the wallet callback and a successful MPIN result. The amount gets two decimals,
     * e.g. 99 becomes "99.00".
     */
    public InsuranceDoTransferApiRequest clinikInsuranceDataSend() {
        String amount = String.format("%.2f", teleconsultationAmount);//save two digit after decimal
        InsuranceDoTransferApiRequest.Request payload = new InsuranceDoTransferApiRequest.Request();
        payload.setOperationMode("ASSISTED");
        payload.setClientRefNumber(clientRefNo);
        payload.setPartnerId("CLINIK");
        payload.setTransactionType("INSURANCE");
        payload.setTransactionSubType("TELECONSULT");
        payload.setTransactionAmount(amount);

        InsuranceDoTransferApiRequest.Request.PayerDetails payerDetails = new InsuranceDoTransferApiRequest.Request.PayerDetails();
        payerDetails.setActorType("AGENT");
        payerDetails.setHandleType("MSISDN");
        payerDetails.setHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(this));
        payerDetails.setNarration("Narration Value");
        payerDetails.setAuthType("MPIN");
        payerDetails.setAuthValue(Base64.encodeToString(mpinForDeposit, Base64.DEFAULT));
        payload.setPayerDetails(payerDetails);

        InsuranceDoTransferApiRequest.Request.PayeeDetails payeeDetails = new InsuranceDoTransferApiRequest.Request.PayeeDetails();
        payeeDetails.setActorType("CMS_PARTNER");
        payeeDetails.setHandleType("MSISDN");
        payeeDetails.setHandleValue("6677887766");
        payeeDetails.setNarration("Narration Value");
        payload.setPayeeDetails(payeeDetails);

        payload.setTransactingWalletType(walletType);
        // The metadata array holds exactly five entries, filled in order: name, mobileNumber,
        // gender, dateOfBirth, pincode.
        InsuranceDoTransferApiRequest.Request.MetaData[] details = new InsuranceDoTransferApiRequest.Request.MetaData[5];
        InsuranceDoTransferApiRequest.Request.MetaData name = new InsuranceDoTransferApiRequest.Request.MetaData();
        name.setDataLabel("name");
        name.setDataValue(customerName);
        details[0] = name;

        InsuranceDoTransferApiRequest.Request.MetaData mobileNumber = new InsuranceDoTransferApiRequest.Request.MetaData();
        mobileNumber.setDataLabel("mobileNumber");
        mobileNumber.setDataValue(this.mobileNumber);
        details[1] = mobileNumber;

        InsuranceDoTransferApiRequest.Request.MetaData gender = new InsuranceDoTransferApiRequest.Request.MetaData();
        gender.setDataLabel("gender");
        gender.setDataValue(this.gender);
        details[2] = gender;

        InsuranceDoTransferApiRequest.Request.MetaData dateOfBirth = new InsuranceDoTransferApiRequest.Request.MetaData();
        dateOfBirth.setDataLabel("dateOfBirth");
        dateOfBirth.setDataValue(this.dateOfBirth);
        details[3] = dateOfBirth;

        InsuranceDoTransferApiRequest.Request.MetaData pinCode = new InsuranceDoTransferApiRequest.Request.MetaData();
        pinCode.setDataLabel("pincode");
        pinCode.setDataValue(this.pinCode);
        details[4] = pinCode;

        payload.setMetaData(details);
        return new InsuranceDoTransferApiRequest(payload);
    }

    @Override
    public void onWalletProceedClicked(Boolean isWalletTopupSuccess, String walletType) {
        this.walletType = walletType;
        if (isWalletTopupSuccess) {
            launchMPINActivity();
        }
    }

    /**
     * The inherited launch flag is set before starting MPIN entry, so repeated taps start it only
     * once.
     */
    public void launchMPINActivity() {
        if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing data Intent is ignored. On failure the error text is shown and the MPIN flag
        // is cleared, so no request goes out.
        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN) {
            if (data != null) {
                final Bundle bundle = data.getBundleExtra("BUNDLE");
                boolean isSuccess = bundle.getBoolean("STATUS", false);
                if (isSuccess) {
                    byte[] mpin = bundle.getByteArray("MPIN");
                    saveMpinForDeposit(mpin);
                    submitRequestAfterMpin();
                } else {
                    final String message = bundle.getString("ERROR_MESSAGE");
                    UXUtils.showMessage(getApplicationContext(), message);
                    isMpinEntrySucess = false;
                }

            }
        } else if (requestCode == 1111) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Handles the geo-fence reply. It hides the progress shown by checkGeoFenceAPI first, and
     * ignores events whose path does not end in "checkGeoFence". Status 0 builds and sends the
     * request with transfer type "REAL" when the territory check allows it. Status 2 shows the
     * server message, and status 3 shows the event's error text.
     */
    public void onEventMainThread(final GeoFenceResponseEvent event) {
        hideProgress();
        final String path = event.getPath();
        if (path != null && path.endsWith("checkGeoFence")) {
            switch (event.getStatus()) {
                case 0:
                    CheckGeoFenceResponse response = new Gson().fromJson(event.getResponse(), CheckGeoFenceResponse.class);
                    boolean allowFurther = AppFunctions.instance.notifyIfOutsideTerritory(this, response.getDoGeoFencing());
                    if (allowFurther) {
                        submitDataForClinikHealthInsurance("REAL", clinikInsuranceDataSend());
                    }
                    break;
                case 2:
                    CheckGeoFenceResponse resp = new Gson().fromJson(event.getResponse(), CheckGeoFenceResponse.class);
                    UXUtils.showMessage(this, resp.getResponseStatus().getMessage());
                    break;
                case 3:
                    UXUtils.showMessage(this, event.getErrorMessage());
                    break;
            }
        }

        // Removed for every path and status, so the sticky event is not delivered again when a
        // subscriber registers later.
        EventBus.getDefault().removeStickyEvent(event);

    }

    /**
     * Returns the OK handler for the confirmation note, linking validation to wallet selection.
     */
    public DialogInterface.OnClickListener goSelectForMpinScreenListner() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                openWalletDialog(ClinikTeleConsultingActivity.this);
            }
        };
    }

    /**
     * Static helper that lets the anonymous listener reach the private showWalletDialog.
     */
    public static void openWalletDialog(ClinikTeleConsultingActivity activity) {
        activity.showWalletDialog();
    }

    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener cancel_listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ClinikTeleConsultingActivity.this.finish();
            }
        };
        // Back finishes the activity straight away.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_clinik_tele_consulting);
        // The transaction code comes from the launching Intent's "TXN" extra.
        txnCode = getIntent().getStringExtra("TXN");
        View img = findViewById(R.id.partner_logo);
        img.setVisibility(View.GONE);
        setViewOnUi();
    }
}
