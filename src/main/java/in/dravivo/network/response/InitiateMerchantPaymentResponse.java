/*
 * Carries the request id and transaction amount returned when a merchant payment is started,
 * alongside the GenericResponse fields, with the amount kept as the string received.
 */
package in.dravivo.network.response;

public class InitiateMerchantPaymentResponse extends GenericResponse {
    private String requestId;
    private String transactionAmount;

    public String getRequestId() {
        return requestId;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }
}
