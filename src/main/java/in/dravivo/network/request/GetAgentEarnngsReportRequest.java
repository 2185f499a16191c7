/*
 * Models an earnings report request as an actor triple of type, handle type and handle value plus
 * a transaction date, nested as {"request":{"actorDetails":{...},"transactionDate":...}}. It has
 * the same shape as the details request except for the transaction code. Every field carries
 * SerializedName and Expose, so the output is the same whether or not Gson is set to require
 * Expose.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAgentEarnngsReportRequest {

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
         * Kept as a string, so whatever date format the caller writes is sent unchanged.
         */
        @SerializedName("transactionDate")
        @Expose
        private String transactionDate;

        public ActorDetails getActorDetails() {
            return actorDetails;
        }

        public String getTransactionDate() {
            return transactionDate;
        }

        public void setActorDetails(ActorDetails actorDetails) {
            this.actorDetails = actorDetails;
        }

        public void setTransactionDate(String transactionDate) {
            this.transactionDate = transactionDate;
        }

    }

    /**
     * A separate type from the ActorDetails classes in the other request files even though the
     * fields match, so a value cannot be passed between them without copying.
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
