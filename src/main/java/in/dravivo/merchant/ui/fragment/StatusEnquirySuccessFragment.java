/*
 * Shows a transaction on the success screen. It reads the transaction details from the arguments
 * and sets a message chosen by the transaction status. It then passes the looked-up views,
 * including the image and response-code views, to the host StatusEnquiryResultActivity's
 * showTxnDetails with the tag "SUCCESS". The host must be a StatusEnquiryResultActivity, or the
 * cast throws ClassCastException.
 */
package in.dravivo.merchant.ui.fragment;

import android.annotation.SuppressLint;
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

public class StatusEnquirySuccessFragment extends Fragment {

    public static StatusEnquirySuccessFragment newInstance(StatusEnquiryResponse.TransactionDetails inquiryDetails) {
        StatusEnquirySuccessFragment fragment = new StatusEnquirySuccessFragment();
        Bundle args = new Bundle();
        // Stores the details under "STATUS_ENQUIRY_DETAILS", which onCreateView reads back.
        args.putSerializable("STATUS_ENQUIRY_DETAILS", inquiryDetails);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status_enquiry_success, container, false);
        EditText editText = view.findViewById(R.id.et_RefNo);
        TextView textViewTransferSuccessToBener = view.findViewById(R.id.textViewTransferSuccessToBener);
        TextView textViewDate = view.findViewById(R.id.textViewDate);
        TextView textViewBankName = view.findViewById(R.id.textView_bank);
        TextView textViewIFSĆ = view.findViewById(R.id.text_view_ifsc);
        TextView textViewBenefAcc = view.findViewById(R.id.text_view_account);

        TextView textViewAmount = view.findViewById(R.id.textView_amount);
        TextView textViewCharges = view.findViewById(R.id.text_view_charges);

        TextView bankRefTV = view.findViewById(R.id.bank_ref);
        ImageView imageView = view.findViewById(R.id.imageView3);
        TextView responseCodeTextView = view.findViewById(R.id.responseCodeTextView);


        // Requires creation through newInstance, because getArguments() is used without a null
        // check and would throw NullPointerException if no arguments were set.
        StatusEnquiryResponse.TransactionDetails inquiryDetails = (StatusEnquiryResponse.TransactionDetails) getArguments().getSerializable("STATUS_ENQUIRY_DETAILS");

        // TXN_INQUEUE shows the enqueued message and TXN_QUEUED the queued text. TXN_SUCCESS,
        // TXN_SENT_TO_BANK and TXN_WAITING_FOR_PROCESSING show the success text with the
        // beneficiary name, and any other status shows the try-later text. A null status throws at
        // the first equals call. Null details leave the message unset.
        if (inquiryDetails != null) {
            if (inquiryDetails.getTransactionStatus().equals("TXN_INQUEUE")) {
                textViewTransferSuccessToBener.setText(R.string.txn_enqued_msg);
            } else if (inquiryDetails.getTransactionStatus().equals("TXN_QUEUED")) {
                textViewTransferSuccessToBener.setText(R.string.txn_qued_text);
            } else if (inquiryDetails.getTransactionStatus().equals("TXN_SUCCESS") || inquiryDetails.getTransactionStatus().equals("TXN_INQUEUE") || inquiryDetails.getTransactionStatus().equals("TXN_SENT_TO_BANK") || inquiryDetails.getTransactionStatus().equals("TXN_WAITING_FOR_PROCESSING")) {
                textViewTransferSuccessToBener.setText(getString(R.string.money_transferred_succesfully_to_bene, inquiryDetails.getBeneficiaryName()));
            } else {
                textViewTransferSuccessToBener.setText(getString(R.string.try_after_some_time));
            }
        }
        ((StatusEnquiryResultActivity)getActivity()).showTxnDetails("SUCCESS",editText,textViewDate,textViewBankName,bankRefTV,textViewIFSĆ,textViewBenefAcc,imageView,textViewAmount,textViewCharges,responseCodeTextView);

        return view;
    }
}
