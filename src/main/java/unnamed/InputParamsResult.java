package unnamed;

import in.dravivo.network.response.CMSGenericBiller;

import java.util.ArrayList;

/**
 * The customer parameters as entered, and whether any of them failed its rules.
 */
public class InputParamsResult {

    private final boolean hasError;
    private final ArrayList<CMSGenericBiller.InputParams> inputParams;

    public InputParamsResult(boolean hasError, ArrayList<CMSGenericBiller.InputParams> inputParams) {
        this.hasError = hasError;
        this.inputParams = inputParams;
    }

    public boolean hasError() {
        return hasError;
    }

    public ArrayList<CMSGenericBiller.InputParams> getInputParams() {
        return inputParams;
    }
}
