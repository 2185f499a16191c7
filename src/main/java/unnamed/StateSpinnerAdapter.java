package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.dravivo.network.response.GeoStateApiResponse;

import java.util.List;

/**
 * States of the address forms, by name.
 */
public class StateSpinnerAdapter extends ArrayAdapter<GeoStateApiResponse.GeoData> {

    public StateSpinnerAdapter(Context context, List<GeoStateApiResponse.GeoData> states) {
        super(context, android.R.layout.simple_spinner_item, states);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private static String labelOf(GeoStateApiResponse.GeoData item) {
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
