/*
 * Holds a proposal reply: proposal number, net premium, service tax, total premium, sum insured
 * and a MetaData array, plus the GenericResponse fields. Amounts stay the strings received, so any
 * sum or comparison needs parsing by the caller. Compared with InsuranceQuoteResponse, it carries
 * a proposal number in place of a quote number and has no toString of its own.
 */
package in.dravivo.network.response;

import in.dravivo.network.common.MetaData;

public class InsuranceProposalResponse extends GenericResponse {
    /**
     * Null until set, and getMetaData hands back this same array instance.
     */
    private MetaData[] metaData;
    private String netPremium;
    private String proposalNumber;
    private String serviceTax;
    private String totalPremium;
    private String totalSumInsured;

    public MetaData[] getMetaData() {
        return metaData;
    }

    public String getNetPremium() {
        return netPremium;
    }

    public String getProposalNumber() {
        return proposalNumber;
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

    public void setMetaData(MetaData[] metaData) {
        this.metaData = metaData;
    }

    public void setNetPremium(String netPremium) {
        this.netPremium = netPremium;
    }

    public void setProposalNumber(String proposalNumber) {
        this.proposalNumber = proposalNumber;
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
