/*
 * Displays a failed transaction's details. It inflates the failure layout, looks up the reference,
 * date, amount, charges, bank, IFSC, account and bank-reference views, and hands them to the host
 * StatusEnquiryResultActivity's showTxnDetails with the tag "FAIL". The image and response-code
 * arguments are passed as null. The host must be a StatusEnquiryResultActivity, or the cast throws
 * ClassCastException.
 */
package in.dravivo.merchant.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.activities.StatusEnquiryResultActivity;
import in.dravivo.network.response.StatusEnquiryResponse;
import in.dravivo.uicontrollibrary.components.EditText;

public class StatusEnquiryFailureFragment extends Fragment {

    /**
     * Packs the details into the arguments under "STATUS_ENQUIRY_DETAILS", the same key the other
     * status fragments use, so they survive recreation.
     */
    public static StatusEnquiryFailureFragment newInstance(StatusEnquiryResponse.TransactionDetails inquiryDetails) {
        StatusEnquiryFailureFragment fragment = new StatusEnquiryFailureFragment();
        Bundle args = new Bundle();
        args.putSerializable("STATUS_ENQUIRY_DETAILS", inquiryDetails);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status_enquiry_failure, container, false);

        EditText editText = view.findViewById(R.id.et_RefNo);
        TextView textViewDate = view.findViewById(R.id.textViewDate);
        TextView textViewAmount = view.findViewById(R.id.textView_amount);
        TextView textViewCharges = view.findViewById(R.id.text_view_charges);
        TextView textViewBankName = view.findViewById(R.id.textView_bank);
        TextView textViewIFSĆ = view.findViewById(R.id.text_view_ifsc);
        TextView textViewBenefAcc = view.findViewById(R.id.text_view_account);
        TextView bankRefTV = view.findViewById(R.id.bank_ref);

        ((StatusEnquiryResultActivity)getActivity()).showTxnDetails("FAIL",
                editText, textViewDate, textViewBankName, bankRefTV, textViewIFSĆ, textViewBenefAcc, null,
                textViewAmount, textViewCharges, null);

        return view;

    }

}
