/*
 * Holds a paged activity inquiry reply: a list of activity entries, each with a string-keyed
 * metadata map and a list of transaction-detail maps, plus a nested detail chain that runs from
 * ActivityDetail through OriginalResponse and its TxnResponses array to Response, with print data
 * at two levels. The static constants name string keys, and containsInActivityMetaData reads five
 * of them from an entry's metadata. The lookup helpers on ActivityInfoList return empty strings or
 * null instead of throwing when a map or list is missing. The text search also formats the entry's
 * activity date, which must be a numeric millisecond string.
 */
package in.dravivo.network.response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DateUtils2;

public class ActivityInquiryResponse extends GenericResponse {

    /**
     * Key strings for the metadata map; containsInActivityMetaData reads CUSTOMER_NAME,
     * CUSTOMER_IDENTIFIER_VALUE, PAYER_IDENTIFIER_VALUE, PAYER_NAME and TOTAL_AMOUNT.
     */
    public static final String CUSTOMER_NAME = "customerName";
    public static final String CUSTOMER_IDENTIFIER_VALUE = "customerIdentifierValue";
    public static final String PAYER_IDENTIFIER_VALUE = "payerIdentifierValue";
    public static final String PAYER_IDENTIFIER_TYPE = "payerIdentifierType";
    public static final String PAYER_NAME = "payerName";
    /**
     * Unlike the camel-case strings around it, this one is in snake case, so a lookup with it
     * matches only an underscore-spelled key.
     */
    public static final String TRANSACTION_TYPE = "transaction_type";
    /**
     * These two spell upper-case words, the first with a hyphen, so an exact comparison against
     * them must match both case and hyphen.
     */
    public static final String NON_FINANCIAL = "NON-FINANCIAL";
    public static final String FINANCIAL = "FINANCIAL";
    public static final String TOTAL_AMOUNT = "totalAmount";
    public static final String STATUS = "status";
    public static final String REFERENCE_NUMBER = "referenceNumber";
    public static final String MESSAGE = "message";
    public static final String DATE = "date";
    public static final String TRANSACTION_NARRATION = "txnNarration";
    public static final String PAYEE_IDENTIFIER_TYPE = "payeeIdentifierType";
    public static final String PAYEE_IDENTIFIER_VALUE = "payeeIdentifierValue";
    public static final String PAYEE_NAME = "payeeName";
    public static final String IS_PRINT_AVAILABLE = "isPrintAvailable";
    public static final String IS_PAYABLE = "isPayable";
    public static final String NET_TRANSACTION_AMOUNT="netTransactionAmount" ;
    public static final String CHARGES="charges";

    public static final String AMOUNT="amount";

    private ActivityDetail activityDetail;

    /**
     * Stays null unless filled in, because the class never creates an empty list.
     */
    private List<ActivityInfoList> activityInfoList;

    /**
     * offSet, pageSize and totalCount have only getters, so their values come from whatever fills
     * the private fields, and each is 0 otherwise.
     */
    private int offSet;

    private int pageSize;

    private int totalCount;

    public ActivityDetail getActivityDetail() {
        return activityDetail;
    }

    public List<ActivityInfoList> getActivityInfoList() {
        return activityInfoList;
    }


