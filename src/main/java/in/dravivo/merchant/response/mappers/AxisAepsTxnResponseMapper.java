/*
 * Turns an Axis AEPS transaction response into display rows, using the service endpoint to decide
 * how the amount is labelled. process rebuilds transactionResultPairs in a fixed order: reference
 * number, an optional amount row, then charges, available balance and customer balance. Each of
 * the last three is added only when its source value is present.
 */
package in.dravivo.merchant.response.mappers;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import in.dravivo.merchant.common.R;
import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.network.response.AxisAepsTxnResponse;

import java.util.ArrayList;

public class AxisAepsTxnResponseMapper extends GenericResponseMapper {

    public AxisAepsTxnResponseMapper(Context context, AxisAepsTxnResponse aepsTxnResponse, String serviceEndpoint) {
        process(context, aepsTxnResponse, serviceEndpoint);
    }

    public void process(Context context, AxisAepsTxnResponse aepsTxnResponse, String serviceEndpoint) {
        final Pair<String, String> txnAmountAndCharges = getTxnAmountAndCharges(aepsTxnResponse.getTransactionDetails());

        this.transactionResultPairs = new ArrayList<>();
        this.transactionResultPairs.add(new Pair<>(context.getString(R.string.reference_number_txn),
                aepsTxnResponse.getTransactionRefNumber()));
        // The endpoint suffix picks the amount label; for example, a path ending in
        // aepsWithdrawalTxn gets withdrawn_amount. A suffix matching none of the three adds no
        // amount row, and a null serviceEndpoint throws NullPointerException here.
        if (serviceEndpoint.endsWith("aepsDepositTxn")) {
            this.transactionResultPairs.add(new Pair<>(context.getString(R.string.deposit_amount),
                    context.getString(R.string.rupees, Utils.parseAmount(aepsTxnResponse.getTransactionAmount()))));
        } else if (serviceEndpoint.endsWith("aepsFundTransferTxn")) {
            this.transactionResultPairs.add(new Pair<>(context.getString(R.string.transaction_amount_result),
                    context.getString(R.string.rupees, Utils.parseAmount(aepsTxnResponse.getTransactionAmount()))));
        } else if (serviceEndpoint.endsWith("aepsWithdrawalTxn")) {
            this.transactionResultPairs.add(new Pair<>(context.getString(R.string.withdrawn_amount),
                    context.getString(R.string.rupees, Utils.parseAmount(aepsTxnResponse.getTransactionAmount()))));
        }
        // TextUtils.isEmpty treats null and the empty string alike, so a response without charges
        // simply leaves that row out.
        if(!TextUtils.isEmpty(aepsTxnResponse.getTransactionCharges()))
            this.transactionResultPairs.add(new Pair<>(context.getString(R.string.charges_),
                context.getString(R.string.rupees, Utils.parseAmount(aepsTxnResponse.getTransactionCharges()))));
        // The same presence check guards the available balance row. The customer balance row after
        // it also needs more than ten print entries, the entry's label equal to A/c bal ignoring
        // case, and a non-empty value.
        if(!TextUtils.isEmpty(aepsTxnResponse.getAvailableBalance()))
            this.transactionResultPairs.add(new Pair<>(context.getString(R.string.your_balance_),
                context.getString(R.string.rupees, Utils.parseAmount(aepsTxnResponse.getAvailableBalance()))));

        // The customer's account balance is carried in the 11th print data entry
        if(aepsTxnResponse.getPrintData().size() > 10 && aepsTxnResponse.getPrintData().get(10).getPrintLabel().equalsIgnoreCase("A/c bal"))
            if (!TextUtils.isEmpty(aepsTxnResponse.getPrintData().get(10).getPrintValue()))
                this.transactionResultPairs.add(new Pair<>(context.getString(R.string.customer_balance),
                        context.getString(R.string.rupees, Utils.parseAmount(aepsTxnResponse.getPrintData().get(10).getPrintValue()))));

    }

}
