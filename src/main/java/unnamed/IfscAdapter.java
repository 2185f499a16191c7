/*
 * Lists the branches returned by an IFSC search, one card per branch with its IFSC code in bold
 * above its bank name. A tap calls the search activity with the card's current position, but only
 * when the adapter was built with that activity as its context. With any other context, taps do
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.network.response.IFSCSearchResponse;
import in.dravivo.sob.ui.activities.IFSCSearchActivity;

import java.util.ArrayList;

/**
 * The branches found by an IFSC search: IFSC code and bank of each; a tap returns the branch to the
 * search screen's caller.
 */
public class IfscAdapter extends RecyclerView.Adapter<IfscAdapter.IfscViewHolder> {

    private final Context context;
    private final ArrayList<IFSCSearchResponse.IfscMasterList> branches;

    public IfscAdapter(Context context, ArrayList<IFSCSearchResponse.IfscMasterList> branches) {
        this.context = context;
        this.branches = branches;
    }

    @NonNull
    @Override
    public IfscViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IfscViewHolder(ListRowViews.card(context));
    }

    @Override
    public void onBindViewHolder(@NonNull IfscViewHolder holder, int position) {
        IFSCSearchResponse.IfscMasterList branch = branches.get(position);
        holder.ifsc.setText(branch.getIfscCode());
        holder.bank.setText(branch.getBankName());
        // The position is read again when the tap happens because rows can move after binding.
        // NO_POSITION means the row was removed or is not laid out yet, and that tap is dropped.
        holder.itemView.setOnClickListener(v -> {
            if (context instanceof IFSCSearchActivity && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                ((IFSCSearchActivity) context).onItemCLicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown and the list is never indexed.
        return branches == null ? 0 : branches.size();
    }

    static class IfscViewHolder extends RecyclerView.ViewHolder {
        final TextView ifsc, bank;

        IfscViewHolder(@NonNull LinearLayout card) {
            super(card);
            // The IFSC code is the bold 15sp first line, and the bank name is the plain 14sp line
            // below it.
            ifsc = ListRowViews.addLine(card, 15, true);
            bank = ListRowViews.addLine(card, 14, false);
        }
    }
}
