package unnamed;

/**
 * The customer parameter fields of a Setu loan repayment (as described by the biller), entered and
 * checked like any biller input.
 */
public class CustomerParameterAdapter extends InputParamAdapter {

    public CustomerParameterAdapter() {
        super();
    }

    /** The fields as entered and whether any failed its rules (failing rows are marked). */
    public InputParamsResult getInputParamsResult() {
        InputValidationResult result = validateInputs();
        return new InputParamsResult(result.hasErrors(), result.getInputParams());
    }
}
