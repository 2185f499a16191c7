/*
 * Feeds a list of geo data entries to an Android list or spinner, showing each entry's name in a
 * row inflated from a layout. Rows are recycled through the view holder pattern: a new row stores
 * a holder as its tag, and a reused row gets its holder back from that tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.dravivo.merchant.R;
import in.dravivo.network.response.GeoDistricApiResponse;

import java.util.List;

public class BillerListAdapter extends BaseAdapter {
    public List<GeoDistricApiResponse.GeoData> items;
    public final LayoutInflater inflater;
    public final Context context;

    public BillerListAdapter(Context context, List<GeoDistricApiResponse.GeoData> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_payabill_list, parent, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text view is looked up again on every bind, including recycled rows whose holder was
        // already filled.
        holder.nameText = (TextView) convertView.findViewById(R.id.biller_list_text_view);
        holder.nameText.setText(items.get(position).getName());

        items.get(position).getCode();

        return convertView;
    }

    public class ViewHolder {

        public TextView nameText;

    }
}
