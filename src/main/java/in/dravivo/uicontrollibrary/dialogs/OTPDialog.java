package in.dravivo.uicontrollibrary.dialogs;

import android.view.View;

import in.dravivo.uicontrollibrary.R;

/**
 * The OTP entry dialog of the transaction screens: the same dialog as {@link RemitterDialog}
 * (title, OTP field with its length check, countdown before resend, cancel / submit / resend
 * buttons that all call the listener given to setOnclickListener).
 */
public class OTPDialog extends RemitterDialog {

    /**
     * RemitterDialog binds the listener to the buttons when its view is created. When this is
     * true, a listener set after that is bound to the buttons as well.
     */
    public boolean shouldSetOnClickListner;

    public static OTPDialog newInstance(String message) {
        return withArgumentsOf(RemitterDialog.newInstance(message));
    }

    public static OTPDialog newInstance(String message, int otpLength) {
        return withArgumentsOf(RemitterDialog.newInstance(message, otpLength));
    }

    public static OTPDialog newInstance(String message, int minLength, int maxLength) {
        return withArgumentsOf(RemitterDialog.newInstance(message, minLength, maxLength));
    }

    private static OTPDialog withArgumentsOf(RemitterDialog template) {
        OTPDialog dialog = new OTPDialog();
        dialog.setArguments(template.getArguments());
        return dialog;
    }

    @Override
    public void setOnclickListener(View.OnClickListener onclick) {
        super.setOnclickListener(onclick);
        View view = getView();
        if (shouldSetOnClickListner && view != null) {
            view.findViewById(R.id.cancel).setOnClickListener(onclick);
            view.findViewById(R.id.submit_otp).setOnClickListener(onclick);
            view.findViewById(R.id.resend_otp).setOnClickListener(onclick);
        }
    }
}
