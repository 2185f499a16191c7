/*
 * Lists the saved settings of the first payer as fixed-width tiles of category and number, reading
 * the payer list as it was given. Item count and binding both go through savedSettings, so they
 * agree; a tap hands the whole payer list and the tapped position to the electricity bill payment
 * activity.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.ui.activities.ElectricityBillPaymentActivity;
import in.dravivo.network.response.PayerDetailsModelResponse;

import java.util.List;

/**
 * The billers a consumer has paid before (the saved settings of the first payer found), as tiles
 * of a horizontal list: category and consumer number. A tap selects that biller with its saved
 * values on the bill payment screen.
 */
public class PayerHistoryAdapter extends RecyclerView.Adapter<PayerHistoryAdapter.SavedBillerViewHolder> {

    private final Context context;
    private final List<PayerDetailsModelResponse.Response> payers;

    public PayerHistoryAdapter(Context context, List<PayerDetailsModelResponse.Response> payers) {
        this.context = context;
        this.payers = payers;
    }

    /**
     * Only the first payer counts: a null or empty payer list, or a first payer without saved
     * settings, gives null, which getItemCount turns into zero rows.
     */
    private List<PayerDetailsModelResponse.Response.SavedSetting> savedSettings() {
        if (payers == null || payers.isEmpty() || payers.get(0).getSavedSetting() == null) {
            return null;
        }
        return payers.get(0).getSavedSetting();
    }

    @NonNull
    @Override
    public SavedBillerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout card = ListRowViews.card(context);
        // A fixed width of 180 through ListRowViews.dp with wrapped height, so tiles sit side by
        // side.
        card.setLayoutParams(new RecyclerView.LayoutParams(ListRowViews.dp(context, 180), ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SavedBillerViewHolder(card);
    }

    @Override
    public void onBindViewHolder(@NonNull SavedBillerViewHolder holder, int position) {
        // No null check here: rows are bound only below getItemCount, which is zero whenever
        // savedSettings returns null.
        PayerDetailsModelResponse.Response.SavedSetting saved = savedSettings().get(position);
        holder.category.setText(saved.getCategory());
        // Shows NUMBER, or ACCOUNT when NUMBER is null.
        holder.number.setText(saved.getNUMBER() != null ? saved.getNUMBER() : saved.getACCOUNT());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time; a tile being removed (NO_POSITION) or any other
            // kind of context makes the tap do nothing.
            if (context instanceof ElectricityBillPaymentActivity && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                ((ElectricityBillPaymentActivity) context).onClickCalled(payers, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        List<PayerDetailsModelResponse.Response.SavedSetting> saved = savedSettings();
        return saved == null ? 0 : saved.size();
    }

    static class SavedBillerViewHolder extends RecyclerView.ViewHolder {
        final TextView category, number;

        SavedBillerViewHolder(@NonNull LinearLayout card) {
            super(card);
            category = ListRowViews.addLine(card, 15, true);
            number = ListRowViews.addLine(card, 14, false);
        }
    }
}
