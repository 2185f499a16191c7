/*
 * RecyclerView adapter that shows icon-and-label cells from two parallel arrays, titles and icons,
 * indexed by position. onCreateViewHolder inflates one cell layout, and onBindViewHolder fills it
 * and installs a click handler that reports the position and title to the current listener.
 * updateItems replaces both arrays. The item count comes from titles alone, so icons must be at
 * least as long.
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

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    public String[] titles;
    public Integer[] icons;
    public OnItemClickListener listener;
    public List<MenuItem2> items;

    /**
     * The listener may be null; clicks are then ignored.
     */
    public MenuAdapter(String[] titles, Integer[] icons, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
        this.titles = titles;
        this.icons = icons;
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;

        public MenuViewHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.imageView);
            label = view.findViewById(R.id.textView);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull MenuAdapter.MenuViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // icons[position] is unboxed, so a null entry here throws NullPointerException.
        holder.icon.setImageResource(icons[position]);
        holder.label.setText(titles[position]);

        // The handler captures the position passed to this bind and reads the listener field at
        // click time, so setOnItemClickListener takes effect without rebinding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position, titles[position]);
                }
            }
        });
    }

    @NonNull
    @Override
    public MenuAdapter.MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banking_cell, parent, false);
        return new MenuViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String labelName);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    // Without updateStatus at most the first 8 entries are shown.
    public void updateItems(String[] newTitles, Integer[] newIcons, boolean updateStatus) {
        // newIcons must be at least as long as the titles used. With 12 titles and updateStatus
        // false, indices 0 to 7 are copied from both arrays.
        if (updateStatus || newTitles.length <= 8) {
            titles = new String[newTitles.length];
            // icons gets newIcons.length slots, but only the first newTitles.length are filled;
            // any extra slots stay null.
            icons = new Integer[newIcons.length];
            for (int i = 0; i < newTitles.length; i++) {
                titles[i] = String.valueOf(newTitles[i]);
                // Parsing the string form of the Integer yields the same number; a null entry
                // becomes "null" and throws NumberFormatException.
                icons[i] = Integer.parseInt(String.valueOf(newIcons[i]));
                notifyItemChanged(i);
            }
        } else {
            titles = new String[8];
            icons = new Integer[8];
            for (int i = 0; i < 8; i++) {
                titles[i] = String.valueOf(newTitles[i]);
                icons[i] = Integer.parseInt(String.valueOf(newIcons[i]));
                notifyItemChanged(i);
            }
        }
        // Runs after the per-item notifications so that rows added or removed by a change in
        // length are refreshed too.
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        return titles.length;
    }

    /**
     * Plain id-and-label holder with a no-argument constructor and setters.
     */
    public static class MenuItem2 {
        public int id;
        public String label;

        public MenuItem2(int id, String label) {
            this.id = id;
            this.label = label;
        }

        public int getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public MenuItem2() {
        }
    }

}
