package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.dravivo.network.response.PartnersForSetuResponse;

import java.util.List;

/**
 * Partners of the Setu loan repayment collection, by name.
 */
public class SetuPartnersAdapter extends BaseAdapter {

    private final List<PartnersForSetuResponse.Partner> partners;

    public SetuPartnersAdapter(List<PartnersForSetuResponse.Partner> partners) {
        this.partners = partners;
    }

    @Override
    public int getCount() {
        return partners == null ? 0 : partners.size();
    }

    @Override
    public PartnersForSetuResponse.Partner getItem(int position) {
        return partners.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getName());
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }
}
