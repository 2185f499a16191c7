package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;

import java.util.ArrayList;

/**
 * Quick bank choice of the AEPS screens: one layout_item_bank row per bank, showing its logo and
 * short name. Tapping a row hands its BankItem to the screen, which copies the bank code and name
 * into its bank search spinner.
 */
public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.BankViewHolder> {

    /** Told which bank was tapped. */
    public interface OnBankClickListener {
        void onBankClicked(BankItem bankItem);
    }

    public final Context context;
    public final ArrayList<BankItem> banks;
    public final OnBankClickListener listener;

    public BankListAdapter(Context context, ArrayList<BankItem> banks, OnBankClickListener listener) {
        this.context = context;
        this.banks = banks;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_bank, parent, false);
        return new BankViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull BankViewHolder holder, int position) {
        BankItem bankItem = banks.get(position);
        holder.logoView.setImageDrawable(bankItem.getIcon());
        holder.nameView.setText(bankItem.getShortName());
        holder.itemView.setOnClickListener(v -> listener.onBankClicked(bankItem));
    }

    @Override
    public int getItemCount() {
        return banks == null ? 0 : banks.size();
    }

    /** The row's logo and short name, added to the layout's root. */
    public static class BankViewHolder extends RecyclerView.ViewHolder {
        public final ImageView logoView;
        public final TextView nameView;

        public BankViewHolder(LinearLayout row) {
            super(row);
            logoView = new ImageView(row.getContext());
            nameView = new TextView(row.getContext());
            row.addView(logoView);
            row.addView(nameView);
        }
    }

    /**
     * One bank: its logo, short name (e.g. SBI), code (the bank IIN sent with the request) and
     * full name.
     */
    public static class BankItem {
        private final Drawable icon;
        private final String shortName;
        private final String bankCode;
        private final String bankName;

        public BankItem(Drawable icon, String shortName, String bankCode, String bankName) {
            this.icon = icon;
            this.shortName = shortName;
            this.bankCode = bankCode;
            this.bankName = bankName;
        }

        public Drawable getIcon() {
            return icon;
        }

        public String getShortName() {
            return shortName;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }
    }
}
