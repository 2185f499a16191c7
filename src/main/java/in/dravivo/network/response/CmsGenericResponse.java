/*
 * Carries the reference numbers, partner name, amount and timestamp of a reply. No field has
 * @SerializedName, so with default Gson naming the JSON keys must match the field names exactly.
 */
package in.dravivo.network.response;

/**
 * Generic response class for CMS transactions
 */

public class CmsGenericResponse extends GenericResponse {
    private String dravivoReferenceNumber;
    private String partnerName;
    private String partnerReferenceNumber;
    /**
     * Public, unlike the other fields, so code can bypass the setter; held as a String, so any
     * numeric parsing is left to callers.
     */
    public String transactionAmount;
    /**
     * Boxed, so it stays null when the key is absent rather than defaulting to zero.
     */
    private Long transactionDateTime;

    public String getDravivoReferenceNumber() {
        return dravivoReferenceNumber;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getPartnerReferenceNumber() {
        return partnerReferenceNumber;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public Long getTransactionDateTime() {
        return transactionDateTime;
    }

    public void setDravivoReferenceNumber(String dravivoReferenceNumber) {
        this.dravivoReferenceNumber = dravivoReferenceNumber;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setPartnerReferenceNumber(String partnerReferenceNumber) {
        this.partnerReferenceNumber = partnerReferenceNumber;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionDateTime(Long transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }
}
