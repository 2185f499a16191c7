/*
 * Gson mapping target for a transaction result carrying a client reference, a transaction date, a
 * proposal number, a plan name and an array of MetaData entries, with any inherited fields filled
 * by the same parse.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;

import in.dravivo.network.common.MetaData;

public class DoInsuranceTransactionResponse extends GenericResponse {
    @Expose
    private String clientRefNumber;
    /**
     * A plain array, null when the key is absent. There is no setter, so only Gson's reflective
     * parse fills it.
     */
    @Expose
    private MetaData[] metaData;
    @Expose
    private String transactionDate;
    @Expose
    private String proposalNumber;
    @Expose
    private String insurancePlan;

    public String getClientRefNumber() {
        return clientRefNumber;
    }

    public MetaData[] getMetaData() {
        return metaData;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getProposalNumber() {
        return proposalNumber;
    }

    public String getInsurancePlan() {
        return insurancePlan;
    }

    public void setClientRefNumber(String clientRefNumber) {
        this.clientRefNumber = clientRefNumber;
    }

    public void setInsurancePlan(String insurancePlan) {
        this.insurancePlan = insurancePlan;
    }

    public void setProposalNumber(String proposalNumber) {
        this.proposalNumber = proposalNumber;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }
}
