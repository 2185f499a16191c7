/*
 * Shows an item-details layout with its own title inside the shared transaction screen; retry and
 * the main action button do nothing here.
 */
package in.dravivo.merchant.ui.activities;

import android.os.Bundle;
import android.view.View;

import in.dravivo.merchant.R;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

public class BuyGoldConfirmDetails extends TransactionActivity{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.gold_cnfrm_deatils);
        setTitle("item Details");
    }

    @Override
    public void retry(boolean show, String message) {

    }

    @Override
    public void callToMainActionButton(View view) {

    }
}
