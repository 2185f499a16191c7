/*
 * Shows a customer's Axis eKYC account opening requests, one card per account. Each card has the
 * bold account name, followed by labelled lines for reference, status, request date and mobile.
 * The data is an array, not a list. Taps go to the CardTapListener with the tapped view and its
 * position, and the host decides what happens next.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.network.response.AxisEkycStatusEnquiryResponse;

/**
 * The Axis eKYC account opening requests of a customer: name, reference, status and dates of each.
 * A tap on a card is passed to the listener with its position.
 */
public class KycStatusAdapter extends RecyclerView.Adapter<KycStatusAdapter.KycViewHolder> {

    private final Context context;
    private final AxisEkycStatusEnquiryResponse.KycAccountsResponse[] accounts;
    /**
     * This may be null, and then taps are ignored.
     */
    private final CardTapListener listener;

    public KycStatusAdapter(Context context, AxisEkycStatusEnquiryResponse.KycAccountsResponse[] accounts, CardTapListener listener) {
        this.context = context;
        this.accounts = accounts;
        this.listener = listener;
    }

    @NonNull
    @Override
    public KycViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new KycViewHolder(ListRowViews.card(context));
    }

    @Override
    public void onBindViewHolder(@NonNull KycViewHolder holder, int position) {
        AxisEkycStatusEnquiryResponse.KycAccountsResponse account = accounts[position];
        holder.name.setText(account.getAccountName());
        // labelled turns a null or empty value into "-", so a missing reference shows "Reference:
        // -".
        holder.reference.setText(ListRowViews.labelled("Reference", account.getReferenceNumber()));
        holder.status.setText(ListRowViews.labelled("Status", account.getAccountStatus()));
        holder.requested.setText(ListRowViews.labelled("Requested on", account.getRequestDate()));
        holder.mobile.setText(ListRowViews.labelled("Mobile", account.getMobileNumber()));
        // The position is read again when the tap happens, because rows can move after binding.
        // Taps on rows that are removed or not laid out (NO_POSITION) are dropped.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onCardViewTap(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array counts as empty, so there are no rows and accounts is never indexed.
        return accounts == null ? 0 : accounts.length;
    }

    static class KycViewHolder extends RecyclerView.ViewHolder {
        final TextView name, reference, status, requested, mobile;

        KycViewHolder(@NonNull LinearLayout card) {
            super(card);
            // The line order here is the order of the card: the name is bold 15sp, and the other
            // four lines are plain 14sp.
            name = ListRowViews.addLine(card, 15, true);
            reference = ListRowViews.addLine(card, 14, false);
            status = ListRowViews.addLine(card, 14, false);
            requested = ListRowViews.addLine(card, 14, false);
            mobile = ListRowViews.addLine(card, 14, false);
        }
    }
}
