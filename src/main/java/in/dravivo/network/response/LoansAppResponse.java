/*
 * Adds a transaction amount and a reference number to the three loan balance fields, and prints
 * itself as JSON through a fresh Gson. Only transactionAmount has a setter, and the other four
 * fields have getters alone.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

public class LoansAppResponse extends GenericResponse {

    private String agentWalletBalance;
    private String loanAccountBalance;
    private String loanWithdrawableBalance;

    public String getTransactionAmount() {
        return transactionAmount;
    }

    private String transactionAmount;
    private String transactionRefNumber;

    public String getAgentWalletBalance() {
        return agentWalletBalance;
    }

    public String getLoanAccountBalance() {
        return loanAccountBalance;
    }

    public String getLoanWithdrawableBalance() {
        return loanWithdrawableBalance;
    }


    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getTransactionRefNumber() {
        return transactionRefNumber;
    }

    /**
     * Uses Gson defaults, so null fields such as an unset transactionRefNumber are omitted from
     * the output text.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
