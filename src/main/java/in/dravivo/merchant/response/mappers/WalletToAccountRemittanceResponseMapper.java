/*
 * Turns a batch money-transfer response into display values for a wallet-to-account remittance.
 * The constructor runs process once, and process walks every transaction in the batch. Successful
 * transactions add their source amount, charges, cash part and wallet part to running totals and
 * contribute their print data. Failed ones add only to a failed total. Every transaction gets a
 * BatchTxnData row. After the loop it fills the base-class txnAmount, chargeAmount and
 * transactionResultPairs, and the getters expose the totals as strings formatted by
 * Utils.parseAmount.
 */
package in.dravivo.merchant.response.mappers;

import android.content.Context;

import androidx.core.util.Pair;

import in.dravivo.merchant.common.R;
import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.network.response.BatchTxnData;
import in.dravivo.network.response.MTTxnResponse;
import in.dravivo.network.response.MoneyTransferResponse;
import in.dravivo.network.response.PrintData;
import in.dravivo.network.response.TransactionDetails;

import java.util.ArrayList;

public class WalletToAccountRemittanceResponseMapper extends GenericResponseMapper {

    /**
     * Overwritten for each transaction in the batch, so it holds the last transaction's
     * beneficiary name; the bank, account and IFSC below come from the batch response itself.
     */
    private String beneficiaryName;
    private String beneficiaryBankName;
    private String beneficiaryAccountNumber;
    private String beneficiaryIFSC;
    private double actualDepositAmount = 0;
    /**
     * Sums BY_CASH components of successful transactions only. Like the other totals it is never
     * reset, so a second call to process adds to it.
     */
    private double byCash = 0;
    private double walletDepositCharges = 0;
    private double moneyTransferCharges = 0;
    private double fromWalletValue = 0;
    /**
     * One row per transaction, success or failure, in response order.
     */
    private final ArrayList<BatchTxnData> batchTxnDataArrayList = new ArrayList<>();
    /**
     * Print data of successful transactions only, so it can be shorter than the batch list.
     */
    private final ArrayList<ArrayList<PrintData>> printDataLists = new ArrayList<>();

    public WalletToAccountRemittanceResponseMapper(Context context, MoneyTransferResponse response) {
        process(context, response);
    }

    public String getActualWalletDepositAmount() {
        return Utils.parseAmount(actualDepositAmount);
    }

    public ArrayList<BatchTxnData> getBatchTxnDataArrayList() {
        return batchTxnDataArrayList;
    }

    public String getBeneficiaryAccountNumber() {
        return beneficiaryAccountNumber;
    }

    public String getBeneficiaryBankName() {
        return beneficiaryBankName;
    }

