package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.dravivo.network.response.GeoSubDistricApiResponse;

import java.util.List;

/**
 * Sub-districts of the address forms, by name.
 */
public class SubDistricSpinnerAdapter extends ArrayAdapter<GeoSubDistricApiResponse.GeoData> {

    public SubDistricSpinnerAdapter(Context context, List<GeoSubDistricApiResponse.GeoData> subDistricts) {
        super(context, android.R.layout.simple_spinner_item, subDistricts);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private static String labelOf(GeoSubDistricApiResponse.GeoData item) {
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
