/*
 * Wraps the destination array in a spinner ArrayAdapter that shows each destination's display name
 * in both the closed spinner and its drop-down, and reports the transfer modes allowed at a
 * position.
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
 * Destinations (settlement accounts, wallets) of the chosen source on the manage-balance screen,
 * with the transfer modes each one allows.
 */
public class DestinationSpinnerAdapter extends ArrayAdapter<GetManageBalanceResponse.DestinationList> {

    public DestinationSpinnerAdapter(Context context, GetManageBalanceResponse.DestinationList[] destinations) {
        // A null array gives an empty spinner. Arrays.asList is a fixed-size view over the array,
        // so adding to or removing from this adapter throws.
        super(context, android.R.layout.simple_spinner_item, destinations == null ? new java.util.ArrayList<GetManageBalanceResponse.DestinationList>() : Arrays.asList(destinations));
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private static String labelOf(GetManageBalanceResponse.DestinationList item) {
        return item.getDisplayName();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The platform spinner layouts are single TextViews, so the cast holds; the text is
        // replaced with the display name instead of the item's toString.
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

    /** The transfer modes (e.g. IMPS, NEFT) the destination at the position allows. */
    public String[] getTransferModes(int position) {
        // Positions out of range, including -1 when nothing is selected, and a destination without
        // modes all give an empty array, never null.
        if (position < 0 || position >= getCount() || getItem(position).getTransferMode() == null) {
            return new String[0];
        }
        return getItem(position).getTransferMode();
    }
}
