/*
 * Holds the deposit details returned for a collection-amount call (slip number, depositor mobile
 * and name, and transaction status) as plain strings, on top of the fields inherited from
 * CmsGenericResponse. Each getter returns exactly what its setter stored, and null until then.
 */
package in.dravivo.network.response;

public class ICICIPayCollectionAmountResponse extends CmsGenericResponse {
    private String depositSlipNumber;

    private String depositorMobile;

    private String depositorName;

    /**
     * Kept as raw text, and no status values are checked or mapped here.
     */
    private String transactionStatus;

    public String getDepositSlipNumber() {
        return depositSlipNumber;
    }

    public String getDepositorMobile() {
        return depositorMobile;
    }

    public String getDepositorName() {
        return depositorName;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setDepositSlipNumber(String depositSlipNumber) {
        this.depositSlipNumber = depositSlipNumber;
    }

    public void setDepositorMobile(String depositorMobile) {
        this.depositorMobile = depositorMobile;
    }

    public void setDepositorName(String depositorName) {
        this.depositorName = depositorName;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }
}
