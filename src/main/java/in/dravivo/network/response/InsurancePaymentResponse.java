/*
 * Holds the outcome of an insurance payment: the client reference, policy and proposal numbers,
 * remarks, the premium figures and sum insured, and a MetaData array, on top of GenericResponse.
 * Every amount is a String, so nothing here parses, totals or checks that net premium and service
 * tax match the total. Callers must convert these values before doing arithmetic. It has the same
 * premium fields as InsuranceProposalResponse, plus the policy number, remarks and client
 * reference.
 */
package in.dravivo.network.response;

import in.dravivo.network.common.MetaData;

public class InsurancePaymentResponse extends GenericResponse {
    private String clientRefNumber;
    /**
     * Held by reference, so getMetaData returns the stored array and writing into it changes this
     * response.
     */
    private MetaData[] metaData;
    private String netPremium;
    private String policyNumber;
    private String proposalNumber;
    /**
     * Free text, null unless set, and nothing in this class interprets it.
     */
    private String remarks;
    private String serviceTax;
    private String totalPremium;
    private String totalSumInsured;

    public String getClientRefNumber() {
        return clientRefNumber;
    }

    public MetaData[] getMetaData() {
        return metaData;
    }

    public String getNetPremium() {
        return netPremium;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public String getProposalNumber() {
        return proposalNumber;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getServiceTax() {
        return serviceTax;
    }

    public String getTotalPremium() {
        return totalPremium;
    }

    public String getTotalSumInsured() {
        return totalSumInsured;
    }

    public void setClientRefNumber(String clientRefNumber) {
        this.clientRefNumber = clientRefNumber;
    }

    public void setMetaData(MetaData[] metaData) {
        this.metaData = metaData;
    }

    public void setNetPremium(String netPremium) {
        this.netPremium = netPremium;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public void setProposalNumber(String proposalNumber) {
        this.proposalNumber = proposalNumber;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setServiceTax(String serviceTax) {
        this.serviceTax = serviceTax;
    }

    public void setTotalPremium(String totalPremium) {
        this.totalPremium = totalPremium;
    }

    public void setTotalSumInsured(String totalSumInsured) {
        this.totalSumInsured = totalSumInsured;
    }
}
