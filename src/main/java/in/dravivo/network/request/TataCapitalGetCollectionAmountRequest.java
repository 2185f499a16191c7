/*
 * Holds a lookup request with a batch id, agent handle, creCode, contract number and mobile
 * number, all wrapped under a single request field.
 */
package in.dravivo.network.request;

public class TataCapitalGetCollectionAmountRequest {


    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    private Request request;

    public static class Request
    {

        public String getBatchId() {
            return batchId;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public String getCreCode() {
            return creCode;
        }

        public void setCreCode(String creCode) {
            this.creCode = creCode;
        }

        public String getContractNo() {
            return contractNo;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
        }

        /**
         * The accessors are named mobileNumber but the field is mobile. This class has no
         * SerializedName, so a field-based serializer writes the key mobile.
         */
        public String getMobileNumber() {
            return mobile;
        }

        public void setMobileNumber(String mobile) {
            this.mobile = mobile;
        }
       /**
        * These fields carry no annotations, so under field-based serialization their names are the
        * JSON keys. Any field the caller never sets stays null.
        */
       private String batchId;
       private String agentHandleValue;
       private String creCode;
       private String contractNo;
       private String mobile;
    }
}
