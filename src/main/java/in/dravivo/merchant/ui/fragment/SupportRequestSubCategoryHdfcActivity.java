/*
 * Shows a screen whose raise-request button opens HDFCRaiseRequestActivity when the device is
 * online; the status button is hidden. onCreate sets the layout through setTransactionLayout
 * before it looks up the buttons. The click passes fixed code and value strings through the static
 * raiseRequest into startSupportRequestSubmitActivity.
 */
package in.dravivo.merchant.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.activities.HDFCRaiseRequestActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

import unnamed.NetworkUtils;

public class SupportRequestSubCategoryHdfcActivity extends TransactionActivity {

    public void showErrorMessage(String message) {
        UXUtils.showMessage(this, message);
    }


    private void startSupportRequestSubmitActivity(String code, String value) {
        if (NetworkUtils.isConnected(this)) {
            // The code and value arguments are not put on the intent, so the launched screen gets
            // no extras.
            Intent intent = new Intent(this, HDFCRaiseRequestActivity.class);
            startActivity(intent);
        } else {
            UXUtils.showMessage(this, getString(R.string.no_internet_connectivity));
        }
    }

    @Override
    public void retry(boolean retry, final String methodName) {

    }


    @Override
    public void callToMainActionButton(View view) {

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTransactionLayout(R.layout.fragment_support_request_category_hdfc);
        setTitle("HDFC");
        Button btnRaiseRequest = (Button)findViewById(R.id.btnRaiseRequest);
        Button btncheckStatus = (Button)findViewById(R.id.button);
        // Hides the status button from the shared layout, leaving only the raise-request action.
        btncheckStatus.setVisibility(View.GONE);
        btnRaiseRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = "HDFC";
                String value = "HDFC";

                raiseRequest(SupportRequestSubCategoryHdfcActivity.this,code,value);
            }
        });
    }


    /**
     * Static entry that forwards to the given instance's private launcher, so the click handler
     * reaches it through the activity reference.
     */
    public static void raiseRequest(SupportRequestSubCategoryHdfcActivity supportRequestSubCategoryHdfcActivity, String categoryCode, String categoryValue) {
        supportRequestSubCategoryHdfcActivity.startSupportRequestSubmitActivity(categoryCode, categoryValue);
    }

}
