/*
 * Models the JSON body of a bill fetch call as a tree of Gson-annotated holders. The outer object
 * carries one Request holding a biller id, an amount, a session id, a list of name/value customer
 * parameters, and nested agent and payer details; the agent details hold a further id object.
 * Every class implements Serializable, so the whole tree can go through Java serialization, which
 * fails at runtime on any nested value whose type is not serializable. Callers build the nested
 * objects with setters, then hand the finished Request to the constructor or to setRequest.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FetchBillDetailsRequest implements Serializable {

    @SerializedName("request")
    @com.google.gson.annotations.Expose
    private Request request;

    /**
     * The only constructor takes the Request, so callers must build the inner object first. A null
     * here leaves the request key out under Gson's default handling of nulls.
     */
    public FetchBillDetailsRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }


    /**
     * Holds two string ids written under the keys axis and billavenue. Each is independent of the
     * other and may be left null.
     */
    public static class BBPSId implements Serializable {

        @SerializedName("axis")
        @com.google.gson.annotations.Expose
        private String axis;
        @SerializedName("billavenue")
        @com.google.gson.annotations.Expose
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
     * One name/value pair. The request keeps these in a list, so the same paramName may appear
     * more than once, and the list order becomes the JSON array order.
     */
    public static class CustomerParam implements Serializable{

        @SerializedName("paramName")
        @com.google.gson.annotations.Expose
        private String paramName;
        @SerializedName("paramValue")
        @com.google.gson.annotations.Expose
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
     * Agent context sent with the fetch. Its id object is nested under the key bbpsId, and
     * location and organisation are plain strings.
     */
    public static class AgentDetail implements Serializable{

        @SerializedName("bbpsId")
        @com.google.gson.annotations.Expose
        private BBPSId bbpsId;
        @SerializedName("geoCode")
        @com.google.gson.annotations.Expose
        private String geoCode;
        @SerializedName("mobile")
        @com.google.gson.annotations.Expose
        private String mobile;
        @SerializedName("orgCode")
        @com.google.gson.annotations.Expose
        private String orgCode;
        @SerializedName("postalCode")
        @com.google.gson.annotations.Expose
        private String postalCode;

        public BBPSId getBbpsId() {
            return bbpsId;
        }

        public String getGeoCode() {
            return geoCode;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public void setBbpsId(BBPSId bbpsId) {
            this.bbpsId = bbpsId;
        }

        public void setGeoCode(String geoCode) {
            this.geoCode = geoCode;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }
    }

    public static class PayerDetail implements Serializable{

        @SerializedName("mobile")
        @com.google.gson.annotations.Expose
        private String mobile;
        @SerializedName("name")
        @com.google.gson.annotations.Expose
        private String name;

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class Request implements Serializable {

        /**
         * The Java name is singular while the JSON key is agentDetails, so code and payload use
         * different names for the same value; payerDetail and payerDetails differ the same way.
         */
        @SerializedName("agentDetails")
        @com.google.gson.annotations.Expose
        private AgentDetail agentDetail;
        @SerializedName("agentHandleValue")
        @com.google.gson.annotations.Expose
        private String agentHandleValue;
        @SerializedName("billerId")
        @com.google.gson.annotations.Expose
        private String billerId;
        /**
         * Gson writes this list as a JSON array in list order: an empty list becomes [], and null
         * leaves the key out by default. For Java serialization, the list object set here must
         * itself be serializable, as ArrayList is.
         */
        @SerializedName("customerParams")
        @com.google.gson.annotations.Expose
        private List<CustomerParam> customerParams;
        @SerializedName("payerDetails")
        @com.google.gson.annotations.Expose
        private PayerDetail payerDetail;
        @SerializedName("sessionId")
        @com.google.gson.annotations.Expose
        private String sessionId;
        /**
         * The amount is kept as a string, so no numeric format or range is checked in this class.
         */
        @SerializedName("transactionAmount")
        @com.google.gson.annotations.Expose
        private String transactionAmount;

        public AgentDetail getAgentDetail() {
            return agentDetail;
        }

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getBillerId() {
            return billerId;
        }

        public List<CustomerParam> getCustomerParams() {
            return customerParams;
        }

        public PayerDetail getPayerDetail() {
            return payerDetail;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public void setAgentDetail(AgentDetail agentDetail) {
            this.agentDetail = agentDetail;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setBillerId(String billerId) {
            this.billerId = billerId;
        }

        public void setCustomerParams(List<CustomerParam> customerParams) {
            this.customerParams = customerParams;
        }

        public void setPayerDetail(PayerDetail payerDetail) {
            this.payerDetail = payerDetail;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }
    }



}
