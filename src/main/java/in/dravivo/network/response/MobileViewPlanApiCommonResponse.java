/*
 * Maps a single plan description. Unlike the sibling recharge replies, the plan fields sit
 * directly on this class beside the inherited GenericResponse fields instead of under a response
 * key. Numeric values are bound to Integer and Float, so Gson converts them while parsing.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MobileViewPlanApiCommonResponse extends GenericResponse implements Serializable {

    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("planDescription")
    @Expose
    private String planDescription;
    @SerializedName("planName")
    @Expose
    private String planName;
    @SerializedName("providerDetails")
    @Expose
    private ProviderDetails providerDetails;
    /**
     * Integer wrappers stay null when absent, so auto-unboxing into int throws
     * NullPointerException.
     */
    @SerializedName("serviceId")
    @Expose
    private Integer serviceId;
    /**
     * Float keeps about seven significant digits. A talkTime of 12.5 is exact, but longer decimals
     * may round.
     */
    @SerializedName("talkTime")
    @Expose
    private Float talkTime;
    /**
     * Parsed as a whole number: 199 or "199" loads, but 199.5 makes Gson throw a
     * JsonSyntaxException and the whole reply fails to parse.
     */
    @SerializedName("transactionAmount")
    @Expose
    private Integer transactionAmount;
    @SerializedName("validity")
    @Expose
    private String validity;

    public String getLocation() {
        return location;
    }

    public String getPlanDescription() {
        return planDescription;
    }

    public String getPlanName() {
        return planName;
    }

    public ProviderDetails getProviderDetails() {
        return providerDetails;
    }

    public Integer getServiceId() {
        return serviceId;
    }

    public Float getTalkTime() {
        return talkTime;
    }

    public Integer getTransactionAmount() {
        return transactionAmount;
    }

    public String getValidity() {
        return validity;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPlanDescription(String planDescription) {
        this.planDescription = planDescription;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setProviderDetails(ProviderDetails providerDetails) {
        this.providerDetails = providerDetails;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public void setTalkTime(Float talkTime) {
        this.talkTime = talkTime;
    }

    public void setTransactionAmount(Integer transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    /**
     * A non-static inner class that implements Serializable, so serializing it also writes the
     * enclosing plan response. Its key is "id", not the "_id" used by the payer reply.
     */
    public class ProviderDetails implements Serializable {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

}
