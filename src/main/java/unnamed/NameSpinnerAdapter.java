/*
 * A base adapter for spinners that keeps a list of items and shows each one through the label that
 * the subclass returns from labelOf. The closed view and the dropdown rows both go through one
 * bind step, and only the built-in layout they use differs.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Items of a dropdown, each shown by its name.
 */
public abstract class NameSpinnerAdapter<T> extends BaseAdapter {

    private final List<T> items;

    protected NameSpinnerAdapter(List<T> items) {
        this.items = items;
    }

    /**
     * Supplies the text shown for an item in both the closed spinner and its dropdown.
     */
    protected abstract String labelOf(T item);

    @Override
    public int getCount() {
        // A null list counts as empty, so the spinner simply shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        // A recycled view is reused as it is, which works because both built-in layouts put their
        // text in android.R.id.text1.
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(labelOf(getItem(position)));
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }
}