    public String getBeneficiaryIFSC() {
        return beneficiaryIFSC;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getByCash() {
        return Utils.parseAmount(byCash);
    }

    public String getFromWallet() {
        return Utils.parseAmount(fromWalletValue);
    }

    public String getMoneyTransferCharges() {
        return Utils.parseAmount(moneyTransferCharges);
    }

    public ArrayList<ArrayList<PrintData>> getPrintDataLists() {
        return printDataLists;
    }

    public String getWalletDepositCharges() {
        return Utils.parseAmount(walletDepositCharges);
    }

    /**
     * Does nothing when the response or its transaction array is null. In that case the totals
     * stay at zero, the beneficiary strings stay null and the result pairs are not assigned.
     */
    public void process(Context context, MoneyTransferResponse response) {
        BatchTxnData batchTxnData;
        if (response != null && response.getTxnResponses() != null) {
            MTTxnResponse[] txnResponses = response.getTxnResponses();

            // Empty unless a transaction carries balance details; the last one that does decides
            // the balance shown.
            String agentBalance = "";
            double successAmount = 0;
            double failedAmount = 0;
            for (MTTxnResponse txnResponse : txnResponses) {
                MTTxnResponse.Response txnResponse_ = txnResponse.getResponse();

                beneficiaryName = txnResponse_.getBeneficiaryName();
                beneficiaryBankName = response.getBeneficiaryBankName();
                beneficiaryAccountNumber = response.getBeneficiaryAccountNumber();
                beneficiaryIFSC = response.getBeneficiaryIFSC();

                if (txnResponse_.getBalanceDetails() != null) {
                    agentBalance = getAgentBalance(txnResponse_.getBalanceDetails());
                }

                // Source amount of this transaction only
                double amount = 0;
                // Left at 0 when there are no details or no SOURCE_AMOUNT component, and that 0 is
                // what the batch row reports.
                if (txnResponse_.getTransactionDetails() != null) {
                    TransactionDetails[] transactionDetails = txnResponse_.getTransactionDetails();

                    for (TransactionDetails transactionDetail : transactionDetails) {
                        String componentType = transactionDetail.getComponentType();
                        // SOURCE_AMOUNT is counted for any status, into either the success or the
                        // failed total; every other component is read only when the transaction
                        // succeeded. Several SOURCE_AMOUNT entries are each added to the total,
                        // but amount keeps only the last.
                        if (componentType.equalsIgnoreCase("SOURCE_AMOUNT")) {
                            amount = Double.parseDouble(transactionDetail.getComponentAmount());
                            if (txnResponse_.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                                successAmount = successAmount + amount;
                            } else {
                                failedAmount = failedAmount + amount;
                            }
                        } else if (txnResponse_.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                            // The checks run in order and a component lands in at most one total.
                            // The two charge codes count only when accounted as
                            // DISPLAY_TO_CUSTOMER with component type CHARGE.
                            if (transactionDetail.getAccountingType().equalsIgnoreCase("DISPLAY_TO_CUSTOMER") &&
                                    transactionDetail.getComponentType().equalsIgnoreCase("CHARGE") &&
                                    transactionDetail.getComponentCode().equalsIgnoreCase("MONEY_TRANSFER_CHARGES")) {
                                moneyTransferCharges = moneyTransferCharges + Double.parseDouble(transactionDetail.getComponentAmount());
                            } else if (transactionDetail.getAccountingType().equalsIgnoreCase("DISPLAY_TO_CUSTOMER") &&
                                    transactionDetail.getComponentType().equalsIgnoreCase("CHARGE") &&
                                    transactionDetail.getComponentCode().equalsIgnoreCase("WALLET_DEPOSIT_CHARGES")) {
                                walletDepositCharges = walletDepositCharges + Double.parseDouble(transactionDetail.getComponentAmount());
                            } else if (transactionDetail.getComponentType().equalsIgnoreCase("BY_CASH") &&
                                    transactionDetail.getComponentCode().equalsIgnoreCase("BY_CASH")) {
                                byCash = byCash + Double.parseDouble(transactionDetail.getComponentAmount());
                            } else if (transactionDetail.getComponentType().equalsIgnoreCase("FROM_WALLET") &&
                                    transactionDetail.getComponentCode().equalsIgnoreCase("FROM_WALLET")) {
                                fromWalletValue = fromWalletValue + Double.parseDouble(transactionDetail.getComponentAmount());
                            } else if (transactionDetail.getComponentCode().equalsIgnoreCase("CASH_AMOUNT")) {
                                cashLabelValueAmount = cashLabelValueAmount + Double.parseDouble(transactionDetail.getComponentAmount());
                                // Follows the last CASH_AMOUNT component seen and is true only for
                                // accounting type CREDIT, compared case-sensitively here, unlike
                                // the other checks.
                                hasCustomerToPay = transactionDetail.getAccountingType().equals("CREDIT") ? true : false;
                            }
                        }
                    }
                }

                if (txnResponse_.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    printDataLists.add(txnResponse_.getPrintData());
                }

                // Built for every transaction, including failed ones; the partner reference
                // becomes the reference number and the other reference becomes the stan.
                batchTxnData = new BatchTxnData();
                batchTxnData.setRefNumber(txnResponse_.getPartnerRefNumber());
                batchTxnData.setStatus(txnResponse_.getResponseStatus().getStatus());
                batchTxnData.setStan(txnResponse_.getDravivoRefNumber());
                batchTxnData.setAmount(String.valueOf(amount));
                batchTxnData.setShowResponseCode(true);

                batchTxnDataArrayList.add(batchTxnData);
            }

            txnAmount = String.valueOf(successAmount);
            chargeAmount = String.valueOf(moneyTransferCharges + walletDepositCharges);
            // Example: one successful transfer with source 1000, money transfer charge 10 and
            // wallet deposit charge 5, plus a failed one of 500, gives txnAmount "1000.0",
            // chargeAmount "15.0", actualDepositAmount 1015 and failedAmount 500.
            actualDepositAmount = successAmount + moneyTransferCharges + walletDepositCharges;

            // A new list replaces any earlier one. It holds the amount, charges and from-wallet
            // rows, an optional failed-amount row, then the balance row.
            transactionResultPairs = new ArrayList<>();
            transactionResultPairs.add(new Pair<>(context.getString(R.string.mt_amount_label), context.getString(R.string.rupees, Utils.parseAmount(successAmount))));
            transactionResultPairs.add(new Pair<>(context.getString(R.string.charges_), context.getString(R.string.rupees, Utils.parseAmount(chargeAmount))));
            transactionResultPairs.add(new Pair<>(context.getString(R.string.from_wallet_label), context.getString(R.string.rupees, Utils.parseAmount(fromWalletValue))));

            // The failed row appears only when some source amount belonged to a non-successful
            // transaction.
            if (failedAmount > 0) {
                transactionResultPairs.add(new Pair<>(context.getString(R.string.failed_amount),
                        context.getString(R.string.rupees, Utils.parseAmount(failedAmount))));
            }

            transactionResultPairs.add(new Pair<>(context.getString(R.string.your_balance_), context.getString(R.string.rupees, Utils.parseAmount(agentBalance))));
        }
    }
}
