/*
 * Collects the previous insurer and previous policy number during a policy purchase, serving
 * PolicyPurchaseActivity through ValidationAndSaveInterface. validate checks both inputs, and
 * fragmentData packs their current values into a Bundle under fixed keys. The views are set up in
 * onCreateView, so both interface methods need the view to exist first.
 */
package in.dravivo.merchant.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.ui.activities.PolicyPurchaseActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

public class PreviousInsurerDetailFragment extends Fragment implements PolicyPurchaseActivity.ValidationAndSaveInterface {

    private SpinnerLayout previousInsurer;
    private EditText previousPolicyNumber;

    private void initViewsAndSetListeners(View fragmentContainer) {
        previousInsurer = (SpinnerLayout) fragmentContainer.findViewById(R.id.previous_insurer_spinner);

        previousPolicyNumber = (EditText) fragmentContainer.findViewById(R.id.previous_policy_num_edittext);
        // Focus starts on the policy number field.
        previousPolicyNumber.requestFocus();
        previousPolicyNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Next action hides the keyboard and is consumed, so focus does not move on.
                // Other actions keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    ModelsUtils.hideKeyboard(v);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public Bundle fragmentData() {
        Bundle bundle = new Bundle();
        // Reads both values at call time, so calling this before onCreateView would hit null
        // views.
        bundle.putString("previousInsurer", previousInsurer.getSelectionItemValueCode());
        bundle.putString("previousPolicyNumber", previousPolicyNumber.getText().toString());
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_previous_insurer_detail, container, false);
        initViewsAndSetListeners(view);
        return view;
    }

    @Override
    public boolean validate(Context ctx) {
        // Because && short-circuits, the policy number is only checked once the insurer passes.
        return previousInsurer.validate() && previousPolicyNumber.validate();
    }
}
