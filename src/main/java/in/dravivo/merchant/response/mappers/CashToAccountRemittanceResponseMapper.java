/*
 * Summarises a money transfer outcome for display in one of two ways, chosen by which constructor
 * is used. The batch path (process) walks every sub-transaction, records one BatchTxnData per
 * entry, keeps the print data of counted entries, sums amounts and charges by status and builds
 * the result rows. The details path (process1) copies each MoneyTransferDetails entry and builds
 * rows from the response's own amount with zero charges. Both leave their results in this object's
 * fields, which are read afterwards through the getters.
 */
package in.dravivo.merchant.response.mappers;

import android.content.Context;

import androidx.core.util.Pair;

import in.dravivo.merchant.common.R;
import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.network.response.BatchTxnData;
import in.dravivo.network.response.MTTxnResponse;
import in.dravivo.network.response.MoneyTransferDetailsResponse;
import in.dravivo.network.response.MoneyTransferResponse;
import in.dravivo.network.response.PrintData;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CashToAccountRemittanceResponseMapper extends GenericResponseMapper {

    /**
     * Starts at "0.00" and keeps that value when process gets a null response or a null
     * transaction array. process sets it to counted amounts plus charges, and process1 sets it to
     * a zero formatted by "#.00".
     */
    private String actualDepositAmount = "0.00";
    private final ArrayList<BatchTxnData> batchTxnDataArrayList = new ArrayList<>();
    private final ArrayList<MoneyTransferDetailsResponse.MoneyTransferDetails> moneyTransferDetailsArrayList=new ArrayList<>();
    /**
     * Holds print data lists only for SUCCESS, WARN and PENDING entries, so its indexes need not
     * line up with batchTxnDataArrayList when a batch holds failed entries.
     */
    private final ArrayList<ArrayList<PrintData>> printDataLists = new ArrayList<>();


    /**
     * These are overwritten on every loop pass, so they hold the last entry's values. process
     * fills txnDateTime, while process1 fills the string txnDateTimee and leaves
     * beneficiaryAccountNumber unset.
     */
    private String beneficiaryName, beneficiaryBankName, beneficiaryAccountNumber, beneficiaryIFSC, transactionAmount,txnDateTimee;
    private long txnDateTime;

    public CashToAccountRemittanceResponseMapper(Context context, MoneyTransferResponse moneyTransferResponse) {
        process(context, moneyTransferResponse);

    }

    /**
     * On the details path only moneyTransferDetailsArrayList and the rows are filled;
     * batchTxnDataArrayList and printDataLists stay empty.
     */
    public CashToAccountRemittanceResponseMapper(Context context, MoneyTransferDetailsResponse moneyTransferDetailsResponse) {
        process1(context, moneyTransferDetailsResponse);
    }

    /**
     * Returns the stored total through Utils.parseAmount, so after the batch path it reflects
     * amounts plus charges, for example "1517.00" for 1500 sent and 17 charged.
     */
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

    public ArrayList<MoneyTransferDetailsResponse.MoneyTransferDetails> getMoneyTransferDetailsArrayList() {
        return moneyTransferDetailsArrayList;
    }

    public ArrayList<ArrayList<PrintData>> getPrintDataLists() {
        return printDataLists;
    }

    /**
     * Holds the formatted counted total after process, but the response's raw transaction amount
     * string after process1.
     */
    public String getTransactionAmount() {
        return transactionAmount;
    }

    public long getTxnDateTime() {
        return txnDateTime;
    }

    public String getTxnDateTimee() {
        return txnDateTimee;
    }

    public void process(Context context, MoneyTransferResponse moneyTransferResponse) {
        // A null response or a null transaction array skips all work. The list fields stay empty
        // and transactionResultPairs keeps whatever it held before.
        if (moneyTransferResponse != null && moneyTransferResponse.getTxnResponses() != null) {
            final MTTxnResponse[] mtTxnResponses = moneyTransferResponse.getTxnResponses();

            // Stays empty until an entry carries balance details. Each later entry with details
            // overwrites it, so the last one wins, and an empty string reaches the balance row if
            // no entry had any.
            String balance = "";

            // The counted totals cover SUCCESS, WARN and PENDING entries. failedTransactionAmount
            // collects FAIL and unknown statuses, while charges also accrue for FAIL.
            double totalTransactionAmount = 0, totalTransactionCharges = 0d, failedTransactionAmount = 0d;

            for (MTTxnResponse mtTxnResponse : mtTxnResponses) {
                final BatchTxnData batchTxnData = new BatchTxnData();
                final MTTxnResponse.Response batchResponse = mtTxnResponse.getResponse();
                beneficiaryName = batchResponse.getBeneficiaryName();
                beneficiaryBankName = moneyTransferResponse.getBeneficiaryBankName();
                beneficiaryAccountNumber = moneyTransferResponse.getBeneficiaryAccountNumber();
                beneficiaryIFSC = moneyTransferResponse.getBeneficiaryIFSC();
                txnDateTime = moneyTransferResponse.getTxnDateTime();

                if (batchResponse.getBalanceDetails() != null) {
                    balance = getAgentBalance(batchResponse.getBalanceDetails());
                }

                // getResponseStatus is dereferenced here and in each branch, so an entry without a
                // response status throws NullPointerException. Each half of the pair goes through
                // Double.parseDouble below and must be numeric.
                final Pair<String, String> txnAmountAndCharges = getTxnAmountAndCharges(batchResponse.getTransactionDetails(), true, batchResponse.getResponseStatus().getStatus());

                // Status matching ignores case. SUCCESS, WARN and PENDING are handled identically:
                // each adds its amount and charges to the counted totals and keeps the entry's
                // print data.
                if ((batchResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS"))) {
                    totalTransactionAmount = totalTransactionAmount + Double.parseDouble(txnAmountAndCharges.first);
                    totalTransactionCharges = totalTransactionCharges + Double.parseDouble(txnAmountAndCharges.second);

                    batchTxnData.setAmount(txnAmountAndCharges.first);
                    batchTxnData.setStatus(batchResponse.getResponseStatus().getStatus());
                    batchTxnData.setRefNumber(batchResponse.getPartnerRefNumber());
                    batchTxnData.setBankRefNumber(batchResponse.getBankRefNumber());
                    batchTxnData.setCode(batchResponse.getResponseStatus().getCode());
                    this.printDataLists.add(batchResponse.getPrintData());
                } else if ((batchResponse.getResponseStatus().getStatus().equalsIgnoreCase("WARN"))) {
                    totalTransactionAmount = totalTransactionAmount + Double.parseDouble(txnAmountAndCharges.first);
                    totalTransactionCharges = totalTransactionCharges + Double.parseDouble(txnAmountAndCharges.second);
                    batchTxnData.setStatus(batchResponse.getResponseStatus().getStatus());
                    batchTxnData.setAmount(txnAmountAndCharges.first);
                    batchTxnData.setRefNumber(batchResponse.getPartnerRefNumber());
                    batchTxnData.setBankRefNumber(batchResponse.getBankRefNumber());
                    batchTxnData.setCode(batchResponse.getResponseStatus().getCode());
                    this.printDataLists.add(batchResponse.getPrintData());
                } else if ((batchResponse.getResponseStatus().getStatus().equalsIgnoreCase("PENDING"))) {
                    totalTransactionAmount = totalTransactionAmount + Double.parseDouble(txnAmountAndCharges.first);
                    totalTransactionCharges = totalTransactionCharges + Double.parseDouble(txnAmountAndCharges.second);
                    batchTxnData.setStatus(batchResponse.getResponseStatus().getStatus());
                    batchTxnData.setAmount(txnAmountAndCharges.first);
                    batchTxnData.setRefNumber(batchResponse.getPartnerRefNumber());
                    batchTxnData.setBankRefNumber(batchResponse.getBankRefNumber());
                    batchTxnData.setCode(batchResponse.getResponseStatus().getCode());
                    this.printDataLists.add(batchResponse.getPrintData());
                } else if ((batchResponse.getResponseStatus().getStatus().equalsIgnoreCase("FAIL"))) {
                    // A failed entry's amount goes to the failed total, yet its charge is still
                    // added to totalTransactionCharges and so to the deposit total. No print data
                    // is kept for it.
                    failedTransactionAmount = failedTransactionAmount + Double.parseDouble(txnAmountAndCharges.first);
                    totalTransactionCharges = totalTransactionCharges + Double.parseDouble(txnAmountAndCharges.second);
                    batchTxnData.setRefNumber(batchResponse.getPartnerRefNumber());
                    batchTxnData.setBankRefNumber(batchResponse.getBankRefNumber());

                    batchTxnData.setStatus(batchResponse.getResponseStatus().getStatus());
                    batchTxnData.setCode(batchResponse.getResponseStatus().getCode());
                    batchTxnData.setAmount(txnAmountAndCharges.first);
                } else {
                    // Any other status adds only the amount to the failed total; no charge, status
                    // or code is recorded for the entry.
                    failedTransactionAmount = failedTransactionAmount + Double.parseDouble(txnAmountAndCharges.first);
                    batchTxnData.setAmount(txnAmountAndCharges.first);
                    batchTxnData.setRefNumber(batchResponse.getPartnerRefNumber());
                    batchTxnData.setBankRefNumber(batchResponse.getBankRefNumber());
                }
                //common field for all
                batchTxnData.setStan(batchResponse.getDravivoRefNumber());
                // This flag is set for every entry regardless of status, just like the stan taken
                // from the reference number above.
                batchTxnData.setShowResponseCode(true);
                this.batchTxnDataArrayList.add(batchTxnData);
            }
            // "#.00" always prints two decimals and drops a zero integer part, so 0 becomes ".00".
            // Example: SUCCESS 1000 with 10 in charges, PENDING 500 with 5 and FAIL 200 with 2
            // give an amount of "1500.00", charges of "17.00", a deposit of "1517.00" and a failed
            // row of 200.
            DecimalFormat df = new DecimalFormat("#.00");
            actualDepositAmount = df.format(totalTransactionAmount + totalTransactionCharges);
            // The transactionAmount field holds the formatted total of counted amounts.
            transactionAmount = df.format(totalTransactionAmount);
            this.chargeAmount = df.format(totalTransactionCharges);

            this.transactionResultPairs = new ArrayList<>();
            this.transactionResultPairs.add(new Pair<>(context.getString(R.string.mt_amount_label),
                    context.getString(R.string.rupees, Utils.parseAmount(transactionAmount))));
            this.transactionResultPairs.add(new Pair<>(context.getString(R.string.charges_),
                    context.getString(R.string.rupees, Utils.parseAmount(chargeAmount))));
            // The failed amount row appears only when at least one FAIL or unknown-status entry
            // had a positive amount.
            if (failedTransactionAmount > 0d) {
                this.transactionResultPairs.add(new Pair<>(context.getString(R.string.failed_amount),
                        context.getString(R.string.rupees, Utils.parseAmount(failedTransactionAmount))));
            }
            this.transactionResultPairs.add(new Pair<>(context.getString(R.string.your_balance_),
                    context.getString(R.string.rupees, Utils.parseAmount(balance))));

        }
    }

    public void process1(Context context, MoneyTransferDetailsResponse moneyTransferDetailsResponse) {
        if (moneyTransferDetailsResponse != null && moneyTransferDetailsResponse.getMoneyTransferResponses() != null) {
            for (MoneyTransferDetailsResponse.MoneyTransferDetails details : moneyTransferDetailsResponse.getMoneyTransferResponses()) {
                // A new object is filled field by field, so the stored list holds only the fields
                // each branch picks.
                final MoneyTransferDetailsResponse.MoneyTransferDetails copiedDetails = new  MoneyTransferDetailsResponse.MoneyTransferDetails();
                // These values come from the top-level response, so every pass writes the same
                // values; transactionAmount here is the response's raw string.
                beneficiaryName = moneyTransferDetailsResponse.getBeneficiaryName();
                beneficiaryBankName = moneyTransferDetailsResponse.getBeneficiaryBankName();
                beneficiaryIFSC = moneyTransferDetailsResponse.getBeneficiaryIFSC();
                txnDateTimee = moneyTransferDetailsResponse.getTxnDateTime();
                transactionAmount = moneyTransferDetailsResponse.getTransactionAmount();

                // This first test reads the response-level status, so when that status is SUCCESS
                // every detail takes this branch whatever its own status. Otherwise each detail's
                // own status picks the branch, matched ignoring case.
                if ((moneyTransferDetailsResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS"))) {

                    copiedDetails.setAmount(details.getAmount());
                    copiedDetails.setStatus(details.getStatus());
                    copiedDetails.setDravivoRefNumber(details.getDravivoRefNumber());
                    copiedDetails.setBankRRN(details.getBankRRN());
                } else if ((details.getStatus().equalsIgnoreCase("WARN"))) {

                    copiedDetails.setAmount(details.getAmount());
                    copiedDetails.setDravivoRefNumber(details.getDravivoRefNumber());
                    copiedDetails.setBankRRN(details.getBankRRN());
                    copiedDetails.setStatus(details.getStatus());
                } else if ((details.getStatus().equalsIgnoreCase("PENDING"))) {

                    copiedDetails.setAmount(details.getAmount());
                    copiedDetails.setStatus(details.getStatus());
                    copiedDetails.setDravivoRefNumber(details.getDravivoRefNumber());
                    copiedDetails.setBankRRN(details.getBankRRN());
                } else if ((details.getStatus().equalsIgnoreCase("FAIL"))) {

                    copiedDetails.setDravivoRefNumber(details.getDravivoRefNumber());
                    copiedDetails.setBankRRN(details.getBankRRN());
                    copiedDetails.setStatus(details.getStatus());
                    copiedDetails.setAmount(details.getAmount());
                }
                else {

                    // Unrecognised statuses copy the amount and references but leave the copy's
                    // status unset.
                    copiedDetails.setAmount(details.getAmount());
                    copiedDetails.setDravivoRefNumber(details.getDravivoRefNumber());
                    copiedDetails.setBankRRN(details.getBankRRN());
                }

                moneyTransferDetailsArrayList.add(copiedDetails);
            }

            // All three amounts are zero here, and "#.00" formats zero as ".00". So
            // getActualWalletDepositAmount passes ".00" to Utils.parseAmount, and the charges row
            // shows a zero charge.
            DecimalFormat df = new DecimalFormat("#.00");
            actualDepositAmount = df.format((double)0);
            String transactionAmount = df.format((double)0);
            this.chargeAmount = df.format((double) 0);
            this.transactionResultPairs = new ArrayList<>();
            // The amount row shows the response's own transaction amount rather than a sum over
            // the detail entries.
            this.transactionResultPairs.add(new Pair<>(context.getString(R.string.mt_amount_label),
                    context.getString(R.string.rupees, Utils.parseAmount(moneyTransferDetailsResponse.getTransactionAmount()))));
            this.transactionResultPairs.add(new Pair<>(context.getString(R.string.charges_),
                    context.getString(R.string.rupees, Utils.parseAmount(chargeAmount))));
            // The balance row is always added on this path, even when getBalanceDetails returns
            // null; what it shows then depends on getAgentBalance.
            this.transactionResultPairs.add(new Pair<>(context.getString(R.string.your_balance_),
                    context.getString(R.string.rupees, Utils.parseAmount(getAgentBalance(moneyTransferDetailsResponse.getBalanceDetails())))));

        }
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTxnDateTime(long txnDateTime) {
        this.txnDateTime = txnDateTime;
    }

    public void setTxnDateTimee(String txnDateTimee) {
        this.txnDateTimee = txnDateTimee;
    }
}
