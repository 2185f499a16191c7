/*
 * Collects a depositor's mobile number and name plus a customer choice, then scans a QR code and
 * sends the scanned data to the server for validation before opening a deposit details screen. The
 * main action button runs validateUserData, which opens the scanner. onActivityResult parses the
 * scan as JSON into scannedResult, and validateQrCodeData checks that its customer code matches
 * the selected customer before sending a validate-collection request. The reply arrives through
 * onEventMainThread, and on success the scan, the entered fields and the returned customer email
 * are passed on to the next activity.
 */
package in.dravivo.merchant.ui.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.objects.ICICIQRCodeResult;
import in.dravivo.merchant.ui.fragment.WalletDialog;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.ICICIValidateCollectionRequest;
import in.dravivo.network.response.ICICIValidateCollectionResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

public class ICICICustomerInfoActivity extends TransactionActivity {

    /**
     * Views bound by ButterKnife.bind in onCreate; they are null until that call.
     */
    @BindView(R.id.et_depositor_name) public EditText etDepositorName;
    @BindView(R.id.et_mobile_number) public EditText etMobileNumber;
    @BindView(R.id.spinner_customer) public SpinnerLayout spinnerCustomer;
    @BindView(R.id.tv_partner_name) public TextView tvPartnerName;
    @BindView(R.id.tv_single_customer) public TextView tvSingleCustomer;
    @BindView(R.id.iv_partner_logo) public ImageView ivPartnerLogo;
    @BindView(R.id.cv_customer_selection) public CardView spinnerCardView;



    private String billerName;
    private String billerLogo;
    /**
     * Scanner configured once in onCreate; it is reused both by the main action button and by the
     * retry button of the scan error dialog.
     */
    private IntentIntegrator qrScan;
    /**
     * Last parsed scan, kept in a field because the validation reply is handled later in a
     * separate callback that still needs it.
     */
    private ICICIQRCodeResult scannedResult;


    /**
     * Combines the agent's mobile number and org code from preferences, the scan's customer code,
     * stop ID, amount and slip number, and the depositor fields as typed; the wallet type is
     * always the retailer wallet.
     */
    private ICICIValidateCollectionRequest buildValidateCollectionRequest(ICICIQRCodeResult qrResult) {
        ICICIValidateCollectionRequest request = new ICICIValidateCollectionRequest();
        ICICIValidateCollectionRequest.Request userData = new ICICIValidateCollectionRequest.Request();
        userData.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
        userData.setAgentId(AppPreferences.getInstance(this).getOrgCode(this.getApplicationContext()));
        userData.setCustomerCode(qrResult.getCustCode());
        userData.setStopID(qrResult.getStopID());
        userData.setTransactionAmount(qrResult.getTotalAmount());
        userData.setTransactingWalletType(WalletDialog.WALLET_TYPE_RETAILLER_WALLET);
        userData.setDepositSlipNumber(qrResult.getDepositSlipNumber());

        ICICIValidateCollectionRequest.DepositorDetails depositorDetails = new ICICIValidateCollectionRequest.DepositorDetails();
        // The depositor ID value is the mobile number the user typed, and the ID type comes from a
        // string resource.
        depositorDetails.setDepositorIdType(DravivoApplication.instance.getString(R.string.depositie_id));
        depositorDetails.setDepositorIdValue(etMobileNumber.getValue());
        depositorDetails.setDepositorName(etDepositorName.getValue());
        userData.setDepositorDetails(depositorDetails);
        request.setRequest(userData);
        return request;
    }

    private void getDataFromIntent() {
        billerName = getIntent().getStringExtra("bundle_biller_name");
        billerLogo = getIntent().getStringExtra("bundle_biller_logo");
    }

    private void initQrCodeScanner() {

        // Sets the prompt, a custom capture activity, and a timeout of 15000 ms, that is 15
        // seconds.
        qrScan = new IntentIntegrator(this);
        qrScan.setPrompt(getString(R.string.qr_make_payment_msg));
        qrScan.setCaptureActivity(ICICIQrCodeScanningActivity.class);
        qrScan.setTimeout(15000L);
    }

    @Override
    public void retry(boolean showContact, String msg) {
        // do nothing
    }


