package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.dravivo.network.response.FetchBillerResponse;

import java.util.List;

/**
 * Billers of a bill payment category, by name.
 */
public class BillerSpinnerAdapter extends ArrayAdapter<FetchBillerResponse.Biller> {

    public BillerSpinnerAdapter(Context context, List<FetchBillerResponse.Biller> billers) {
        super(context, android.R.layout.simple_spinner_item, billers);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private static String labelOf(FetchBillerResponse.Biller item) {
        return item.getName();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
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
