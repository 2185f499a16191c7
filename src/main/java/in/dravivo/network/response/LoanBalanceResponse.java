/*
 * Carries three loan balance strings from the reply and serializes itself to JSON in toString. It
 * has getters only, so code holding it can read these values but not set them.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

public class LoanBalanceResponse extends GenericResponse {

    private String agentWalletBalance;
    private String loanAccountBalance;
    private String loanWithdrawableBalance;

    public String getAgentWalletBalance() {
        return agentWalletBalance;
    }

    public String getLoanAccountBalance() {
        return loanAccountBalance;
    }

    public String getLoanWithdrawableBalance() {
        return loanWithdrawableBalance;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
