/*
 * Collects a customer mobile number and an optional email, checks them, and asks the payment SDK
 * to send a receipt for the reference number passed in the launching intent. The main action
 * button runs collectData, then validate, then sendSmsEmail. The SDK reports the outcome through
 * the Handler, and its message code chooses the success or failure dialog. The failure dialog
 * offers Retry, which resends the values already collected, or Cancel, which closes the screen the
 * same way the success dialog's OK does.
 */
package in.dravivo.merchant.ui.activities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pnsol.sdk.interfaces.PaymentTransactionConstants;
import com.pnsol.sdk.payment.PaymentInitialization;

import in.dravivo.merchant.R;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;

import unnamed.AppHelper;

public class PosReceiptSendActivity extends TransactionActivity implements PaymentTransactionConstants {

    private String mobileNumber;
    private String email;

    /**
     * Fallback address that collectData puts in place of a blank email field, so the SDK call
     * always gets an email value.
     */
    private static final String dravivoReceiptEmail = "mpos_receipt@payments.example";
    private String partnerReferenceNumber;

    private EditText mobileNumberEditText;
    private EditText emailEditText;

    /**
     * Interface definition for a callback to be invoked when send SMS/ email is
     * success or failure.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what holds the SDK result code. 1018 shows the success dialog, while 1019 and -1
            // show the failure dialog. Any other code matches no branch, so no dialog appears and
            // hideProgress is not called here.
            int responseCode = msg.what;

            if (responseCode == 1018) {

                // Receipt sent
                showSuccessOrFailDialog(1);
            } else if (responseCode == 1019) {

                // Sending failed
                showSuccessOrFailDialog(2);
            } else if (responseCode == -1) {

                // Sending failed
                showSuccessOrFailDialog(2);
            }
        }
    };



    /**
     * Reads both fields into the activity fields that sendSmsEmail and retry() later use. A blank
     * email becomes the fixed receipt address before validation runs.
     */
    private void collectData() {
        mobileNumber = mobileNumberEditText.getValue();
        email = emailEditText.getValue();
        if (email.length() == 0) {
            email = dravivoReceiptEmail;
        }
    }

    /**
     * Shared by the success dialog's OK and the failure dialog's Cancel. Both dismiss the dialog
     * and then finish the activity.
     */
    private DialogInterface.OnClickListener goToSuccessScreen() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        };
    }

    /**
     * Resends with the mobile number and email from the last collectData call. It does not reread
     * the fields or validate them again.
     */
    private DialogInterface.OnClickListener retry() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendSmsEmail();
                dialog.dismiss();
            }
        };
    }

    /**
     * Progress is shown before the SDK call and hidden only in showSuccessOrFailDialog, once the
     * Handler or the catch block picks a result. A RuntimeException thrown during setup or the
     * call goes straight to the failure dialog (result 2). The SDK gets the application context,
     * and the customer name and transaction type are fixed literals.
     */
    private void sendSmsEmail() {
        try {
            showProgress();
            PaymentInitialization paymentInitialization = new PaymentInitialization(getApplicationContext());
            paymentInitialization.sendSMSEmail(handler, partnerReferenceNumber, mobileNumber, email, "customername", "Sale");

        } catch (RuntimeException re) {
            showSuccessOrFailDialog(2);
        }
    }

    private void setViewOnUi() {
        setTitle(R.string.receipt);
        setActionButtonText(R.string.send_receipt);

        mobileNumberEditText = (EditText) findViewById(R.id.et_mobile_number);
        emailEditText = (EditText) findViewById(R.id.et_email);
        mobileNumberEditText.setMinMaxLength(11, 11);

    }

    /**
     * A result of 1 means success; any other value takes the default failure branch. Success keeps
     * the layout's default icon and offers OK, which closes the screen. Failure switches to the
     * red cross icon and offers Retry and Cancel.
     */
    private void showSuccessOrFailDialog(int result) {
        hideProgress();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.sms_email);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pos_send_sms_email, null);
        final TextView tv_result = (TextView) view.findViewById(R.id.tv_result);
        final ImageView iv_resultIcon = (ImageView) view.findViewById(R.id.iv_resultIcon);

        builder.setView(view);
        switch (result) {
            case 1:
                tv_result.setText(R.string.sent);
                builder.setPositiveButton(android.R.string.ok, goToSuccessScreen());
                break;
            default:
                tv_result.setText(R.string.failed_pos);
                iv_resultIcon.setImageResource(R.drawable.ic_cross_circle_red);
                builder.setPositiveButton(R.string.retry, retry());
                builder.setNegativeButton(R.string.cancel, goToSuccessScreen());
                break;
        }
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    private boolean validate() {
        // The mobile number must be exactly 10 digits and start with 6, 7, 8 or 9. For example,
        // 9876543210 passes and 5876543210 fails.
        final boolean isPhoneValid = AppHelper.matchesPatternIgnoreCase(mobileNumber,
                "^[6789][0-9]{9}$");
        final boolean isEmailValid = AppHelper.findRegexIgnoreCase(email,
                "^[\\w-\\.]+@([\\w-]+\\.)+[\\w-]{2,4}$");

        // Both checks always run, so phone and email errors can show together. Only the email
        // error is cleared on success; a phone error set earlier stays on the field.
        boolean isValid = true;
        if (!isPhoneValid) {
            isValid = false;
            mobileNumberEditText.setError("Please enter a valid 10 digit mobile number");
        }
        if ((email.length() > 0) && !isEmailValid) {
            isValid = false;
            emailEditText.setError("Please enter email address in the format xyz@abc.com");
        } else
            emailEditText.setError(null);
        return isValid;
    }

    @Override
    public void callToMainActionButton(View view) {
        collectData();
        if (validate()) {
            sendSmsEmail();
        }

    }

    /**
     * TXN goes into the inherited txnCode, and REFERENCE_NO becomes the reference that
     * sendSmsEmail passes to the SDK.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_pos_send_receipt);
        txnCode = getIntent().getStringExtra("TXN");
        findViewById(R.id.partner_logo).setVisibility(View.GONE);
        partnerReferenceNumber = getIntent().getStringExtra("REFERENCE_NO");
        setViewOnUi();
    }

    /**
     * Left empty; resending is done through the failure dialog's Retry button.
     */
    @Override
    public void retry(boolean isActionButton, String nextAction) {

    }

}
