package unnamed;

import android.content.Context;

import in.dravivo.network.response.DmtRefundStatusResponse;

import java.util.List;

/**
 * Refunded money transfers, page by page: beneficiary and amount, bank and account, refund date
 * and the remitter's mobile; a tap asks the listener to show the refund's details.
 */
public class TransactionsAdapter extends PagedCardAdapter<DmtRefundStatusResponse.TransactionsList> {

    private final TransactionClickListener listener;

    public TransactionsAdapter(Context context, List<DmtRefundStatusResponse.TransactionsList> rows, TransactionClickListener listener) {
        super(context, rows);
        this.listener = listener;
    }

    @Override
    protected void bind(RowViewHolder holder, DmtRefundStatusResponse.TransactionsList row) {
        holder.title.setText(row.getBeneficiaryName() + "  " + ListRowViews.rupees(row.getTxnAmount()));
        holder.line1.setText(ListRowViews.labelled("Bank", row.getBeneficiaryBank() + " / " + row.getBeneficiaryAccount()));
        holder.line2.setText(ListRowViews.labelled("Refunded on", row.getRefundedDate()));
        holder.line3.setText(ListRowViews.labelled("Remitter", row.getRemitterMobileNumber()));
    }

    @Override
    protected void onRowClicked(int position, DmtRefundStatusResponse.TransactionsList row) {
        if (listener != null) {
            listener.onClick(position, row);
        }
    }
}
