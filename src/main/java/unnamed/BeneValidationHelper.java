package unnamed;

/**
 * State of the penny-drop validation of one beneficiary account (account number and IFSC). The
 * remittance screens keep the failed attempt count when the same account is validated again.
 * attemptCount and attempts hold the same number.
 */
public class BeneValidationHelper {

    private final String accountNumber;
    private final String ifscCode;
    public boolean validated;
    public int attemptCount;
    public int attempts;

    public BeneValidationHelper(String accountNumber, String ifscCode, int attemptCount) {
        this.accountNumber = accountNumber;
        this.ifscCode = ifscCode;
        this.attemptCount = attemptCount;
        this.attempts = attemptCount;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public void setValidated(boolean validated) {
        this.validated = validated;
    }

    /**
     * Records one more failed attempt when failed is true.
     */
    public void setFailed(boolean failed) {
        if (failed) {
            validated = false;
            attemptCount++;
            attempts = attemptCount;
        }
    }

    public void setRetryRequired(boolean retryRequired) {
        setFailed(retryRequired);
    }

    public void updateStatus(boolean failed) {
        setFailed(failed);
    }
}
