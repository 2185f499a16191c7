/*
 * Maps a gold transaction reply that does not extend GenericResponse: a top-level responseStatus
 * plus a list of TxnResponses, each wrapping one Response. A Response gathers the balances after
 * the transaction, two reference numbers, label/value print rows, remarks, its own responseStatus
 * and a breakdown of amount components. Every nested type is static and only holds fields. Amounts
 * and balances remain strings, and no method computes or checks anything.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResponseGold {


    private ResponseStatus responseStatus;
    @Expose
    @SerializedName("txnResponses")

    private List<TxnResponses> txnResponses;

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

    /**
     * The balance left after the transaction for one actor and wallet type, stored as the string
     * sent.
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
     * Has no fields, so Gson reads each metaData element as an empty object: the list keeps one
     * entry per JSON element but drops every key inside it. For example,
     * [{"dataLabel":"x"},{"dataLabel":"y"}] gives a list of two empty MetaData.
     */
    public static class MetaData {
    }

    /**
     * Printable label/value pair. Response.printData is typed with the package-level PrintData
     * rather than this nested class, so changes here do not affect that list.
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
        /**
         * The fully qualified name selects the package-level PrintData. Inside this class, the
         * simple name would resolve to the nested ResponseGold.PrintData instead.
         */
        @Expose
        @SerializedName("printData")

        private ArrayList<in.dravivo.network.response.PrintData> printData;
        @Expose
        @SerializedName("remarks")
        private String remarks;
        /**
         * A per-transaction status, separate from ResponseGold's top-level field of the same type.
         */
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

        public ArrayList<in.dravivo.network.response.PrintData> getPrintData() {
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

        public void setPrintData(ArrayList<in.dravivo.network.response.PrintData> printData) {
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

    /**
     * One component of a transaction amount: a code, a type, an accounting type and the amount as
     * a string. The list in Response holds one entry per component sent.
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
     * A wrapper whose only content is the "response" object, so each txnResponses element reaches
     * its data through getResponse(). That getter returns null when the element has no such key.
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
}
