package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;

/**
 * Group header of the transaction list (item_txn_header): partner logo, group title, the banner
 * coloured with the group's colour and the training video link.
 */
public class TransactionHeaderViewHolder extends RecyclerView.ViewHolder {
    public ImageView logoView;
    public TextView titleView;
    public View bannerView;
    public ImageView videoLinkView;

    public TransactionHeaderViewHolder(View view) {
        super(view);
        logoView = view.findViewById(R.id.iv_partner_logo);
        titleView = view.findViewById(R.id.header_title);
        bannerView = view.findViewById(R.id.banner_layout);
        videoLinkView = view.findViewById(R.id.iv_youtube_icon);
    }
}
