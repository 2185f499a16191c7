/*
 * Shows the pricing layout under the title "Pricing" with the shared action button hidden, so the
 * main-action override does nothing. API response events reaching this screen are dropped from the
 * sticky store without being read.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

import unnamed.ApiResponseEvent;

public class PricingActivity extends TransactionActivity {
    public WebView wView;

    @Override
    public void callToMainActionButton(View view) {

    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        // Removing the sticky event stops EventBus from delivering the same event again, for
        // example when the screen is recreated.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_pricing_mdr);
        setActionButtonInvisible();
        setTitle("Pricing");
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void retry(boolean isActionButton, String nextAction) {

    }
}
