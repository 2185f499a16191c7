/*
 * Shows bill key/value pairs in a RecyclerView, one row per entry, each inflated from
 * consumer_fetch_bill_screen. Binding fills a row from the entry at its position and formats the
 * "Bill Amount" value as a rupee amount. It shows the details_text view only on the first row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.network.objects.BillDetailsModel;

import java.util.List;

public class BillDetailsAdapter extends RecyclerView.Adapter<BillDetailsAdapter.BillViewHolder> {
    public final List<BillDetailsModel.BillKeysDetail> billKeys;

    public BillDetailsAdapter(List<BillDetailsModel.BillKeysDetail> billKeys) {
        this.billKeys = billKeys;
    }

    @Override
    public void onBindViewHolder(@NonNull BillViewHolder holder, int position) {
        // Rows are recycled, so later rows must hide the view explicitly, or a row that once held
        // position 0 would keep showing it.
        if (position == 0) {
            holder.valueView.setVisibility(View.VISIBLE);
        } else {
            holder.valueView.setVisibility(View.GONE);
        }

        holder.detailsView.setText(billKeys.get(position).getKey());
        // The key is checked for null before comparing, and the match is exact and case-sensitive,
        // so any other spelling gets plain formatting.
        if (billKeys.get(position).getKey() != null && billKeys.get(position).getKey().equals("Bill Amount")) {
            holder.keyView.setText(holder.itemView.getContext().getString(R.string.rupees, ModelsUtils.parseAmount(AppHelper.objectToString(billKeys.get(position)
                    .getValue()))));
        } else {
            // With "%s", a null value becomes the text "null".
            holder.keyView.setText(String.format("%s", billKeys.get(position)
                    .getValue()));
        }

    }


    @NonNull
    @Override
    public BillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.consumer_fetch_bill_screen, parent, false);
        return new BillViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return billKeys.size();
    }

    public static class BillViewHolder extends RecyclerView.ViewHolder {

        public final TextView detailsView;
        public final TextView keyView;
        public final TextView valueView;

        public BillViewHolder(View itemView) {
            super(itemView);
            // Fields are bound by id: detailsView shows the key from text_key and keyView shows
            // the value from text_value.
            detailsView = itemView.findViewById(R.id.text_key);
            keyView = itemView.findViewById(R.id.text_value);
            valueView = itemView.findViewById(R.id.details_text);
        }
    }
}
