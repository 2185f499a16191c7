/*
 * Holds a quote reply (quote number, premium figures, sum insured and a MetaData array) on top of
 * GenericResponse, and renders itself as JSON through toString. All amounts remain strings.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

import in.dravivo.network.common.MetaData;

public class InsuranceQuoteResponse extends GenericResponse {
    private MetaData[] metaData;
    private String netPremium;
    private String quoteNumber;
    private String serviceTax;
    private String totalPremium;
    private String totalSumInsured;

    public MetaData[] getMetaData() {
        return metaData;
    }

    public String getNetPremium() {
        return netPremium;
    }

    public String getQuoteNumber() {
        return quoteNumber;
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

    public void setQuoteNumber(String quoteNumber) {
        this.quoteNumber = quoteNumber;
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

    /**
     * Builds a new Gson on each call and serializes this object, inherited fields included. With
     * default Gson settings null fields are left out, so a quote where only quoteNumber is set
     * prints just that key plus any non-null inherited fields.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
