/*
 * Builds an address lookup request from an address id, an operation and an org mobile number, and
 * prints both the wrapper and the inner Request as JSON through Gson.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

public class GetLocationRequest {

    private Request request;


    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }


    @Override
    public String toString() {
        // Produces {"request":{...}} with the inner fields nested; a null request gives {} because
        // default Gson drops null fields.
        return new Gson().toJson(this);
    }

    public static class Request {

        private String addressId;

        private String operation;

        private String orgMobileNo;

        public String getAddressId() {
            return addressId;
        }

        public String getOperation() {
            return operation;
        }

        public String getOrgMobileNo() {
            return orgMobileNo;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public void setOrgMobileNo(String orgMobileNo) {
            this.orgMobileNo = orgMobileNo;
        }


        @Override
        public String toString() {
            // Renders the inner object alone, for example {"addressId":"7","operation":"GET"} when
            // orgMobileNo is unset.
            return new Gson().toJson(this);
        }


    }


}
