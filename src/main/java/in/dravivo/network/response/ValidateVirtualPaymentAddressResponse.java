/*
 * Adds transactionId and verifiedName strings to GenericResponse with plain accessors; they are
 * unannotated, so Gson's default keys are the field names exactly.
 */
package in.dravivo.network.response;

public class ValidateVirtualPaymentAddressResponse extends GenericResponse {
	private String transactionId;
	private String verifiedName;

	public String getTransactionId() {
		return transactionId;
	}

	public String getVerifiedName() {
		return verifiedName;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public void setVerifiedName(String verifiedName) {
		this.verifiedName = verifiedName;
	}

}
