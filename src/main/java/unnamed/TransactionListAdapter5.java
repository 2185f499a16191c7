/*
 * Shows a group screen's transaction menu from a flat list of TransactionGroupItem entries, each
 * drawn as a title row or a transaction cell. getItemViewType picks the kind of row.
 * onCreateViewHolder builds a code-made card for titles or inflates item_transaction_list for
 * cells. onBindViewHolder then casts each entry's data to the matching entity class. Cells take
 * their icon from TxnRouter by logo code and are drawn faded when the transaction is disabled.
 * updateItems replaces the whole list and redraws it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.TransactionGroupEntityPojo;
import in.dravivo.merchant.common.entities.TransactionItemEntityPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * The transaction menu of a group screen (e.g. money transfer) as a grid: a full-width title row
 * per group (view type 1) followed by one cell per transaction (view type 0) with its icon and
 * name; disabled transactions are faded. A tap on a cell starts the transaction on the screen.
 */
public class TransactionListAdapter5 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_HEADER = 1;

    private final Context context;
    /**
     * The adapter's own copy of the entries. The constructor and updateItems copy into it, and a
     * null list leaves it empty.
     */
    private final List<TransactionGroupItem> items = new ArrayList<>();
    /**
     * Shown as the title when a title entry carries no group.
     */
    private final String txnCode;

    public TransactionListAdapter5(Context context, List<TransactionGroupItem> items, String txnCode) {
        this.context = context;
        this.txnCode = txnCode;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void updateItems(List<TransactionGroupItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    /** Group entries (enabled) are title rows; the others are transaction cells. */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).isEnabled() ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            LinearLayout row = ListRowViews.card(parent.getContext());
            return new HeaderViewHolder(row);
        }
        // This cast needs the context to be an Activity. Any other context throws
        // ClassCastException when the first cell is created.
        return new TransactionViewHolder((Activity) context,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TransactionGroupItem item = items.get(position);
        if (holder instanceof HeaderViewHolder) {
            // Title entries are expected to carry a TransactionGroupEntityPojo. When it is null,
            // txnCode is shown instead.
            TransactionGroupEntityPojo group = (TransactionGroupEntityPojo) item.getData();
            ((HeaderViewHolder) holder).title.setText(group != null ? group.getName() : txnCode);
            return;
        }
        // Cell entries must carry a TransactionItemEntityPojo, or this cast throws.
        TransactionItemEntityPojo transaction = (TransactionItemEntityPojo) item.getData();
        TransactionViewHolder cell = (TransactionViewHolder) holder;
        Drawable icon = ContextCompat.getDrawable(context, TxnRouter.getIconRes(transaction.getLogoCode()));
        if (icon != null) {
            // mutate gives this icon its own state, so the colour filter does not change other
            // views drawn from the same resource.
            icon = icon.mutate();
            // Enabled transactions get a fully transparent filter, which leaves the icon
            // unchanged. Disabled ones get a partly transparent white layer over the icon, which
            // fades it.
            icon.setColorFilter(Color.parseColor(transaction.isTransactionEnabled() ? "#00FFFFFF" : "#88FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        }
        cell.iconView.setImageDrawable(icon);
        // The title likewise changes from solid black to a translucent black when the transaction
        // is disabled.
        cell.titleView.setTextColor(Color.parseColor(transaction.isTransactionEnabled() ? "#000000" : "#44000000"));
        cell.titleView.setText(transaction.getName());
        // The holder starts the transaction found from the tag.
        cell.rootLayout.setTag(transaction);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        HeaderViewHolder(@NonNull LinearLayout row) {
            super(row);
            title = ListRowViews.addLine(row, 16, true);
        }
    }
}
