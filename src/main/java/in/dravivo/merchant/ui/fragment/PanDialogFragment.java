/*
 * Shows a fixed-size progress dialog that the user cannot dismiss by pressing back or touching
 * outside, so only code can close it.
 */
package in.dravivo.merchant.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import in.dravivo.merchant.R;

public class PanDialogFragment extends DialogFragment {
    public View rootView;
    public Button mCancelBtn;
    public Button mGoBackToLogin;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        getDialog().setCancelable(false);
        rootView = inflater.inflate(R.layout.dialog_progress, container, false);
        getDialog().setCanceledOnTouchOutside(false);

        Window window = getDialog().getWindow();
        // setLayout takes pixels, so the dialog is 400 by 400 pixels whatever the screen density.
        window.setLayout(400, 400); //Controlling width and height.
        window.setGravity(Gravity.CENTER);

        return rootView;

    }

}
