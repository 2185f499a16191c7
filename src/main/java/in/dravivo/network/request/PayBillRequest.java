/*
 * Models the JSON body of a bill-payment call as a wrapper holding one Request, whose fields Gson
 * maps to wire keys through @SerializedName. A caller builds the nested objects (agent ids, payer
 * auth, depositor data, customer parameters, extra label/value pairs), attaches them to a Request
 * through setters, and wraps it in PayBillRequest before serializing. Bill details from an earlier
 * fetch travel back unchanged in a field typed as FetchBillDetailsResponse.BillerResInfo, so this
 * request depends on that response's shape. No method checks or transforms values, and every
 * accessor reads or writes a single field.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.network.response.FetchBillDetailsResponse;

import java.io.Serializable;
import java.util.List;

public class PayBillRequest {

    /**
     * Has no annotations, so Gson keys it by its field name, request, and nests the whole Request
     * object under that key.
     */
    private Request request;

    public PayBillRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Holds two agent identifiers, each written under a key equal to its field name. It implements
     * Serializable, as do AgentDetails and AdditionalInfo, so these three can go through Java
     * object serialization; CustomParam, DepositorDetails and PayerDetails do not implement it.
     */
    public static class BBPSId implements Serializable{

        @Expose
        @SerializedName("axis")
        private String axis;

        @Expose
        @SerializedName("billavenue")
        private String billavenue;

        public String getAxis() {
            return axis;
        }

        public String getBillavenue() {
            return billavenue;
        }

        public void setAxis(String axis) {
            this.axis = axis;
        }

        public void setBillavenue(String billavenue) {
            this.billavenue = billavenue;
        }
    }

    /**
     * Only wraps a BBPSId under the key bbpsId, which gives the JSON one extra level of nesting:
     * {"bbpsId":{...}}.
     */
    public static class AgentDetails implements Serializable {

        @Expose
        @SerializedName("bbpsId")
        private BBPSId bbpsId;

        public BBPSId getBbpsId() {
            return bbpsId;
        }

        public void setBbpsId(BBPSId bbpsId) {
            this.bbpsId = bbpsId;
        }
    }

    /**
     * One entry of the additionalInfo array. It declares only this two-argument constructor, so
     * Java supplies no no-argument one and every caller must pass both label and value; nulls are
     * accepted and stored as given.
     */
    public static class AdditionalInfo implements Serializable{

        public AdditionalInfo(String label, String value) {
            this.label = label;
            this.value = value;
        }

        @Expose
        @SerializedName("label")
        private String label;

        @Expose
        @SerializedName("value")
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One entry of the customerParams array as a name/value pair. Like AdditionalInfo, it has only
     * a two-argument constructor and performs no check on either value.
     */
    public static class CustomParam {

        public CustomParam(String paramName, String paramValue) {
            this.paramName = paramName;
            this.paramValue = paramValue;
        }

        @Expose
        @SerializedName("paramName")
        private String paramName;

        @Expose
        @SerializedName("paramValue")
        private String paramValue;

        public String getParamName() {
            return paramName;
        }

        public String getParamValue() {
            return paramValue;
        }

        public void setParamName(String paramName) {
            this.paramName = paramName;
        }

        public void setParamValue(String paramValue) {
            this.paramValue = paramValue;
        }
    }

    /**
     * Four depositor strings, each written under a key equal to its field name. By Gson's default
     * settings, a field left null is omitted from the JSON rather than written as null.
     */
    public static class DepositorDetails {

        @Expose
        @SerializedName("depositorFullName")
        private String depositorFullName;

        @Expose
        @SerializedName("depositorIdType")
        private String depositorIdType;

        @Expose
        @SerializedName("depositorIdValue")
        private String depositorIdValue;

        @Expose
        @SerializedName("depositorPanNumber")
        private String depositorPanNumber;

        public String getDepositorFullName() {
            return depositorFullName;
        }

        public String getDepositorIdType() {
            return depositorIdType;
        }

        public String getDepositorIdValue() {
            return depositorIdValue;
        }

        public String getDepositorPanNumber() {
            return depositorPanNumber;
        }

        public void setDepositorFullName(String depositorFullName) {
            this.depositorFullName = depositorFullName;
        }

        public void setDepositorIdType(String depositorIdType) {
            this.depositorIdType = depositorIdType;
        }

        public void setDepositorIdValue(String depositorIdValue) {
            this.depositorIdValue = depositorIdValue;
        }

        public void setDepositorPanNumber(String depositorPanNumber) {
            this.depositorPanNumber = depositorPanNumber;
        }
    }

    /**
     * Authentication type and value pair sent under payerDetails; nothing here restricts which
     * type strings are allowed.
     */
    public static class PayerDetails {

        @Expose
        @SerializedName("authType")
        private String authType;

        @Expose
        @SerializedName("authValue")
        private String authValue;

        public String getAuthType() {
            return authType;
        }

        public String getAuthValue() {
            return authValue;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public void setAuthValue(String authValue) {
            this.authValue = authValue;
        }
    }




    /**
     * All payment fields sit flat here except the nested objects and the two lists. Amounts travel
     * as Strings, so the caller decides the number format and nothing here parses, validates or
     * rounds them before serialization.
     */
    public static class Request {

        @Expose
        @SerializedName("agentHandleValue")
        private String agentHandleValue;

        @Expose
        @SerializedName("agentId")
        private String agentId;

        @Expose
        @SerializedName("agentName")
        private String agentName;

        @Expose
        @SerializedName("amountTags")
        private String amountTags;

        @Expose
        @SerializedName("billerId")
        private String billerId;

        @Expose
        @SerializedName("customerParams")
        private List<CustomParam> customParamList;

        @Expose
        @SerializedName("fetchDocId")
        private String fetchDocId;

        @Expose
        @SerializedName("sessionId")
        private String sessionId;

        @Expose
        @SerializedName("shopName")
        private String shopName;

        @Expose
        @SerializedName("transactingWalletType")
        private String transactingWalletType;

        @Expose
        @SerializedName("transactionAmount")
        private String transactionAmount;

        @SerializedName("vendor")
        private String vendor;

        @Expose
        @SerializedName("payerDetails")
        private PayerDetails payerDetails;

        @Expose
        @SerializedName("agentDetails")
        private AgentDetails agentDetails;

        @Expose
        @SerializedName("additionalInfo")
        private List<AdditionalInfo> additionalInfos;

        @Expose
        @SerializedName("depositorDetails")
        private DepositorDetails depositorDetails;

        /**
         * Reuses the nested type from the fetch response, so biller data returned by a fetch can
         * be set here directly and is written back under billerResInfo with whatever keys that
         * type declares.
         */
        @Expose
        @SerializedName("billerResInfo")
        private FetchBillDetailsResponse.BillerResInfo billerResInfo;

        /**
         * Returns the stored list itself, not a copy, so changes made through it alter what will
         * be serialized.
         */
        public List<AdditionalInfo> getAdditionalInfos() {
            return additionalInfos;
        }

        public AgentDetails getAgentDetails() {
            return agentDetails;
        }

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getAgentId() {
            return agentId;
        }

        public String getAgentName() {
            return agentName;
        }

        public String getAmountTags() {
            return amountTags;
        }

        public String getBillerId() {
            return billerId;
        }

        public FetchBillDetailsResponse.BillerResInfo getBillerResInfo() {
            return billerResInfo;
        }

        public List<CustomParam> getCustomParamList() {
            return customParamList;
        }

        public DepositorDetails getDepositorDetails() {
            return depositorDetails;
        }

        public String getFetchDocId() {
            return fetchDocId;
        }

        public PayerDetails getPayerDetails() {
            return payerDetails;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getTransactingWalletType() {
            return transactingWalletType;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public String getVendor() {
            return vendor;
        }

        /**
         * Stores the caller's list reference without copying it. Default Gson omits a null list,
         * whereas an empty list is written as [].
         */
        public void setAdditionalInfos(List<AdditionalInfo> additionalInfos) {
            this.additionalInfos = additionalInfos;
        }

        public void setAgentDetails(AgentDetails agentDetails) {
            this.agentDetails = agentDetails;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public void setAmountTags(String amountTags) {
            this.amountTags = amountTags;
        }

        public void setBillerId(String billerId) {
            this.billerId = billerId;
        }

        public void setBillerResInfo(FetchBillDetailsResponse.BillerResInfo billerResInfo) {
            this.billerResInfo = billerResInfo;
        }

        /**
         * Same reference semantics as setAdditionalInfos: later edits to the passed list show up
         * in the request.
         */
        public void setCustomParamList(List<CustomParam> customParamList) {
            this.customParamList = customParamList;
        }

        public void setDepositorDetails(DepositorDetails depositorDetails) {
            this.depositorDetails = depositorDetails;
        }

        public void setFetchDocId(String fetchDocId) {
            this.fetchDocId = fetchDocId;
        }

        public void setPayerDetails(PayerDetails payerDetails) {
            this.payerDetails = payerDetails;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setTransactingWalletType(String transactingWalletType) {
            this.transactingWalletType = transactingWalletType;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }
    }
}
