/*
 * Checks that a field holds a whole-number amount within optional bounds, and builds a localized
 * error naming the field and the limits that apply. strictChecks makes both bounds exclusive, and
 * the shorter constructor turns it on. Text that does not parse as an int fails with the generic
 * pattern message.
 */
package in.dravivo.uicontrollibrary.components.validators;

import android.content.Context;

import androidx.annotation.NonNull;

import in.dravivo.uicontrollibrary.R;

public class AmountTextValidator extends TextValidator {


    public Integer maxAmount;
    public Integer minAmount;
    public boolean strictChecks;

    public AmountTextValidator(@NonNull Context context, @NonNull String fieldName, Integer minAmount, Integer maxAmount) {
        this(context, fieldName, minAmount, maxAmount, true);
    }

    public AmountTextValidator(@NonNull Context context, @NonNull String fieldName, Integer minAmount, Integer maxAmount, boolean strictChecks) {
        super(context, fieldName);
        this.maxAmount = maxAmount;
        this.minAmount = minAmount;
        this.strictChecks = strictChecks;
    }

    private String getErrorMessage() {
        // Picks the message by which bounds are set; with both set, one message serves strict and
        // non-strict checks alike, and with neither the generic pattern message is returned.
        if (minAmount != null && maxAmount != null) {
            return context.getResources().getString(R.string.gen_044, fieldName, minAmount.toString(), maxAmount.toString());
        } else if (minAmount != null) {

            if (strictChecks) {
                return context.getResources().getString(R.string.gen_045, fieldName, minAmount.toString());
            } else {
                return context.getResources().getString(R.string.gen_046, fieldName, minAmount.toString());
            }

        } else if (maxAmount != null) {
            return context.getResources().getString(R.string.gen_047, fieldName, maxAmount.toString());
        } else {
            return context.getResources().getString(R.string.pattern_validation_err, fieldName);
        }
    }

    @Override
    public TextValidationResponse isValid(String amountStr) {
        TextValidationResponse response = new TextValidationResponse();

        try {
            // Decimals such as "10.50", values outside int range and null all throw
            // NumberFormatException here.
            Integer amount = Integer.parseInt(amountStr);

            if (minAmount != null) {
                // With bounds 100 and 500, strict checks accept 101 to 499 and non-strict checks
                // accept 100 to 500; a null bound is not checked.
                response.isValid &= strictChecks ? amount > minAmount : amount >= minAmount;
            }

            if (maxAmount != null) {
                response.isValid &= strictChecks ? amount < maxAmount : amount <= maxAmount;
            }

            if (!response.isValid)
                response.error = getErrorMessage();

        } catch (NumberFormatException ex) {
            response.error = context.getResources().getString(R.string.pattern_validation_err, fieldName);
            response.isValid = false;
        } catch (Exception e) {
            response.error = context.getResources().getString(R.string.pattern_validation_err, fieldName);
            response.isValid = false;
        }

        return response;
    }
}
