/*
 * Models a partner transaction status reply as Gson-mapped objects. The outer object holds a
 * header name, one bill-fetch record, a list of print rows and a list of transaction records, and
 * each of these is a non-static inner class. Gson fills every field from the JSON key named in its
 * @SerializedName, and toString turns the whole tree back into JSON text. All types implement
 * Serializable, so Java serialization can carry the object graph as one unit, and each inner
 * instance stays tied to its enclosing object.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Every getter returns the stored reference itself and every setter replaces it with no checks, so
 * a null left by a missing JSON key reaches callers unchanged.
 */
public class PartnerStatusScreenResposne implements Serializable {
    @Expose
    @SerializedName("headerName")
    private String headerName;
    /**
     * A single object rather than a list; it stays null when the reply has no payerBillFetch key.
     */
    @Expose
    @SerializedName("payerBillFetch")
    private PayerBillFetch payerBillFetch;
    /**
     * Elements are PrintData, which extends Response, so each row can carry every Response key as
     * well as printLabel and printValue; the explicit null only restates the field default, and
     * Gson replaces it when the key is present.
     */
    @Expose
    @SerializedName("printData")
    private List<PrintData> printData = null;
    /**
     * Filled from the JSON key response; a missing key leaves this null rather than an empty list,
     * so code that iterates it has to check for null first.
     */
    @Expose
    @SerializedName("response")
    private List<Response> response;

    public String getHeaderName() {
        return headerName;
    }

    public PayerBillFetch getPayerBillFetch() {
        return payerBillFetch;
    }

    public List<PrintData> getPrintData() {
        return printData;
    }

