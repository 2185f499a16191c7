/*
 * Models the body of a bill call keyed by biller id. An outer wrapper holds one Request, which
 * nests a BillDetail and a DepositorDetails. BillDetail has a category, an id and three generic
 * slots p1 to p3; DepositorDetails holds a depositor id type, id value and name. BillDetail
 * exposes the slots only through accessors named NUMBER, ACCOUNT and Authenticator3, so Java code
 * and JSON use different names for each value. Callers fill the nested objects with setters and
 * hand the Request to the constructor.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FetchBillModelRequest {

    private Request request;

    public FetchBillModelRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        @com.google.gson.annotations.Expose @SerializedName("agentHandleValue")
        private String agentHandleValue;

        @Expose @SerializedName("billDetail")
        private BillDetail billDetail;

        @Expose @SerializedName("billavenueAgentId")
        private String billavenueAgentId;

        @Expose @SerializedName("billerId")
        private String billerId;

        @Expose @SerializedName("depositorDetails")
        private DepositorDetails depositorDetails;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public BillDetail getBillDetail() {
            return billDetail;
        }

        public String getBillavenueAgentId() {
            return billavenueAgentId;
        }

        public String getBillerId() {
            return billerId;
        }

        public DepositorDetails getDepositorDetails() {
            return depositorDetails;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setBillDetail(BillDetail billDetail) {
            this.billDetail = billDetail;
        }

        public void setBillavenueAgentId(String billavenueAgentId) {
            this.billavenueAgentId = billavenueAgentId;
        }

        public void setBillerId(String billerId) {
            this.billerId = billerId;
        }

        public void setDepositorDetails(DepositorDetails depositorDetails) {
            this.depositorDetails = depositorDetails;
        }

        public static class BillDetail {

            @Expose @SerializedName("category")
            private String category;

            /**
             * The Java field id is written under the JSON key _id.
             */
            @Expose @SerializedName("_id") private String id;

            @Expose @SerializedName("p1")
            private String p1;

            @Expose @SerializedName("p2")
            private String p2;

            @Expose @SerializedName("p3")
            private String p3;


            /**
             * Reads slot p2. The accessor name does not match the JSON key, so setACCOUNT("A1")
             * produces "p2":"A1" in the payload.
             */
            public String getACCOUNT() {
                return p2;
            }

            /**
             * Reads slot p3 under the name Authenticator3; setAuthenticator3 writes the same slot.
             */
            public String getAuthenticator3() {
                return p3;
            }

            public String getCategory() {
                return category;
            }

            public String getId() {
                return id;
            }

            /**
             * Reads slot p1, so setNUMBER("N1") yields "p1":"N1" in the JSON.
             */
            public String getNUMBER() {
                return p1;
            }

            public void setACCOUNT(String p2) {
                this.p2 = p2;
            }

            public void setAuthenticator3(String p3) {
                this.p3 = p3;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNUMBER(String p1) {
                this.p1 = p1;
            }
        }

        /**
         * The depositor's identity as a type, a value and a name, all plain strings, with no check
         * here on which id types are allowed.
         */
        public static class DepositorDetails {

            @SerializedName("depositorIdType")
            @com.google.gson.annotations.Expose
            private String depositorIdType;

            @com.google.gson.annotations.Expose @SerializedName("depositorIdValue")
            private String depositorIdValue;

            @com.google.gson.annotations.Expose @SerializedName("depositorName")
            private String depositorName;

            public String getDepositorIdType() {
                return depositorIdType;
            }

            public String getDepositorIdValue() {
                return depositorIdValue;
            }

            public String getDepositorName() {
                return depositorName;
            }

            public void setDepositorIdType(String depositorIdType) {
                this.depositorIdType = depositorIdType;
            }

            public void setDepositorIdValue(String depositorIdValue) {
                this.depositorIdValue = depositorIdValue;
            }

            public void setDepositorName(String depositorName) {
                this.depositorName = depositorName;
            }
        }

    }

}
