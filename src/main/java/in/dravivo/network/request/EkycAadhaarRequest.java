/*
 * Wraps an Aadhaar eKYC request: Aadhaar auth data, assistor details and the customer's ID type
 * and value, all inside a Request held by the outer class. Both levels are Serializable and render
 * themselves as JSON through a fresh default Gson in toString. Printing the outer object therefore
 * gives {"request":{...}} with null fields left out.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

import java.io.Serializable;

public class EkycAadhaarRequest implements Serializable {

    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return new Gson().toJson( this);
    }

    public static class Request implements Serializable {

        private AadhaarAuthData aadhaarAuthData;

             private  BasicActorAssistorDetails assistorDetails;

        private  String customerIdType;
        private String customerIdValue;

        /**
         * Although it is named like a type, this is a void method. It writes assistorDetails
         * exactly as setAssistorDetails does, so either call gives the same result.
         */
        public void BasicActorAssistorDetails(BasicActorAssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public AadhaarAuthData getAadhaarAuthData() {
            return aadhaarAuthData;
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

        public void setAadhaarAuthData(AadhaarAuthData aadhaarAuthData) {
            this.aadhaarAuthData = aadhaarAuthData;
        }

        public void setAssistorDetails(BasicActorAssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public void setCustomerIdType(String customerIdType) {
            this.customerIdType = customerIdType;
        }

        public void setCustomerIdValue(String customerIdValue) {
            this.customerIdValue = customerIdValue;
        }

        @Override
        public String toString() {
            return new Gson().toJson( this);
        }
    }

}
