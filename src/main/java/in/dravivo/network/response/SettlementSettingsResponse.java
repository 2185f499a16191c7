/*
 * Holds settlement account settings on top of GenericResponse: holder name, account number, bank
 * name and code, account status with its message, a block remark, the settlement mode and whether
 * settlement is on. Every value, including the on/off flag, is a String, so callers compare text
 * rather than booleans. toString renders the whole object, inherited fields included, as JSON
 * through a new Gson instance.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

import java.io.Serializable;

public class SettlementSettingsResponse extends GenericResponse implements Serializable {

    private String accountDetailStatus;
    private String accountDetailStatusMessage;
    private String accountHolderName;
    private String accountNumber;
    private String bankIFSCCode;
    private String bankName;
    private String blockRemark;
    /**
     * This flag is a String, not a boolean. An absent value reads as null and any text received is
     * kept unchanged, so checks must compare strings and allow for null.
     */
    private String isSettlementEnabled;
    private String settlementMode;

    public String getAccountDetailStatus() {
        return accountDetailStatus;
    }

    public String getAccountDetailStatusMessage() {
        return accountDetailStatusMessage;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBankIFSCCode() {
        return bankIFSCCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBlockRemark() {
        return blockRemark;
    }

    public String getIsSettlementEnabled() {
        return isSettlementEnabled;
    }

    public String getSettlementMode() {
        return settlementMode;
    }

    public void setAccountDetailStatus(String accountDetailStatus) {
        this.accountDetailStatus = accountDetailStatus;
    }

    public void setAccountDetailStatusMessage(String accountDetailStatusMessage) {
        this.accountDetailStatusMessage = accountDetailStatusMessage;
    }

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBankIFSCCode(String bankIFSCCode) {
        this.bankIFSCCode = bankIFSCCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBlockRemark(String blockRemark) {
        this.blockRemark = blockRemark;
    }

    public void setIsSettlementEnabled(String isSettlementEnabled) {
        this.isSettlementEnabled = isSettlementEnabled;
    }

    public void setSettlementMode(String settlementMode) {
        this.settlementMode = settlementMode;
    }

    @Override
    public String toString() {
        // Gson writes every non-transient field, including the account number and holder name, so
        // anywhere this output is logged shows them in full.
        return new Gson().toJson(this);
    }
}
