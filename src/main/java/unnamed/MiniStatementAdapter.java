/*
 * Lists plain strings in an AdapterView, one row per element of items. getView inflates
 * item_mini_statement1 only when it is not handed a view to reuse, keeps a holder in the view's
 * tag, and writes the string at that position into the holder's text view. The second constructor
 * starts with an empty list, so the count stays zero until items is replaced.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.dravivo.network.response.GeoStateApiResponse;

import java.util.ArrayList;
import java.util.List;

public class MiniStatementAdapter extends BaseAdapter {


    public final Context context;
    public final LayoutInflater inflater;


    /**
     * Public and not final, so a caller can swap the list; it is read on every getCount and
     * getView call.
     */
    public ArrayList<String> items;

    /**
     * This constructor sets the items that getCount and getView need.
     */
    public MiniStatementAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public MiniStatementAdapter(Context ctx, List<GeoStateApiResponse.GeoData> responses) {
        this.context = ctx;
        this.items = new ArrayList<>();
        inflater = LayoutInflater.from(ctx);

    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so an item's id changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        MiniStatementViewHolder holder;

        // A null view means no row is available for reuse, so a new one is inflated and given a
        // fresh holder as its tag.
        if (view == null) {

            view = inflater.inflate(R.layout.item_mini_statement1, viewGroup, false);
            holder = new MiniStatementViewHolder();
            view.setTag(holder);


        } else {

            holder = (MiniStatementViewHolder) view.getTag();
        }

        // The text view is looked up again on every call, even for a reused row.
        holder.textView = view.findViewById(R.id.list_text_view);

        String item = items.get(i);
        holder.textView.setText(item);


        return view;
    }


    public class MiniStatementViewHolder {
        public TextView textView;


    }


}
