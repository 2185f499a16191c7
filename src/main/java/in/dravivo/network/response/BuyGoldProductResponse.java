/*
 * Maps a gold purchase reply without extending GenericResponse. The reply has a top-level
 * ResponseStatus and a list of TxnResponses, each wrapping one Response. A Response gathers the
 * client and dravivo reference numbers, remarks and its own ResponseStatus, plus lists of balance
 * snapshots, accounting components, print label-value pairs and metadata entries. All nested types
 * are static, and toString writes the whole tree back to JSON with a default Gson.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuyGoldProductResponse {

    /**
     * One wallet balance after the transaction, tagged with actor type and wallet type; the
     * balance arrives as a string, so callers must parse it before doing any arithmetic.
     */
    public static class BalanceDetails {

        @Expose
        @SerializedName("actorType")
        private String actorType;

        @Expose
        @SerializedName("balanceAfterTransaction")
        private String balanceAfterTransaction;

        @Expose
        @SerializedName("walletType")
        private String walletType;

        public String getActorType() {
            return actorType;
        }

        public String getBalanceAfterTransaction() {
            return balanceAfterTransaction;
        }

        public String getWalletType() {
            return walletType;
        }

        public void setActorType(String actorType) {
            this.actorType = actorType;
        }

        public void setBalanceAfterTransaction(String balanceAfterTransaction) {
            this.balanceAfterTransaction = balanceAfterTransaction;
        }

        public void setWalletType(String walletType) {
            this.walletType = walletType;
        }
    }


    /**
     * One accounting line of the transaction: accountingType, componentCode and componentType
     * classify it, and componentAmount, again a string, gives its value.
     */
    public static class TransactionDetails {

        @Expose
        @SerializedName("accountingType")
        private String accountingType;

        @Expose
        @SerializedName("componentAmount")
        private String componentAmount;

        @Expose
        @SerializedName("componentCode")
        private String componentCode;

        @Expose
        @SerializedName("componentType")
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

    /**
     * Has no fields, so Gson reads each metaData element as an empty object and drops its
     * contents; only the number of elements survives.
     */
    public static class MetaData {
    }

    /**
     * One label and value pair, both strings; the printData list keeps them in the order the reply
     * sends them.
     */
    public static class PrintData {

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

    /**
     * Separate from BuyGoldResponse.ResponseStatus even though it maps the same three keys. With
     * no accessors, its code, message and status are reachable only through Gson, for example in
     * the toString output.
     */
    public static class ResponseStatus {

        @Expose
        @SerializedName("code")
        private String code;

        @Expose
        @SerializedName("message")
        private String message;

        @Expose
        @SerializedName("status")
        private String status;
    }

    @Expose
    @SerializedName("responseStatus")
    private ResponseStatus responseStatus;

    @Expose
    @SerializedName("txnResponses")
    private List<TxnResponses> txnResponses;

    /**
     * A wrapper whose only content is the response object, so reaching the data takes
     * getTxnResponses().get(i).getResponse().
     */
    public static class TxnResponses {

        @Expose
        @SerializedName("response")
        private Response response;

        public Response getResponse() {
            return response;
        }

        public void setResponse(Response response) {
            this.response = response;
        }
    }


    public static class Response {

        @Expose
        @SerializedName("balanceDetails")
        private List<BalanceDetails> balanceDetails;

        @Expose
        @SerializedName("clientRefNumber")
        private String clientRefNumber;

        @Expose
        @SerializedName("metaData")
        private List<MetaData> metaData;

        @Expose
        @SerializedName("dravivoRefNumber")
        private String dravivoRefNumber;

        @Expose
        @SerializedName("printData")
        private List<PrintData> printData;

        @Expose
        @SerializedName("remarks")
        private String remarks;

        @Expose
        @SerializedName("responseStatus")
        private ResponseStatus responseStatus;

        @Expose
        @SerializedName("transactionDetails")
        private List<TransactionDetails> transactionDetails;

        public List<BalanceDetails> getBalanceDetails() {
            return balanceDetails;
        }

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        public List<MetaData> getMetaData() {
            return metaData;
        }

        public String getDravivoRefNumber() {
            return dravivoRefNumber;
        }

        public List<PrintData> getPrintData() {
            return printData;
        }

        public String getRemarks() {
            return remarks;
        }

        public ResponseStatus getResponseStatus() {
            return responseStatus;
        }

        public List<TransactionDetails> getTransactionDetails() {
            return transactionDetails;
        }

        public void setBalanceDetails(List<BalanceDetails> balanceDetails) {
            this.balanceDetails = balanceDetails;
        }

        public void setClientRefNumber(String clientRefNumber) {
            this.clientRefNumber = clientRefNumber;
        }

        public void setMetaData(List<MetaData> metaData) {
            this.metaData = metaData;
        }

        public void setDravivoRefNumber(String dravivoRefNumber) {
            this.dravivoRefNumber = dravivoRefNumber;
        }

        public void setPrintData(List<PrintData> printData) {
            this.printData = printData;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setResponseStatus(ResponseStatus responseStatus) {
            this.responseStatus = responseStatus;
        }

        public void setTransactionDetails(List<TransactionDetails> transactionDetails) {
            this.transactionDetails = transactionDetails;
        }
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public List<TxnResponses> getTxnResponses() {
        return txnResponses;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setTxnResponses(List<TxnResponses> txnResponses) {
        this.txnResponses = txnResponses;
    }

    @Override
    public String toString() {
        // Default Gson output: it includes the accessor-less ResponseStatus fields and leaves out
        // null fields.
        return new Gson().toJson(this);
    }
}
