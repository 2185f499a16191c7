/*
 * Adds a requestId and a transactionAmount, both held as Strings, to the fields inherited from
 * GenericResponse. Both are null until set.
 */
package in.dravivo.network.response;

public class CollectToWalletResponse extends GenericResponse {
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
