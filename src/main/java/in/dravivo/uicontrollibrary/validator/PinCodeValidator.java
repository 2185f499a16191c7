/*
 * Accepts exactly six digits once all spaces are removed, e.g. "560 001".
 */
package in.dravivo.uicontrollibrary.validator;

public class PinCodeValidator implements TextValidator {
    @Override
    public boolean validate(String text) {
        return text.replaceAll(" ", "").matches("^([0-9]{6})$");
    }
}
