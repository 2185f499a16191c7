/*
 * Lists gold products from BuyGoldResponse entries as cards in a RecyclerView. Each card shows the
 * product description, the day price formatted as Indian-locale currency, and a thumbnail loaded
 * with Picasso. Tapping a card opens GoldItemDetailsActivity. The card passes its description, its
 * price as text, its front and reverse image names and its SKU as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.activities.BuyGoldActivity;
import in.dravivo.merchant.ui.activities.GoldItemDetailsActivity;
import in.dravivo.network.response.BuyGoldResponse;
import in.dravivo.sob.ui.activities.common.BaseActivity;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class BuyGoldAdapter extends  RecyclerView.Adapter<BuyGoldAdapter.GoldViewHolder> {

    /**
     * The caller's list, kept by reference. Changes to it appear only after the adapter is
     * notified.
     */
    public final List<BuyGoldResponse.Response> goldList;
    /**
     * buyGoldActivity is the activity passed to the constructor. Binding uses it to reach
     * AppPreferences.
     */
    public BuyGoldActivity buyGoldActivity; public BaseActivity baseActivity;

    public BuyGoldAdapter(BuyGoldActivity baseActivity, List<BuyGoldResponse.Response> gold) {
        goldList = gold;
        this.buyGoldActivity = baseActivity;
    }

    @Override
    public void onBindViewHolder(@NonNull  GoldViewHolder holder, int position) {
        final BuyGoldResponse.Response response = goldList.get(position);
        // A row with an empty description sets no text, price or image, so a recycled holder keeps
        // what it last showed. The click listener below is still attached.
        if (!TextUtils.isEmpty(response.getProductDescription())) {
            holder.goldName.setText(response.getProductDescription());
            NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
            // BigDecimal.valueOf widens the float price to double before it is formatted as
            // currency.
            holder.rupeePrice.setText(format.format(BigDecimal.valueOf(response.getDayPrice())));
            // The image URL is the domain node URL, then '/images/', then the thumbnail urn.
            Picasso.with(holder.itemView.getContext()).load(AppPreferences.getInstance(buyGoldActivity).getDomainNodeUrl(holder.itemView.getContext())+"/images/"+response.getThumbnailImageUrn()).into(holder.goldImage);
        }
        // Set on every bind, so a recycled card opens the product it currently shows.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The price travels as a String from Float.toString, so the details screen
                // receives text such as '5123.5', not a number.
                view.getContext().startActivity(
                        new Intent(view.getContext(), GoldItemDetailsActivity.class)
                                .putExtra("Gold", response.getProductDescription())
                                .putExtra("Fetching", Float.toString(response.getDayPrice()))
                                .putExtra("image_name", response.getObserveImageUrn())
                                .putExtra("rev_image_name", response.getReverseImageUrn())
                                .putExtra("gold_sku", response.getSku()));

            }
        });
    }

    @Override
    @NonNull
    public GoldViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.buy_gold_adapter_ui, parent, false);
        return new BuyGoldAdapter.GoldViewHolder(buyGoldActivity,itemView);
    }

    @Override
    public int getItemCount() {
        return goldList.size();
    }

    public static class GoldViewHolder extends RecyclerView.ViewHolder {
        public TextView goldName;
        public TextView rupeePrice;
        public ImageView goldImage;
        public CardView cardView;

        /**
         * Looks up the four views once per inflated card, so binding does not repeat findViewById.
         */
        public GoldViewHolder(BuyGoldActivity activity,View itemView) {
            super(itemView);
            goldName = itemView.findViewById(R.id.gold_name);
            rupeePrice = itemView.findViewById(R.id.rupee_gold);
            goldImage = itemView.findViewById(R.id.image_gold);
            cardView = itemView.findViewById(R.id.cardview_gold);
        }
    }
}
