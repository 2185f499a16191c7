/*
 * Shows a small centred dialog using the KYC-submitted layout, and its OK text simply dismisses
 * the dialog without any other action.
 */
package in.dravivo.merchant.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import in.dravivo.merchant.R;

public class HomeScreenFragmentDialog extends DialogFragment{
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
                dismiss();
            }
        });
        // Taps outside the window are ignored, but the back key still closes the dialog because
        // setCancelable was set to true above.
        getDialog().setCanceledOnTouchOutside(false);

        final int width = 400; //size constant

        final int height = 400; //size constant

        final Window window = getDialog().getWindow();

        // setLayout takes raw pixels, so the window stays 400 by 400 pixels and looks smaller on
        // denser screens.
        window.setLayout(width, height);

        window.setGravity(Gravity.CENTER);


        return rootView;

    }
}
