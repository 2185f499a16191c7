/*
 * Collects an eKYC request through helper methods on the outer class that write straight into one
 * Request created at construction. Actor and assistor details are built from a mobile number with
 * the "MSISDN" handle type. setRequest fills the operation mode, the partner, the customer ID and,
 * when one is given, the account type. Nothing here converts the request to JSON; the class only
 * shapes the data and is Serializable.
 */
package in.dravivo.network.request;

import android.text.TextUtils;

import java.io.Serializable;

public class EkycRequest implements Serializable {

    public Request request = new Request();

    public Request getRequest() {
        return request;
    }

    public void setAadhaarAuthDataInRequest(AadhaarAuthData aadhaarData){
        this.request.aadhaarAuthData = aadhaarData;
    }

    public void setActorDetailsInRequest(String mobile){
        // Passes the mobile as the handle value, with handle type "MSISDN", to a factory that
        // builds a customer entry without auth.
        this.request.actorDetails = BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", mobile);
    }

    public void setAssitorDetailsInRequest(String mobile){
        // Uses the same handle type as the actor, but builds an agent entry and passes null as the
        // third argument.
        this.request.assistorDetails = BasicActorAssistorDetails.createAgent("MSISDN", mobile, null);
    }

    public void setRequest(String operationMode, String partnerId, String customerIdType, String customerIdValue, String accountType) {
        this.request.operationMode = operationMode;
        this.request.partnerId = partnerId;
        this.request.customerIdType = customerIdType;
        this.request.customerIdValue = customerIdValue;
        // TextUtils.isEmpty is true for both null and "", so passing either as accountType leaves
        // any earlier accountType in place instead of clearing it.
        if (!TextUtils.isEmpty(accountType)) {
            this.request.accountType = accountType;
        }
    }

    public static class Request implements Serializable {

        public AadhaarAuthData aadhaarAuthData;
        private String accountType;
        public BasicActorAssistorDetails actorDetails;
        public BasicActorAssistorDetails assistorDetails;
        public String customerIdType;
        public String customerIdValue;
        /**
         * No setter or helper here fills this field, so callers assign the public field directly.
         */
        public OrgUsersInfoRequest.MetaData[] metaData;
        public String operationMode;
        public String partnerId;

        public AadhaarAuthData getAadhaarAuthData() {
            return aadhaarAuthData;
        }

        public String getAccountType() {
            return accountType;
        }

        public BasicActorAssistorDetails getActorDetails() {
            return actorDetails;
        }

        public BasicActorAssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public String getCustomerIdType() {
            return customerIdType;
        }

        public String getCustomerIdValue() {
            return customerIdValue;
        }

        public OrgUsersInfoRequest.MetaData[] getMetaData() {
            return metaData;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public String getPartnerId() {
            return partnerId;
        }
    }

}
