/*
 * Carries the fields for validating a CMS OTP: agent handle, amount, biller name, customer mobile,
 * OTP request type, OTP value and partner id. All of these are strings inside a Request held under
 * request.
 */
package in.dravivo.network.request;

public class ValidateCmsOtpRequest {

    /**
     * Stays null until setRequest is called; this class supplies no default Request.
     */
    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Every field is public and also has a getter and setter, so code may assign fields directly.
     * amount is a String, so any number formatting is left to the caller.
     */
    public static class Request {
        public String agentHandleValue;
        public String amount;
        public String billerName;
        public String customerMobile;
        public String otpRequestType;
        public String otpValue;
        public String partnerId;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getAmount() {
            return amount;
        }

        public String getBillerName() {
            return billerName;
        }

        public String getCustomerMobile() {
            return customerMobile;
        }

        public String getOtpRequestType() {
            return otpRequestType;
        }

        public String getOtpValue() {
            return otpValue;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBillerName(String billerName) {
            this.billerName = billerName;
        }

        public void setCustomerMobile(String customerMobile) {
            this.customerMobile = customerMobile;
        }

        public void setOtpRequestType(String otpRequestType) {
            this.otpRequestType = otpRequestType;
        }

        public void setOtpValue(String otpValue) {
            this.otpValue = otpValue;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }
    }
}
