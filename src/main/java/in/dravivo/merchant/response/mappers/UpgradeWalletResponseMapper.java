/*
 * Maps an upgrade-wallet response into three rows (Dravivo reference, charges and agent balance)
 * after the inherited methods have read the balance, saved it to the profile and pulled out the
 * charge.
 */
package in.dravivo.merchant.response.mappers;

import android.content.Context;

import androidx.core.util.Pair;

import in.dravivo.merchant.common.R;
import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.network.response.GenericResponse;

import java.util.ArrayList;

public class UpgradeWalletResponseMapper extends GenericResponseMapper {

  public UpgradeWalletResponseMapper(Context context, GenericResponse genericResponse) {
    process(context, genericResponse);
  }

  public void process(Context context, GenericResponse genericResponse) {
    String agentBalance = getAgentBalance(genericResponse.getBalanceDetails());
    Pair<String, String> transactionDetails = getTxnAmountAndCharges(genericResponse
        .getTransactionDetails());

    transactionResultPairs = new ArrayList<>();
    // The reference row is added even when the number is empty.
    transactionResultPairs.add(new Pair<>(context.getString(R.string.reference_number_txn),
        genericResponse.getDravivoRefNumber()));
    transactionResultPairs.add(new Pair<>(context.getString(R.string.charges_),
        context.getString(R.string.rupees, Utils.parseAmount(transactionDetails.second))));
    // This row is always added, even when getAgentBalance returned "N/A".
    transactionResultPairs.add(new Pair<>(context.getString(R.string.your_balance_),
        context.getString(R.string.rupees, Utils.parseAmount(agentBalance))));
  }
}
