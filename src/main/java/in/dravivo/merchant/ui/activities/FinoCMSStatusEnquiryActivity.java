/*
 * Lets the user enter a transaction id and opens the status-enquiry details screen with it under
 * "TXN_ID". onCreate sets up the field with a 12–15 length and an empty-value validator; proceed
 * checks only that the text is not empty. Progress shown on proceed is cleared in onRestart when
 * the user comes back.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.validator.EmptyValidator;

import unnamed.AnalyticsTracker;

public class FinoCMSStatusEnquiryActivity extends TransactionActivity {
    private EditText transactionId;
    private ProgressBar progressBar;

    @Override
    public void retry(boolean hasFailed, String requestTag) {

    }

    @Override
    public void callToMainActionButton(View view) {
        showProgress();
        String txnId = transactionId.getText().toString();
        // Only emptiness is checked here before the details screen is launched.
        if (txnId.length() > 0) {
            Bundle mBundle = new Bundle();
            Intent statusEnquiryDetails = new Intent(FinoCMSStatusEnquiryActivity.this, FinoStatusEnquiryDetailsActivity.class);
            mBundle.putString("TXN_ID", txnId);
            statusEnquiryDetails.putExtras(mBundle);
            startActivity(statusEnquiryDetails);
        } else {
            // No screen is launched, so the progress shown above is hidden here.
            hideProgress();
            UXUtils.showMessage(FinoCMSStatusEnquiryActivity.this, getString(R.string.please_enter_either_mobile_or_ref_no));
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_fino_cmsstatus_enquiry);
        setDataOnUI();
        AnalyticsTracker.trackScreen("FINO CMS STATUS ENQUIRY");
    }
    @Override
    public void onRestart() {
        super.onRestart();
        // Clears the spinner and progress shown on proceed when returning from the details screen.
        progressBar.setVisibility(View.INVISIBLE);
        hideProgress();
    }


    public void setDataOnUI() {
        setTitle(getString(R.string.status_enq));
        transactionId = findViewById(R.id.et_TransactionId);
        // Sets the field's length range to 12 to 15 characters.
        transactionId.setMinMaxLength(12, 15);
        progressBar = findViewById(R.id.progressBar);
        transactionId.addValidator(new EmptyValidator(transactionId.getErrorMessage()));
        setFocusEditText(R.id.et_TransactionId);
    }
}
