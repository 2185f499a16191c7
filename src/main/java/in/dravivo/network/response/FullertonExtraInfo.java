/*
 * Carries four transaction strings as a Serializable value. The fields are public, so reading or
 * writing them directly has the same effect as using the matching accessors.
 */
package in.dravivo.network.response;

import java.io.Serializable;

public class FullertonExtraInfo implements Serializable {
    /**
     * None of these is transient, so Java serialization writes all four, including nulls.
     */
    public String txnCode, billerName, lanOrCenterId, customerMobileNumber;

    public String getBillerName() {
        return billerName;
    }

    public String getCustomerMobileNumber() {
        return customerMobileNumber;
    }

    public String getLanOrCenterId() {
        return lanOrCenterId;
    }

    public String getTxnCode() {
        return txnCode;
    }

    public void setBillerName(String billerName) {
        this.billerName = billerName;
    }

    public void setCustomerMobileNumber(String customerMobileNumber) {
        this.customerMobileNumber = customerMobileNumber;
    }

    public void setLanOrCenterId(String lanOrCenterId) {
        this.lanOrCenterId = lanOrCenterId;
    }

    public void setTxnCode(String txnCode) {
        this.txnCode = txnCode;
    }
}
