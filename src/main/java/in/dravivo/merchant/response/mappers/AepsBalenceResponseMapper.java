/*
 * Turns a balance enquiry response into two display rows, the transaction reference and the
 * customer balance in rupees, by running process once from the constructor.
 */
package in.dravivo.merchant.response.mappers;

import android.content.Context;

import androidx.core.util.Pair;

import in.dravivo.merchant.common.R;
import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.network.response.AepsBalenceTxnResponse;

import java.util.ArrayList;

public class AepsBalenceResponseMapper extends GenericResponseMapper {

    public AepsBalenceResponseMapper(Context context, AepsBalenceTxnResponse aepsTxnResponse) {
        process(context, aepsTxnResponse);
    }

    public void process(Context context, AepsBalenceTxnResponse aepsTxnResponse) {
        // A fresh list is created on each call, so calling process again replaces the rows rather
        // than appending to them.
        this.transactionResultPairs = new ArrayList<>();
        this.transactionResultPairs.add(new Pair<>(context.getString(R.string.reference_number_txn),
                aepsTxnResponse.getTransactionRefNumber()));
        this.transactionResultPairs.add(new Pair<>(context.getString(R.string.customer_balance),
                context.getString(R.string.rupees, Utils.parseAmount(aepsTxnResponse.getCustomerAvailableBalance()))));

    }

}
