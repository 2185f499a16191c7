/*
 * Supplies a list view with one row per biller response, showing each biller's name. getCount and
 * getItem read straight from the list given at construction. getView inflates a row only when no
 * recycled view is offered, and keeps a holder in the row's tag so later binds of that view reuse
 * it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.dravivo.merchant.R;
import in.dravivo.network.response.MobileRechargePayerResponse;

import java.util.List;

public class BillerListAdapter2 extends BaseAdapter {
    public final Context context;
    /**
     * Stored by reference, not copied, so size and contents are read fresh at each call and
     * changes made by the caller show on the next refresh.
     */
    public final List<MobileRechargePayerResponse.Response> responses;
    public final LayoutInflater inflater;

    public BillerListAdapter2(Context context, List<MobileRechargePayerResponse.Response> responses) {
        this.context = context;
        this.responses = responses;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return responses.size();
    }

    @Override
    public Object getItem(int i) {
        return responses.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BillerViewHolder billerViewHolder;

        if (view == null) {
            view = inflater.inflate(R.layout.item_payabill_list, viewGroup, false);
            billerViewHolder = new BillerViewHolder();
            view.setTag(billerViewHolder);
        } else
            billerViewHolder = (BillerViewHolder) view.getTag();

        // This lookup runs on every bind, even for a recycled row whose holder already has the
        // view.
        billerViewHolder.billerNameView = view.findViewById(R.id.biller_list_text_view);
        billerViewHolder.billerNameView.setText(responses.get(i).getName());
        return view;
    }

    public class BillerViewHolder {
        public TextView billerNameView;
    }
}
