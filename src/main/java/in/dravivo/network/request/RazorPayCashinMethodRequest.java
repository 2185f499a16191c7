/*
 * Describes a cash-in request body as a wrapper around one nested Request. The Request holds
 * payment, amount, remarks and reference strings, an actor sub-object and a metadata array.
 * Callers fill the Request through its setters and pass it to the wrapper's constructor or
 * setRequest. Keys are pinned by @SerializedName to the field names and marked with @Expose.
 * Amount and value date are kept as strings, so any formatting is left to the caller.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RazorPayCashinMethodRequest {

    /**
     * Stored by reference from the constructor or setRequest; may be null.
     */
    private Request request;

    public RazorPayCashinMethodRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        @Expose
        @SerializedName("partnerId")
        private String partnerId;

        @Expose
        @SerializedName("operationMode")
        private String operationMode;

        @Expose
        @SerializedName("paymentMode")
        private String paymentMode;

        /**
         * A String, so the amount is written exactly as the caller formats it; "100.00" and "100"
         * go out as different values.
         */
        @Expose
        @SerializedName("transactionAmount")
        private String transactionAmount;

        @Expose
        @SerializedName("actorDetails")
        private ActorDetails actorDetails;

        @Expose
        @SerializedName("remarks")
        private String remarks;

        @Expose
        @SerializedName("clientRefNumber")
        private String clientRefNumber;

        /**
         * Free text as well; no date parsing or format check happens here.
         */
        @Expose
        @SerializedName("transactionValueDate")
        private String transactionValueDate;

        /**
         * Fully qualified because, inside Request, the simple name MetaData refers to the nested
         * Request.MetaData class; writing MetaData[] alone would silently change the element type.
         */
        @Expose
        @SerializedName("metaData")
        private in.dravivo.network.common.MetaData[] metaData;

        public ActorDetails getActorDetails() {
            return actorDetails;
        }

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        public in.dravivo.network.common.MetaData[] getMetaData() {
            return metaData;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public String getTransactionValueDate() {
            return transactionValueDate;
        }

        public void setActorDetails(ActorDetails actorDetails) {
            this.actorDetails = actorDetails;
        }


        public void setClientRefNumber(String clientRefNumber) {
            this.clientRefNumber = clientRefNumber;
        }

        /**
         * Keeps the caller's array itself, so changing its elements afterwards changes what is
         * sent. Element order becomes the JSON array order, and a null array leaves the field
         * unset.
         */
        public void setMetaData(in.dravivo.network.common.MetaData[] metaData) {
            this.metaData = metaData;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setTransactionValueDate(String transactionValueDate) {
            this.transactionValueDate = transactionValueDate;
        }

        /**
         * A label and value pair that is a separate type from in.dravivo.network.common.MetaData,
         * so its instances cannot be put into the metaData array.
         */
        public static class MetaData {

            @Expose
            @SerializedName("dataLabel")
            private String dataLabel;

            @Expose
            @SerializedName("dataValue")
            private String dataValue;

            public String getDataLabel() {
                return dataLabel;
            }

            public String getDataValue() {
                return dataValue;
            }

            public void setDataLabel(String dataLabel) {
                this.dataLabel = dataLabel;
            }

            public void setDataValue(String dataValue) {
                this.dataValue = dataValue;
            }
        }

        /**
         * Same three keys as the status-enquiry ActorDetails, but a distinct nested type, so the
         * two cannot be swapped.
         */
        public static class ActorDetails {

            @Expose
            @SerializedName("actorType")
            private String actorType;

            @Expose
            @SerializedName("handleType")
            private String handleType;

            @Expose
            @SerializedName("handleValue")
            private String handleValue;

            public String getActorType() {
                return actorType;
            }

            public String getHandleType() {
                return handleType;
            }

            public String getHandleValue() {
                return handleValue;
            }

            public void setActorType(String actorType) {
                this.actorType = actorType;
            }

            public void setHandleType(String handleType) {
                this.handleType = handleType;
            }

            public void setHandleValue(String handleValue) {
                this.handleValue = handleValue;
            }

        }
    }
}
