/*
 * Binds each queued bank's name, start time and start remarks to a three-line card. The list is
 * shown as given; rows have no click handling and the list cannot be replaced after construction.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.ui.activities.EnterRemmiterDetailsActvity;
import in.dravivo.network.response.GetQueuedBanksResponse;

import java.util.List;

/**
 * The banks that are down for money transfer now (transfers to them are queued): bank name, since
 * when and the remark of each.
 */
public class QueuedBankAdapter extends RecyclerView.Adapter<QueuedBankAdapter.BankViewHolder> {

    /**
     * Used here only as the Context for building cards.
     */
    private final EnterRemmiterDetailsActvity activity;
    private final List<GetQueuedBanksResponse.QueuedBank> banks;

    public QueuedBankAdapter(EnterRemmiterDetailsActvity activity, List<GetQueuedBanksResponse.QueuedBank> banks) {
        this.activity = activity;
        this.banks = banks;
    }

    @NonNull
    @Override
    public BankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BankViewHolder(ListRowViews.card(activity));
    }

    @Override
    public void onBindViewHolder(@NonNull BankViewHolder holder, int position) {
        GetQueuedBanksResponse.QueuedBank bank = banks.get(position);
        holder.name.setText(bank.getBankName());
        // The start time is shown as the response gives it, with no date formatting in this class.
        holder.since.setText(ListRowViews.labelled("Down since", bank.getStartTime()));
        holder.remark.setText(ListRowViews.labelled("Remark", bank.getStartRemarks()));
    }

    @Override
    public int getItemCount() {
        // A null list means no rows, so binding never reads it.
        return banks == null ? 0 : banks.size();
    }

    static class BankViewHolder extends RecyclerView.ViewHolder {
        final TextView name, since, remark;

        BankViewHolder(@NonNull LinearLayout card) {
            super(card);
            name = ListRowViews.addLine(card, 15, true);
            since = ListRowViews.addLine(card, 14, false);
            remark = ListRowViews.addLine(card, 14, false);
        }
    }
}
