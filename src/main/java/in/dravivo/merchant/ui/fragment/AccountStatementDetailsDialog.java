/*
 * Shows one account statement transaction in a dialog. newInstance stores the transaction as a
 * Serializable; onCreate copies its fields into strings, and onViewCreated binds the text views
 * and calls setData, which writes them out, formatting numeric amounts with the rupees string.
 * onResume stretches the window to full width with a height that follows its content. The dialog
 * can be cancelled with back but not by tapping outside it, and its OK text dismisses it.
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
import in.dravivo.network.response.AccountStatementResponse;

import unnamed.AppHelper;

public class AccountStatementDetailsDialog extends DialogFragment {
    private TextView txnDateTextView, txnTimeTextView,txnRefNoTextView,customerMobileNoTextView,closingBalanceTextView,txnAmountTextView,
            chargesTextView,commissionTextView,tdsTextView,narrationTextView,okButtonTextView;

    /**
     * Filled in onCreate from the transaction; without arguments they stay null and setData shows
     * empty text.
     */
    private String txnDate,txnTimeText,txnRefNo,customerMobileNo, closingBalance, txnAmount, charges, commission, tds, narration;

    private AccountStatementResponse.TransactionsList transactionsList;

    public View rootView;

    /**
     * Needs the views bound, so it runs at the end of onViewCreated, after onCreate has filled the
     * strings.
     */
    private void setData() {
        txnDateTextView.setText(txnDate);
        txnTimeTextView.setText(txnTimeText);
        txnRefNoTextView.setText(txnRefNo);
        customerMobileNoTextView.setText(customerMobileNo);
        // closingBalance was already parsed in onCreate, so it is always wrapped in the rupees
        // format without the numeric check the four amounts below get.
        closingBalanceTextView.setText(getResources().getString(R.string.rupees, closingBalance));

        // Amount, charges, commission and tds each follow the same rule: a value
        // AppHelper.isNumeric accepts is parsed with Utils.parseAmount and shown through the
        // rupees format, anything else is shown as raw text. The parsed value replaces the field.
        if (AppHelper.isNumeric(txnAmount)) {
            txnAmount = Utils.parseAmount(txnAmount);
            txnAmountTextView.setText(getResources().getString(R.string.rupees, txnAmount));
        } else
            txnAmountTextView.setText(txnAmount);

        if (AppHelper.isNumeric(charges)) {
            charges = Utils.parseAmount(charges);
            chargesTextView.setText(getResources().getString(R.string.rupees, charges));
        } else
            chargesTextView.setText(charges);

        if (AppHelper.isNumeric(commission)) {
            commission = Utils.parseAmount(commission);
            commissionTextView.setText(getResources().getString(R.string.rupees, commission));
        } else
            commissionTextView.setText(commission);

        if (AppHelper.isNumeric(tds)) {
            tds = Utils.parseAmount(tds);
            tdsTextView.setText(getResources().getString(R.string.rupees, tds));
        } else
            tdsTextView.setText(tds);

        narrationTextView.setText(narration);


        okButtonTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OK text is the way to close the dialog by tapping, since touches outside are
                // ignored.
                getDialog().dismiss();
            }
        });
    }

    public static AccountStatementDetailsDialog newInstance(AccountStatementResponse.TransactionsList transactionsList) {
        AccountStatementDetailsDialog statementViewFragment = new AccountStatementDetailsDialog();
        Bundle arguments = new Bundle();
        // Key read back in onCreate.
        arguments.putSerializable("accountStatementDetails", transactionsList);
        statementViewFragment.setArguments(arguments);
        return statementViewFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            transactionsList = (AccountStatementResponse.TransactionsList) arguments.getSerializable("accountStatementDetails");
            if (transactionsList != null) {
                txnDate = transactionsList.getTxnDate();
                txnTimeText = transactionsList.getTxnTime();
                txnRefNo = transactionsList.getTransactionReferenceNumber();
                customerMobileNo = transactionsList.getRemitterMobileNumber();
                // Only the closing balance is parsed at this point; the other amounts stay raw
                // until setData checks whether they are numeric.
                closingBalance = Utils.parseAmount(transactionsList.getClosingBalance());
                txnAmount = transactionsList.getTxnAmount();
                charges = transactionsList.getCharges();
                commission = transactionsList.getCommission();
                tds = transactionsList.getTds();
                narration = transactionsList.getNarration();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Together with the touch-outside setting below, the back key cancels the dialog while
        // taps outside it do not.
        getDialog().setCancelable(true);

        rootView = inflater.inflate(R.layout.fragment_account_statement_details, container, false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, when the dialog window exists, so the window fills the screen width
        // and its height follows the content.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height= WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every view must be bound before setData runs, since it writes into all of them.
        txnDateTextView=(TextView) view.findViewById(R.id.tv_txn_date_value);
        txnTimeTextView=(TextView) view.findViewById(R.id.tv_txn_time_value);
        txnRefNoTextView=(TextView) view.findViewById(R.id.tv_txn_ref_no);
        customerMobileNoTextView=(TextView) view.findViewById(R.id.tv_cust_mob_no);
        closingBalanceTextView=(TextView) view.findViewById(R.id.tv_closing_balance);
        txnAmountTextView=(TextView) view.findViewById(R.id.tv_amount);
        chargesTextView=(TextView) view.findViewById(R.id.tv_charges);
        commissionTextView=(TextView) view.findViewById(R.id.tv_commission);
        tdsTextView=(TextView) view.findViewById(R.id.tv_tds);
        narrationTextView=(TextView) view.findViewById(R.id.tv_naration);
        okButtonTextView=(TextView) view.findViewById(R.id.tv_ok_button);
        setData();
    }
}
