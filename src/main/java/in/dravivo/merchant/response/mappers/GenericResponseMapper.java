/*
 * Base for response mappers that pull the agent balance, transaction amount, charge and cash
 * figure out of a server response. getAgentBalance finds the AGENT balance detail and writes it
 * into the stored profile's balance summary in the default Realm. getTxnAmountAndCharges scans
 * transaction details into the public fields. Those fields outlive each call, so subclasses call
 * both methods, usually from their constructor, and then read the fields through the getters.
 */
package in.dravivo.merchant.response.mappers;

import androidx.core.util.Pair;

import in.dravivo.merchant.common.entities.ProfileInfoEntity;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.network.response.BalanceDetails;
import in.dravivo.network.response.BalanceSummaryResponse;
import in.dravivo.network.response.TransactionDetails;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class GenericResponseMapper {
  /**
   * Stays true until a CASH_AMOUNT detail is seen, after which it is true only if that detail's
   * accounting type is CREDIT.
   */
  public boolean hasCustomerToPay = true;
  /**
   * Running sum that is never reset here: two calls that each see a CASH_AMOUNT of 50 leave 100.0.
   */
  public double cashLabelValueAmount = 0.0;
  public String txnAmount = "0.00";
  public String chargeAmount = "0.00";
  public List<Pair<String, String>> transactionResultPairs = new ArrayList<>();

  /**
   * Returns the balance after transaction of the first AGENT detail, or "N/A" when the array is
   * null or has no AGENT entry. That match is also written into the first summary of the current
   * profile and saved with copyToRealm inside one transaction.
   */
  public String getAgentBalance(BalanceDetails[] balanceDetails) {
    String agentBalance = "N/A";
    if (balanceDetails != null) {
      Realm realm = Realm.getDefaultInstance();
      realm.beginTransaction();
      try {
      for (BalanceDetails balanceDetail : balanceDetails) {
        if (balanceDetail.getActorType().equalsIgnoreCase("AGENT")) {
          agentBalance = balanceDetail.getBalanceAfterTransaction();

          ProfileInfoEntity currentProfileData = ProfileInfoEntityDao.getCurrentProfileData();
          BalanceSummaryResponse balanceSummaryResponse = currentProfileData.
              getAgentBalanceSummary();
          // A profile whose balance was never fetched has no summary to update.
          BalanceSummaryResponse.BalanceSummary[] summaries = balanceSummaryResponse == null
              ? new BalanceSummaryResponse.BalanceSummary[0] : balanceSummaryResponse.getBalanceSummary();
          if (summaries.length > 0) {
            BalanceSummaryResponse.BalanceSummary balanceSummary = summaries[0];
            if (balanceDetail.getWalletType().equals("AGENT_WALLET")) {
              balanceSummary.setBalance(balanceDetail.getBalanceAfterTransaction());
            } else if (balanceDetail.getWalletType().equals("MERCHANT_WALLET")) {
              balanceSummary.setBalance(balanceDetail.getBalanceAfterTransaction());
            } else if (balanceDetail.getWalletType().equals("CASHOUT_WALLET")) {
              balanceSummary.setBalance(balanceDetail.getBalanceAfterTransaction());
            }
          }
          currentProfileData.setAgentBalanceSummary(balanceSummaryResponse);
          realm.copyToRealm(currentProfileData);
          realm.commitTransaction();
          break;
        }
      }
      } finally {
        // The transaction is still open here only when no AGENT entry matched or a step threw, and
        // cancelling discards the write.
        if (realm.isInTransaction()) {
          realm.cancelTransaction();
        }
        realm.close();
      }
    }
    return agentBalance;
  }

  public String getCashLabelValue() {
    return Utils.parseAmount(cashLabelValueAmount);
  }

  public String getChargeAmount() {
    return Utils.parseAmount(chargeAmount);
  }

  public List<Pair<String, String>> getTransactionResultPairs() {
    return transactionResultPairs;
  }

  public String getTxnAmount() {
    return Utils.parseAmount(txnAmount);
  }

  /**
   * Always adds cash amounts, as if the status were SUCCESS.
   */
  public Pair<String, String> getTxnAmountAndCharges(TransactionDetails[] transactionDetails) {
    return getTxnAmountAndCharges(transactionDetails, true, "SUCCESS");
  }

  public boolean hasCustomerToPay() {
    return hasCustomerToPay;
  }

  /**
   * Walks every detail in order, and later rows of the same kind overwrite txnAmount and
   * chargeAmount. A null array returns the current values, which are "0.00" on a fresh mapper.
   */
  public Pair<String, String> getTxnAmountAndCharges(
      TransactionDetails[] transactionDetails, boolean shouldCalculateCashLabelValue, String status) {
    if (transactionDetails != null) {
      for (TransactionDetails detail : transactionDetails) {
        if (detail.getComponentType().equalsIgnoreCase("SOURCE_AMOUNT")) {
          txnAmount = detail.getComponentAmount();
        } else if (detail.getAccountingType().equalsIgnoreCase("DISPLAY_TO_CUSTOMER")
            && detail.getComponentType().equalsIgnoreCase("CHARGE")) {
          chargeAmount = detail.getComponentAmount();
        } else if (detail.getComponentCode().equalsIgnoreCase("CASH_AMOUNT")) {
          hasCustomerToPay = detail.getAccountingType().equalsIgnoreCase("CREDIT");
          // The cash sum grows only for a SUCCESS or PENDING status, with case ignored; any other
          // status still sets hasCustomerToPay.
          if (shouldCalculateCashLabelValue && status.equalsIgnoreCase("SUCCESS")) {
            cashLabelValueAmount += Double.parseDouble(detail.getComponentAmount());
          } else if (shouldCalculateCashLabelValue && status.equalsIgnoreCase("PENDING")) {
            cashLabelValueAmount += Double.parseDouble(detail.getComponentAmount());
          }
        }
      }
    }
    return new Pair<>(txnAmount, chargeAmount);
  }

}
