/*
 * Gson mapping target for a transaction result holding a client reference, an order id, a
 * transaction date and a list of label/value pairs. It also declares three inner shapes:
 * MetaDatum, used by the list, plus BalanceDetail and TransactionDetail. Every value is kept as a
 * string exactly as received, and each getter returns the stored reference.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Handle do transaction response for OTT
 */

public class DoOTTTransactionResponse extends GenericResponse {

    @SerializedName("clientRefNumber")
    @Expose
    private String clientRefNumber;
    @SerializedName("orderId")
    @Expose
    private String orderId;
    /**
     * Gson fills this with one MetaDatum per array element, in order. A missing key leaves it null
     * rather than empty, so callers must check for null before iterating.
     */
    @SerializedName("metaData")
    @Expose
    private List<MetaDatum> metaData = null;
    @SerializedName("transactionDate")
    @Expose
    private String transactionDate;

    public String getClientRefNumber() {
        return clientRefNumber;
    }

    public List<MetaDatum> getMetaData() {
        return metaData;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    /**
     * The accessor pair is spelled getorderId/setorderId, so tools that look up a bean property
     * named orderId will not find it.
     */
    public String getorderId() {
        return orderId;
    }

    public void setClientRefNumber(String clientRefNumber) {
        this.clientRefNumber = clientRefNumber;
    }

    public void setMetaData(List<MetaDatum> metaData) {
        this.metaData = metaData;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setorderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Non-static inner class, so code outside the response can only create one as outer.new
     * BalanceDetail(). balanceAfterTransaction is a string and must be parsed before arithmetic.
     */
    public class BalanceDetail {

        @SerializedName("actorType")
        @Expose
        private String actorType;
        @SerializedName("balanceAfterTransaction")
        @Expose
        private String balanceAfterTransaction;
        @SerializedName("walletType")
        @Expose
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
     * One label/value pair from the metaData array. Both parts are strings, and either is null
     * when its key is missing.
     */
    public class MetaDatum {

        @SerializedName("dataLabel")
        @Expose
        private String dataLabel;
        @SerializedName("dataValue")
        @Expose
        private String dataValue;

        public String getDataLabel() {
            return dataLabel;
        }

        public String getDataValue() {
            return dataValue;
        }

        public void setDataLabel(String dataLabel) {
            this.dataLabel = dataLabel;
        }

        public void setDataValue(String dataValue) {
            this.dataValue = dataValue;
        }

    }

    /**
     * Non-static inner class describing one amount component. componentAmount is text, so a value
     * like "10.00" must be parsed before it can be summed.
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

}
