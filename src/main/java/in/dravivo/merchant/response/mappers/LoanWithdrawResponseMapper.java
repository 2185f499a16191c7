/*
 * Builds the result rows for a loan withdrawal (disbursed amount, wallet balance, withdrawable
 * loan balance and reference) and saves the new agent wallet balance into the stored profile. The
 * constructor calls process, which rebuilds the list each time it runs. All of the work runs
 * inside one Realm transaction that a finally block cancels if it is left open and then closes.
 */
package in.dravivo.merchant.response.mappers;

import android.content.Context;

import androidx.core.util.Pair;

import in.dravivo.merchant.common.R;
import in.dravivo.merchant.common.entities.ProfileInfoEntity;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.network.response.BalanceSummaryResponse;
import in.dravivo.network.response.LoansAppResponse;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class LoanWithdrawResponseMapper {
  private List<Pair<String, String>> transactionResultPairs = new ArrayList<>();

  public LoanWithdrawResponseMapper(Context context, LoansAppResponse loansAppResponse) {
    process(context, loansAppResponse);
  }

  public List<Pair<String, String>> getTransactionResultPairs() {
    return transactionResultPairs;
  }

  public void process(Context context, LoansAppResponse loansAppResponse) {
    Realm realm = Realm.getDefaultInstance();
    try {
    // The transaction opens before any row is built, so a failure while reading the response also
    // reaches the cancel in the finally block.
    realm.beginTransaction();
    transactionResultPairs = new ArrayList<>();

    transactionResultPairs.add(new Pair<>(context.getString(R.string.disbursed_amount).toLowerCase(),
        context.getString(R.string.rupees, Utils.parseAmount(loansAppResponse
            .getTransactionAmount()))));
    transactionResultPairs.add(new Pair<>(context.getString(R.string.your_balance_),
        context.getString(R.string.rupees,
            Utils.parseAmount(loansAppResponse.getAgentWalletBalance()))));

    transactionResultPairs.add(new Pair<>(context.getString(R.string.available_loan_balance),
        context.getString(R.string.rupees, Utils.parseAmount(loansAppResponse
            .getLoanWithdrawableBalance()))));
    transactionResultPairs.add(new Pair<>(context.getString(R.string.reference_number_txn),
        loansAppResponse.getTransactionRefNumber()));

    ProfileInfoEntity currentProfileData = ProfileInfoEntityDao.getCurrentProfileData();
    BalanceSummaryResponse balanceSummaryResponse = currentProfileData.getAgentBalanceSummary();
    BalanceSummaryResponse.BalanceSummary[] summaries = balanceSummaryResponse.getBalanceSummary();
    // Only the first summary is updated, and only if it belongs to AGENT_WALLET; otherwise the
    // profile is saved as it was.
    if (summaries.length > 0) {
      BalanceSummaryResponse.BalanceSummary summary = summaries[0];
      if (summary.getWalletIdentifier().equals("AGENT_WALLET")) {
        summary.setBalance(loansAppResponse.getAgentWalletBalance());
      }
    }
    currentProfileData.setAgentBalanceSummary(balanceSummaryResponse);
    realm.copyToRealm(currentProfileData);
    realm.commitTransaction();
    } finally {
      // Still open only when a step threw before the commit, and cancelling drops the partial
      // update before the Realm is closed.
      if (realm.isInTransaction()) {
        realm.cancelTransaction();
      }
      realm.close();
    }
  }
}
