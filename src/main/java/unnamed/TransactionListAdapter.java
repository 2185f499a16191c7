/*
 * Shows transaction items in a RecyclerView, one item_transaction_list row per entry in items, and
 * starts the chosen transaction through the fragment when a row is tapped. onBindViewHolder fills
 * each row's title and icon from the item's name and stores the item as the click target's tag.
 * onItemClicked reads that tag back, looks the transaction up by its code, and either hands it to
 * fragment.checkDeviceAndStartTxn or shows the inactive-service dialog. setItems swaps in a whole
 * new list.
 */
package unnamed;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mosambee.lib.R;

import in.dravivo.merchant.common.entities.TransactionGroupEntityDao;
import in.dravivo.merchant.common.entities.TransactionGroupEntityPojo;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.merchant.common.entities.TransactionItemEntityPojo;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.activities.NewTransactionListActivity;
import in.dravivo.merchant.ui.fragment.HomeScreenFragment;

import java.util.List;

public class TransactionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_SPECIAL = 1;

    public final TypedValue typedValue = new TypedValue();
    public HomeScreenFragment fragment;
    public TransactionGroupEntityPojo group;
    public List<TransactionGroupItem> items;
    public String title;
    public NewTransactionListActivity activity;

    public TransactionListAdapter(HomeScreenFragment fragment, List<TransactionGroupItem> items, String title) {
        this.fragment = fragment;
        this.items = items;
        this.title = title;
    }

    private void onItemClicked(View view) {
        // Views whose tag is missing or is not a TransactionItemEntityPojo are ignored, so only
        // rows that have been bound respond to a tap.
        if (view.getTag() != null) {
            if (view.getTag() instanceof TransactionItemEntityPojo) {
                TransactionItemEntity transaction = TransactionItemEntityDao
                        .getTransactionItemByCode(((TransactionItemEntityPojo) view.getTag()).getCode());


                // The same check on the RECHARGES group gates every item: if that group is not
                // found, no tapped item starts.
                if (TransactionGroupEntityDao.getTXNByCode("RECHARGES") != null) {
                    fragment.checkDeviceAndStartTxn(fragment.getActivity(), transaction);
                } else {

                    showInactiveServiceDialog();
                }
            }
        }
    }

    public TransactionGroupItem getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<TransactionGroupItem> items) {
        this.items = items;
        // notifyDataSetChanged redraws every row, because no per-item changes are worked out.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Enabled items report VIEW_TYPE_SPECIAL (1) and all others VIEW_TYPE_NORMAL (0);
        // onCreateViewHolder inflates the same layout for either type.
        if (items.get(position).isEnabled()) return VIEW_TYPE_SPECIAL;
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        getItemViewType(0);
        // Every entry's data must be a TransactionItemEntityPojo and every holder a
        // TransactionItemViewHolder, which onCreateViewHolder provides; anything else throws
        // ClassCastException.
        TransactionItemEntityPojo item = (TransactionItemEntityPojo) items.get(position).getData();
        TransactionItemViewHolder myHolder = (TransactionItemViewHolder) holder;
        if (item.getName().contains(" QR ")) {
            myHolder.titleView.setText(item.getName());
        } else {
            myHolder.titleView.setText(item.getName());
        }

        // Holders are recycled, so the old icon is cleared first; a name that matches none of the
        // checks below, such as "wallet", then shows no icon.
        myHolder.iconView.setImageDrawable(null);
        // Names are matched whole and without regard to case, so "Mobile" gets the mobile icon and
        // a two-line title, but "Mobile Topup" matches nothing.
        if (item.getName().equalsIgnoreCase("mobile")) {
            myHolder.iconView.setImageResource(in.dravivo.merchant.R.drawable.ic_mobile_recharge);
            myHolder.titleView.setText("Mobile\n Recharge");
        }
        if (item.getName().equalsIgnoreCase("dth"))
            myHolder.iconView.setImageResource(in.dravivo.merchant.R.drawable.ic_dth);
        if (item.getName().equalsIgnoreCase("datacard"))
            myHolder.iconView.setImageResource(in.dravivo.merchant.R.drawable.ic_datacard);
        if (item.getName().equalsIgnoreCase("status enquiry"))
            myHolder.iconView.setImageResource(in.dravivo.merchant.R.drawable.ic_status_enquiry);

        // The tag carries the item to onItemClicked, and the listener is set on every bind because
        // a recycled holder may have shown a different item before.
        myHolder.clickTarget.setTag(item);
        myHolder.clickTarget.setOnClickListener(view -> onItemClicked(view));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(in.dravivo.merchant.R.layout.item_transaction_list, parent, false);
        return new TransactionItemViewHolder(fragment, view);
    }

    public final void showInactiveServiceDialog() {
        UXUtils.showDialogWithoutNegativeButton(fragment.getActivity(),
                "Alert",
                "This service is not active for you right now. Please contact customer care at 08000000000.",
                false,
                R.string.ok,
                UXUtils.getDismissAndFinishDialogOnClickListener(fragment.getActivity()));
    }
}
