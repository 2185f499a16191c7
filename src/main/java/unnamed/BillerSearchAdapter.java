/*
 * Shows billers in a RecyclerView, lets the user narrow them by a case-insensitive name substring,
 * and reports a tapped biller to a listener. The main constructor points both allBillers and
 * displayedBillers at the caller's list. getFilter builds a Filter: performFiltering collects
 * matches from allBillers, and publishResults puts them in displayedBillers and redraws every row.
 * Binding, item count and clicks all read displayedBillers, so the rows follow the filter and not
 * any list given to submitList.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;
import in.dravivo.network.response.FetchBillerResponse;

import java.util.ArrayList;
import java.util.List;

public class BillerSearchAdapter extends ListAdapter<FetchBillerResponse.Biller, BillerSearchAdapter.BillerViewHolder> implements Filterable {

    public BillerSelectionListener listener;
    /**
     * Rows currently on screen; the filter replaces this list as a whole instead of changing it in
     * place.
     */
    public List<FetchBillerResponse.Biller> displayedBillers = new ArrayList<>();
    /**
     * Source list that every search scans, whatever the previous query was.
     */
    public List<FetchBillerResponse.Biller> allBillers = new ArrayList<>();

    public BillerSearchAdapter(List<FetchBillerResponse.Biller> allBillers, BillerSelectionListener listener){
        super(diffCallback);
        this.listener =  listener;
        this.allBillers = allBillers;
        // Both fields share one list object until a non-empty query runs; an empty query puts
        // allBillers itself back.
        this.displayedBillers = allBillers;
    }

    /**
     * Handed to ListAdapter for diffing submitted lists: contents match when the ids are equal,
     * and items match when equals holds.
     */
    public static DiffUtil.ItemCallback<FetchBillerResponse.Biller> diffCallback = new DiffUtil.ItemCallback<FetchBillerResponse.Biller>() {
        @Override
        public boolean areContentsTheSame(@NonNull FetchBillerResponse.Biller oldItem,
                                          @NonNull FetchBillerResponse.Biller newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areItemsTheSame(@NonNull FetchBillerResponse.Biller oldItem,
                                       @NonNull FetchBillerResponse.Biller newItem) {
            return oldItem.equals(newItem);
        }
    };


    @NonNull
    @Override
    public BillerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_biller_search, parent, false);
        return new BillerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BillerViewHolder holder, int position) {
        if (position != RecyclerView.NO_POSITION) {
            FetchBillerResponse.Biller item = displayedBillers.get(position);
            holder.nameView.setText(item.getName());
        }
        // The click looks up displayedBillers at the position this row had when it was bound.
        holder.itemView.setOnClickListener(v -> onItemClicked(position, v));
    }

    private void onItemClicked(int position, View v) {
        listener.onBillerSelected(displayedBillers.get(position));
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            public String query;

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                query = constraint.toString();
                List<FetchBillerResponse.Biller> result;
                // An empty query shows the full list without copying it.
                if (query.isEmpty()) {
                    result = allBillers;
                } else {
                    List<FetchBillerResponse.Biller> filteredList = new ArrayList<>();
                    for (FetchBillerResponse.Biller biller : allBillers) {
                        // Both sides are lowercased, so the query "ele" matches a biller named
                        // "Electricity Board" and also "Tele Services".
                        if (biller.getName().toLowerCase().contains(query.toLowerCase())) {
                            filteredList.add(biller);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread after performFiltering. No diff is computed, so every
                // row is redrawn.
                displayedBillers = (ArrayList<FetchBillerResponse.Biller>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts displayedBillers, so a narrower filter result means fewer rows.
        return displayedBillers.size() ;
    }

    /**
     * Leaves listener null and both lists as the empty lists from the field initialisers, so no
     * rows appear and filtering finds nothing.
     */
    public BillerSearchAdapter(@NonNull DiffUtil.ItemCallback<FetchBillerResponse.Biller> callback) {
        super(callback);
    }

    public class BillerViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView ;
        public BillerViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);

        }
    }
}
