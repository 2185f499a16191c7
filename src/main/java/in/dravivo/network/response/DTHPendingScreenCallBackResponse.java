/*
 * Gson mapping target for a JSON payload that carries one payerBillFetch object and a response
 * array, each copied field by field through the @SerializedName keys. A parse builds the outer
 * instance, one PayerBillFetch for the single object and one Response for each array element.
 * Nothing here validates, converts or links the two record types. Every getter returns exactly
 * what the JSON held, or null when a key was missing. Amounts arrive as Integer, times and
 * identifiers as raw strings, and a few loosely typed values as Object.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Extending GenericResponse means one Gson parse also fills any fields declared in that superclass
 * alongside these two.
 */
public class DTHPendingScreenCallBackResponse extends GenericResponse{

    /**
     * Holds a single object read from the payerBillFetch key. It is null when that key is absent
     * or JSON null, so callers must check it before reading its fields.
     */
    @SerializedName("payerBillFetch")
    @Expose
    private PayerBillFetch payerBillFetch;
    /**
     * Gson adds one Response per element of the response array, in array order. The explicit null
     * matches the default, so a missing key leaves the list null rather than empty.
     */
    @SerializedName("response")
    @Expose
    private List<Response> response = null;

    /**
     * Returns the stored reference, not a copy, so changes made through the returned object show
     * up in this response.
     */
    public PayerBillFetch getPayerBillFetch() {
        return payerBillFetch;
    }

    /**
     * Returns the live list Gson built (an ArrayList by default), so adding or removing elements
     * through it changes this response.
     */
    public List<Response> getResponse() {
        return response;
    }

    public void setPayerBillFetch(PayerBillFetch payerBillFetch) {
        this.payerBillFetch = payerBillFetch;
    }

    public void setResponse(List<Response> response) {
        this.response = response;
    }

    /**
     * Non-static inner class. Outside the enclosing response it can only be created as outer.new
     * PayerBillFetch(), and each instance keeps a reference to its outer object.
     */
    public class PayerBillFetch {

        /**
         * The JSON key _id is mapped to the Java name id. Renaming the field is harmless, but
         * changing the annotation string breaks the mapping.
         */
        @SerializedName("_id")
        @Expose
        private String id;
        /**
         * Boxed Integer, so a missing amount reads as null, and unboxing that into an int throws
         * NullPointerException. Gson rejects a fractional JSON number such as 12.5 for this field
         * and throws JsonSyntaxException, failing the whole parse.
         */
        @SerializedName("billAmount")
        @Expose
        private Integer billAmount;
        @SerializedName("billCategory")
        @Expose
        private String billCategory;
        @SerializedName("billerName")
        @Expose
        private String billerName;
        /**
         * createdOn and the other time fields below are kept as unparsed strings. Sorting them or
         * doing date arithmetic needs an explicit parse first.
         */
        @SerializedName("createdOn")
        @Expose
        private String createdOn;
        @SerializedName("firstFetchParam")
        @Expose
        private String firstFetchParam;
        @SerializedName("dravivoReferenceNumber")
        @Expose
        private String dravivoReferenceNumber;
        @SerializedName("partnerReferenceNumber")
        @Expose
        private String partnerReferenceNumber;
        @SerializedName("payer")
        @Expose
        private String payer;
        @SerializedName("sessionId")
        @Expose
        private String sessionId;
        @SerializedName("stan")
        @Expose
        private String stan;
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("transactionDateTime")
        @Expose
        private String transactionDateTime;
        @SerializedName("updatedOn")
        @Expose
        private String updatedOn;

        public String getId() {
            return id;
        }

        public Integer getBillAmount() {
            return billAmount;
        }

        public String getBillCategory() {
            return billCategory;
        }

