package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.dravivo.network.response.PartnersForSetuResponse;

import java.util.List;

/**
 * Partners of the Setu loan repayment collection, by name.
 */
public class SetuPartnersAdapter extends ArrayAdapter<PartnersForSetuResponse.Partner> {

    public SetuPartnersAdapter(List<PartnersForSetuResponse.Partner> partners) {
        super(in.dravivo.merchant.DravivoApplication.instance, android.R.layout.simple_spinner_item, partners);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private static String labelOf(PartnersForSetuResponse.Partner item) {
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
