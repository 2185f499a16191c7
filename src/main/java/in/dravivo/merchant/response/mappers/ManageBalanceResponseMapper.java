/*
 * Maps a manage-balance response into result rows: reference, deposit amount net of charges,
 * charges, and agent balance. It first calls the inherited getAgentBalance, which also saves the
 * balance into the profile, and then getTxnAmountAndCharges for the source amount and charge. The
 * charge total and net deposit are worked out here, and the getters format them.
 */
package in.dravivo.merchant.response.mappers;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import in.dravivo.merchant.common.R;
import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.network.response.ManageBalanceResponse;
import in.dravivo.network.response.TransactionDetails;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ManageBalanceResponseMapper extends GenericResponseMapper {
  /**
   * Sum of every displayed charge row, counted only when the response status is SUCCESS.
   */
  private double charges;
  private String actualDepositAmount = "0.00";

  public ManageBalanceResponseMapper(Context context, ManageBalanceResponse manageBalanceResponse) {
    process(context, manageBalanceResponse);
  }

  private void process(Context context, ManageBalanceResponse manageBalanceResponse) {
    String agentBalance = getAgentBalance(manageBalanceResponse.getBalanceDetails());
    Pair<String, String> txnAmountAndCharges = getTxnAmountAndCharges(manageBalanceResponse
        .getTransactionDetails());
    String txnAmount = txnAmountAndCharges.first;
    String amountDetail = txnAmountAndCharges.second;

    // Expects a non-null detail array. Each pass adds that row's charge, recomputes the deposit
    // and rebuilds the whole list, so only the last pass's list survives. For example, a source
    // amount of 100.00 with charge rows of 10 and 5 ends with charges 15.0 and deposit "85.00".
    for (TransactionDetails detail : manageBalanceResponse.getTransactionDetails()) {
      if (manageBalanceResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
        if (detail.getAccountingType().equalsIgnoreCase("DISPLAY_TO_CUSTOMER")
            && detail.getComponentType().equalsIgnoreCase("CHARGE")) {
          charges += Double.parseDouble(detail.getComponentAmount());
        }
      }

      double txnAmountVal = Double.parseDouble(txnAmount);
      Double.parseDouble(amountDetail);
      DecimalFormat decimalFormat = new DecimalFormat("#.00");

      String formattedTxnAmount = decimalFormat.format(txnAmountVal - charges);
      // A net of zero or less shows as "0.00". The "#.00" pattern drops a leading zero, so a net
      // of 0.5 gives ".50".
      actualDepositAmount = (txnAmountVal - charges) > 0 ? formattedTxnAmount : "0.00";

      transactionResultPairs = new ArrayList<>();
      if (!TextUtils.isEmpty(manageBalanceResponse.getDravivoRefNumber())) {
        transactionResultPairs.add(new Pair<>(context.getString(R.string.reference_number_txn),
            manageBalanceResponse.getDravivoRefNumber()));
        transactionResultPairs.add(new Pair<>(context.getString(R.string.deposit_amount),
            context.getString(R.string.rupees, Utils.parseAmount(actualDepositAmount))));
        transactionResultPairs.add(new Pair<>(context.getString(R.string.charges_),
            context.getString(R.string.rupees, Utils.parseAmount(charges))));
        // The balance row is left out when no AGENT balance was found.
        if (!agentBalance.equals("N/A")) {
          transactionResultPairs.add(new Pair<>(context.getString(R.string.your_balance_),
              context.getString(R.string.rupees, Utils.parseAmount(agentBalance))));
        }
      }
    }
  }

  public String getActualWalletDepositAmount() {
    return Utils.parseAmount(actualDepositAmount);
  }

  public String getCharges() {
    return Utils.parseAmount(charges);
  }
}
