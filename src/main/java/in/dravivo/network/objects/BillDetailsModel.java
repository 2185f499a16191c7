/*
 * Collects everything known about one fetched bill: session and biller identifiers, the request
 * that fetched it, parts of the fetch response, and an ordered list of labelled values for
 * display. Rows go into the list through addInto, commonly under the KEY_ constants, and come out
 * in the same order through getBillKeysDetailList. clearMap empties only that list; every other
 * field keeps its value until it is set again.
 */
package in.dravivo.network.objects;

import in.dravivo.network.request.FetchBillDetailsRequest;
import in.dravivo.network.response.FetchBillDetailsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BillDetailsModel implements Serializable {
    /**
     * These strings are meant to be the key argument of addInto, so a reader can find a row by
     * comparing its key against them.
     */
    public static final String KEY_BILL_DATE = "Bill Date";
    public static final String KEY_CUSTOMER_NAME = "Customer Name";
    public static final String KEY_BILL_NUMBER = "Bill Number";
    public static final String KEY_BILLER_NAME = "Biller Name";
    public static final String KEY_BILL_DUE_DATE = "Due Date";
    public static final String KEY_BILL_AMOUNT = "Bill Amount";
    public static final String KEY_BILL_CHARGES = "Charges";

    /**
     * Final and created once, so it is never null; insertion order is kept and the same key may
     * appear more than once.
     */
    private final LinkedList<BillKeysDetail> billKeysDetailList = new LinkedList<>();
    private String mSessionId;
    private String mBillerName;
    private String mBillerCategory;
    private FetchBillDetailsRequest fetchBillDetailsRequest;
    private String fetchDocId;
    private String payerMobileNumber;
    private String billerId;
    private String billerCode;
    private String charges;
    private FetchBillDetailsResponse.BillerResInfo billerResInfo;
    private FetchBillDetailsResponse.TransactionAmount mTransactionAmount;
    /**
     * Starts as an empty list, but its setter can replace it with null or with a list shared with
     * the caller.
     */
    private List<FetchBillDetailsResponse.SplitedAmount> splitedAmountList = new ArrayList<>();
    private List<FetchBillDetailsResponse.AdditionalInfo> billAdditionalList = new ArrayList<>();


    /**
     * Appends a new row even if the key is already present, so adding "Charges" twice gives two
     * rows, not one updated row.
     */
    public void addInto(String key, Object value) {
        billKeysDetailList.add(new BillKeysDetail(key, value));
    }

    /**
     * Resets only the display rows; the session, biller, amount and response fields keep their
     * values.
     */
    public void clearMap() {
        billKeysDetailList.clear();
    }

    public List<FetchBillDetailsResponse.AdditionalInfo> getBillAdditionalList() {
        return billAdditionalList;
    }

    public void setBillAdditionalList(List<FetchBillDetailsResponse.AdditionalInfo> billAdditionalList) {
        this.billAdditionalList = billAdditionalList;
    }

    /**
     * Returns the live list, so changes made by the caller show up in this model.
     */
    public LinkedList<BillKeysDetail> getBillKeysDetailList() {
        return billKeysDetailList;
    }

    public String getBillerCategory() {
        return mBillerCategory;
    }

    public void setBillerCategory(String billerCategory) {
        this.mBillerCategory = billerCategory;
    }

    public String getBillerCode() {
        return billerCode;
    }

    public void setBillerCode(String billerCode) {
        this.billerCode = billerCode;
    }

    public String getBillerId() {
        return billerId;
    }

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public String getBillerName() {
        return mBillerName;
    }

    public void setBillerName(String billerName) {
        this.mBillerName = billerName;
    }

    public FetchBillDetailsResponse.BillerResInfo getBillerResInfo() {
        return billerResInfo;
    }

    public void setBillerResInfo(FetchBillDetailsResponse.BillerResInfo billerResInfo) {
        this.billerResInfo = billerResInfo;
    }

    public String getCharges() {
        return charges;
    }

    public void setCharges(String charges) {
        this.charges = charges;
    }

    public FetchBillDetailsRequest getFetchBillDetailsRequest() {
        return fetchBillDetailsRequest;
    }

    public void setFetchBillDetailsRequest(FetchBillDetailsRequest fetchBillDetailsRequest) {
        this.fetchBillDetailsRequest = fetchBillDetailsRequest;
    }

    public String getFetchDocId() {
        return fetchDocId;
    }

    public void setFetchDocId(String fetchDocId) {
        this.fetchDocId = fetchDocId;
    }

    public String getPayerMobileNumber() {
        return payerMobileNumber;
    }

    public void setPayerMobileNumber(String payerMobileNumber) {
        this.payerMobileNumber = payerMobileNumber;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    public List<FetchBillDetailsResponse.SplitedAmount> getSplitedAmountList() {
        return splitedAmountList;
    }

    public void setSplitedAmountList(List<FetchBillDetailsResponse.SplitedAmount> splitedAmountList) {
        this.splitedAmountList = splitedAmountList;
    }

    public FetchBillDetailsResponse.TransactionAmount getTransactionAmount() {
        return mTransactionAmount;
    }

    public void setTransactionAmount(FetchBillDetailsResponse.TransactionAmount transactionAmount) {
        this.mTransactionAmount = transactionAmount;
    }

    /**
     * One display row; value is an Object, so whoever reads it must know what type was stored
     * under each key.
     */
    public static class BillKeysDetail implements Serializable {
        private String key;
        private Object value;

        public BillKeysDetail(String key, Object value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }
}