    /**
     * Progress is shown before the call; on IOException it is hidden here, otherwise
     * onEventMainThread hides it when any event arrives.
     */
    private void initiateValidateCollectionApi(ICICIValidateCollectionRequest request) {
        showProgress();
        try {
            CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(),
                    AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext())
                            .getMobile(DravivoApplication.instance.getApplicationContext()))
                    .validateIciciCollection(request);
        }
        catch (IOException e) {
            hideProgress();
            showErrorMessage(e.getLocalizedMessage());
        }
    }

    private void parseValidateCollectionResponse(ApiResponseEvent event) {
        // 1: success, 2 to 4: errors with a message
        switch (event.getStatus()) {
            case 1:
                ICICIValidateCollectionResponse response = new Gson()
                        .fromJson(event.getResponse(),ICICIValidateCollectionResponse.class);
                // A null parsed body, which Gson returns for empty input, still moves on to the
                // next screen with an empty email.
                showDepositDetailsValidationScreen(response != null ? response.getCustomerEmail() : "", scannedResult);
                break;
            case 2:
            case 3:
                showErrorMessage(event.getErrorMessage());
                break;
            case 4:
                showErrorMessage(event.getErrorMessage());
                break;
            default:
        }
    }

    /**
     * Fills the partner header and, when the customer spinner holds exactly one item, replaces the
     * spinner card with a text line naming that customer.
     */
    private void setDataInUi() {
        tvPartnerName.setText(billerName);
        // Glide caches the logo on disk; the same drawable serves as placeholder and error image,
        // so a missing or failing URL shows it.
        Glide.with(this)
                .asBitmap()
                .load(billerLogo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_loan_repayment_setu)
                .placeholder(R.drawable.ic_loan_repayment_setu)
                .into(ivPartnerLogo);
        // The 2 to 50 character limit matches the length check in validateUserData.
        etDepositorName.setMinMaxLength(2, 50);
        etMobileNumber.requestFocus();
        etMobileNumber.setFocusable(true);

        if(spinnerCustomer.getItemCount() == 1) {
            spinnerCardView.setVisibility(View.GONE);
            tvSingleCustomer.setText(getString(R.string.single_customer_name, spinnerCustomer.getValue()));
            tvSingleCustomer.setVisibility(View.VISIBLE);
        } else {
            tvSingleCustomer.setVisibility(View.GONE);
        }

    }

    /**
     * Passes the whole scan result as one extra along with each entered field, so the next screen
     * needs no further lookup here.
     */
    private void showDepositDetailsValidationScreen(String customerEmail, ICICIQRCodeResult qrCodeResult) {
        Intent intent = new Intent(this, ICICIDepositDetailsValidationActivity.class);
        intent.putExtra("qr_code_data", qrCodeResult);
        intent.putExtra("bundle_partner_logo", billerLogo);
        intent.putExtra("bundle_partner_name", billerName);
        intent.putExtra("bundle_depositor_mobile_number", etMobileNumber.getValue());
        intent.putExtra("bundle_depositor_name", etDepositorName.getValue());
        intent.putExtra("bundle_customer_name", spinnerCustomer.getValue());
        intent.putExtra("bundle_customer_email", customerEmail);
        startActivity(intent);
    }

    private void showErrorMessage(String msg) {
        UXUtils.showLongMessage(this, msg);
    }

    private void showQrCodeScanner() {
        qrScan.initiateScan();
    }

    /**
     * The dialog cannot be cancelled by tapping outside it, so the user must pick cancel or retry;
     * retry restarts the scanner directly without rechecking the form.
     */
    private void showScanErrorDialog(final String errorMsg) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogLayout = inflater.inflate(R.layout.dialog_fragment_common_action_dialog, null, false);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(dialogLayout);
        TextView dialogTitleTextView = dialogLayout.findViewById(R.id.dialog_title);
        TextView dialogMessageTextView = dialogLayout.findViewById(R.id.tv_message);

        // Html.fromHtml lets the title string resource carry markup.
        dialogTitleTextView.setText(Html.fromHtml(getString(R.string.scan_failure)));
        dialogMessageTextView.setText(errorMsg);

        alertDialogBuilder.setNegativeButton(getString(R.string.cancel_caps), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alertDialogBuilder.setPositiveButton(getString(R.string.retry_caps), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                qrScan.initiateScan();
            }
        });

        alertDialogBuilder.create().show();
    }

    /**
     * A null result, as Gson gives for the JSON literal null, shows the scan error dialog. A
     * customer code that is missing, or differs from the selected spinner code, shows a message
     * and sends nothing; for example a scan code C1 against a selected C2 stops here.
     */
    private void validateQrCodeData(ICICIQRCodeResult qrCodeResult) {
        if(qrCodeResult != null) {
            if (qrCodeResult.getCustCode() == null || spinnerCustomer.getSelectionItemValueCode() == null || !qrCodeResult.getCustCode().equals(spinnerCustomer.getSelectionItemValueCode())) {
                showErrorMessage(getString(R.string.cust_code_mis_match));
                return;
            }
            ICICIValidateCollectionRequest request = buildValidateCollectionRequest(qrCodeResult);
            initiateValidateCollectionApi(request);
        } else {
            showScanErrorDialog(getString(R.string.scan_qr_again));
        }
    }

    /**
     * Checks run in order and stop at the first failure, each reporting its own error: mobile
     * format, mobile different from the agent's own number, a valid name of 2 to 50 characters, at
     * least one customer loaded, and a customer selected. Example: a one-character name fails at
     * the name check.
     */
    private boolean validateUserData() {
        if (!etMobileNumber.validate()) {
            etMobileNumber.setError(getString(R.string.icici_valid_mob_num));
            return false;
        }
        else if (etMobileNumber.getValue().equals(AppPreferences.getInstance(this).getMobile(this)))   {
            etMobileNumber.setError(getString(R.string.enter_cus_mob_error));
            return false;
        }
        if(!etDepositorName.validate() || StringUtils.isEmpty(etDepositorName.getValue()) || etDepositorName.getValue().length() < 2 || etDepositorName.getValue().length() > 50) {
            etDepositorName.setError(getString(R.string.enter_valid_name));
            return false;
        }
        if(spinnerCustomer.getItemCount() == 0) {
            showErrorMessage(getString(R.string.service_unavailable_msg));
            return false;
        }
        if(!spinnerCustomer.validate()) {
            showErrorMessage(getString(R.string.customer_selection_err_msg));
            return false;
        }
        return true;
    }

    @Override
    public void callToMainActionButton(View view) {
        // Camera scanning starts only after every form check passes.
        if(validateUserData())
            showQrCodeScanner();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes that did not come from the scanner,
        // and null contents means the scan was cancelled.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            try{
                // Exceptions from malformed JSON, and from validation or request building, all
                // fall back to the scan error dialog.
                scannedResult = new Gson().fromJson(result.getContents(), ICICIQRCodeResult.class);
                validateQrCodeData(scannedResult);
            }
            catch (Exception e) {
                showScanErrorDialog(getString(R.string.scan_qr_again));
            }
        } else {
            // A null result also reaches this branch, so any activity result that did not come
            // from the scanner shows the scan error dialog after 300 ms as well.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showScanErrorDialog(getString(R.string.scan_qr_again));
                }
            }, 300L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind, because binding looks up views that must
        // already exist.
        setTransactionLayout(R.layout.activity_icici_customer_info);
        ButterKnife.bind(this);
        initQrCodeScanner();
        // Intent data is read before setDataInUi, which shows the biller name and logo taken from
        // it.
        getDataFromIntent();
        setDataInUi();
        setTitle(R.string.toolbar_collection);
        actionButton.setText(getString(R.string.proceed_button));
        // Declares the camera permission the scanner needs; the actual request is made in
        // onPostCreate through checkAndRequestPermissions.
        setRequiredPermissions(new String[]{Manifest.permission.CAMERA});
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        hideProgress();
        EventBus.getDefault().removeStickyEvent(event);
        String requestName = event.getRequestName();
        if (!TextUtils.isEmpty(requestName)) {
            if (requestName.endsWith("icici/validateCollection"))
                parseValidateCollectionResponse(event);
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        checkAndRequestPermissions();
    }
}
