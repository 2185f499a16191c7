/*
 * Shows a list of remitter bank accounts in a RecyclerView and reports row actions to a listener.
 * onCreateViewHolder inflates the row layout, and the view holder looks up its child views once.
 * onBindViewHolder then fills those views from the list entry at that position, choosing the
 * status label, its colour and which buttons show from the account status. Delete-button, icon and
 * whole-row taps call the listener with the row position and account. The list passed to the
 * constructor is held by reference, and addAccounts appends to it, so the adapter and its caller
 * share one list.
 */
package in.dravivo.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;
import in.dravivo.network.response.GetRemitterAccountInfoResponse;

import java.util.List;

public class RegisterBankAccountAdapter extends RecyclerView.Adapter<RegisterBankAccountAdapter.RegisterBankAccountViewHolder> {
    /**
     * Backing list read by getItemCount and onBindViewHolder; any change to it needs a matching
     * notify call before the RecyclerView shows it.
     */
    public final List<GetRemitterAccountInfoResponse.RemitterAccountInfoDetailList> accountList;
    /**
     * Receives row actions; the delete and icon handlers call it with no null check, while the
     * row-tap handler skips it when null.
     */
    public final RegisterBankAccountListener listener;


    public RegisterBankAccountAdapter(List<GetRemitterAccountInfoResponse.RemitterAccountInfoDetailList> accountList, RegisterBankAccountListener listener) {
        this.accountList = accountList;
        this.listener = listener;
    }

    @Override
    public RegisterBankAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.register_bank_account_list_item, parent, false);
        return new RegisterBankAccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RegisterBankAccountViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        final GetRemitterAccountInfoResponse.RemitterAccountInfoDetailList account = accountList.get(position);

        // Each text field falls back to "-" when null or empty, so a recycled row never keeps text
        // from the account it showed before.
        if (account.getBankName() != null && !account.getBankName().isEmpty())
            holder.bankNameView.setText(account.getBankName());
        else
            holder.bankNameView.setText("-");

        if (account.getAccountHolderName() != null && !account.getAccountHolderName().isEmpty())
            holder.accountHolderView.setText(account.getAccountHolderName());
        else
            holder.accountHolderView.setText("-");

        if (account.getIfscCode() != null && !account.getIfscCode().isEmpty())
            holder.ifscView.setText(account.getIfscCode());
        else
            holder.ifscView.setText("-");

        if (account.getAccountNumber() != null && !account.getAccountNumber().isEmpty())
            holder.accountNumberView.setText(account.getAccountNumber());
        else
            holder.accountNumberView.setText("-");

        // Status is matched ignoring case, and only approved accounts show the delete button and
        // the options icon; for "pending_verification" the second branch matches and both are
        // hidden.
        if (account.getStatus().equalsIgnoreCase("APPROVED")) {
            holder.verifyStatusView.setText("Verified");
            holder.verifyStatusView.setTextColor(context.getResources().getColor(R.color.verify_status_green));
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.iconView.setVisibility(View.VISIBLE);
            holder.selfAccountView.setVisibility(View.GONE);
        } else if (account.getStatus().equalsIgnoreCase("PENDING_VERIFICATION")) {
            holder.verifyStatusView.setText("Pending");
            holder.verifyStatusView.setTextColor(context.getResources().getColor(R.color.pending_status));
            holder.deleteButton.setVisibility(View.GONE);
            holder.iconView.setVisibility(View.GONE);
            holder.selfAccountView.setVisibility(View.GONE);
        } else if (account.getStatus().equalsIgnoreCase("REJECTED")) {
            holder.verifyStatusView.setText("Rejected");
            holder.verifyStatusView.setTextColor(context.getResources().getColor(R.color.dark_red));
            holder.deleteButton.setVisibility(View.GONE);
            holder.iconView.setVisibility(View.GONE);
            holder.selfAccountView.setVisibility(View.GONE);
        }

        // Runs after the status block, so a self account hides the options icon and shows its
        // self-account label even when approved.
        if (account.isSelfAccount()) {
            holder.iconView.setVisibility(View.GONE);
            holder.selfAccountView.setVisibility(View.VISIBLE);
        }

        // The handler captures the position and account from this bind, so it reports the row as
        // it was when last bound.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDeleteBtnClicked(position, account);
            }
        });

        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showPopUp(view, position, account);
            }
        });
    }

    /**
     * addAll appends at the end, so position should be the list size before the call for the
     * insert notice to match; with 5 existing items and 3 new ones, pass 5 so rows 5 to 7 are
     * inserted.
     */
    public void addAccounts(List<GetRemitterAccountInfoResponse.RemitterAccountInfoDetailList> accounts, int position) {
        accountList.addAll(accounts);
        notifyItemRangeInserted(position, accounts.size());
    }

    @Override
    public int getItemCount() {
        return accountList.size();
    }

    /**
     * Inner class, not static, so its row-tap handler can reach the adapter's listener and list.
     */
    public class RegisterBankAccountViewHolder extends RecyclerView.ViewHolder {
        public TextView bankNameView, ifscView, accountHolderView, selfAccountView, accountNumberView, verifyStatusView;
        public Button deleteButton;
        public ImageView iconView;

        public RegisterBankAccountViewHolder(View itemView) {
            super(itemView);
            bankNameView = itemView.findViewById(R.id.bank_name);
            ifscView = itemView.findViewById(R.id.ifsc_number);
            accountHolderView = itemView.findViewById(R.id.tv_name);
            selfAccountView = itemView.findViewById(R.id.selfAccount);
            accountNumberView = itemView.findViewById(R.id.account_number);
            verifyStatusView = itemView.findViewById(R.id.verify_account);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            iconView = itemView.findViewById(R.id.icon);

            // The row-tap handler reads the position at click time and ignores NO_POSITION, which
            // RecyclerView reports for a row not currently bound to an adapter position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION)
                            listener.onItemClick(position, accountList.get(position));
                    }
                }
            });
        }
    }

    /**
     * Callbacks the hosting screen implements; the adapter's own code calls only
     * onDeleteBtnClicked, showPopUp and onItemClick.
     */
    public interface RegisterBankAccountListener {
        void onDeleteBtnClicked(int position, GetRemitterAccountInfoResponse.RemitterAccountInfoDetailList accountInfoDetailList);

        void onDeleteAccountSelected();

        void showPopUp(View view, int position, GetRemitterAccountInfoResponse.RemitterAccountInfoDetailList accountInfoDetailList);

        void onItemClick(int position, GetRemitterAccountInfoResponse.RemitterAccountInfoDetailList accountInfoDetailList);

        void showAlertPopup(String message,String title, String verifyAccount);
    }
    public enum ButtonTag {
        ENABLED, DISABLED
    }
}
