/*
 * Dialog that shows one refund transaction's reference number, date-time and amount. newInstance
 * stores the TransactionsList as a Serializable argument, and onCreate copies its id, amount and
 * date into fields. onViewCreated binds the views and calls setData to fill them, and onResume
 * stretches the window to full width. setData depends on this order: the fields are set in
 * onCreate and the views in onViewCreated.
 */
package in.dravivo.merchant.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.network.response.DmtRefundStatusResponse;

import unnamed.AppHelper;

public class DmtRefundStatementDetailsDialog extends DialogFragment {

    public TextView textRefno, textAmount, textDateTime, okButtonTextView;
    public View rootView;
    public String refNo, date, amount;
    private DmtRefundStatusResponse.TransactionsList transactionsList;
    private String txnAmount;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; the data
     * comes from the arguments instead.
     */
    public DmtRefundStatementDetailsDialog() {

    }

    public static DmtRefundStatementDetailsDialog newInstance(DmtRefundStatusResponse.TransactionsList accountStatementDetails) {

        DmtRefundStatementDetailsDialog fragment = new DmtRefundStatementDetailsDialog();
        Bundle args = new Bundle();
        args.putSerializable("accountStatementDetails", accountStatementDetails);
        fragment.setArguments(args);
        return fragment;
    }

    private void setData() {
        textRefno.setText(refNo);

        textDateTime.setText(date);

        // A numeric amount is formatted by Utils.parseAmount and placed into the rupees string
        // resource. A non-numeric amount is shown as received.
        if (AppHelper.isNumeric(amount)) {
            txnAmount = Utils.parseAmount(amount);
            textAmount.setText(getResources().getString(R.string.rupees, txnAmount));
        } else {
            textAmount.setText(amount);
        }
        okButtonTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the dialog when the OK text is tapped; this listener is attached on
                // every setData call.
                getDialog().dismiss();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments or the transaction are missing, the three fields stay null, and TextView
        // shows null text as empty.
        if (getArguments() != null) {
            transactionsList = (DmtRefundStatusResponse.TransactionsList) getArguments().getSerializable("accountStatementDetails");
            if (transactionsList != null) {
                refNo = transactionsList.getTxnId();
                amount = transactionsList.getTxnAmount();
                date = transactionsList.getTxnDateTime();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Back press can cancel the dialog, but a touch outside it cannot.
        getDialog().setCancelable(true);
        rootView = inflater.inflate(R.layout.fragment_dmt_refund, container, false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow();
        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();
        //get the attributes of window
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textRefno = view.findViewById(R.id.textViewRefNo);
        textAmount = view.findViewById(R.id.text_amount);
        textDateTime = view.findViewById(R.id.text_date_time);
        okButtonTextView = view.findViewById(R.id.tv_ok_button);
        setData();
    }
}
