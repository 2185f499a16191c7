/*
 * Shows the same fixed-size, centred KYC-submitted dialog, but its OK text restarts the app at the
 * home screen. It launches NewHomeScreenActivity in a fresh task that clears the current one. It
 * then dismisses the dialog and finishes the hosting activity.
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

public class KycSubmittedDialog extends DialogFragment{
    public TextView mOkBtn;
    public View rootView;
    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle savedInstanceState) {

        getDialog().setCancelable(true);

        rootView = pInflater.inflate(R.layout.kyc_submitted_dialog_ui, pContainer, false);

        mOkBtn = rootView.findViewById(R.id.ok_tv);
                mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent homescreen = new Intent(rootView.getContext(), NewHomeScreenActivity.class);
                // FLAG_ACTIVITY_CLEAR_TASK only works together with FLAG_ACTIVITY_NEW_TASK, so
                // both are set to remove every activity below the home screen; setFlags first
                // replaces any earlier flags.
                homescreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                homescreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homescreen);
                getDialog().dismiss();
                // Finishing the host after startActivity keeps the current screen from staying
                // open on its own once the dialog is gone.
                getActivity().finish();
            }
        });
        getDialog().setCanceledOnTouchOutside(false);

        final int width = 400; //size constant

        final int height = 400; //size constant

        final Window window = getDialog().getWindow();

        // The size is in raw pixels, so the window is 400 by 400 pixels on every screen density.
        window.setLayout(width, height);

        window.setGravity(Gravity.CENTER);


        return rootView;

    }
}