        public String getBillerName() {
            return billerName;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public String getFirstFetchParam() {
            return firstFetchParam;
        }

        public String getDravivoReferenceNumber() {
            return dravivoReferenceNumber;
        }

        public String getPartnerReferenceNumber() {
            return partnerReferenceNumber;
        }

        public String getPayer() {
            return payer;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getStan() {
            return stan;
        }

        public String getStatus() {
            return status;
        }

        public String getTransactionDateTime() {
            return transactionDateTime;
        }

        public String getUpdatedOn() {
            return updatedOn;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setBillAmount(Integer billAmount) {
            this.billAmount = billAmount;
        }

        public void setBillCategory(String billCategory) {
            this.billCategory = billCategory;
        }

        public void setBillerName(String billerName) {
            this.billerName = billerName;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public void setFirstFetchParam(String firstFetchParam) {
            this.firstFetchParam = firstFetchParam;
        }

        public void setDravivoReferenceNumber(String dravivoReferenceNumber) {
            this.dravivoReferenceNumber = dravivoReferenceNumber;
        }

        public void setPartnerReferenceNumber(String partnerReferenceNumber) {
            this.partnerReferenceNumber = partnerReferenceNumber;
        }

        public void setPayer(String payer) {
            this.payer = payer;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setStan(String stan) {
            this.stan = stan;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTransactionDateTime(String transactionDateTime) {
            this.transactionDateTime = transactionDateTime;
        }

        public void setUpdatedOn(String updatedOn) {
            this.updatedOn = updatedOn;
        }
    }

    /**
     * Non-static inner class, like PayerBillFetch, with one instance per element of the response
     * array. Several keys repeat those of PayerBillFetch (_id, billCategory, stan,
     * partnerReferenceNumber), but the two types share no supertype, so any matching between them
     * must be done field by field.
     */
    public class Response {

        @SerializedName("_id")
        @Expose
        private String id;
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
        @SerializedName("createdOn")
        @Expose
        private String createdOn;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON value. A string gives
         * String, a number gives Double (123 becomes 123.0), an object gives a Map, an array gives
         * a List, and null gives null. failureReason and dravivoService follow the same rules.
         */
        @SerializedName("externalReferenceNumber")
        @Expose
        private Object externalReferenceNumber;
        @SerializedName("failureReason")
        @Expose
        private Object failureReason;
        /**
         * Each element is typed by the same Object rules, so an array of JSON objects arrives as a
         * List of Maps. A missing key leaves the list null.
         */
        @SerializedName("metaInformation")
        @Expose
        private List<Object> metaInformation = null;
        @SerializedName("dravivoReferenceNumber")
        @Expose
        private String dravivoReferenceNumber;
        @SerializedName("dravivoService")
        @Expose
        private Object dravivoService;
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
        @SerializedName("reverseStatus")
        @Expose
        private String reverseStatus;
        @SerializedName("stan")
        @Expose
        private String stan;
        /**
         * Integer, like billAmount in PayerBillFetch, so the same rules apply: a missing value is
         * null, which throws when unboxed, and a fractional number fails the parse.
         */
        @SerializedName("transactionAmount")
        @Expose
        private Integer transactionAmount;
        @SerializedName("transactionDateTime")
        @Expose
        private String transactionDateTime;
        /**
         * Kept apart from dravivoServiceStatus, partnerServiceStatus and reverseStatus. No code
         * here derives one status from another, so each must be read on its own.
         */
        @SerializedName("transactionStatus")
        @Expose
        private String transactionStatus;
        @SerializedName("updatedBy")
        @Expose
        private String updatedBy;
        @SerializedName("updatedOn")
        @Expose
        private String updatedOn;

        public String getId() {
            return id;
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

        /**
         * Callers must test the runtime type with instanceof before casting. A blind cast to
         * String throws ClassCastException when the JSON held a number, which arrives as Double,
         * or an object, which arrives as a Map.
         */
        public Object getExternalReferenceNumber() {
            return externalReferenceNumber;
        }

        public Object getFailureReason() {
            return failureReason;
        }

        public List<Object> getMetaInformation() {
            return metaInformation;
        }

        public String getDravivoReferenceNumber() {
            return dravivoReferenceNumber;
        }

        public Object getDravivoService() {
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

        public String getReverseStatus() {
            return reverseStatus;
        }

        public String getStan() {
            return stan;
        }

        public Integer getTransactionAmount() {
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

        public void setId(String id) {
            this.id = id;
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

        public void setExternalReferenceNumber(Object externalReferenceNumber) {
            this.externalReferenceNumber = externalReferenceNumber;
        }

        public void setFailureReason(Object failureReason) {
            this.failureReason = failureReason;
        }

        public void setMetaInformation(List<Object> metaInformation) {
            this.metaInformation = metaInformation;
        }

        public void setDravivoReferenceNumber(String dravivoReferenceNumber) {
            this.dravivoReferenceNumber = dravivoReferenceNumber;
        }

        public void setDravivoService(Object dravivoService) {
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

        public void setReverseStatus(String reverseStatus) {
            this.reverseStatus = reverseStatus;
        }

        public void setStan(String stan) {
            this.stan = stan;
        }

        public void setTransactionAmount(Integer transactionAmount) {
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
    }

}
