// Stand-in for the Ubercms BC SDK model com.selbetix.ubercms_bc_sdk.data.LAndTMicroFinanceDemandData:
// the inputs the agent entered for an L&T microfinance collection and the customer's mobile number.
package com.selbetix.ubercms_bc_sdk.data;

import java.util.List;

public class LAndTMicroFinanceDemandData {
    private List<PayworldAttribute> inputs;
    private String mobileNumber;

    public LAndTMicroFinanceDemandData() {
    }

    public List<PayworldAttribute> getInputs() {
        return inputs;
    }

    public void setInputs(List<PayworldAttribute> inputs) {
        this.inputs = inputs;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
