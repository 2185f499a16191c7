/*
 * Adds three text fields to GenericResponse: a client reference, a transaction reference and an
 * amount. Each is read from a JSON key equal to its field name, and only transactionRefNumber has
 * a setter.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;

public class MposInitiateMatmTransactionResponse extends GenericResponse {
    @Expose
    private String clientRefNumber;

    @Expose
    private String transactionAmount;

    @Expose
    private String transactionRefNumber;

    public String getClientRefNumber() {
        return this.clientRefNumber;
    }

    public String getTransactionAmount() {
        return this.transactionAmount;
    }

    public String getTransactionRefNumber() {
        return this.transactionRefNumber;
    }

    public void setTransactionRefNumber(String transactionRefNumber) {
        this.transactionRefNumber = transactionRefNumber;
    }
}
