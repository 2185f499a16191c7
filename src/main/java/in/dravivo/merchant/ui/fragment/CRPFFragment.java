/*
 * Dialog fragment from the platform android.app package that only inflates a fixed layout; it has
 * no arguments, state or click handling.
 */
package in.dravivo.merchant.ui.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.dravivo.merchant.R;

public class CRPFFragment extends DialogFragment {
    /**
     * Public no-argument constructor that the framework needs in order to recreate the fragment.
     */
    public CRPFFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_sample_dialog, container, false);


        return view;
    }
}
