/*
 * On create, shows a non-cancelable dialog inflated from a layout, while the screen's own
 * action-button and retry overrides do nothing. The public methods taking a View act as click
 * handlers: each dismisses that dialog and finishes this activity, after either nothing more,
 * opening the web view on a fixed page address, or starting RegisterDvaraCustomer. They depend on
 * the dialog field that openGoldDescDialog sets during onCreate.
 */
package in.dravivo.merchant.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import in.dravivo.merchant.R;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

public class DvaraShopGold extends TransactionActivity {

    private AlertDialog dialog;

    public void CancelButton(View v) {
        dialog.dismiss();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTransactionLayout(R.layout.dvara_shop_gold_ui);
        setTitle(R.string.shop_gold);

        actionButton.setText(R.string.shop_gold);
        findViewById(R.id.partner_logo).setVisibility(View.GONE);
        openGoldDescDialog();
    }

    public void openGoldDescDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Because the dialog is not cancelable, touching outside does not close it; back is
        // handled by the key listener below.
        builder.setCancelable(false);
        View mView = this.getLayoutInflater().inflate(R.layout.dvara_dialog, null);
        builder.setView(mView);
        dialog = builder.create();
        try {
            // Showing is skipped when the activity is already finishing, and any exception from
            // show is swallowed, leaving the dialog unshown while the handlers still reference it.
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (Exception ignored) {

        }
        // The listener returns true for every key, so all key events are consumed; only back acts,
        // by dismissing the dialog and closing the screen.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog1, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    DvaraShopGold.this.finish();
                }

                return true;
            }
        });
    }

    public void proceedFlow(View v) {
        dialog.dismiss();
        //Redirect with WebViewActivity
        Intent intent = new Intent(DvaraShopGold.this, WebviewActivity.class);
        intent.putExtra("URL", "https://static.example/agreements/gold.html");
        intent.putExtra("TITLE", getString(R.string.dvara_gold_webview));
        intent.putExtra("REQUIRES_COOKIE", true);
        startActivity(intent);
        finish();
    }

    public void registerFlow(View v) {
        dialog.dismiss();
        // This screen finishes after starting registration, so back from there does not return
        // here.
        startActivity(new Intent(getApplicationContext(), RegisterDvaraCustomer.class));
        finish();
    }

    @Override
    public void callToMainActionButton(View v) {

    }

    @Override
    public void retry(boolean isSuccess, String msg) {

    }
}
