/*
 * Models a cash-in reply as the GenericResponse fields plus a client reference, remarks and a
 * nested ActorDetails that holds only a name. Gson fills each field from the key named in its
 * @SerializedName. A nested TransactionDetail type maps four more string keys describing one
 * transaction component. toString turns the filled object back into JSON.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RazorPayCashInResponse extends GenericResponse {

    /**
     * Null when the reply has no actorDetails object, so check it before calling getActorName.
     */
    @SerializedName("actorDetails")
    @Expose
    private ActorDetails actorDetails;
    /**
     * Kept as the raw string from the reply, with no trimming or format check.
     */
    @SerializedName("clientRefNumber")
    @Expose
    private String clientRefNumber;
    @SerializedName("remarks")
    @Expose
    private String remarks;

    public ActorDetails getActorDetails() {
        return actorDetails;
    }

    public String getClientRefNumber() {
        return clientRefNumber;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setActorDetails(ActorDetails actorDetails) {
        this.actorDetails = actorDetails;
    }

    public void setClientRefNumber(String clientRefNumber) {
        this.clientRefNumber = clientRefNumber;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * An inner class, so building one outside Gson needs an enclosing response instance.
     */
    public class ActorDetails {

        @SerializedName("actorName")
        @Expose
        private String actorName;

        public String getActorName() {
            return actorName;
        }

        public void setActorName(String actorName) {
            this.actorName = actorName;
        }
    }

    /**
     * All four components are strings, componentAmount included, so parse it before doing
     * arithmetic. A missing key leaves its field null.
     */
    public class TransactionDetail {
        @SerializedName("accountingType")
        @Expose
        private String accountingType;
        @SerializedName("componentAmount")
        @Expose
        private String componentAmount;
        @SerializedName("componentCode")
        @Expose
        private String componentCode;
        @SerializedName("componentType")
        @Expose
        private String componentType;

        public String getAccountingType() {
            return accountingType;
        }

        public String getComponentAmount() {
            return componentAmount;
        }

        public String getComponentCode() {
            return componentCode;
        }

        public String getComponentType() {
            return componentType;
        }

        public void setAccountingType(String accountingType) {
            this.accountingType = accountingType;
        }

        public void setComponentAmount(String componentAmount) {
            this.componentAmount = componentAmount;
        }

        public void setComponentCode(String componentCode) {
            this.componentCode = componentCode;
        }

        public void setComponentType(String componentType) {
            this.componentType = componentType;
        }

    }
}
