/*
 * Models a bill-payment status enquiry reply: Gson fills a list of Response records and a total
 * count on top of whatever GenericResponse carries, and toString turns the whole object back into
 * JSON. Each Response holds one transaction's reference numbers, service and partner statuses,
 * amount and created/updated stamps. Depositor details are nested one level further down. The two
 * nested types are inner classes, and all three types implement Serializable, so the whole graph
 * can go through Java serialization.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BillPayStatusEnquiryModelResponse extends GenericResponse implements Serializable {


    @SerializedName("headerName")
    @Expose
    private String headerName;
    /**
     * Stays null when the reply has no response key, so callers must check before iterating.
     */
    @SerializedName("response")
    @Expose
    private List<Response> response;
    /**
     * Boxed, so an absent totalCount gives null, and auto-unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("totalCount")
    @Expose
    private Integer totalCount;


    public List<Response> getResponse() {
        return response;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setResponse(List<Response> response) {
        this.response = response;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        // A fresh default Gson writes every non-transient field, whether or not it has Expose,
        // including headerName, which has no accessor here; null fields are left out of the
        // output.
        return new Gson().toJson(this);
    }

    /**
     * Inner (non-static) class: each instance refers to an enclosing
     * BillPayStatusEnquiryModelResponse, and Java serialization writes that enclosing object as
     * well, which works because the outer class is Serializable too.
     */
    public class Response  implements Serializable{

        @SerializedName("additionalReferenceNumber")
        @Expose
        private Object additionalReferenceNumber;
        @SerializedName("agentHandleType")
        @Expose
        private String agentHandleType;
        @SerializedName("agentHandleValue")
        @Expose
        private String agentHandleValue;
        @SerializedName("billCategory")
        @Expose
        private String billCategory;
        @SerializedName("channelId")
        @Expose
        private String channelId;
        @SerializedName("createdBy")
        @Expose
        private String createdBy;
        /**
         * Creation and update stamps stay raw strings; no parsing or time zone handling happens in
         * this class.
         */
        @SerializedName("createdOn")
        @Expose
        private String createdOn;
        @SerializedName("depositorDetails")
        @Expose
        private DepositorDetails depositorDetails;
        /**
         * Bound to the JSON key _id, not id.
         */
        @SerializedName("_id")
        @Expose
        private String id;
        @SerializedName("metaInformation")
        @Expose
        private List<Object> metaInformation = null;
        @SerializedName("dravivoReferenceNumber")
        @Expose
        private String dravivoReferenceNumber;
        @SerializedName("dravivoService")
        @Expose
        private String dravivoService;
        @SerializedName("dravivoServiceStatus")
        @Expose
        private String dravivoServiceStatus;
        @SerializedName("operatorCode")
        @Expose
        private String operatorCode;
        @SerializedName("partner")
        @Expose
        private String partner;
        @SerializedName("partnerReferenceNumber")
        @Expose
        private String partnerReferenceNumber;
        @SerializedName("partnerService")
        @Expose
        private String partnerService;
        @SerializedName("partnerServiceStatus")
        @Expose
        private String partnerServiceStatus;
        /**
         * The only field without SerializedName and Expose: a default Gson still binds it by its
         * field name stan, but a Gson set to require Expose would skip it both when reading and
         * when writing.
         */
        private String stan;
        @SerializedName("transactionAmount")
        @Expose
        private Float transactionAmount;
        @SerializedName("transactionDateTime")
        @Expose
        private String transactionDateTime;
        @SerializedName("transactionStatus")
        @Expose
        private String transactionStatus;
        @SerializedName("updatedBy")
        @Expose
        private String updatedBy;
        @SerializedName("updatedOn")
        @Expose
        private String updatedOn;

        public Object getAdditionalReferenceNumber() {
            return additionalReferenceNumber;
        }

        public String getAgentHandleType() {
            return agentHandleType;
        }

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getBillCategory() {
            return billCategory;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public DepositorDetails getDepositorDetails() {
            return depositorDetails;
        }

        public String getId() {
            return id;
        }

        public List<Object> getMetaInformation() {
            return metaInformation;
        }

        public String getDravivoReferenceNumber() {
            return dravivoReferenceNumber;
        }

        public String getDravivoService() {
            return dravivoService;
        }

        public String getDravivoServiceStatus() {
            return dravivoServiceStatus;
        }

        public String getOperatorCode() {
            return operatorCode;
        }

        public String getPartner() {
            return partner;
        }

        public String getPartnerReferenceNumber() {
            return partnerReferenceNumber;
        }

        public String getPartnerService() {
            return partnerService;
        }

        public String getPartnerServiceStatus() {
            return partnerServiceStatus;
        }

        public String getStan() {
            return stan;
        }

        public Float getTransactionAmount() {
            return transactionAmount;
        }

        public String getTransactionDateTime() {
            return transactionDateTime;
        }

        public String getTransactionStatus() {
            return transactionStatus;
        }

        public String getUpdatedBy() {
            return updatedBy;
        }

        public String getUpdatedOn() {
            return updatedOn;
        }

        public void setAdditionalReferenceNumber(Object additionalReferenceNumber) {
            this.additionalReferenceNumber = additionalReferenceNumber;
        }

        public void setAgentHandleType(String agentHandleType) {
            this.agentHandleType = agentHandleType;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setBillCategory(String billCategory) {
            this.billCategory = billCategory;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public void setDepositorDetails(DepositorDetails depositorDetails) {
            this.depositorDetails = depositorDetails;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMetaInformation(List<Object> metaInformation) {
            this.metaInformation = metaInformation;
        }

        public void setDravivoReferenceNumber(String dravivoReferenceNumber) {
            this.dravivoReferenceNumber = dravivoReferenceNumber;
        }

        public void setDravivoService(String dravivoService) {
            this.dravivoService = dravivoService;
        }

        public void setDravivoServiceStatus(String dravivoServiceStatus) {
            this.dravivoServiceStatus = dravivoServiceStatus;
        }

        public void setOperatorCode(String operatorCode) {
            this.operatorCode = operatorCode;
        }

        public void setPartner(String partner) {
            this.partner = partner;
        }

        public void setPartnerReferenceNumber(String partnerReferenceNumber) {
            this.partnerReferenceNumber = partnerReferenceNumber;
        }

        public void setPartnerService(String partnerService) {
            this.partnerService = partnerService;
        }

        public void setPartnerServiceStatus(String partnerServiceStatus) {
            this.partnerServiceStatus = partnerServiceStatus;
        }

        public void setStan(String stan) {
            this.stan = stan;
        }

        public void setTransactionAmount(Float transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setTransactionDateTime(String transactionDateTime) {
            this.transactionDateTime = transactionDateTime;
        }

        public void setTransactionStatus(String transactionStatus) {
            this.transactionStatus = transactionStatus;
        }

        public void setUpdatedBy(String updatedBy) {
            this.updatedBy = updatedBy;
        }

        public void setUpdatedOn(String updatedOn) {
            this.updatedOn = updatedOn;
        }


        /**
         * Also an inner class, so it is tied to its enclosing Response, which is tied in turn to
         * the outer reply; Gson maps only the value key into it.
         */
        public class DepositorDetails  implements Serializable{

            @SerializedName("value")
            @Expose
            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

    }

}
