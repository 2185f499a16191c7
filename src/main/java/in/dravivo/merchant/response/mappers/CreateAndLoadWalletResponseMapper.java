/*
 * Builds the result rows for a deposit-style response and derives the net deposited amount as the
 * transaction amount minus charges. process runs once from the constructor and stores that net
 * figure for getActualWalletDepositAmount. When a reference number is present, it also adds
 * reference, deposit, charges and, optionally, balance rows.
 */
package in.dravivo.merchant.response.mappers;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import in.dravivo.merchant.common.R;
import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.network.response.GenericResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CreateAndLoadWalletResponseMapper extends GenericResponseMapper {

    /**
     * Keeps "0.00" unless process finds a positive net amount.
     */
    private String actualDepositAmount = "0.00";

    public CreateAndLoadWalletResponseMapper(Context context, GenericResponse genericResponse) {
        process(context, genericResponse);
    }

    public String getActualWalletDepositAmount() {
        return Utils.parseAmount(actualDepositAmount);
    }

    public void process(Context context, GenericResponse genericResponse) {
        final String balance = getAgentBalance(genericResponse.getBalanceDetails());

        final Pair<String, String> txnAmountAndCharges = getTxnAmountAndCharges(genericResponse.getTransactionDetails());

        final String amount = txnAmountAndCharges.first;
        final String charges = txnAmountAndCharges.second;

        // Both strings must be numeric, or Double.parseDouble throws before any row is built.
        final double transactionAmount = Double.parseDouble(amount);
        final double chargeAmount = Double.parseDouble(charges);
        final double actualDepositAmount = (transactionAmount - chargeAmount);

        DecimalFormat df = new DecimalFormat("#.00");
        // A net amount of zero or less becomes "0.00". For example, 500 with 10 in charges gives
        // "490.00", while 10 with 10 in charges gives "0.00" rather than the ".00" that "#.00"
        // would print.
        this.actualDepositAmount = actualDepositAmount > 0 ? df.format(actualDepositAmount) : "0.00";

        this.transactionResultPairs = new ArrayList<>();
        // Without a reference number the list stays empty, though the net amount is still stored.
        if (!TextUtils.isEmpty(genericResponse.getDravivoRefNumber())) {
            this.transactionResultPairs.add(new Pair<>(context.getString(R.string.reference_number_txn),
                    genericResponse.getDravivoRefNumber()));
            this.transactionResultPairs.add(new Pair<>(context.getString(R.string.deposit_amount),
                    context.getString(R.string.rupees, Utils.parseAmount(this.actualDepositAmount))));
            this.transactionResultPairs.add(new Pair<>(context.getString(R.string.charges_),
                    context.getString(R.string.rupees, Utils.parseAmount(charges))));
            // An "N/A" balance from getAgentBalance suppresses the balance row.
            if (!balance.equals("N/A")) {
                this.transactionResultPairs.add(new Pair<>(context.getString(R.string.your_balance_),
                        context.getString(R.string.rupees, Utils.parseAmount(balance))));
            }
        }
    }
}
