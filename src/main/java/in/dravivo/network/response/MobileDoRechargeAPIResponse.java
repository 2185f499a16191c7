/*
 * Maps a recharge execution reply: the inherited GenericResponse fields plus one response object
 * carrying operator, location, amount, time and three reference numbers, along with a
 * transactionDetails list of per-component entries. Every value is kept as the raw JSON string, so
 * amounts and the timestamp need parsing by the caller. PrintData, Response and TransactionDetail
 * are all non-static inner classes of this class, each bound to an enclosing instance.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MobileDoRechargeAPIResponse extends GenericResponse {

    /**
     * A label/value pair held as two strings, read from printLabel and printValue.
     */
    public class PrintData {

        @SerializedName("printLabel")
        @Expose
        private String printLabel;
        @SerializedName("printValue")
        @Expose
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

    public class Response {
        @SerializedName("location")
        @Expose
        private String location;
        /**
         * Three separate identifiers come back: dravivoReferenceNumber, operatorReference and
         * partnerReferenceNumber. Each maps to its own key and none is copied from another, so one
         * may be null while the others are set.
         */
        @SerializedName("dravivoReferenceNumber")
        @Expose
        private String dravivoReferenceNumber;
        @SerializedName("operator")
        @Expose
        private String operator;
        @SerializedName("operatorReference")
        @Expose
        private String operatorReference;
        @SerializedName("partnerReferenceNumber")
        @Expose
        private String partnerReferenceNumber;
        /**
         * Held as text, so a value such as "10.50" must be converted to a number before any sum or
         * comparison. Comparing the strings directly would put "100" before "20".
         */
        @SerializedName("transactionAmount")
        @Expose
        private String transactionAmount;
        /**
         * Null when the key is missing rather than an empty list. Each element is the
         * TransactionDetail declared beside Response in this class.
         */
        @SerializedName("transactionDetails")
        @Expose
        private List<TransactionDetail> transactionDetails = null;
        /**
         * The timestamp is stored exactly as sent and no format is imposed here, so any date
         * parsing must match whatever the server emits.
         */
        @SerializedName("txnDateTime")
        @Expose
        private String txnDateTime;

        public String getLocation() {
            return location;
        }

        public String getDravivoReferenceNumber() {
            return dravivoReferenceNumber;
        }

        public String getOperator() {
            return operator;
        }

        public String getOperatorReference() {
            return operatorReference;
        }

        public String getPartnerReferenceNumber() {
            return partnerReferenceNumber;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public List<TransactionDetail> getTransactionDetails() {
            return transactionDetails;
        }

        public String getTxnDateTime() {
            return txnDateTime;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setDravivoReferenceNumber(String dravivoReferenceNumber) {
            this.dravivoReferenceNumber = dravivoReferenceNumber;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setOperatorReference(String operatorReference) {
            this.operatorReference = operatorReference;
        }

        public void setPartnerReferenceNumber(String partnerReferenceNumber) {
            this.partnerReferenceNumber = partnerReferenceNumber;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setTransactionDetails(List<TransactionDetail> transactionDetails) {
            this.transactionDetails = transactionDetails;
        }

        public void setTxnDateTime(String txnDateTime) {
            this.txnDateTime = txnDateTime;
        }
    }

    /**
     * A member of the outer class rather than of Response, so its full name is
     * MobileDoRechargeAPIResponse.TransactionDetail. That is a type distinct from the confirmation
     * reply's TransactionDetail, although both share all four keys.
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



    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
