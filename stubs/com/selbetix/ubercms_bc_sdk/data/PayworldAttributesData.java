// Stand-in for the Ubercms BC SDK model com.selbetix.ubercms_bc_sdk.data.PayworldAttributesData:
// the attributes of a corporate, its list of subscriber input fields.
package com.selbetix.ubercms_bc_sdk.data;

import java.util.List;

public class PayworldAttributesData {
    private List<PayworldSubscriberType> subscriberType;

    public List<PayworldSubscriberType> getSubscriberType() {
        return subscriberType;
    }
}
