/*
 * Holds an insurance API reply, made up of a client reference number, a transaction date string
 * and an array of shared MetaData entries from the common package, each with a getter and a
 * setter.
 */
package in.dravivo.network.response;

import in.dravivo.network.common.MetaData;

public class AdityaBirlaInsuranceApiResponse extends GenericResponse {

    private String clientRefNumber;
    /**
     * An array, not a list, and null unless set.
     */
    private MetaData[] metaData;
    private String transactionDate;

    public String getClientRefNumber() {
        return clientRefNumber;
    }

    public MetaData[] getMetaData() {
        return metaData;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setClientRefNumber(String clientRefNumber) {
        this.clientRefNumber = clientRefNumber;

    }

    public void setMetaData(MetaData[] metaData) {
        this.metaData = metaData;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

}
