/*
 * Shows one row per wallet load request. The adapter reads from the list it was handed, so a
 * replaced list takes effect only through updateList. Each row is filled from the request's
 * fields, and the status picks one of three icons.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;
import in.dravivo.network.response.WalletHistoryResponse;

import java.util.ArrayList;

/**
 * Rows of the wallet load history: per load request its deposit type, UTR number, amount, date
 * and a status icon. The list is held by reference; updateList hands in the grown list after a
 * new page.
 */
public class WalletLoadHistoryAdapter extends RecyclerView.Adapter<WalletLoadHistoryAdapter.HistoryViewHolder> {

    public final Context context;
    /**
     * Held by reference with no copy, so changes the caller makes to this list appear on the next
     * bind. A null list is allowed and shows no rows.
     */
    public ArrayList<WalletHistoryResponse.TransactionList> transactions;

    public WalletLoadHistoryAdapter(Context context, ArrayList<WalletHistoryResponse.TransactionList> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    /**
     * Swaps the reference and redraws every row. After a new page, the caller passes the whole
     * grown list, not just the new items.
     */
    public void updateList(ArrayList<WalletHistoryResponse.TransactionList> transactions) {
        this.transactions = transactions;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called against it.
        return transactions == null ? 0 : transactions.size();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_transaction_list_item, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        // Position comes from RecyclerView and is below getItemCount, so this get stays in range
        // as long as the list is not shrunk without calling updateList.
        WalletHistoryResponse.TransactionList data = transactions.get(position);
        holder.name.setText(data.getDepositType());
        holder.utrNumber.setText(data.getUtrNumber());
        // The amount is passed as the format argument of the rupees string resource.
        holder.amount.setText(context.getString(R.string.rupees, data.getAmount()));
        holder.dateTime.setText(data.getCreatedOn());
        // The transaction icon is removed from the layout, while the progress bar stays invisible
        // but keeps its space. Both are reset on every bind because recycled holders may be
        // reused.
        holder.icon.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.INVISIBLE);
        // Comparisons are made on the constant, so a null status matches neither case and falls to
        // the orange icon. "approved" matches APPROVED regardless of case and shows green.
        String status = data.getStatus();
        if ("SUCCESS".equalsIgnoreCase(status) || "APPROVED".equalsIgnoreCase(status)) {
            holder.statusIcon.setImageResource(R.drawable.ic_sucess_circle_green);
        } else if ("FAIL".equalsIgnoreCase(status) || "REJECTED".equalsIgnoreCase(status)) {
            holder.statusIcon.setImageResource(R.drawable.ic_fail_red);
        } else {
            // Every status other than the four listed, including null or empty, shows this icon.
            holder.statusIcon.setImageResource(R.drawable.ic_success_orange);
        }
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView utrNumber;
        public TextView name;
        public TextView amount;
        public TextView dateTime;
        public ImageView icon;
        public ImageView statusIcon;
        public ProgressBar progressBar;

        public HistoryViewHolder(View view) {
            super(view);
            // The UTR number is written into the view whose id is textViewMobileNumber.
            utrNumber = view.findViewById(R.id.textViewMobileNumber);
            name = view.findViewById(R.id.textViewName);
            amount = view.findViewById(R.id.textViewTxnAmount);
            dateTime = view.findViewById(R.id.textViewDateTime);
            icon = view.findViewById(R.id.imageViewTxnIcon);
            statusIcon = view.findViewById(R.id.imageViewStatus);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }
}