    public List<Response> getResponse() {
        return response;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public void setPayerBillFetch(PayerBillFetch payerBillFetch) {
        this.payerBillFetch = payerBillFetch;
    }

    public void setPrintData(List<PrintData> printData) {
        this.printData = printData;
    }

    public void setResponse(List<Response> response) {
        this.response = response;
    }

    /**
     * Wraps one string under the key value and is reached through Response.depositorDetails, and
     * so through PrintData as well; as a non-static inner class, building it with new outside the
     * outer class needs an enclosing instance.
     */
    public class DepositorDetails implements Serializable{
        @Expose
        @SerializedName("value")
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One transaction record that keeps two parallel sets of reference number, service and service
     * status, one under keys starting with dravivo and one under keys starting with partner, next
     * to shared fields such as stan and transactionAmount; createdOn and updatedOn stay raw
     * strings, so any date parsing happens in callers.
     */
    public class Response implements Serializable {
        /**
         * Declared as Object, so Gson picks the Java type from the JSON value: a string becomes a
         * String, a number a Double, an object a map and an array a list; callers have to check
         * the type before casting.
         */
        @Expose
        @SerializedName("additionalReferenceNumber")
        private Object additionalReferenceNumber;
        @Expose
        @SerializedName("agentHandleType")
        private String agentHandleType;
        @Expose
        @SerializedName("agentHandleValue")
        private String agentHandleValue;
        @Expose
        @SerializedName("billCategory")
        private String billCategory;
        @Expose
        @SerializedName("channelId")
        private String channelId;
        @Expose
        @SerializedName("createdBy")
        private String createdBy;
        @Expose
        @SerializedName("createdOn")
        private String createdOn;
        /**
         * The JSON key has a leading underscore that the field name drops; renaming the field
         * leaves parsing unchanged, while editing the annotation changes which key is read.
         */
        @Expose
        @SerializedName("_id")
        private String id;
        /**
         * Elements follow the same Object rules as additionalReferenceNumber, so a JSON object
         * element arrives as a map, not as a typed class.
         */
        @Expose
        @SerializedName("metaInformation")
        private List<Object> metaInformation = null;
        @Expose
        @SerializedName("dravivoReferenceNumber")
        private String dravivoReferenceNumber;
        @Expose
        @SerializedName("dravivoService")
        private String dravivoService;
        @Expose
        @SerializedName("dravivoServiceStatus")
        private String dravivoServiceStatus;
        @Expose
        @SerializedName("operatorCode")
        private String operatorCode;
        @Expose
        @SerializedName("partner")
        private String partner;
        @Expose
        @SerializedName("partnerReferenceNumber")
        private String partnerReferenceNumber;
        @Expose
        @SerializedName("partnerService")
        private String partnerService;
        @Expose
        @SerializedName("partnerServiceStatus")
        private String partnerServiceStatus;
        @Expose
        @SerializedName("stan")
        private String stan;
        /**
         * A Float keeps only about seven significant digits: a JSON amount of 12345678.9 reads
         * back as 1.2345679E7, so large amounts lose their fractional digits.
         */
        @Expose
        @SerializedName("transactionAmount")
        private Float transactionAmount;
        @Expose
        @SerializedName("transactionStatus")
        private String transactionStatus;
        @Expose
        @SerializedName("updatedBy")
        private String updatedBy;
        @Expose
        @SerializedName("updatedOn")
        private String updatedOn;

        /**
         * Nested object; null when the record has no depositorDetails key.
         */
        @Expose
        @SerializedName("depositorDetails")
        private DepositorDetails depositorDetails;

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

        /**
         * Returns the boxed Float, so unboxing it into a float throws NullPointerException when
         * the key was absent.
         */
        public Float getTransactionAmount() {
            return transactionAmount;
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

        public DepositorDetails getDepositorDetails() {
            return depositorDetails;
        }

        public void setDepositorDetails(DepositorDetails depositorDetails) {
            this.depositorDetails = depositorDetails;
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

    /**
     * Bill details from the fetch step, with amount, dates, biller and payer; it repeats several
     * Response keys (billCategory, createdOn, _id, both reference numbers, stan, updatedOn), but
     * the two classes share no code, so a key change has to be made in both.
     */
    public class PayerBillFetch implements Serializable {
        /**
         * Same Float precision limit as Response.transactionAmount, while charges stays a String,
         * so adding the two needs a parse first.
         */
        @Expose
        @SerializedName("billAmount")
        private Float billAmount;
        @Expose
        @SerializedName("billCategory")
        private String billCategory;
        @Expose
        @SerializedName("billDate")
        private String billDate;
        @Expose
        @SerializedName("billerName")
        private String billerName;
        @Expose
        @SerializedName("charges")
        private String charges;
        @Expose
        @SerializedName("createdOn")
        private String createdOn;
        @Expose
        @SerializedName("dueDate")
        private String dueDate;
        @Expose
        @SerializedName("firstFetchParam")
        private String firstFetchParam;
        /**
         * Same leading-underscore key mapping as Response.id.
         */
        @Expose
        @SerializedName("_id")
        private String id;
        @Expose
        @SerializedName("dravivoReferenceNumber")
        private String dravivoReferenceNumber;
        @Expose
        @SerializedName("partnerReferenceNumber")
        private String partnerReferenceNumber;
        @Expose
        @SerializedName("payer")
        private String payer;
        @Expose
        @SerializedName("sessionId")
        private String sessionId;
        @Expose
        @SerializedName("stan")
        private String stan;
        @Expose
        @SerializedName("status")
        private String status;
        @Expose
        @SerializedName("transactionDateTime")
        private String transactionDateTime;
        @Expose
        @SerializedName("updatedOn")
        private String updatedOn;

        /**
         * Null when billAmount was absent; unboxing it then throws NullPointerException.
         */
        public Float getBillAmount() {
            return billAmount;
        }

        public String getBillCategory() {
            return billCategory;
        }

        public String getBillDate() {
            return billDate;
        }

        public String getBillerName() {
            return billerName;
        }

        public String getCharges() {
            return charges;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public String getDueDate() {
            return dueDate;
        }

        public String getFirstFetchParam() {
            return firstFetchParam;
        }

        public String getId() {
            return id;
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

        public void setBillAmount(Float billAmount) {
            this.billAmount = billAmount;
        }

        public void setBillCategory(String billCategory) {
            this.billCategory = billCategory;
        }

        public void setBillDate(String billDate) {
            this.billDate = billDate;
        }

        public void setBillerName(String billerName) {
            this.billerName = billerName;
        }

        public void setCharges(String charges) {
            this.charges = charges;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public void setDueDate(String dueDate) {
            this.dueDate = dueDate;
        }

        public void setFirstFetchParam(String firstFetchParam) {
            this.firstFetchParam = firstFetchParam;
        }

        public void setId(String id) {
            this.id = id;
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
     * Gson fills both the inherited Response keys and the two print keys from one JSON object, so
     * a row that sends only printLabel and printValue leaves every inherited field null. One inner
     * class can extend another inner class of the same outer class because the subclass instance
     * passes its own enclosing instance to the superclass.
     */
    public class PrintData extends Response implements Serializable {

        /**
         * Label and value for one printed line, both kept as the strings sent.
         */
        @Expose
        @SerializedName("printLabel")
        private String printLabel;
        @Expose
        @SerializedName("printValue")
        private String printValue;

        public String getPrintLabel() {
            return printLabel;
        }

        public String getPrintValue() {
            return printValue;
        }

        public void setPrintLabel(String printLabel) {
            this.printLabel = printLabel;
        }

        public void setPrintValue(String printValue) {
            this.printValue = printValue;
        }

    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
