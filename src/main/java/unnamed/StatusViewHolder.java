/*
 * Holds the views of one status enquiry row, looked up once by id when the holder is made, so
 * binding code can set them directly without further searches. The context it was given is kept
 * beside them.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;

/**
 * Row of the status enquiry list (status_enquiry_list_item): status badge and icon, amount,
 * reference, beneficiary, date, account and bank. StatusEnquiryAdapter fills them.
 */
public class StatusViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public TextView statusText;
    public ImageView statusIcon;
    public TextView amountText;
    public TextView referenceText;
    public TextView beneficiaryText;
    public TextView dateText;
    public TextView accountText;
    public TextView bankText;

    public StatusViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        // Each field is found by id inside the given row view. An id missing from that layout
        // leaves its field null.
        statusText = view.findViewById(R.id.status_text_view);
        statusIcon = view.findViewById(R.id.status_icon);
        amountText = view.findViewById(R.id.tv_amount);
        referenceText = view.findViewById(R.id.tv_ref_no);
        beneficiaryText = view.findViewById(R.id.tv_beneficiary_name_value);
        dateText = view.findViewById(R.id.tv_txn_date_time);
        accountText = view.findViewById(R.id.tv_bank_acc_no);
        bankText = view.findViewById(R.id.tv_bank_name);
    }
}
