/*
 * Models a money transfer request as a Java-serializable object graph. A wrapper holds one
 * Request, and that Request's payer, payee and assistor parties all share the Details type. No
 * field carries Gson annotations, so the JSON keys are the Java field names. Both nested types
 * print themselves as JSON through a fresh Gson in toString, and the wrapper's toString embeds
 * that JSON inside a bracketed label.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

import java.io.Serializable;

public class MoneyTransferRequest implements Serializable {

    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request value) {
        this.request = value;
    }

    /**
     * Relies on Request.toString for the inner part. Example: if the only field set on the Request
     * is otp "123", this returns ClassPojo [request = {"otp":"123"}], because a default Gson skips
     * null fields. With no Request set, the text ends in null].
     */
    @Override
    public String toString() {
        return "ClassPojo [request = "+request+"]";
    }

    /**
     * One party of the transfer. The same seven-string shape is reused for payer, payee and
     * assistor, and a field left unset drops out of that party's JSON.
     */
    public static class Details implements Serializable{
        private String actorType;

        private String authValue;

        private String accountValue;

		private String handleType;

        private String accountType;

        private String handleValue;

		private String authType;

        public Details() {
        }

        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String value) {
            this.accountType = value;
        }

        public String getAccountValue() {
            return accountValue;
        }

        public void setAccountValue(String value) {
            this.accountValue = value;
        }

        public String getActorType() {
            return actorType;
        }

        public void setActorType(String value) {
            this.actorType = value;
        }

        public String getAuthType() {
            return authType;
        }

        public void setAuthType(String value) {
            this.authType = value;
        }

        public String getAuthValue() {
            return authValue;
        }

        public void setAuthValue(String value) {
            this.authValue = value;
        }

        public String getHandleType() {
            return handleType;
        }

        public void setHandleType(String value) {
            this.handleType = value;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public void setHandleValue(String value) {
            this.handleValue = value;
        }

        @Override
        public String toString() {
            // Builds a new default Gson on each call, so null fields are omitted and keys equal
            // the field names. Nothing is cached between calls.
            return new Gson().toJson(this);
        }

        /**
         * The arguments follow field declaration order, not alphabetical or getter order, and all
         * seven are Strings, so swapped arguments still compile. For example, authValue is the
         * second argument but authType is the last.
         */
        public Details(String actorType, String authValue, String accountValue, String handleType, String accountType, String handleValue, String authType) {
            this.actorType = actorType;
            this.authValue = authValue;
            this.accountValue = accountValue;
            this.handleType = handleType;
            this.accountType = accountType;
            this.handleValue = handleValue;
            this.authType = authType;
        }
    }

    /**
     * Holds the transfer data plus the three parties. Every field starts null and none is checked
     * here, so required values depend entirely on what the caller sets.
     */
    public static class Request implements Serializable {

        private String operationMode;

        private Details payeeDetails;

		private Details assistorDetails;

		private String partnerId;

		private String serviceCode;

		private String otp;

		private String batchId;

        /**
         * transactionValueDate is a plain String, so its date format is whatever the caller
         * supplies; nothing here parses or checks it.
         */
        private String transactionValueDate;

        private String transactingWalletType;

        private Details payerDetails;

        /**
         * The amount stays a String, so it is serialized exactly as given, for example "100.50"
         * rather than a number.
         */
        private String transactionAmount;

        private String transferMode;

        private String clientRefNumber;

        private String transferType;

        private String remarks;

        /**
         * The field is spelled otpRefid with a lower-case d. Gson reads fields rather than
         * getters, so the JSON key is otpRefid even though the accessors are named getOtpRefId and
         * setOtpRefId.
         */
        private String otpRefid;

        public Request() {
        }

        public Details getAssistorDetails() {
            return assistorDetails;
        }

        public void setAssistorDetails(Details value) {
            this.assistorDetails = value;
        }

        public String getBatchId() {
            return batchId;
        }

        public void setBatchId(String value) {
            this.batchId = value;
        }

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        public void setClientRefNumber(String value) {
            this.clientRefNumber = value;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public String getOtp() {
            return otp;
        }

        public void setOtp(String value) {
            this.otp = value;
        }

        public String getOtpRefId() {
            return otpRefid;
        }

        public void setOtpRefId(String otpRefid) {
            this.otpRefid = otpRefid;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String value) {
            this.partnerId = value;
        }

        public Details getPayeeDetails() {
            return payeeDetails;
        }

        public void setPayeeDetails(Details value) {
            this.payeeDetails = value;
        }

        public Details getPayerDetails() {
            return payerDetails;
        }

        public void setPayerDetails(Details value) {
            this.payerDetails = value;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public void setServiceCode(String value) {
            this.serviceCode = value;
        }

        public String getTransactingWalletType() {
            return transactingWalletType;
        }

        public void setTransactingWalletType(String value) {
            this.transactingWalletType = value;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public void setTransactionAmount(String value) {
            this.transactionAmount = value;
        }

        public String getTransactionValueDate() {
            return transactionValueDate;
        }

        public void setTransactionValueDate(String value) {
            this.transactionValueDate = value;
        }

        public String getTransferMode() {
            return transferMode;
        }

        public void setTransferMode(String value) {
            this.transferMode = value;
        }

        public String getTransferType() {
            return transferType;
        }

        public void setTransferType(String value) {
            this.transferType = value;
        }

        @Override
        public String toString() {
            // Uses the same default Gson rendering as Details.toString. The nested Details objects
            // are written by field reflection, not through their own toString, so the whole tree
            // comes out as one JSON object.
            return new Gson().toJson(this);
        }
    }
}
