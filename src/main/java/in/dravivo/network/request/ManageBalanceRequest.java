/*
 * Holds a fund transfer instruction inside a Request wrapper: an amount, auth value, source,
 * destination, transfer mode, a self-account flag and a settlement info id.
 */
package in.dravivo.network.request;

public class ManageBalanceRequest {
    /**
     * Created eagerly, so getRequest returns a usable object right after construction and callers
     * can fill it through its setters. It becomes null only if setRequest(null) is called.
     */
    private Request request = new Request();

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {
        private String authValue;
        private String txnAmount;
        private String fundSource;
        private String transferMode;
        private String fundDestination;
        /**
         * Boxed so that null can mean unset. The accessor pair is getSelfAccount/setSelfAccount,
         * while the field keeps the is prefix, so a serializer that reads fields uses
         * isSelfAccount as the key.
         */
        private Boolean isSelfAccount;
        private Integer settlementInfoId;

        public String getAuthValue() {
            return authValue;
        }

        public String getFundDestination() {
            return fundDestination;
        }

        public String getFundSource() {
            return fundSource;
        }

        public Boolean getSelfAccount() {
            return isSelfAccount;
        }

        public Integer getSettlementInfoId() {
            return settlementInfoId;
        }

        public String getTxnAmount() {
            return txnAmount;
        }

        public void setAuthValue(String authValue) {
            this.authValue = authValue;
        }

        public void setFundDestination(String fundDestination) {
            this.fundDestination = fundDestination;
        }

        public void setFundSource(String fundSource) {
            this.fundSource = fundSource;
        }

        public void setSelfAccount(Boolean isSelfAccount) {
            this.isSelfAccount = isSelfAccount;
        }

        public void setSettlementInfoId(Integer settlementInfoId) {
            this.settlementInfoId = settlementInfoId;
        }

        public void setTransferMode(String transferMode) {
            this.transferMode = transferMode;
        }

        public void setTxnAmount(String txnAmount) {
            this.txnAmount = txnAmount;
        }
    }
}
