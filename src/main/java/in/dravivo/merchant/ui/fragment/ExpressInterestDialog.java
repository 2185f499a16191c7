/*
 * Shows a confirmation dialog whose OK button opens the home screen as a new task and finishes the
 * hosting activity. Tapping outside does not close it, but it is still cancelable in other ways,
 * and its window is a fixed 400 by 400 pixels, centred.
 */
package in.dravivo.merchant.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;

public class ExpressInterestDialog extends DialogFragment {
    public View rootView;
    public TextView mOkBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCancelable(true);
        rootView = inflater.inflate(R.layout.kyc_submitted_dialog_ui,
                container, false);
        mOkBtn = (TextView) rootView.findViewById(R.id.ok_tv);
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent navigateToHome = new Intent(rootView.getContext(), NewHomeScreenActivity.class);
                // CLEAR_TASK takes effect only together with NEW_TASK, which clears the existing
                // back stack so the home screen becomes its only activity.
                navigateToHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                navigateToHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(navigateToHome);
                getDialog().dismiss();
                // Finishes the activity that hosts the dialog, so the user cannot navigate back to
                // the submitted flow.
                getActivity().finish();
            }
        });
        getDialog().setCanceledOnTouchOutside(false);

        android.view.Window window = getDialog().getWindow();
        // Both sizes are raw pixels, not dp, so the dialog's physical size differs from one screen
        // density to another.
        window.setLayout(400, 400);
        window.setGravity(Gravity.CENTER);

        return rootView;
    }
}
