/*
 * Models a request for earnings report details: the wrapper holds an ActorDetails triple naming
 * who asks, plus a transaction code and a transaction date. Callers build ActorDetails, attach it
 * to a Request together with the code and the date, then place the Request in the outer object.
 * Gson turns the tree into JSON using the SerializedName keys. All values are strings, and no
 * format or presence is checked here.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAgentEarningsReportDetailsRequest {

    @SerializedName("request")
    @Expose
    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }


    public static class Request {

        @SerializedName("actorDetails")
        @Expose
        private ActorDetails actorDetails;
        /**
         * Unlike the plain earnings report request, this one adds this field, tying the details to
         * a single transaction code.
         */
        @SerializedName("transactionCode")
        @Expose
        private String transactionCode;
        @SerializedName("transactionDate")
        @Expose
        private String transactionDate;

        public ActorDetails getActorDetails() {
            return actorDetails;
        }

        public String getTransactionCode() {
            return transactionCode;
        }

        public String getTransactionDate() {
            return transactionDate;
        }

        public void setActorDetails(ActorDetails actorDetails) {
            this.actorDetails = actorDetails;
        }

        public void setTransactionCode(String transactionCode) {
            this.transactionCode = transactionCode;
        }

        public void setTransactionDate(String transactionDate) {
            this.transactionDate = transactionDate;
        }
    }

    /**
     * Declared beside Request rather than inside it, so callers refer to it as
     * GetAgentEarningsReportDetailsRequest.ActorDetails; the keys match the other actor classes,
     * but it is a distinct type and values must be copied between them.
     */
    public static class ActorDetails {

        @SerializedName("actorType")
        @Expose
        private String actorType;
        @SerializedName("handleType")
        @Expose
        private String handleType;
        @SerializedName("handleValue")
        @Expose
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
