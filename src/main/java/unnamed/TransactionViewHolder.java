/*
 * Holds the icon, title and root layout of one transaction row and starts a transaction when the
 * row is tapped. A tap reads the row's tag as a TransactionItemEntityPojo, looks up the matching
 * TransactionItemEntity by its code, and hands that entity to the owning activity's
 * checkDeviceAndStartTxn. The activity given to the constructor must be a MoneyTransferActivity or
 * a NewTransactionListActivity, since any other type fails the cast on tap.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.merchant.common.entities.TransactionItemEntityPojo;
import in.dravivo.merchant.ui.activities.MoneyTransferActivity;
import in.dravivo.merchant.ui.activities.NewTransactionListActivity;

public class TransactionViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public LinearLayout rootLayout;
    public String transactionCode;
    public Activity activity;

    public TransactionViewHolder(Activity activity, View view) {
        super(view);
        this.activity = activity;
        iconView = view.findViewById(R.id.imageViewTxnIcon);
        titleView = view.findViewById(R.id.textViewTxnTitle);
        rootLayout = view.findViewById(R.id.txn_item_root);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row with no tag, or with a tag of another type, ignores the tap, because
                // instanceof is false for null.
                if (v.getTag() != null && v.getTag() instanceof TransactionItemEntityPojo) {
                    TransactionItemEntity transactionItem = TransactionItemEntityDao.getTransactionItemByCode(((TransactionItemEntityPojo) v.getTag()).getCode());
                    Activity currentActivity = TransactionViewHolder.this.activity;
                    // Any activity that is not a MoneyTransferActivity is cast to
                    // NewTransactionListActivity.
                    if(currentActivity instanceof MoneyTransferActivity){
                        ((MoneyTransferActivity)currentActivity).checkDeviceAndStartTxn(currentActivity, transactionItem);
                    } else  {
                        ((NewTransactionListActivity)currentActivity).checkDeviceAndStartTxn(currentActivity, transactionItem);
                    }
                }
            }
        });
    }
}
