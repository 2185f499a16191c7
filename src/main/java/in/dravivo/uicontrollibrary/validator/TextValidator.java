/*
 * Contract for plain string checks returning true when the text passes.
 */
package in.dravivo.uicontrollibrary.validator;

public interface TextValidator {
    boolean validate(String text);
}
