/*
 * Shows one of several fixed dialog layouts, chosen by the tag the fragment was shown with and
 * matched ignoring case; an unmatched tag gets the plain progress layout. The "AlreadyRetailer"
 * variant has a button that restarts at LoginActivity in a fresh task and a cancel text that
 * dismisses the dialog. The "OTPValidationSuccess" variant dismisses itself after two seconds.
 * Touching outside never cancels any variant, and each one is centered in a 400 by 400 pixel
 * window.
 */
package in.dravivo.merchant.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.activities.LoginActivity;

public class ProgressDialogFragment extends DialogFragment {

    public View rootView;
    public Button mGoBackToLogin;
    public TextView mCancelBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Starts with back-key cancelling off; the OTP-fail, pin-code-fail and account-creation
        // branches turn it back on, and the other variants keep it off.
        getDialog().setCancelable(false);
        // getTag() is the tag passed when the dialog was shown, and it has to be non-null for
        // these comparisons.
        if (getTag().equalsIgnoreCase("AlreadyRetailer")) {
            rootView = inflater.inflate(R.layout.account_already_exist_ui, container, false);

            mGoBackToLogin = (Button) rootView.findViewById(R.id.go_to_login);
            mCancelBtn = (TextView) rootView.findViewById(R.id.dialog_cancel);

            mGoBackToLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent loginIntent = new Intent(rootView.getContext(), LoginActivity.class);
                    // CLEAR_TASK together with NEW_TASK clears the current task so that login
                    // becomes its root, and the current activity is then finished as well.
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(loginIntent);
                    getActivity().finish();
                }
            });

            mCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDialog().dismiss();
                }
            });

        } else if (getTag().equalsIgnoreCase("OTPValidationSuccess")) {
            rootView = inflater.inflate(R.layout.mobile_verified_success_ui, container, false);

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The Handler posts to the main thread. The null check covers a dialog that is
                    // already gone when the 2000 ms delay ends.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getDialog() != null) {
                                getDialog().dismiss();
                            }
                        }
                    }, 2000);
                }
            });

        } else if (getTag().equalsIgnoreCase("OTPValodationFail")) {
            rootView = inflater.inflate(R.layout.mobile_verification_fail_ui, container, false);
            getDialog().setCancelable(true);

        } else if (getTag().equalsIgnoreCase("PinCodeValidationFail")) {
            rootView = inflater.inflate(R.layout.pincode_verification_fail_ui, container, false);

            getDialog().setCancelable(true);

        } else if (getTag().equalsIgnoreCase("CreatingDravivoAccount")) {
            rootView = inflater.inflate(R.layout.show_progress_fragment_ui, container, false);

            getDialog().setCancelable(true);

        } else {
            rootView = inflater.inflate(R.layout.dialog_progress, container, false);
        }
        getDialog().setCanceledOnTouchOutside(false);

        Window window = getDialog().getWindow();
        // The width and height are raw pixels, so the dialog's physical size changes with screen
        // density.
        window.setLayout(400, 400);
        window.setGravity(Gravity.CENTER);
        return rootView;
    }
}
