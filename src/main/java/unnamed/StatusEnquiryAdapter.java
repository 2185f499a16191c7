/*
 * Lists transaction status records. Each row shows the amount, reference, beneficiary, reformatted
 * date, account, bank and a coloured status badge. Status strings are compared without regard to
 * case and sorted into success, failed and pending groups. Each group sets the badge background,
 * icon, text colour and label. The success group restores the text colours captured from the first
 * inflated row, which undoes the red or brown left on a recycled row. A status outside all three
 * groups leaves the badge as the recycled row last showed it.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.activities.StatusEnquiryDetailsActivity;
import in.dravivo.network.response.StatusEnquiryResponse;
import in.dravivo.sob.utils.GUIUtils;

import java.util.ArrayList;

public class StatusEnquiryAdapter extends RecyclerView.Adapter<StatusViewHolder> {


    public final ArrayList<StatusEnquiryResponse.TransactionDetails> transactions;
    public int selectedIndex;
    public final StatusEnquiryDetailsActivity activity;
    /**
     * Application context used to read strings and resources while binding.
     */
    public final Context appContext;
    public final TypedValue typedValue = new TypedValue();
    // Status text colours of a freshly inflated row, as the layout defines them.
    private ColorStateList layoutStatusTextColors;

    public StatusEnquiryAdapter(StatusEnquiryDetailsActivity activity, ArrayList<StatusEnquiryResponse.TransactionDetails> transactions) {
        this.appContext = activity.getApplicationContext();
        this.activity = activity;
        this.transactions = transactions;
    }

    public StatusEnquiryResponse.TransactionDetails getTransaction(int position) {
        return transactions.get(position);
    }

    @Override
    public void onBindViewHolder(final StatusViewHolder holder, int position) {
        StatusEnquiryResponse.TransactionDetails transactionDetails = transactions.get(position);
        // A tapped row is enquired on its own by the activity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects moves since binding. During a
                // removal it can be RecyclerView.NO_POSITION.
                activity.onItemCLicked(holder.getAdapterPosition());
            }
        });

        // The amount arrives as text; a non-numeric value throws NumberFormatException here, and a
        // null one throws NullPointerException.
        double transactionAmount = Double.parseDouble(transactionDetails.getTransactionAmount());

        String transactionId = transactionDetails.getPartnerReferenceNo() != null ? transactionDetails.getPartnerReferenceNo() : transactionDetails.getDravivoReferenceNo();

        holder.amountText.setText(GUIUtils.formatAmountForTextualDisplay(appContext, transactionAmount));
        holder.referenceText.setText(appContext.getString(R.string.reference_number_dmt, transactionDetails.getDravivoReferenceNo()));
        holder.beneficiaryText.setText(appContext.getString(R.string.bene_name, transactionDetails.getBeneficiaryName()));
        // Turns a timestamp with milliseconds into day, short month name, year and a 12-hour time
        // with an AM/PM marker.
        String formatedDateTime = DateUtils2.reformatDate(transactionDetails.getTransactionDate(), "yyyy-MM-dd HH:mm:ss.SSS", "dd MMM yyyy hh:mm a");
        holder.dateText.setText(formatedDateTime);

        holder.accountText.setText(
                appContext.getString(R.string.account_no_and_bank_name,transactionDetails.getAccountNumber()));
        holder.bankText.setText(appContext.getString(R.string.account_bank_name, transactionDetails.getBankName()));


        // For example, "success" and "TXN_SUCCESS" both take the green badge, because every
        // comparison ignores case.
        if (transactionDetails.getTransactionStatus().equalsIgnoreCase("SUCCESS") || transactionDetails.getTransactionStatus().equalsIgnoreCase("TXN_SUCCESS")) {
            showSuccessStatus(appContext, holder, transactionDetails.getTransactionStatus());
        } else if (transactionDetails.getTransactionStatus().equalsIgnoreCase("FAIL") || transactionDetails.getTransactionStatus().equalsIgnoreCase("TXN_REVERSAL_INITIATED") ||
                transactionDetails.getTransactionStatus().equalsIgnoreCase("TXN_REVERSED")) {
            showFailedStatus(appContext, holder, transactionDetails.getTransactionStatus());
        } else if (transactionDetails.getTransactionStatus().equalsIgnoreCase("PENDING") || transactionDetails.getTransactionStatus().equalsIgnoreCase("TXN_QUEUED") ||
                transactionDetails.getTransactionStatus().equalsIgnoreCase("TXN_INQUEUE") || transactionDetails.getTransactionStatus().equalsIgnoreCase("TXN_SENT_TO_BANK")) {
            // Queued, in-queue and sent-to-bank states all show the same pending badge.
            showPendingStatus(appContext, holder, transactionDetails.getTransactionStatus());
        }

    }

    @NonNull
    @Override
    public StatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.status_enquiry_list_item, parent, false);
        StatusViewHolder holder = new StatusViewHolder(activity, view);
        // Captured once, from the first holder and before any status styling touches it, so it
        // keeps the layout's own colours. Because creation always comes before binding, the field
        // is set before showSuccessStatus can read it.
        if (layoutStatusTextColors == null) {
            layoutStatusTextColors = holder.statusText.getTextColors();
        }
        return holder;
    }

    /**
     * Red background, cross icon, failed text colour and the failed label. The raw status only
     * chooses this method; it is not shown.
     */
    public final void showFailedStatus(Context context, StatusViewHolder holder, String transactionStatus) {
        holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.rounded_tv_red));
        holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_cross_circle_red));
        holder.statusText.setTextColor(context.getResources().getColor(R.color.cms_failed_txt_color));
        holder.statusText.setText(context.getResources().getString(R.string.airtel_cms_status_failed));
    }

    /**
     * Brown background, warning icon, the pending text colour and the pending label.
     */
    public final void showPendingStatus(Context context, StatusViewHolder holder, String transactionStatus) {
        holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.rounded_tv_brown));
        holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_warning__circle_brown));
        holder.statusText.setTextColor(context.getResources().getColor(R.color.airtel_pending_dark));
        holder.statusText.setText(context.getResources().getString(R.string.airtel_cms_status_pending));
    }

    public final void showSuccessStatus(Context context, StatusViewHolder holder, String transactionStatus) {
        holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.rounded_tv_green));
        holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_sucess_circle_green));
        // Restores the layout's original text colours, because a recycled row may still carry a
        // failed or pending colour.
        holder.statusText.setTextColor(layoutStatusTextColors);
        holder.statusText.setText(context.getResources().getString(R.string.airtel_cms_status_success));
    }


    @Override
    public int getItemCount() {
        return transactions.size();
    }
}
