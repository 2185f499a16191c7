/*
 * Shows a pending transaction. It reads the transaction details from the arguments and sets a
 * status message chosen by the transaction status. It then hands the looked-up views, including
 * the image and response-code views, to the host StatusEnquiryResultActivity's showTxnDetails with
 * the tag "SUCCESS". The host must be a StatusEnquiryResultActivity, or the cast throws
 * ClassCastException.
 */
package in.dravivo.merchant.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.activities.StatusEnquiryResultActivity;
import in.dravivo.network.response.StatusEnquiryResponse;
import in.dravivo.uicontrollibrary.components.EditText;

public class StatusEnquiryPendingFragment extends Fragment {
    /**
     * Public and kept between onCreateView calls. It is reassigned only when arguments exist, so
     * without arguments the earlier value stays.
     */
    public StatusEnquiryResponse.TransactionDetails inquiryDetails;

    public static StatusEnquiryPendingFragment newInstance(StatusEnquiryResponse.TransactionDetails inquiryDetails) {
        StatusEnquiryPendingFragment fragment = new StatusEnquiryPendingFragment();
        Bundle args = new Bundle();
        // Stores the details under "STATUS_ENQUIRY_DETAILS", the key read back in onCreateView.
        args.putSerializable("STATUS_ENQUIRY_DETAILS", inquiryDetails);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status_enquiry_pending, container, false);

        EditText editText = view.findViewById(R.id.et_RefNo);
        TextView textViewTransferSuccessToBener = view.findViewById(R.id.textViewTransferSuccessToBener);
        TextView textViewDate = view.findViewById(R.id.textViewDate);
        TextView textViewAmount = view.findViewById(R.id.textView_amount);
        TextView textViewCharges = view.findViewById(R.id.text_view_charges);
        ImageView imageView = view.findViewById(R.id.imageView3);
        TextView responseCodeTextView = view.findViewById(R.id.responseCodeTextView);
        TextView textViewBankName = view.findViewById(R.id.textView_bank);
        TextView bankRefTV = view.findViewById(R.id.bank_ref);
        TextView textViewIFSĆ = view.findViewById(R.id.text_view_ifsc);
        TextView textViewBenefAcc = view.findViewById(R.id.text_view_account);


        if (getArguments() != null) {
            inquiryDetails = (StatusEnquiryResponse.TransactionDetails) getArguments().getSerializable("STATUS_ENQUIRY_DETAILS");
        }
        // TXN_INQUEUE or TXN_QUEUED give the two-hour message, and TXN_SENT_TO_BANK or
        // TXN_WAITING_FOR_PROCESSING give the forty-eight-hour one. TXN_SUCCESS gives the success
        // text with the beneficiary name, and any other status gives the try-later text. A null
        // status throws NullPointerException at the first equals call. Null details leave the
        // message unset.
        if (inquiryDetails != null) {
            if (inquiryDetails.getTransactionStatus().equals("TXN_INQUEUE") || inquiryDetails.getTransactionStatus().equals("TXN_QUEUED")) {
                textViewTransferSuccessToBener.setText(R.string.pending_message_update_within_two_hours);
            } else if (inquiryDetails.getTransactionStatus().equals("TXN_SENT_TO_BANK") || inquiryDetails.getTransactionStatus().equals("TXN_WAITING_FOR_PROCESSING")) {
                textViewTransferSuccessToBener.setText(R.string.pending_message_update_within_fourty_eight_hours);
            } else if (inquiryDetails.getTransactionStatus().equals("TXN_SUCCESS")) {
                textViewTransferSuccessToBener.setText(getString(R.string.money_transferred_succesfully_to_bene, inquiryDetails.getBeneficiaryName()));
            } else {
                textViewTransferSuccessToBener.setText(getString(R.string.try_after_some_time));
            }
        }
        ((StatusEnquiryResultActivity)getActivity()).showTxnDetails("SUCCESS",editText,textViewDate,textViewBankName,bankRefTV,textViewIFSĆ,textViewBenefAcc,imageView,textViewAmount,textViewCharges,responseCodeTextView);

        return view;

    }

}
