package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.dravivo.network.response.MobileViewPlanLocationApiResponse;

import java.util.List;

/**
 * Telecom circles (locations) of the plan screens, by name.
 */
public class LocationAdapter extends ArrayAdapter<MobileViewPlanLocationApiResponse.Response.Location> {

    public LocationAdapter(Context context, List<MobileViewPlanLocationApiResponse.Response.Location> locations) {
        super(context, android.R.layout.simple_spinner_item, locations);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private static String labelOf(MobileViewPlanLocationApiResponse.Response.Location item) {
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
