package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;

/**
 * Cell of the home screen's transaction grid (item_transaction_list): icon and title, with the
 * row root as the click target that TransactionListAdapter tags with the item.
 */
public class TransactionItemViewHolder extends RecyclerView.ViewHolder {
    public final Fragment fragment;
    public ImageView iconView;
    public TextView titleView;
    public LinearLayout clickTarget;

    public TransactionItemViewHolder(Fragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        iconView = view.findViewById(R.id.imageViewTxnIcon);
        titleView = view.findViewById(R.id.textViewTxnTitle);
        clickTarget = view.findViewById(R.id.txn_item_root);
    }
}
