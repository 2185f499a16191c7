/*
 * Supplies rows for a list of text options, each with a leading icon, taking both from parallel
 * arrays indexed by position. getView inflates the platform's simple_list_item_1 layout only when
 * no recycled view is given and caches its TextView in a ViewHolder stored as the view's tag. It
 * then rebinds the text, content description and icon on every call. The row count comes from
 * options alone, so imgResIds needs at least as many entries.
 */
package in.dravivo.uicontrollibrary.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import in.dravivo.uicontrollibrary.R;

public class OptionsListAdapter extends BaseAdapter {
    public static class ViewHolder {
        public TextView textView;
    }

    private final int[] imgResIds;
    private final String[] options;
    private final LayoutInflater inflater;
    private final int padding;

    public OptionsListAdapter(final Context context, final String[] options, final
    @DrawableRes int[] imgResIds) {
        this.options = options;
        this.imgResIds = imgResIds;
        this.inflater = LayoutInflater.from(context);
        // Read once as whole pixels, then used both for the icon-to-text gap and for all four
        // sides of each row.
        this.padding = context.getResources().getDimensionPixelOffset(R.dimen.generic_padding);
    }

    @Override
    public int getCount() {
        return options.length;
    }

    @Override
    public Object getItem(final int position) {
        return options[position];
    }

    @Override
    public long getItemId(final int position) {
        // The position doubles as the stable id, since the arrays are fixed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);

            holder = new ViewHolder();

            holder.textView = convertView.findViewById(android.R.id.text1);
            // Padding is applied only on inflation; a recycled view keeps it, so the reuse branch
            // skips it.
            holder.textView.setCompoundDrawablePadding(padding);
            holder.textView.setPadding(padding, padding, padding, padding);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textView.setText(options[position]);
        holder.textView.setContentDescription(options[position]);
        // The icon goes on the start side only; the zeros mean no drawable on the other three
        // sides.
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(imgResIds[position], 0, 0, 0);

        return convertView;
    }
}
