package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.dravivo.network.response.GeoVTCApiResponse;

import java.util.List;

/**
 * Villages, towns and cities of the address forms, by name.
 */
public class VtcSpinnerAdapter extends ArrayAdapter<GeoVTCApiResponse.GeoData> {

    public VtcSpinnerAdapter(Context context, List<GeoVTCApiResponse.GeoData> places) {
        super(context, android.R.layout.simple_spinner_item, places);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private static String labelOf(GeoVTCApiResponse.GeoData item) {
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
