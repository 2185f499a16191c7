/*
 * Binds a list of label/value print entries into RecyclerView rows. onCreateViewHolder inflates
 * the row layout, and the holder finds its two text views once. onBindViewHolder then fills those
 * views for each position, putting the rupees_symbol string resource before the value for certain
 * labels.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;
import in.dravivo.network.response.PartnerStatusScreenResposne;

import java.util.ArrayList;

public class PrintDataAdapter extends RecyclerView.Adapter<PrintDataAdapter.PrintDataHolder> {
    public final Context context;
    /**
     * Not final and held by reference; replacing or changing the list needs the usual RecyclerView
     * change notification before rows redraw.
     */
    public ArrayList<PartnerStatusScreenResposne.PrintData> printData;

    public PrintDataAdapter(Context context, ArrayList<PartnerStatusScreenResposne.PrintData> printData) {
        this.context = context;
        this.printData = printData;
    }

    @Override
    public void onBindViewHolder(@NonNull PrintDataHolder holder, int position) {
        // Read from resources on every bind, including position 0 where it goes unused.
        String rupeeSymbol = context.getResources().getString(R.string.rupees_symbol);
        // Position 0 is not filled from printData; its views are cleared instead.
        if (position != 0) {
            holder.labelView.setText(printData.get(position).getPrintLabel());
            holder.valueView.setText(printData.get(position).getPrintValue());
            // Labels are compared ignoring case. For example, label "charges" with value "10.00"
            // shows the rupees_symbol text followed by 10.00, which overwrites the plain value set
            // just above.
            if (printData.get(position).getPrintLabel().equalsIgnoreCase("Bill Amount")) {
                holder.valueView.setText(rupeeSymbol + printData.get(position).getPrintValue());
            } else if (printData.get(position).getPrintLabel().equalsIgnoreCase("Charges")) {
                holder.valueView.setText(rupeeSymbol + printData.get(position).getPrintValue());
            } else if (printData.get(position).getPrintLabel().equalsIgnoreCase("Txn date time")) {
                // The date value is used exactly as received, with no reformatting, so this branch
                // shows the same text the general assignment already set.
                String formattedDate = printData.get(position).getPrintValue();
                holder.valueView.setText(formattedDate);
            }
        } else {
            holder.labelView.setText("");
            holder.valueView.setText("");
        }
    }

    @Override
    public PrintDataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status_enquiry_recharges, parent, false);
        return new PrintDataHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts row 0 as well, even though onBindViewHolder leaves that row blank.
        return printData.size();
    }

    public class PrintDataHolder extends RecyclerView.ViewHolder {
        public TextView labelView, valueView;

        public PrintDataHolder(View view) {
            super(view);
            labelView = view.findViewById(R.id.text_key_status_enq);
            valueView = view.findViewById(R.id.text_level_status_enq);
        }
    }
}