    public int getOffSet() {
        return offSet;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * ActivityDetail, OriginalResponse, TxnResponses and Response are non-static inner classes
     * forming one chain,
     * getActivityDetail().getOriginalResponse().getTxnResponses()[i].getResponse(), and any link
     * may be null.
     */
    public class ActivityDetail {

        private OriginalResponse originalResponse;

        public OriginalResponse getOriginalResponse() {
            return originalResponse;
        }
    }

    public class OriginalResponse {

        private TxnResponses[] txnResponses;

        /**
         * Print data can sit here and again in each TxnResponses' Response; the two lists are
         * separate fields.
         */
        private ArrayList<PrintData> printData;

        public ArrayList<PrintData> getPrintData() {
            return printData;
        }

        public TxnResponses[] getTxnResponses() {
            return txnResponses;
        }
    }

    public class TxnResponses {
        private Response response;

        public Response getResponse() {
            return response;
        }
    }

    public class Response {

        private ArrayList<PrintData> printData;

        public ArrayList<PrintData> getPrintData() {
            return printData;
        }
    }

    /**
     * Gives typed getters for ten metadata values, with the flags kept as strings;
     * ActivityInfoList stores its metadata as a Map<String, String>, not as this type.
     */
    public class ActivityMetaData {

        private String isPayable;

        private String isPrintAvailable;

        private String payeeIdentifierType;

        private String payeeIdentifierValue;

        private String payeeName;

        private String payerIdentifierType;

        private String payerIdentifierValue;

        private String payerName;

        private String totalAmount;

        private String transactionNarration;

        public String getIsPayable() {
            return isPayable;
        }

        public String getIsPrintAvailable() {
            return isPrintAvailable;
        }

        public String getPayeeIdentifierType() {
            return payeeIdentifierType;
        }

        public String getPayeeIdentifierValue() {
            return payeeIdentifierValue;
        }

        public String getPayeeName() {
            return payeeName;
        }

        public String getPayerIdentifierType() {
            return payerIdentifierType;
        }

        public String getPayerIdentifierValue() {
            return payerIdentifierValue;
        }

        public String getPayerName() {
            return payerName;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getTransactionNarration() {
            return transactionNarration;
        }
    }

    public class ActivityInfoList {
        private boolean detailsAvail;
        private String apiName;
        private String category;
        private String clientId;
        private String stan;
        private String status;
        private String activityDate;
        private String transactionLabel;
        private Map<String, String> activityMetaData;
        private String transactionCode;
        private String userIdType;
        private String userIdValue;
        private String userName;

        /**
         * Each element is one map of detail fields, and getValueFromTxnDetails selects a map by
         * its position.
         */
        private List<Map<String, String>> transactionDetails;

        public String getActivityDate() {
            return activityDate;
        }

        public Map<String, String> getActivityMetaData() {
            return activityMetaData;
        }

        /**
         * Returns "" when the map is null or lacks the key, so the result can be appended without
         * a null check; with {totalAmount=250}, "totalAmount" gives "250" and a missing key gives
         * "". A key explicitly mapped to null still returns null.
         */
        public String getValueFromActivityMetaData(String key) {
            return activityMetaData != null ? (activityMetaData.containsKey(key) ? activityMetaData.get(key) : "") : "";
        }

        // Searches the lower-cased metadata values and the formatted activity date for the given text
        public boolean containsInActivityMetaData(String text) {

            // Each value defaults to empty, so a key absent from the map gives no match for
            // non-empty text.
            String totalAmount = "";
            String customerIdentifierValue = "";
            String customerName = "";
            String payerId="";
            String payerName="";

            // Values are lowercased but text is not, so the search ignores case only for lowercase
            // input: "kumar" finds a payer name "Kumar", while "Kumar" does not.
            if (activityMetaData != null && activityMetaData.size() > 0) {
                totalAmount = activityMetaData.containsKey(ActivityInquiryResponse.TOTAL_AMOUNT) ? activityMetaData.get(ActivityInquiryResponse.TOTAL_AMOUNT).toLowerCase(): "";
                payerId=activityMetaData.containsKey(ActivityInquiryResponse.PAYER_IDENTIFIER_VALUE) ? activityMetaData.get(ActivityInquiryResponse.PAYER_IDENTIFIER_VALUE).toLowerCase() : "";
                payerName=activityMetaData.containsKey(ActivityInquiryResponse.PAYER_NAME) ? activityMetaData.get(ActivityInquiryResponse.PAYER_NAME).toLowerCase() : "";
                customerIdentifierValue = activityMetaData.containsKey(ActivityInquiryResponse.CUSTOMER_IDENTIFIER_VALUE) ? activityMetaData.get(ActivityInquiryResponse.CUSTOMER_IDENTIFIER_VALUE).toLowerCase() : "";
                customerName = activityMetaData.containsKey(ActivityInquiryResponse.CUSTOMER_NAME) ? activityMetaData.get(ActivityInquiryResponse.CUSTOMER_NAME).toLowerCase() : "";
            }

            // Runs even when metadata is empty, so the date alone can still match. getActivityDate
            // must hold a decimal millisecond count, since Long.parseLong throws
            // NumberFormatException on null or other text. Lowercasing the 12-hour output turns
            // the month name and the AM/PM marker lowercase, so a query like "pm" matches.
            String date = DateUtils2.formatMillis(Long.parseLong(getActivityDate()), "dd MMM yyyy hh:mm a").toLowerCase();

            // A hit in any one of the six strings is enough; no field is preferred.
            if(totalAmount.contains(text)||payerId.contains(text)||payerName.contains(text)||customerIdentifierValue.contains(text)||customerName.contains(text)||date.contains(text)){
                return true;
            }
            return false;
        }

        /**
         * Returns null when the list is null or empty, "" when the chosen map lacks the key, and
         * the value otherwise. With [{amount=100}], (0, "amount") gives "100" and (0, "fee") gives
         * "". index is not range-checked, so a value outside 0 to size-1 throws
         * IndexOutOfBoundsException.
         */
        public String getValueFromTxnDetails(int index, String key) {
            if (transactionDetails != null && transactionDetails.size() > 0)
                return transactionDetails != null ? (transactionDetails.get(index).containsKey(key) ? transactionDetails.get(index).get(key) : "") : null;
            return null;
        }

        public boolean isDetailsAvail() {
            return detailsAvail;
        }

        public String getApiName() {
            return apiName;
        }

        public String getCategory() {
            return category;
        }

        public String getClientId() {
            return clientId;
        }

        public String getStan() {
            return stan;
        }

        public String getStatus() {
            return status;
        }

        public String getTransactionCode() {
            return transactionCode;
        }

        public List<Map<String, String>> getTransactionDetails() {
            return transactionDetails;
        }

        public String getTransactionLabel() {
            return transactionLabel;
        }

        public String getUserIdType() {
            return userIdType;
        }

        public String getUserIdValue() {
            return userIdValue;
        }

        public String getUserName() {
            return userName;
        }
    }
}
