/*
 * Builds a JSON request body: an outer object wraps one Request of nine string fields, and
 * toString renders the whole tree through Gson. Callers fill a Request through its setters, then
 * hand it to the constructor or to setRequest, after which toString yields {"request":{...}}. The
 * JSON keys come from the field names, and fields left unset stay null.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

public class GenerateDmtOtpRequest {

    private Request request;

    public Request getRequest ()
    {
        return request;
    }

    public void setRequest (Request request)
    {
        this.request = request;
    }


    @Override
    public String toString()
    {
        // A new default Gson is built on each call, so null fields are dropped from the output and
        // keys follow field names rather than accessor names.
        return new Gson().toJson(this);
    }

    public GenerateDmtOtpRequest(Request request) {
        this.request = request;
    }

    /**
     * The no-argument form leaves request null, so toString gives {} until setRequest is called.
     */
    public GenerateDmtOtpRequest() {
    }

    public static class Request {
        private String amount;

        private String beneAccountNo;

        private String beneIfsc;

        private String clientRefNumber;

        private String customerMob;

        private String partnerId;

        private String pid;

        private String retailerCorpCode;

        private String serviceCode;

        public String getAmount() {
            return amount;
        }

        public String getBeneAccountNo(String beneAccountNo) {
            return this.beneAccountNo;
        }

        public String getBeneIfsc(String beneIfsc) {
            return this.beneIfsc;
        }

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        public String getCustomerMob() {
            return customerMob;
        }

        /**
         * Gson reads fields, not accessors, so this value is written under the key partnerId even
         * though the accessor is named getPartner.
         */
        public String getPartner() {
            return partnerId;
        }

        public String getPid() {
            return pid;
        }

        /**
         * The value lives in retailerCorpCode, and that field name, not the accessor name, becomes
         * the JSON key.
         */
        public String getRetailerHandleValue() {
            return retailerCorpCode;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBeneAccountNo(String beneAccountNo) {
            this.beneAccountNo = beneAccountNo;
        }

        public void setBeneIfsc(String beneIfsc) {
            this.beneIfsc = beneIfsc;
        }

        public void setClientRefNumber(String clientRefNumber) {
            this.clientRefNumber = clientRefNumber;
        }

        public void setCustomerMob(String customerMob) {
            this.customerMob = customerMob;
        }

        public void setPartner(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        /**
         * Stores the argument in retailerCorpCode, so the JSON key for this value is
         * retailerCorpCode.
         */
        public void setRetailerHandleValue(String retailerHandleValue) {
            this.retailerCorpCode = retailerHandleValue;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }
    }
}
