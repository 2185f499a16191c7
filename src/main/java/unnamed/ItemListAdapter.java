/*
 * Shows a list of icon-and-label cells in a RecyclerView, backed by two parallel arrays, names and
 * icons, where the same index describes one cell. onBindViewHolder reads both arrays at the bound
 * position and attaches a click handler that reports the position and the name to the current
 * listener. updateItems replaces both arrays, cutting them down to the first 8 entries unless
 * showAll is true, and then refreshes the list. The item count always follows names, so icons must
 * be at least as long.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;

import java.util.List;

//Adapter for a list of icons with text. Supports updating names, icons
//and limiting the number of shown items
public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder> {

    public List<Item> items;
    public String[] names = null;
    public Integer[] icons = null;
    public ItemClickListener listener = null;

    public ItemListAdapter(String[] names, Integer[] icons, ItemClickListener listener){
        this.items = items;
        this.listener = listener;
        this.names = names;
        this.icons = icons;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Both arrays are indexed by the same position, so icons must have an entry for every
        // index below names.length or this throws ArrayIndexOutOfBoundsException.
        holder.icon.setImageResource(icons[position]);
        holder.label.setText(names[position]);

        //listener for clicking on item
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set later through
                // setOnItemClickListener also applies to rows that are already bound.
                if (listener != null) {
                    listener.onItemClick(v, position, names[position]);
                }
            }
        });
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_banking_cell, parent, false);
        return new ItemViewHolder(view);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void updateItems(String[] names, Integer[] icons, boolean showAll) {
        // Truncation only happens when showAll is false and there are more than 8 names; for
        // example, 12 names with showAll false give 8 cells, while 5 names give 5 either way.
        if(!showAll && names.length > 8) {
            this.names = new String[8];
            this.icons = new Integer[8];

            for (int i = 0; i < 8; i++) {
                this.names[i] = String.valueOf(names[i]);
                // The icon goes through String.valueOf and parseInt, so a null entry becomes
                // "null" and throws NumberFormatException.
                this.icons[i] = Integer.parseInt(String.valueOf(icons[i]));

                notifyItemChanged(i);
            }
        }
        else {
            this.names = new String[names.length];
            // icons is sized from icons.length, but the loop runs names.length times, so a shorter
            // icons array throws here.
            this.icons = new Integer[icons.length];

            for (int i = 0; i < names.length; i++) {
                this.names[i] = String.valueOf(names[i]);
                this.icons[i] = Integer.parseInt(String.valueOf(icons[i]));

                notifyItemChanged(i);
            }
        }

        // Runs after the per-index notifications so that rows added or removed by the new length
        // are also redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count comes from names alone, so a null names array passed to the constructor makes
        // this throw.
        return names.length;
    }

    /**
     * Caches the icon and label views of one inflated cell so binding does not look them up again.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageView);
            label = itemView.findViewById(R.id.textView);
        }
    }

    /**
     * A number and text pair with getters and setters; the adapter's binding and update code never
     * reads it.
     */
    public static class Item {
        public int getNumber() {
            return number;
        }

        public String getText() {
            return text;
        }

        public int number = 0;
        public String text = null;

        public Item(int number, String text) {
            this.number = number;
            this.text = text;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Item() {
        }
    }

    /**
     * Receives the clicked view, its adapter position and the name shown at that position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, final int position, String itemText);
    }
}
