/*
 * Adapter for a list mixing group headers and transaction rows, picking each row's type from its
 * TransactionGroupItem's isEnabled flag. Binding a header always stores its group in
 * selectedGroup. When that group's code equals partnerId ignoring case, it also fills the logo,
 * title, banner colour and an optional training-video link found in Realm. Rows are filled only
 * when the current group code matches partnerId, so bind order matters: a row is checked against
 * the header bound most recently, which after scrolling need not be its own.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.TransactionGroupEntityPojo;
import in.dravivo.merchant.common.entities.TransactionItemEntityPojo;
import in.dravivo.merchant.ui.activities.NewTransactionListActivity;

import io.realm.Realm;

import java.util.List;

public class TransactionListAdapter6 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_HEADER = 1;
    public final Context context;
    /**
     * Null until a header is bound; a row bound before that is checked against its own group.
     */
    public TransactionGroupEntityPojo selectedGroup;
    public List<TransactionGroupItem> items;
    public String partnerId;
    public final TypedValue typedValue = new TypedValue();
    public final NewTransactionListActivity activity;

    public TransactionListAdapter6(NewTransactionListActivity activity, List<TransactionGroupItem> list, String partnerId) {
        // The application context serves resources; the activity is kept for Picasso and for
        // starting the video intent.
        this.context = activity.getApplicationContext();
        this.activity = activity;
        this.items = list;
        this.partnerId = partnerId;
    }

    public TransactionGroupItem getItem(int i) {
        return this.items.get(i);
    }

    public void setItems(List<TransactionGroupItem> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Enabled items become headers and all others become transaction rows; onCreateViewHolder
        // and onBindViewHolder both switch on this value.
        return this.items.get(i).isEnabled() ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int itemViewType = getItemViewType(i);
        TransactionGroupItem transactionGroupItem = this.items.get(i);
        if (itemViewType != VIEW_TYPE_ITEM) {
            if (itemViewType != VIEW_TYPE_HEADER) {
                return;
            }
            // The assignment runs for every header, since a header's item is enabled. So
            // selectedGroup moves even when the codes differ, and in that case nothing is written
            // to the holder.
            if (transactionGroupItem.isEnabled() && (this.selectedGroup = (TransactionGroupEntityPojo) transactionGroupItem.getData()).getCode().equalsIgnoreCase(this.partnerId)) {
                String logoUrl = this.selectedGroup.getLogoUrl();
                TransactionHeaderViewHolder headerHolder = (TransactionHeaderViewHolder) viewHolder;
                // logoUrl is appended to the domain URL with no separator added; the same drawable
                // stands in while loading and on failure.
                Picasso.with(this.activity)
                        .load(AppPreferences.getInstance(this.activity).getDomainUrl(this.context) + logoUrl)
                        .error(R.drawable.favorite_txn_logo)
                        .placeholder(R.drawable.favorite_txn_logo)
                        .into(headerHolder.logoView);
                headerHolder.titleView.setText(this.selectedGroup.getName().toLowerCase());
                Realm realm = Realm.getDefaultInstance();
                // Looks up the first master-data entry matching four fields, the last being this
                // group's code; findFirst gives null when there is none.
                MasterData first = realm.where(MasterData.class).equalTo("partnerId", "DRAVIVO").and().equalTo("type", "TRAINING_CONTENT").and().equalTo("dataSubType", "VIDEO_LINK").and().equalTo("code", this.selectedGroup.getCode()).findFirst();
                // The value is copied out before realm.close() because a Realm-managed object
                // can't be read once its Realm is closed.
                final String videoUrl = first != null ? first.getValue() : null;
                realm.close();
                if (first != null) {
                    headerHolder.videoLinkView.setVisibility(View.VISIBLE);
                    headerHolder.videoLinkView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TransactionListAdapter6.getActivity(TransactionListAdapter6.this).startActivity(new Intent("android.intent.action.VIEW", Uri.parse(videoUrl)));
                        }
                    });
                } else {
                    // Hidden but still taking layout space, so the header
                    // height stays the same.
                    headerHolder.videoLinkView.setVisibility(View.INVISIBLE);
                }
                // Color.parseColor throws IllegalArgumentException if the banner colour string
                // can't be parsed, for example when the leading '#' is missing.
                headerHolder.bannerView.setBackgroundColor(Color.parseColor(this.selectedGroup.getBannerColorCode()));
                return;
            }
        }
        // Items are bound against the most recently bound group header, or their own group before
        // any header is bound.
        if ((this.selectedGroup != null ? this.selectedGroup : transactionGroupItem.getTransactionGroup()).getCode().equalsIgnoreCase(this.partnerId)) {
            TransactionItemEntityPojo transactionPojo = (TransactionItemEntityPojo) transactionGroupItem.getData();
            TransactionViewHolder transactionViewHolder = (TransactionViewHolder) viewHolder;
            // mutate() gives this drawable its own state, so the colour filter set next doesn't
            // carry over to other drawables loaded from the same resource.
            Drawable drawable = this.context.getResources().getDrawable(TxnRouter.getIconRes(transactionPojo.getLogoCode())).mutate();
            if (!transactionPojo.isTransactionEnabled()) {
                // A half-transparent white layer drawn over the icon with SRC_ATOP fades it, and
                // the title turns pale with alpha 0x44.
                drawable.setColorFilter(Color.parseColor("#88FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                transactionViewHolder.iconView.setImageDrawable(drawable);
                transactionViewHolder.titleView.setTextColor(Color.parseColor("#44000000"));
            } else {
                // Alpha 00 makes this filter invisible, so enabled rows show the icon unchanged
                // with fully black text.
                drawable.setColorFilter(Color.parseColor("#00FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                transactionViewHolder.iconView.setImageDrawable(drawable);
                transactionViewHolder.titleView.setTextColor(Color.parseColor("#000000"));
            }
            // Names containing " QR " with spaces on both sides keep their case; others are
            // lowercased, so "Bill Pay" shows as "bill pay".
            if (transactionPojo.getName().contains(" QR ")) {
                transactionViewHolder.titleView.setText(transactionPojo.getName());
            } else {
                transactionViewHolder.titleView.setText(transactionPojo.getName().toLowerCase());
            }
            // Stores the bound pojo on the row's root view so code holding the view can get it
            // back.
            transactionViewHolder.rootLayout.setTag(transactionPojo);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == VIEW_TYPE_HEADER) {
            return new TransactionHeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_txn_header, viewGroup, false));
        }
        return new TransactionViewHolder(this.activity, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_transaction_list, viewGroup, false));
    }

    /**
     * Static accessor the anonymous click listener uses to reach the activity.
     */
    public static NewTransactionListActivity getActivity(TransactionListAdapter6 transactionListAdapter) {
        return transactionListAdapter.activity;
    }
}
