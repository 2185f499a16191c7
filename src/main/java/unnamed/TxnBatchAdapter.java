/*
 * Shows an array of money-transfer details in a RecyclerView, one item_txn_batch_result row per
 * entry. The constructor and setItems both replace null with an empty array, so items is never
 * null and getItemCount can read its length directly. setItems also refreshes the whole list.
 * Binding fills the amount, reference, bank RRN and time texts, then picks a status icon from the
 * status string.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.network.response.MoneyTransferDetailsResponse;

public class TxnBatchAdapter extends RecyclerView.Adapter<TxnBatchAdapter.TxnViewHolder> {
    /**
     * Created once from the constructor's context and reused for every row that is inflated.
     */
    public final LayoutInflater inflater;
    public MoneyTransferDetailsResponse.MoneyTransferDetails[] items;
    public final Context context;

    public TxnBatchAdapter(
            MoneyTransferDetailsResponse.MoneyTransferDetails[] items,
            Context context
    ) {
        // Null becomes an empty array, so the list shows zero rows instead of failing on
        // items.length.
        if (items == null) {
            items = new MoneyTransferDetailsResponse.MoneyTransferDetails[0];
        }
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(TxnViewHolder viewHolder, int position) {
        MoneyTransferDetailsResponse.MoneyTransferDetails item = items[position];
        // The amount goes through Utils.parseAmount and is then inserted into the rupees string
        // resource.
        String amountStr = context.getString(R.string.rupees, Utils.parseAmount(
                item.getAmount()));
        viewHolder.amount.setText(amountStr);
        viewHolder.refNumber.setText("Dravivo Ref.ID: " + item.getDravivoRefNumber());
        // The trailing comma is part of the displayed bank RRN text.
        viewHolder.bankRrn.setText("Bank RRN: " + item.getBankRRN() + ",");
        viewHolder.txnTime.setText(item.getTxnDateTime());
        // Status is compared case-insensitively against SUCCESS, FAIL and PENDING. Each branch
        // sets visibility because rows are recycled, so a view hidden for an unknown status must
        // be made visible again.
        if (item.getStatus().equalsIgnoreCase("SUCCESS")) {
            viewHolder.status.setVisibility(View.VISIBLE);
            viewHolder.status.setImageResource(R.drawable.ic_success);
        } else if (item.getStatus().equalsIgnoreCase("FAIL")) {
            viewHolder.status.setVisibility(View.VISIBLE);
            viewHolder.status.setImageResource(R.drawable.ic_fail);
        } else if (item.getStatus().equalsIgnoreCase("PENDING")) {
            viewHolder.status.setVisibility(View.VISIBLE);
            viewHolder.status.setImageResource(R.drawable.ic_warning_circle_white);
        } else {
            viewHolder.status.setVisibility(View.GONE);
        }
    }

    @Override
    public TxnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so its layout params apply.
        View view = inflater.inflate(R.layout.item_txn_batch_result, parent,
                false);
        return new TxnViewHolder(view);
    }

    public void setItems(MoneyTransferDetailsResponse.MoneyTransferDetails[] items) {
        if (items == null) {
            items = new MoneyTransferDetailsResponse.MoneyTransferDetails[0];
        }
        this.items = items;
        // Every row is redrawn, since the adapter keeps no per-item change information.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    /**
     * Holds the five child views, looked up once when a row is inflated and reused on each bind.
     */
    public static class TxnViewHolder extends RecyclerView.ViewHolder {
        public TextView amount;
        public TextView refNumber;
        public TextView bankRrn;
        public ImageView status;
        public TextView txnTime;

        public TxnViewHolder(View view) {
            super(view);
            this.amount = view.findViewById(R.id.amount);
            this.refNumber = view.findViewById(R.id.ref_number);
            this.bankRrn = view.findViewById(R.id.bank_rrn_number);
            this.status = view.findViewById(R.id.status);
            this.txnTime = view.findViewById(R.id.txn_time);
        }
    }
}
