/*
 * Holds balance data as an array of BalanceSummary entries, each a wallet identifier and a balance
 * string. Alongside it is a list of MasterDataList entries carrying code, data type, sub-type, op
 * code, value and version. BalanceSummary defines three wallet-identifier constants for comparison
 * against walletIdentifier. The outer class and BalanceSummary render themselves as JSON through
 * Gson.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BalanceSummaryResponse extends GenericResponse{

    @Expose
    private List<MasterDataList> masterDataList = null;
    private BalanceSummary[] balanceSummary;

    public BalanceSummary[] getBalanceSummary() {
        return balanceSummary;
    }

    public List<MasterDataList> getMasterDataList() { return masterDataList; }

    public void setBalanceSummary(BalanceSummary[] balanceSummary) {
        this.balanceSummary = balanceSummary;
    }

    public void setMasterDataList() { this.setMasterDataList(this.masterDataList); }

    /**
     * Non-static inner class, so creating one directly needs an outer instance. The constants,
     * such as AGENT_WALLET, are fixed identifiers to compare with getWalletIdentifier().
     */
    public class BalanceSummary {
        public final static String MERCHANT_WALLET="MERCHANT_WALLET";
        public final static String AGENT_WALLET="AGENT_WALLET";
        public final static String CASHOUT_WALLET="CASHOUT_WALLET";

        private String walletIdentifier;
        /**
         * The balance is kept as a string, so any arithmetic or formatting is up to callers.
         */
        private String balance;

        public String getBalance() {
            return balance;
        }

        public String getWalletIdentifier() {
            return walletIdentifier;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setWalletIdentifier(String walletIdentifier) {
            this.walletIdentifier = walletIdentifier;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    public class MasterDataList {

        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("dataSubType")
        @Expose
        private String dataSubType;
        @SerializedName("dataType")
        @Expose
        private String dataType;
        @SerializedName("opCode")
        @Expose
        private String opCode;
        @SerializedName("value")
        @Expose
        private String value;
        @SerializedName("version")
        @Expose
        private String version;

        public String getCode() {
            return code;
        }

        public String getDataSubType() {
            return dataSubType;
        }

        public String getDataType() {
            return dataType;
        }

        public String getOpCode() {
            return opCode;
        }

        public String getValue() {
            return value;
        }

        public String getVersion() {
            return version;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDataSubType(String dataSubType) {
            this.dataSubType = dataSubType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setOpCode(String opCode) {
            this.opCode = opCode;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    public void setMasterDataList(List<MasterDataList> masterDataList) { this.masterDataList = masterDataList; }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
