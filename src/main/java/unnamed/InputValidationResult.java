package unnamed;

import in.dravivo.network.response.CMSGenericBiller;

import java.util.ArrayList;

/**
 * Outcome of checking the biller input fields of a collection: the fields as entered, whether a
 * field failed its rules (the rows show their own errors), whether two entries of the same field
 * differ (with the message to show), and for a choice with an amount, the chosen amount and its
 * post keys.
 */
public class InputValidationResult {

    private ArrayList<CMSGenericBiller.InputParams> inputParams = new ArrayList<>();
    private boolean hasError;
    private boolean hasMismatch;
    private String mismatchMessage;
    private String amount;
    private CMSGenericBiller.PostKeys postKeys;

    public InputValidationResult() {
    }

    public ArrayList<CMSGenericBiller.InputParams> getInputParams() {
        return inputParams;
    }

    public void setInputParams(ArrayList<CMSGenericBiller.InputParams> inputParams) {
        this.inputParams = inputParams;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public void setHasMismatch(boolean hasMismatch) {
        this.hasMismatch = hasMismatch;
    }

    public void setMismatchMessage(String mismatchMessage) {
        this.mismatchMessage = mismatchMessage;
    }

    /** True when there is a message to show: two entries of the same field differ. */
    public boolean hasError() {
        return hasMismatch;
    }

    /** The message for {@link #hasError()}. */
    public String getErrorMessage() {
        return mismatchMessage;
    }

    /** True when a field failed its rules; the failing rows are marked. */
    public boolean isInvalid() {
        return hasError;
    }

    /** True when anything is wrong. */
    public boolean hasErrors() {
        return hasError || hasMismatch;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public CMSGenericBiller.PostKeys getPostKeys() {
        return postKeys;
    }

    public void setPostKeys(CMSGenericBiller.PostKeys postKeys) {
        this.postKeys = postKeys;
    }
}
