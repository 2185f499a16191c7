/*
 * Models a remitter limit request as an outer object holding one Request, which carries actor
 * details, assistor details with an auth type and value, a partner id and a list of label and
 * value metaData pairs. The constructor takes a filled Request, and toString writes the whole tree
 * with a default Gson. Every field carries @Expose, and every nested field also has a
 * @SerializedName equal to its own name, so the output is the same whether or not the Gson in use
 * filters on @Expose.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RemmiterLimitRequest {

    @Expose
    private Request request;

    /**
     * Stores the given Request by reference; if it is null, toString prints {}.
     */
    public RemmiterLimitRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class Request {

        @Expose
        @SerializedName("actorDetails")
        private ActorDetails actorDetails;

        @Expose
        @SerializedName("assistorDetails")
        private AssistorDetails assistorDetails;

        /**
         * Sent as a string under the key partnerId; nothing here validates it.
         */
        @Expose
        @SerializedName("partnerId")
        private String partnerId;

        /**
         * Set to null explicitly, which is also Java's default; until setMetaData is called, the
         * metaData key is absent from the JSON rather than written as an empty array.
         */
        @Expose
        @SerializedName("metaData")
        private List<MetaData> metaData = null;

        public ActorDetails getActorDetails() {
            return actorDetails;
        }

        public AssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public List<MetaData> getMetaData() {
            return metaData;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setActorDetails(ActorDetails actorDetails) {
            this.actorDetails = actorDetails;
        }

        public void setAssistorDetails(AssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        /**
         * Keeps the caller's own List, so anything added to it afterwards is also serialized.
         */
        public void setMetaData(List<MetaData> metaData) {
            this.metaData = metaData;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        /**
         * Holds only a type and a handle pair; unlike AssistorDetails it has no authType or
         * authValue, so the actor's JSON carries no auth data.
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

        /**
         * Adds authType and authValue to the actor and handle fields, so of the two parties only
         * the assistor's JSON can carry auth data.
         */
        public static class AssistorDetails {

            @Expose
            @SerializedName("actorType")
            private String actorType;

            @Expose
            @SerializedName("authType")
            private String authType;

            @Expose
            @SerializedName("authValue")
            private String authValue;

            @Expose
            @SerializedName("handleType")
            private String handleType;

            @Expose
            @SerializedName("handleValue")
            private String handleValue;

            public String getActorType() {
                return actorType;
            }

            public String getAuthType() {
                return authType;
            }

            public String getAuthValue() {
                return authValue;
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

            public void setAuthType(String authType) {
                this.authType = authType;
            }

            public void setAuthValue(String authValue) {
                this.authValue = authValue;
            }

            public void setHandleType(String handleType) {
                this.handleType = handleType;
            }

            public void setHandleValue(String handleValue) {
                this.handleValue = handleValue;
            }
        }

        /**
         * Within Request, MetaData resolves to this nested class, not to
         * in.dravivo.network.common.MetaData. Each entry is a dataLabel/dataValue string pair.
         */
        public static class MetaData {

            /**
             * Written under dataLabel, and together with dataValue each entry becomes
             * {"dataLabel":...,"dataValue":...} inside the metaData array.
             */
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
    }
}
