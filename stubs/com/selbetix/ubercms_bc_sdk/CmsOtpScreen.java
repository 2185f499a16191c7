// Stand-in for the Ubercms BC SDK screen com.selbetix.ubercms_bc_sdk.CmsOtpScreen: takes the OTP the
// customer received for the initiated collection (Globals.paymentModelLNTMicroFinance), confirms the
// payment with the CMS server (real HTTP through HttpRequest) and returns the outcome to the app:
// MESSAGE, TRANS_STATUS, TXN_ID and TRANS_TIMESTAMP.
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.GeneralResponse;
import com.selbetix.ubercms_bc_sdk.data.ScanQrInitiatePaymentModel;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CmsOtpScreen extends Activity {

    private TextView statusView;
    private EditText otpView;
    private Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ScanQrInitiatePaymentModel payment = Globals.paymentModelLNTMicroFinance;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView details = new TextView(this);
        details.setText(payment != null
                ? "Amount " + payment.getDropAmount() + " for " + payment.getMobileNumber() + "\nEnter the OTP sent to the customer"
                : "No payment to confirm");
        otpView = new EditText(this);
        otpView.setInputType(InputType.TYPE_CLASS_NUMBER);
        otpView.setHint("OTP");
        submit = new Button(this);
        submit.setText("Submit");
        statusView = new TextView(this);
        layout.addView(details);
        layout.addView(otpView);
        layout.addView(submit);
        layout.addView(statusView);
        setContentView(layout);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String otp = otpView.getText().toString().trim();
                if (payment == null || !Utils.isValidString(otp)) {
                    statusView.setText("Enter valid OTP");
                    return;
                }
                submit.setEnabled(false);
                confirm(payment, otp);
            }
        });
    }

    private void confirm(final ScanQrInitiatePaymentModel payment, String otp) {
        payment.setOtp(otp);
        final String body = new Gson().toJson(payment);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Globals.lastErrMsg = "";
                String url = FingPayUtils.getConfirmPaymentUrl();
                GeneralResponse response = null;
                if (!Utils.isValidString(url)) {
                    Globals.lastErrMsg = "CMS server is not configured";
                } else {
                    InputStream is = HttpRequest.postData(url, body, CmsOtpScreen.this);
                    response = is != null ? Utils.parseResponse(is, GeneralResponse.class) : null;
                }
                final GeneralResponse reply = response;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (reply == null) {
                            statusView.setText(Utils.isValidString(Globals.lastErrMsg) ? Globals.lastErrMsg : "No response from server");
                            submit.setEnabled(true);
                            return;
                        }
                        Intent result = new Intent();
                        result.putExtra("MESSAGE", reply.getMessage());
                        result.putExtra("TRANS_STATUS", reply.isStatus());
                        result.putExtra("TXN_ID", payment.getFingpayTxnId());
                        result.putExtra("TRANS_TIMESTAMP",
                                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
                        setResult(RESULT_OK, result);
                        finish();
                    }
                });
            }
        }, "ubercms-confirm").start();
    }
}
