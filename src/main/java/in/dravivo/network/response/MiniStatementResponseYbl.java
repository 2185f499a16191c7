/*
 * Carries one mini-statement reply as a flat Gson-bound record. Every field is public and tagged
 * with @SerializedName, so Gson writes each JSON key directly into the field whose annotation
 * matches it, case-sensitively, and never calls a setter. The getters and setters only wrap those
 * same fields, so reading a field directly and calling its accessor give the same value. Every
 * value except Status stays a string, which leaves any numeric parsing to the caller, and a key
 * missing from the JSON leaves its field null.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.SerializedName;

public class MiniStatementResponseYbl {
    /**
     * AccountType, BalanceAmount, BalanceIndicator, BalanceType and CurrancyCode each come as a
     * plain, an Actual and a Ledger key. The class maps the three independently and never derives
     * one from another, so a reply carrying only the Ledger key leaves the plain and Actual fields
     * null.
     */
    @SerializedName("AccountType")
    public String AccountType;
    @SerializedName("AccountTypeActual")
    public String AccountTypeActual;
    @SerializedName("AccountTypeLedger")
    public String AccountTypeLedger;
    @SerializedName("BAVName")
    public String BAVName;
    /**
     * Amounts are kept as text, so a value such as "1500.00" must be parsed by the caller before
     * any arithmetic or comparison.
     */
    @SerializedName("BalanceAmount")
    public String BalanceAmount;
    @SerializedName("BalanceAmountActual")
    public String BalanceAmountActual;
    @SerializedName("BalanceAmountLedger")
    public String BalanceAmountLedger;
    @SerializedName("BalanceIndicator")
    public String BalanceIndicator;
    @SerializedName("BalanceIndicatorActual")
    public String BalanceIndicatorActual;
    @SerializedName("BalanceIndicatorLedger")
    public String BalanceIndicatorLedger;
    @SerializedName("BalanceType")
    public String BalanceType;
    @SerializedName("BalanceTypeActual")
    public String BalanceTypeActual;
    @SerializedName("BalanceTypeLedger")
    public String BalanceTypeLedger;
    @SerializedName("BankName")
    public String BankName;
    /**
     * The annotation string, not the Java name, fixes the JSON key. Renaming the field keeps the
     * mapping, though code that reads the public field must follow the new name. Editing
     * "CurrancyCode" inside the annotation would stop Gson matching the key the reply uses.
     */
    @SerializedName("CurrancyCode")
    public String CurrancyCode;
    @SerializedName("CurrancyCodeActual")
    public String CurrancyCodeActual;
    @SerializedName("CurrancyCodeLedger")
    public String CurrancyCodeLedger;
    @SerializedName("DepositeId")
    public String DepositeId;
    @SerializedName("IIN")
    public String IIN;
    /**
     * The whole statement arrives in this single string. Nothing in this class splits it into
     * entries, so any row structure inside it must be parsed by the caller.
     */
    @SerializedName("MiniStatementData")
    public String MiniStatementData;
    @SerializedName("OTPKey")
    public String OTPKey;
    @SerializedName("RCIsChargeable")
    public String RCIsChargeable;
    @SerializedName("RRN")
    public String RRN;
    @SerializedName("ResponseCode")
    public String ResponseCode;
    @SerializedName("RetailerTxnId")
    public String RetailerTxnId;
    @SerializedName("STAN")
    public String STAN;
    /**
     * Status is the only primitive field. When the key is absent Gson leaves it at 0 rather than
     * null, so 0 cannot tell a missing status from a sent 0. A non-integer value such as "OK"
     * makes Gson throw and fails the whole parse.
     */
    @SerializedName("Status")
    public int Status;
    @SerializedName("TxnId")
    public String TxnId;
    @SerializedName("UIDAIAuthenticationCode")
    public String UIDAIAuthenticationCode;

    public String getAccountType() {
        return AccountType;
    }

    public String getAccountTypeActual() {
        return AccountTypeActual;
    }

    public String getAccountTypeLedger() {
        return AccountTypeLedger;
    }

    public String getBAVName() {
        return BAVName;
    }

    public String getBalanceAmount() {
        return BalanceAmount;
    }

    public String getBalanceAmountActual() {
        return BalanceAmountActual;
    }

    public String getBalanceAmountLedger() {
        return BalanceAmountLedger;
    }

    public String getBalanceIndicator() {
        return BalanceIndicator;
    }

    public String getBalanceIndicatorActual() {
        return BalanceIndicatorActual;
    }

    public String getBalanceIndicatorLedger() {
        return BalanceIndicatorLedger;
    }

    public String getBalanceType() {
        return BalanceType;
    }

    public String getBalanceTypeActual() {
        return BalanceTypeActual;
    }

    public String getBalanceTypeLedger() {
        return BalanceTypeLedger;
    }

    public String getBankName() {
        return BankName;
    }

    public String getCurrancyCode() {
        return CurrancyCode;
    }

    public String getCurrancyCodeActual() {
        return CurrancyCodeActual;
    }

    public String getCurrancyCodeLedger() {
        return CurrancyCodeLedger;
    }

    public String getDepositeId() {
        return DepositeId;
    }

    public String getIIN() {
        return IIN;
    }

    public String getMiniStatementData() {
        return MiniStatementData;
    }

    public String getOTPKey() {
        return OTPKey;
    }

    public String getRCIsChargeable() {
        return RCIsChargeable;
    }

    public String getRRN() {
        return RRN;
    }

    public String getResponseCode() {
        return ResponseCode;
    }

    public String getRetailerTxnId() {
        return RetailerTxnId;
    }

    public String getSTAN() {
        return STAN;
    }

    public int getStatus() {
        return Status;
    }

    public String getTxnId() {
        return TxnId;
    }

    public String getUIDAIAuthenticationCode() {
        return UIDAIAuthenticationCode;
    }

    /**
     * Where the parameter starts lower-case, as here, the bare name already refers to the
     * upper-case field, so no this. is needed.
     */
    public void setAccountType(String accountType) {
        AccountType = accountType;
    }

    public void setAccountTypeActual(String accountTypeActual) {
        AccountTypeActual = accountTypeActual;
    }

    public void setAccountTypeLedger(String accountTypeLedger) {
        AccountTypeLedger = accountTypeLedger;
    }

    /**
     * The parameter shadows the field of the same name, so this. is required. A bare BAVName =
     * BAVName would assign the parameter to itself and leave the field unchanged. The same holds
     * for setIIN, setOTPKey, setRCIsChargeable, setRRN, setSTAN and setUIDAIAuthenticationCode.
     */
    public void setBAVName(String BAVName) {
        this.BAVName = BAVName;
    }

    public void setBalanceAmount(String balanceAmount) {
        BalanceAmount = balanceAmount;
    }

    public void setBalanceAmountActual(String balanceAmountActual) {
        BalanceAmountActual = balanceAmountActual;
    }

    public void setBalanceAmountLedger(String balanceAmountLedger) {
        BalanceAmountLedger = balanceAmountLedger;
    }

    public void setBalanceIndicator(String balanceIndicator) {
        BalanceIndicator = balanceIndicator;
    }

    public void setBalanceIndicatorActual(String balanceIndicatorActual) {
        BalanceIndicatorActual = balanceIndicatorActual;
    }

    public void setBalanceIndicatorLedger(String balanceIndicatorLedger) {
        BalanceIndicatorLedger = balanceIndicatorLedger;
    }

    public void setBalanceType(String balanceType) {
        BalanceType = balanceType;
    }

    public void setBalanceTypeActual(String balanceTypeActual) {
        BalanceTypeActual = balanceTypeActual;
    }

    public void setBalanceTypeLedger(String balanceTypeLedger) {
        BalanceTypeLedger = balanceTypeLedger;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public void setCurrancyCode(String currancyCode) {
        CurrancyCode = currancyCode;
    }

    public void setCurrancyCodeActual(String currancyCodeActual) {
        CurrancyCodeActual = currancyCodeActual;
    }

    public void setCurrancyCodeLedger(String currancyCodeLedger) {
        CurrancyCodeLedger = currancyCodeLedger;
    }

    public void setDepositeId(String depositeId) {
        DepositeId = depositeId;
    }

    public void setIIN(String IIN) {
        this.IIN = IIN;
    }

    public void setMiniStatementData(String miniStatementData) {
        MiniStatementData = miniStatementData;
    }

    public void setOTPKey(String OTPKey) {
        this.OTPKey = OTPKey;
    }

    public void setRCIsChargeable(String RCIsChargeable) {
        this.RCIsChargeable = RCIsChargeable;
    }

    public void setRRN(String RRN) {
        this.RRN = RRN;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }

    public void setRetailerTxnId(String retailerTxnId) {
        RetailerTxnId = retailerTxnId;
    }

    public void setSTAN(String STAN) {
        this.STAN = STAN;
    }

    /**
     * Takes a primitive int, so callers cannot clear the status to null. The nearest reset is 0,
     * which equals the absent-key default.
     */
    public void setStatus(int status) {
        Status = status;
    }

    public void setTxnId(String txnId) {
        TxnId = txnId;
    }

    public void setUIDAIAuthenticationCode(String UIDAIAuthenticationCode) {
        this.UIDAIAuthenticationCode = UIDAIAuthenticationCode;
    }
}
