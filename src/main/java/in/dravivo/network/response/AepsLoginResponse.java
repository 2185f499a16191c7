/*
 * Carries two identifiers from a login reply, a transaction id and a unique request id, each with
 * a getter and a setter.
 */
package in.dravivo.network.response;

public class AepsLoginResponse extends GenericResponse {

    private String txnId;


    private String uniqueRequestId;

    public String getTxnId() {
        return txnId;
    }

    public String getUniqueRequestId() {
        return uniqueRequestId;
    }




    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public void setUniqueRequestId(String uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;
    }
}
