/*
 * Reads a status enquiry response for a refunded transaction and keeps its amounts, charges and
 * display rows for the refund result screen. Only the first transaction detail is used, and it
 * supplies the amounts, the balance after reversal, the rows and the C2A flag. Metadata entries
 * are then applied over those values, so a MONEY_TRANSFER_CHARGE entry replaces the detail's
 * transaction charge. Getters return the stored strings unchanged, except getCashLabelValue, which
 * formats its value.
 */
package in.dravivo.merchant.response.mappers;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import in.dravivo.merchant.common.R;
import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.network.common.MetaData;
import in.dravivo.network.response.StatusEnquiryResponse;

import java.util.ArrayList;
import java.util.List;

public class TransactionRefundResponseMapper {

  private String transactionAmount = "0.00";
  /**
   * Stays null unless the first detail has a cash payable value.
   */
  private String cashLabelValue;
  private String totalAmount = "0.00";
  private String fromWallet = "0.00";
  private String walletDepositAmount = "0.00";
  private String walletDepositCharges = "0.00";
  private String moneyTransferCharges = "0.00";
  private boolean isC2A = false;

  /**
   * Null when the response has no transaction details, so callers must handle that case.
   */
  public List<Pair<String, String>> transactionResultPairs;

  public TransactionRefundResponseMapper(Context context, StatusEnquiryResponse statusEnquiryResponse) {
    process(context, statusEnquiryResponse);
  }

  /**
   * Returns an empty string when no cash payable value was found.
   */
  public String getCashLabelValue() {
    if (cashLabelValue != null && !TextUtils.isEmpty(cashLabelValue)) {
      return Utils.parseAmount(cashLabelValue);
    }
    return "";
  }

  public String getFromWallet() {
    return fromWallet;
  }

  public String getMoneyTransferCharges() {
    return moneyTransferCharges;
  }

  public String getTotalAmount() {
    return totalAmount;
  }

  public String getTransactionAmount() {
    return transactionAmount;
  }

  public List<Pair<String, String>> getTransactionResultPairs() {
    return transactionResultPairs;
  }

  public String getWalletDepositAmount() {
    return walletDepositAmount;
  }

  public String getWalletDepositCharges() {
    return walletDepositCharges;
  }

  public boolean isC2A() {
    return isC2A;
  }

  public void process(Context context, StatusEnquiryResponse statusEnquiryResponse) {
    ArrayList<StatusEnquiryResponse.TransactionDetails> txnDetails = statusEnquiryResponse.getTxnDetails();
    String agentBalance = null;
    // With no details, every amount keeps its "0.00" default and isC2A stays false.
    if (txnDetails != null && txnDetails.size() > 0) {
      StatusEnquiryResponse.TransactionDetails details = txnDetails.get(0);
      agentBalance = details.getBalanceAfterReversal();
      transactionAmount = details.getTransactionAmount();
      totalAmount = details.getTotalAmount();
      moneyTransferCharges = details.getTransactionCharge();
      transactionResultPairs = new ArrayList<>();

      // The partner reference is preferred. The Dravivo reference is used only when the partner
      // one is empty. No row is added when both are empty.
      String referenceNumber = "";
      if (!TextUtils.isEmpty(details.getPartnerReferenceNo())) {
        referenceNumber = details.getPartnerReferenceNo();
      } else {
        referenceNumber = details.getDravivoReferenceNo();
      }

      if (!TextUtils.isEmpty(referenceNumber)) {
        transactionResultPairs.add(new Pair<>(context.getString(R.string.reference_number_txn),
                referenceNumber));
      }

      // The cash payable value feeds both the refund row and cashLabelValue, and when it is empty
      // neither is set.
      if (!TextUtils.isEmpty(details.getCashPayable())) {
        transactionResultPairs.add(new Pair<>(context.getString(R.string.refund_amount),
                context.getString(R.string.rupees, Utils.parseAmount(details.getCashPayable()))));
      }

      // The balance row uses the balance after reversal and is skipped when that value is empty.
      if (!TextUtils.isEmpty(agentBalance)) {
        transactionResultPairs.add(new Pair<>(context.getString(R.string.your_balance_),
                context.getString(R.string.rupees, Utils.parseAmount(agentBalance))));
      }

      if (!TextUtils.isEmpty(details.getCashPayable())) {
        cashLabelValue = context.getString(R.string.rupees, details.getCashPayable());
      }

      // The flag is only ever set to true, and the comparison is case sensitive.
      if (details.getTransactionType().equals("C2A")) {
        isC2A = true;
      }
    }

    if (statusEnquiryResponse.getMetaData() != null) {
      // Entries are applied in order, so a later entry with the same name wins. BY_CASH is tested
      // by its own if, apart from the else-if chain for the other three names.
      for (MetaData metaData : statusEnquiryResponse.getMetaData()) {
        if (metaData.getName().equalsIgnoreCase(MappingConstants.BY_CASH)) {
          walletDepositAmount = metaData.getValue();
        }
        if (metaData.getName().equalsIgnoreCase(MappingConstants.FROM_WALLET)) {
          fromWallet = metaData.getValue();
        } else if (metaData.getName().equalsIgnoreCase(MappingConstants.WALLET_LOAD_CHARGE)) {
          walletDepositCharges = metaData.getValue();
        } else if (metaData.getName().equalsIgnoreCase(MappingConstants.MONEY_TRANSFER_CHARGE)) {
          moneyTransferCharges = metaData.getValue();
        }
      }
    }


  }
}
