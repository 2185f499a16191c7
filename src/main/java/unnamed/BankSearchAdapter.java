/*
 * Shows GenericSearchObject rows in a RecyclerView, lets the user narrow them by text, and passes
 * the tapped row to a listener. The full list stays in allItems, while filteredItems holds the
 * rows on screen. getFilter builds a Filter that keeps rows whose search value contains the query,
 * ignoring case, then swaps filteredItems and redraws. Row count, binding and clicks all read
 * filteredItems directly rather than the ListAdapter's own list.
 */
package unnamed;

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
import in.dravivo.merchant.objects.GenericSearchObject;

import java.util.ArrayList;
import java.util.List;

public class BankSearchAdapter extends ListAdapter<GenericSearchObject, BankSearchAdapter.BankViewHolder> implements Filterable {


    /**
     * Rows currently shown. The constructor points this at the same list object as allItems, and
     * it stays that way until a non-empty query replaces it with a new list.
     */
    public List<GenericSearchObject> filteredItems = new ArrayList<>();
    public List<GenericSearchObject> allItems = new ArrayList<>();
    /**
     * Must be set before any row is clicked, because only the two-argument constructor assigns it.
     */
    public OnItemSelectedListener listener;


    /**
     * Passed to ListAdapter by the two-argument constructor. Items are the same when equals holds,
     * and their contents are unchanged when their search values match.
     */
    public static DiffUtil.ItemCallback<GenericSearchObject> itemCallback=
            new DiffUtil.ItemCallback<GenericSearchObject>() {
        @Override
        public boolean areItemsTheSame(@NonNull GenericSearchObject oldItem, @NonNull GenericSearchObject newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull GenericSearchObject oldItem, @NonNull GenericSearchObject newItem) {
            return oldItem.getSearchValue().equals(newItem.getSearchValue());
        }
    };

    public BankSearchAdapter(List<GenericSearchObject> items, final OnItemSelectedListener listener) {
        super(itemCallback);
        this.listener = listener;
        this.allItems = items;
        this.filteredItems = items;
    }

    public BankSearchAdapter(@NonNull DiffUtil.ItemCallback<GenericSearchObject> diffCallback) {
        super(diffCallback);
    }

    private void onItemClicked(int position, View v) {
        // Looks up the row at click time, so the position must still be valid in the list being
        // shown.
        listener.onItemSelected(filteredItems.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull BankViewHolder holder, int position) {
        if (position != RecyclerView.NO_POSITION) {
            holder.nameText.setText(filteredItems.get(position).getSearchValue());
        }
        // The listener captures the position it was bound with. notifyDataSetChanged after
        // filtering rebinds every row, so each row then gets its new index.
        holder.itemView.setOnClickListener((view) -> onItemClicked(position, view));
    }

    @NonNull
    @Override
    public BankViewHolder onCreateViewHolder(@NonNull ViewGroup parentView, int i) {
        return new BankViewHolder(LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_bank_search, parentView, false));
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            public String query;

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                // The constraint must be non-null. An empty query returns allItems itself, not a
                // copy, so all items show again.
                query = constraint.toString();
                List<GenericSearchObject> result;
                if (query.isEmpty())
                    result = allItems;
                else {
                    List<GenericSearchObject> filteredList = new ArrayList<>();
                    // Both sides are lower-cased, so for example the query 'nat' matches a search
                    // value of 'National'.
                    for (GenericSearchObject name : allItems)
                        if (name.getSearchValue().toLowerCase().contains(query.toLowerCase()))
                            filteredList.add(name);
                    // performFiltering runs on the filter's worker thread, so filteredItems is
                    // assigned only in publishResults on the UI thread.
                    result = filteredList;
                }
                FilterResults results = new FilterResults();
                results.values = result;
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread, so replacing the shown list and notifying here keeps
                // getItemCount and onBindViewHolder reading the same list.
                filteredItems = (ArrayList<GenericSearchObject>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    public class BankViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public BankViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
        }
    }
}
