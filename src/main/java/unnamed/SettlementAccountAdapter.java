/*
 * Shows settlement bank accounts as code-built cards in a RecyclerView, one per entry of the list
 * last given to submitList. Each bind fills six text lines from one entry and sets a click handler
 * that passes that entry to the hosting context, if it implements AccountActionListener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.network.response.GetSettlementInfoResponse;

import java.util.ArrayList;

/**
 * Settlement bank accounts (e.g. the rejected and deleted ones): holder, account number, bank,
 * IFSC, status and the reason of a rejection. A tap asks the screen, an AccountActionListener, to
 * open that account.
 */
public class SettlementAccountAdapter extends RecyclerView.Adapter<SettlementAccountAdapter.AccountViewHolder> {

    private final Context context;
    /**
     * The adapter's own list: submitList copies into it, so later changes to the caller's list
     * show only after another submit.
     */
    private final ArrayList<GetSettlementInfoResponse.SettlementInfoDetail> accounts = new ArrayList<>();

    public SettlementAccountAdapter(Context context) {
        this.context = context;
    }

    public void submitList(ArrayList<GetSettlementInfoResponse.SettlementInfoDetail> details) {
        // A null list clears the rows rather than keeping the old ones.
        accounts.clear();
        if (details != null) {
            accounts.addAll(details);
        }
        // Every row is rebound, since no item-level change is computed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AccountViewHolder(ListRowViews.card(context));
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        GetSettlementInfoResponse.SettlementInfoDetail account = accounts.get(position);
        holder.holder.setText(account.getAccountHolderName());
        holder.number.setText(ListRowViews.labelled("Account", account.getAccountNumber()));
        holder.bank.setText(ListRowViews.labelled("Bank", account.getBankName()));
        holder.ifsc.setText(ListRowViews.labelled("IFSC", account.getIfscCode()));
        holder.status.setText(ListRowViews.labelled("Status", account.getStatus()));
        holder.reason.setText(ListRowViews.labelled("Reason", account.getRejectReason()));
        // Hidden when the reason is null or empty; set on each bind because a recycled holder may
        // still be hidden or visible from another row.
        holder.reason.setVisibility(TextUtils.isEmpty(account.getRejectReason()) ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The adapter's Context is checked, not the view's; if it does not implement
            // AccountActionListener, a tap does nothing.
            if (context instanceof AccountActionListener) {
                ((AccountActionListener) context).onAccountSelected(account);
            }
        });
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    static class AccountViewHolder extends RecyclerView.ViewHolder {
        final TextView holder, number, bank, ifsc, status, reason;

        AccountViewHolder(@NonNull LinearLayout card) {
            super(card);
            // The holder line uses size 15 with true, while every other line uses 14 with false.
            holder = ListRowViews.addLine(card, 15, true);
            number = ListRowViews.addLine(card, 14, false);
            bank = ListRowViews.addLine(card, 14, false);
            ifsc = ListRowViews.addLine(card, 14, false);
            status = ListRowViews.addLine(card, 14, false);
            reason = ListRowViews.addLine(card, 14, false);
        }
    }
}
