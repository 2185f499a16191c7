/*
 * Turns an AEPS transaction response into four display rows in a fixed order: reference number,
 * amount, charges and available balance, each amount wrapped in the rupees format string. The
 * constructor calls process, which rebuilds transactionResultPairs from scratch.
 */
package in.dravivo.merchant.response.mappers;

import android.content.Context;

import androidx.core.util.Pair;

import in.dravivo.merchant.common.R;
import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.network.response.AepsTxnResponse;

import java.util.ArrayList;

public class AepsTxnResponseMapper extends GenericResponseMapper {

    public AepsTxnResponseMapper(Context context, AepsTxnResponse aepsTxnResponse) {
        process(context, aepsTxnResponse);
    }

    public void process(Context context, AepsTxnResponse aepsTxnResponse) {
        this.transactionResultPairs = new ArrayList<>();
        this.transactionResultPairs.add(new Pair<>(context.getString(R.string.reference_number_txn),
                aepsTxnResponse.getTransactionRefNumber()));
        // The transaction amount always takes the deposit_amount label here, whatever the kind of
        // transaction. Unlike the Axis mapper, there is no endpoint check choosing the label.
        this.transactionResultPairs.add(new Pair<>(context.getString(R.string.deposit_amount),
                context.getString(R.string.rupees, Utils.parseAmount(aepsTxnResponse.getTransactionAmount()))));
        this.transactionResultPairs.add(new Pair<>(context.getString(R.string.charges_),
                context.getString(R.string.rupees, Utils.parseAmount(aepsTxnResponse.getTransactionCharges()))));
        this.transactionResultPairs.add(new Pair<>(context.getString(R.string.your_balance_),
                context.getString(R.string.rupees, Utils.parseAmount(aepsTxnResponse.getAvailableBalance()))));
    }

}
