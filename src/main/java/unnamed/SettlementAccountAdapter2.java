/*
 * Fills a spinner-style list with settlement account rows taken from a fixed array of settlement
 * detail records. Each row shows the account holder name in bold, the account number and bank name
 * joined by a comma, and a self or other account label. Inflated rows are recycled by keeping an
 * AccountViewHolder in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.dravivo.merchant.R;
import in.dravivo.network.response.GetSettlementInfoResponse;

public class SettlementAccountAdapter2 extends BaseAdapter {
    /**
     * The adapter keeps the array it was given, so the count and rows always reflect that array's
     * current contents.
     */
    public final GetSettlementInfoResponse.SettlementInfoDetail[] details;
    public final Context context;

    public final LayoutInflater inflater;

    public SettlementAccountAdapter2(Context context, GetSettlementInfoResponse.SettlementInfoDetail[] details) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.details = details;
    }

    @Override
    public int getCount() {
        return details.length;
    }

    @Override
    public Object getItem(int position) {
        return details[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are stable only while the array order stays
        // the same.
        return position;
    }

    public class AccountViewHolder {
        public TextView titleView, holderView, detailView;
        public TextView accountKindView;

        public AccountViewHolder(View itemView) {
            holderView = itemView.findViewById(R.id.manage_balance_account_type);
            detailView = itemView.findViewById(R.id.manage_balance_account_balance);
            accountKindView = itemView.findViewById(R.id.tv_account_type);
        }
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        AccountViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered, and its holder is stored as
        // the tag so a later reuse can fetch the views without searching.
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.manange_balance_spinner_layout, parent, false);
            viewHolder = new AccountViewHolder(rowView);
            rowView.setTag(viewHolder);
        }
        else {
            rowView = convertView;
            viewHolder = (AccountViewHolder) rowView.getTag();
        }

        viewHolder.holderView.setText(details[position].getAccountHolderName());
        // Both typefaces are set on every bind so a recycled row always shows the name bold and
        // the details regular.
        viewHolder.holderView.setTypeface(Typeface.DEFAULT_BOLD);
        viewHolder.detailView.setTypeface(Typeface.DEFAULT);
        // The text is joined with a bare comma and no space; for example, number 1234 and bank
        // name Axis give "1234,Axis".
        viewHolder.detailView.setText(details[position].getAccountNumber() + "," +details[position].getBankName());
        // This is a two-way choice, so every row shows exactly one of the two account labels.
        if(details[position].getSelfAccount())
            viewHolder.accountKindView.setText("(Self Account)");
        else
            viewHolder.accountKindView.setText("(Other Account)");

        return rowView;
    }
}
