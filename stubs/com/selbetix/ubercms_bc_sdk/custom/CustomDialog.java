// Stand-in for the Ubercms BC SDK dialog com.selbetix.ubercms_bc_sdk.custom.CustomDialog: a message
// with an OK button. finishOnOk closes the calling screen on OK; isError shows the alert icon,
// otherwise the info icon; isValidation keeps the screen open for a correction.
package com.selbetix.ubercms_bc_sdk.custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class CustomDialog {

    private final Activity activity;
    private final AlertDialog.Builder builder;
    private final boolean finishOnOk;
    private AlertDialog dialog;

    public CustomDialog(Activity activity, String message, boolean finishOnOk, boolean isError) {
        this(activity, message, finishOnOk, isError, false);
    }

    public CustomDialog(Activity activity, String message, boolean finishOnOk, boolean isError, boolean isValidation) {
        this.activity = activity;
        this.finishOnOk = finishOnOk && !isValidation;
        this.builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setIcon(isError ? android.R.drawable.ic_dialog_alert : android.R.drawable.ic_dialog_info)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        if (CustomDialog.this.finishOnOk) {
                            CustomDialog.this.activity.finish();
                        }
                    }
                });
    }

    public void setTitle(String title) {
        builder.setTitle(title);
    }

    public void setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
    }

    public void show() {
        dialog = builder.create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
