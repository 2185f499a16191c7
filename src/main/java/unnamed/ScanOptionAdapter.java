/*
 * Fills a dialog list with the platform's select_dialog_item rows and puts the icon at the same
 * position to the left of each text. Icons and texts are matched by index, and a text with no icon
 * at its index shows none.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The choices of the document scan dialog (gallery, camera), each with its icon before the text.
 */
public class ScanOptionAdapter extends ArrayAdapter<String> {

    private final int[] icons;
    private final int iconPadding;

    public ScanOptionAdapter(Context context, String[] texts, int[] icons) {
        super(context, android.R.layout.select_dialog_item, android.R.id.text1, texts);
        this.icons = icons;
        // Converts 16 dp to pixels once, e.g. density 2.0 gives 32 px of space between icon and
        // text.
        this.iconPadding = (int) (16 * context.getResources().getDisplayMetrics().density);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The row may be a recycled one, so the icon is set on every call; passing 0 clears an
        // icon left over from another position.
        View view = super.getView(position, convertView, parent);
        TextView text = view.findViewById(android.R.id.text1);
        int icon = icons != null && position < icons.length ? icons[position] : 0;
        text.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        text.setCompoundDrawablePadding(iconPadding);
        return view;
    }
}
