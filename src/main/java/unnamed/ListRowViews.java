package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds the rows of the plain list adapters: a padded vertical card of text lines, and
 * "label: value" lines.
 */
final class ListRowViews {

    private ListRowViews() {
    }

    static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** A vertical row that fills the list's width. */
    static LinearLayout card(Context context) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(context, 12);
        card.setPadding(padding, padding, padding, padding);
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return card;
    }

    /** Adds a text line of the given size to the row. */
    static TextView addLine(LinearLayout parent, float sizeSp, boolean bold) {
        TextView line = new TextView(parent.getContext());
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        if (bold) {
            line.setTypeface(Typeface.DEFAULT_BOLD);
        }
        parent.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return line;
    }

    /** "label: value", with "-" for a missing value. */
    static String labelled(String label, Object value) {
        String text = value == null || TextUtils.isEmpty(String.valueOf(value)) ? "-" : String.valueOf(value);
        return label + ": " + text;
    }

    /** The amount with the rupee sign, or "-" when missing. */
    static String rupees(Object amount) {
        return amount == null || TextUtils.isEmpty(String.valueOf(amount)) ? "-" : "\u20B9" + amount;
    }
}
