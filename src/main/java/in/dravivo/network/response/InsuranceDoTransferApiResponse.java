/*
 * Holds the result of an insurance transfer call: a client reference number, a MetaData array and
 * the transaction date, kept as received, on top of the GenericResponse fields.
 */
package in.dravivo.network.response;

import in.dravivo.network.common.MetaData;

public class InsuranceDoTransferApiResponse extends GenericResponse {
    private String clientRefNumber;
    /**
     * Null when absent, and setMetaData stores the caller's array itself rather than a copy.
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
