// Stand-in for the Ubercms BC SDK model com.selbetix.ubercms_bc_sdk.data.PayworldSubscriberType:
// one input field a corporate asks for (key, caption, hint, validation regex, and optionBy when the
// fields are offered as a choice).
package com.selbetix.ubercms_bc_sdk.data;

public class PayworldSubscriberType {
    private String key;
    private String inputCaption;
    private String inputDescription;
    private String regEx;
    private String optionBy;

    public String getKey() {
        return key;
    }

    public String getInputCaption() {
        return inputCaption;
    }

    public String getInputDescription() {
        return inputDescription;
    }

    public String getRegEx() {
        return regEx;
    }

    public String getOptionBy() {
        return optionBy;
    }
}
