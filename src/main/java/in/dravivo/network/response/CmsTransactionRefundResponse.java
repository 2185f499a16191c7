/*
 * Plain data holder that adds four values to GenericResponse: two strings, an Integer
 * transactionAmount and a Long transactionDateTime. The wrapper types mean a missing value stays
 * null rather than 0, so callers unboxing the amount or the date-time must check for null first.
 */
package in.dravivo.network.response;

public class CmsTransactionRefundResponse extends GenericResponse {
    private String dravivoReferenceNumber;
    private String partnerService;
    private Integer transactionAmount;
    private Long transactionDateTime;

    public String getDravivoReferenceNumber() {
        return dravivoReferenceNumber;
    }

    public String getPartnerService() {
        return partnerService;
    }

    public Integer getTransactionAmount() {
        return transactionAmount;
    }

    public Long getTransactionDateTime() {
        return transactionDateTime;
    }

    public void setDravivoReferenceNumber(String dravivoReferenceNumber) {
        this.dravivoReferenceNumber = dravivoReferenceNumber;
    }

    public void setPartnerService(String partnerService) {
        this.partnerService = partnerService;
    }

    public void setTransactionAmount(Integer transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionDateTime(Long transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }
}
