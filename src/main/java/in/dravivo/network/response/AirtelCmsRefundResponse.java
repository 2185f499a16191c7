/*
 * Carries a refund reply made of a reference number, a transaction amount and a transaction time,
 * each a public field that also has a getter and a setter.
 */
package in.dravivo.network.response;

public class AirtelCmsRefundResponse extends GenericResponse{
    public String dravivoReferenceNumber;
    /**
     * Boxed Integer and Long stay null when unset, and unboxing a null into int or long throws
     * NullPointerException.
     */
    public Integer transactionAmount;
    public Long transactionDateTime;

    public String getDravivoReferenceNumber() {
        return dravivoReferenceNumber;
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

    public void setTransactionAmount(Integer transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionDateTime(Long transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }


}
