package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.dravivo.network.response.CmsPartnersResponse;

import java.util.List;

/**
 * Lending partners whose collections can be deposited (CMS), by name.
 */
public class CmsPartnerAdapter extends ArrayAdapter<CmsPartnersResponse.Partner> {

    public CmsPartnerAdapter(List<CmsPartnersResponse.Partner> partners) {
        super(in.dravivo.merchant.DravivoApplication.instance, android.R.layout.simple_spinner_item, partners);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private static String labelOf(CmsPartnersResponse.Partner item) {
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
