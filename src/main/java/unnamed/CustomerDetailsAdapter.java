package unnamed;

import android.text.TextUtils;

import in.dravivo.network.response.CMSGenericBiller;

/**
 * The customer detail fields of an Airtel collection (text, date, dropdown and amount choices),
 * entered and checked like any biller input; for the chosen amount option the result also carries
 * its amount and post keys.
 */
public class CustomerDetailsAdapter extends InputParamAdapter {

    public CustomerDetailsAdapter() {
        super();
    }

    @Override
    public InputValidationResult validateInputs() {
        InputValidationResult result = super.validateInputs();
        for (int i = 0; i < getItemCount(); i++) {
            CMSGenericBiller.InputParams params = getItem(i);
            if (!"RADIOGROUP".equals(params.getFieldType()) || TextUtils.isEmpty(params.getValue())
                    || params.getChildren() == null) {
                continue;
            }
            // The value of an amount choice is the index of the chosen option.
            int index = Integer.parseInt(params.getValue());
            if (index < 0 || index >= params.getChildren().size()) {
                continue;
            }
            CMSGenericBiller.Children chosen = params.getChildren().get(index);
            result.setPostKeys(chosen.getPostKeys());
            if (chosen.getPostKeys() != null && !TextUtils.isEmpty(chosen.getPostKeys().getAmount())) {
                result.setAmount(chosen.getPostKeys().getAmount());
            } else {
                result.setAmount(chosen.getLabel2());
            }
        }
        return result;
    }
}
