/*
 * Binds each certificate of a list owned by the caller to a two-line card, with the code above its
 * URN, and forwards taps together with the certificate at the row's current position. The list is
 * held by reference, so changes the caller makes show only after the adapter is notified.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.networklib.response.CertificateApiResponse;

import java.util.List;

/**
 * The agent's certificates (by URN); a tap asks the listener to download that certificate.
 */
public class CertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.CertificateViewHolder> {

    /** Told which certificate was tapped. */
    public interface OnItemClickListener {
        void onItemClick(int position, CertificateApiResponse.CertificateUrnList certificate);
    }

    private final List<CertificateApiResponse.CertificateUrnList> certificates;
    /**
     * May be null, and taps are then dropped.
     */
    private final OnItemClickListener listener;

    public CertificateAdapter(List<CertificateApiResponse.CertificateUrnList> certificates, OnItemClickListener listener) {
        this.certificates = certificates;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CertificateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CertificateViewHolder(ListRowViews.card(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull CertificateViewHolder holder, int position) {
        CertificateApiResponse.CertificateUrnList certificate = certificates.get(position);
        holder.name.setText(certificate.getCode());
        holder.urn.setText(ListRowViews.labelled("URN", certificate.getValue()));
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not captured at bind time, so a row that
            // moved after binding still reports the right certificate; NO_POSITION, a row being
            // removed, is ignored.
            int adapterPosition = holder.getAdapterPosition();
            if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(adapterPosition, certificates.get(adapterPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any certificates arrive.
        return certificates == null ? 0 : certificates.size();
    }

    static class CertificateViewHolder extends RecyclerView.ViewHolder {
        final TextView name, urn;

        CertificateViewHolder(@NonNull LinearLayout card) {
            super(card);
            name = ListRowViews.addLine(card, 15, true);
            urn = ListRowViews.addLine(card, 14, false);
        }
    }
}
