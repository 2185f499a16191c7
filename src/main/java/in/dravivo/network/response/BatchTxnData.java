/*
 * Mutable holder for one transaction's amount, reference numbers, stan, status and numeric code,
 * plus a display flag; it carries no Gson annotations, so any JSON mapping would go by the raw
 * field names.
 */
package in.dravivo.network.response;

public class BatchTxnData {
    private String amount;
    private String bankRefNumber;
    /**
     * Primitive, so it reads 0 until setCode runs, and a real code of 0 cannot be told apart from
     * an unset one.
     */
    private int code;
    private String refNumber;
    private String stan;
    private String status;
    /**
     * Starts false and is read back through showResponseCode() rather than an is-prefixed getter.
     */
    private boolean showResponseCode = false;

    public String getAmount() {
        return amount;
    }

    public String getBankRefNumber() {
        return bankRefNumber;
    }

    public int getCode() {
        return code;
    }

    public String getRefNumber() {
        return refNumber;
    }

    public String getStan() {
        return stan;
    }

    public String getStatus() {
        return status;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankRefNumber(String bankRefNumber) {
        this.bankRefNumber = bankRefNumber;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setRefNumber(String refNumber) {
        this.refNumber = refNumber;
    }

    public void setShowResponseCode(boolean showResponseCode) {
        this.showResponseCode = showResponseCode;
    }

    public void setStan(String stan) {
        this.stan = stan;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean showResponseCode() {
        return showResponseCode;
    }
}
