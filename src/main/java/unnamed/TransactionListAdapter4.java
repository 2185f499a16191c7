/*
 * Shows account statement entries through PagedCardAdapter, which owns the rows and cards. This
 * class supplies the text of each card's title and three lines, and forwards taps to the listener.
 * clearItems and updateItems pass straight to the base class's clear and addItems, so paging
 * follows the base class's rules.
 */
package unnamed;

import android.content.Context;

import in.dravivo.network.response.AccountStatementResponse;

import java.util.List;

/**
 * The agent's account statement, page by page: narration and amount, date and time, closing
 * balance and reference of each entry; a tap asks the listener to show the entry's details.
 */
public class TransactionListAdapter4 extends PagedCardAdapter<AccountStatementResponse.TransactionsList> {

    private final ActionListener listener;

    public TransactionListAdapter4(Context context, List<AccountStatementResponse.TransactionsList> rows, ActionListener listener) {
        super(context, rows);
        this.listener = listener;
    }

    public void clearItems() {
        clear();
    }

    public void updateItems(List<AccountStatementResponse.TransactionsList> page, int offset) {
        addItems(page, offset);
    }

    @Override
    protected void bind(RowViewHolder holder, AccountStatementResponse.TransactionsList row) {
        holder.title.setText(row.getNarration() + "  " + ListRowViews.rupees(row.getTxnAmount()));
        holder.line1.setText(ListRowViews.labelled("Date", row.getTxnDate() + " " + (row.getTxnTime() != null ? row.getTxnTime() : "")));
        // The closing balance is formatted with two decimals in the English locale, so 1234.5
        // becomes 1234.50 with a dot separator whatever the device language.
        holder.line2.setText(ListRowViews.labelled("Closing balance", ListRowViews.rupees(String.format(java.util.Locale.ENGLISH, "%.2f", row.getClosingBalance()))));
        holder.line3.setText(ListRowViews.labelled("Reference", row.getTransactionReferenceNumber()));
    }

    @Override
    protected void onRowClicked(int position, AccountStatementResponse.TransactionsList row) {
        // With no listener, taps are ignored.
        if (listener != null) {
            listener.onClick(position, row);
        }
    }
}
