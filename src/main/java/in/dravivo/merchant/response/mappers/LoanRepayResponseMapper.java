/*
 * Turns a loan repayment response into the label and value rows shown on the result screen, and
 * copies the new agent wallet balance into the stored profile. The constructor runs process at
 * once, so the rows are ready when the getter is called. Running process again replaces the list.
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

public class LoanRepayResponseMapper {
  private List<Pair<String, String>> transactionResultPairs = new ArrayList<>();

  public LoanRepayResponseMapper(Context context, LoansAppResponse loansAppResponse) {
    process(context, loansAppResponse);
  }

  public List<Pair<String, String>> getTransactionResultPairs() {
    return transactionResultPairs;
  }

  /**
   * Rows come out in a fixed order: lowercased deposit label with amount, wallet balance, loan
   * account balance, then reference number. Each amount is formatted by Utils.parseAmount and
   * wrapped in the rupees string.
   */
  public void process(Context context, LoansAppResponse loansAppResponse) {
    transactionResultPairs = new ArrayList<>();

    transactionResultPairs.add(new Pair<>(context.getString(R.string.deposit_amount).toLowerCase(),
        context.getString(R.string.rupees, Utils.parseAmount(loansAppResponse
            .getTransactionAmount()))));
    transactionResultPairs.add(new Pair<>(context.getString(R.string.your_balance_),
        context.getString(R.string.rupees,
            Utils.parseAmount(loansAppResponse.getAgentWalletBalance()))));

    transactionResultPairs.add(new Pair<>(context.getString(R.string.loan_account_balance),
        context.getString(R.string.rupees, Utils.parseAmount(loansAppResponse
            .getLoanAccountBalance()))));
    transactionResultPairs.add(new Pair<>(context.getString(R.string.reference_number_txn),
        loansAppResponse.getTransactionRefNumber()));

    ProfileInfoEntity currentProfileData = ProfileInfoEntityDao.getCurrentProfileData();
    BalanceSummaryResponse balanceSummaryResponse = currentProfileData.getAgentBalanceSummary();
    BalanceSummaryResponse.BalanceSummary[] summaries = balanceSummaryResponse.getBalanceSummary();
    // Only the first summary is looked at, and it changes only when its wallet identifier is
    // AGENT_WALLET; with no summaries the profile is still saved unchanged.
    if (summaries.length > 0) {
      BalanceSummaryResponse.BalanceSummary summary = summaries[0];
      if (summary.getWalletIdentifier().equals("AGENT_WALLET")) {
        summary.setBalance(loansAppResponse.getAgentWalletBalance());
      }
    }
    // The transaction spans just setting the summary on the profile and copyToRealm.
    Realm realm = Realm.getDefaultInstance();
    realm.beginTransaction();
    currentProfileData.setAgentBalanceSummary(balanceSummaryResponse);
    realm.copyToRealm(currentProfileData);
    realm.commitTransaction();
    realm.close();
  }
}
