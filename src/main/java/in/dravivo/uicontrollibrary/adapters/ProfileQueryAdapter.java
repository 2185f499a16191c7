/*
 * Shows the accounts array from a CustomerProfileQueryResponse as rows of account number,
 * description, status and a check box, and keeps at most one account selected through clicks.
 * Selection is held in two places: each account's selected flag, which onBindViewHolder copies
 * into the box, and the lastChecked/lastCheckedPos pair, which the click listener uses to find and
 * clear the previous choice. Each box's tag carries the position it was bound to, so the listener
 * knows which account was clicked. Rows are inflated from profile_query_row and their views cached
 * in MyViewHolder.
 */
package in.dravivo.uicontrollibrary.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.network.response.CustomerProfileQueryResponse;
import in.dravivo.uicontrollibrary.R;
import in.dravivo.uicontrollibrary.interfaces.OnItemTouchListener;

public class ProfileQueryAdapter extends RecyclerView.Adapter<ProfileQueryAdapter.MyViewHolder> {

        /**
         * The last checked box and its position in this adapter's list.
         */
        private CheckBox lastChecked = null;
        /**
         * Only meaningful while lastChecked is non-null; the click handler tests lastChecked
         * before using it.
         */
        private int lastCheckedPos = 0;
        private final Context mContext;
        private final OnItemTouchListener onItemTouchListener;
        private final CustomerProfileQueryResponse customerAccountsList;

        public ProfileQueryAdapter(final Context context, final OnItemTouchListener onItemTouchListener, final CustomerProfileQueryResponse accountsList) {
                this.mContext = context;
                this.onItemTouchListener = onItemTouchListener;
                this.customerAccountsList = accountsList;
        }


        @Override
        public int getItemCount() {
                // The count is the length of the accounts array, fetched from the response on
                // every call.
                return customerAccountsList.getCustomerAccounts().length;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
                final CustomerProfileQueryResponse.CustomerAccounts customerAccounts = customerAccountsList.getCustomerAccounts()[position];

                holder.accountName.setText(customerAccounts.getAccountNumber());
                holder.productDescp.setText(customerAccounts.getAccountDesc());
                holder.accountStatus.setText(customerAccounts.getAccountStatus());
                // Boxes are recycled between rows, so their state must be restored from the model
                // flag on every bind.
                holder.chkSelected.setChecked(customerAccountsList.getCustomerAccounts()[position].isSelected());
                // The bound position is stored on the box and read back in onClick.
                holder.chkSelected.setTag(position);

                // Only row 0 seeds the tracking pair, and only when both its flag and its box are
                // set. A preselected account at any other position is not recorded here.
                if(position == 0 && customerAccountsList.getCustomerAccounts()[0].isSelected() && holder.chkSelected.isChecked()){
                        lastChecked = holder.chkSelected;
                        lastCheckedPos = 0;
                }

                // Single selection: checking one box unchecks the previously checked one
                holder.chkSelected.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                                CheckBox cb = (CheckBox) view;
                                // A box last bound at position 3, for example, yields 3 here.
                                int clickedPos = ((Integer) cb.getTag());

                                // Checking clears the previous account's flag and rebinds its row,
                                // wherever its box is now, before recording the new one, so clicks
                                // leave at most one account selected.
                                if (cb.isChecked())
                                {
                                   if (lastChecked != null) {
                                           // Example: account 1 is selected and the user checks 4.
                                           // Row 1 is scheduled for rebinding, flag 1 is cleared,
                                           // the pair becomes (box, 4), and flag 4 is set. The
                                           // rebind of row 1 runs after this handler returns, so
                                           // it sees the cleared flag and shows the box unchecked.
                                           notifyItemChanged(lastCheckedPos);
                                           customerAccountsList.getCustomerAccounts()[lastCheckedPos].setSelected(false);
                                   }

                                   lastChecked = cb;
                                   lastCheckedPos = clickedPos;
                                }
                                else
                                   lastChecked = null;

                                // The clicked account's flag follows its box either way. After an
                                // uncheck lastChecked is null, so the next check has nothing to
                                // clear.
                                customerAccountsList.getCustomerAccounts()[clickedPos].setSelected(cb.isChecked());

                        }
                });

        }

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
                // The parent supplies layout params; attachToRoot is false because RecyclerView
                // attaches the row itself.
                final View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.profile_query_row, parent, false);
                return new MyViewHolder(itemView);
        }


        /**
         * Looks up the four row views once per inflated row so that binding avoids repeated
         * findViewById calls.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
                public TextView accountName;
                public TextView productDescp;
                public TextView accountStatus;
                public CheckBox chkSelected;

                public MyViewHolder(final View view) {
                        super(view);
                        accountName = (TextView) view.findViewById(R.id.account_name);
                        productDescp = (TextView) view.findViewById(R.id.product_desc);
                        accountStatus = (TextView) view.findViewById(R.id.acc_status);
                        chkSelected= (CheckBox) view.findViewById(R.id.chkSelected);


                }
        }


}
