/*
 * Fills a spinner with the source wallets of the manage-balance response. The closed spinner and
 * its drop-down rows show the same label, built by labelOf.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.dravivo.network.response.GetManageBalanceResponse;

import java.util.Arrays;
import java.util.List;

/**
 * Source wallets of the manage-balance screen: name and balance.
 */
public class SourceSpinnerAdapter extends ArrayAdapter<GetManageBalanceResponse.SourceList> {

    public SourceSpinnerAdapter(Context context, GetManageBalanceResponse.SourceList[] sources) {
        // Arrays.asList wraps the array as a fixed-size list, so the adapter's add and remove
        // calls would throw. The array must not be null.
        super(context, android.R.layout.simple_spinner_item, Arrays.asList(sources));
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private static String labelOf(GetManageBalanceResponse.SourceList item) {
        // With a balance, the label is the name followed by the balance in rupees, so Main and 500
        // give Main (₹500). A null balance shows the name alone.
        return item.getBalance() != null ? item.getDisplayName() + " (\u20B9" + item.getBalance() + ")" : item.getDisplayName();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The built-in spinner layouts have a TextView as their root, so the cast holds. The
        // default text is then replaced by the label.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(labelOf(getItem(position)));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(labelOf(getItem(position)));
        return view;
    }
}
