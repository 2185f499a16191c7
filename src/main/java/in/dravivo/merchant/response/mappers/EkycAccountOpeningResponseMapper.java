/*
 * Turns an account-opening response into result rows and a net amount, computed as the transaction
 * amount less charges. The constructor calls process once, and the net value is kept for
 * getActualWalletDepositAmount. Rows for reference, net amount, charges and balance are added only
 * when the response carries a reference number.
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

public class EkycAccountOpeningResponseMapper extends GenericResponseMapper {

    /**
     * Stays "0.00" when the computed net amount is not positive.
     */
    private String actualDepositAmount = "0.00";

    public EkycAccountOpeningResponseMapper(Context context, GenericResponse genericResponse) {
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

        // A null or non-numeric amount or charge makes Double.parseDouble throw before the row
        // list is created.
        final double transactionAmount = Double.parseDouble(amount);
        final double chargeAmount = Double.parseDouble(charges);
        final double actualDepositAmount = (transactionAmount - chargeAmount);

        DecimalFormat df = new DecimalFormat("#.00");
        // Example: an amount of 1000 with 15 in charges stores "985.00". Charges equal to or above
        // the amount store "0.00", avoiding the ".00" that "#.00" gives for zero.
        this.actualDepositAmount = actualDepositAmount > 0 ? df.format(actualDepositAmount) : "0.00";

        this.transactionResultPairs = new ArrayList<>();
        // An empty or null reference number leaves the newly created list empty, while the net
        // amount stays stored.
        if (!TextUtils.isEmpty(genericResponse.getDravivoRefNumber())) {
            this.transactionResultPairs.add(new Pair<>(context.getString(R.string.reference_number_txn),
                    genericResponse.getDravivoRefNumber()));
            this.transactionResultPairs.add(new Pair<>(context.getString(R.string.deposit_amount),
                    context.getString(R.string.rupees, Utils.parseAmount(this.actualDepositAmount))));
            this.transactionResultPairs.add(new Pair<>(context.getString(R.string.charges_),
                    context.getString(R.string.rupees, Utils.parseAmount(charges))));
            // The balance row is skipped when getAgentBalance reports "N/A".
            if (!balance.equals("N/A")) {
                this.transactionResultPairs.add(new Pair<>(context.getString(R.string.your_balance_),
                        context.getString(R.string.rupees, Utils.parseAmount(balance))));
            }
        }
    }
}
