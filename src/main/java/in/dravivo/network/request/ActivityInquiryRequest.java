/*
 * Builds the body of an activity inquiry in one of three shapes. The first looks up one activity
 * by its API name, client id and stan. The second is a paged listing for an assisted agent. The
 * third is a filtered search that adds a date range, a mobile number and a transaction code. Each
 * constructor gets a fresh Request through the lazy getRequest, fills it with setters and stores
 * it back. Request and User are inner classes, so each instance is tied to the
 * ActivityInquiryRequest that created it.
 */
package in.dravivo.network.request;

import android.text.TextUtils;

import in.dravivo.network.response.ActivityInquiryResponse;

import java.util.ArrayList;

public class ActivityInquiryRequest {
    private Request request;

    /**
     * Creates the Request on first use, so this never returns null, and later calls return the
     * same object.
     */
    public Request getRequest() {
        if (request == null) {
            request = new Request();
        }
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Copies the three identifiers from one listed activity. The actor, paging and filter fields
     * keep their defaults: null, offset 0 and page size 50.
     */
    public ActivityInquiryRequest(ActivityInquiryResponse.ActivityInfoList activityInfoList) {
        Request request = getRequest();
        request.setActivityApiName(activityInfoList.getApiName());
        request.setActivityClientId(activityInfoList.getClientId());
        request.setActivitytStan(activityInfoList.getStan());
        this.request = request;
    }

    public ActivityInquiryRequest(ActivityInquiryResponse inquiryResponse, String actorIdValue, int offset) {
        Request request = getRequest();
        request.setActorType("AGENT");
        request.setOperationMode("ASSISTED");
        request.setActorIdValue(actorIdValue);
        request.setTransactionCode(new ArrayList<String>());
        // With no prior response, the offset argument is ignored and paging stays at offset 0 and
        // page size 50. With a response, for example offset 50 and a response page size of 25, the
        // request carries offset 50 and page size 25.
        if (inquiryResponse != null) {
            request.setOffSet(offset);
            request.setPageSize(inquiryResponse.getPageSize());
        }
        this.request = request;
    }

    public ActivityInquiryRequest(ActivityInquiryResponse inquiryResponse, String searchKeyword,
                                  String actorIdValue, long fromDate, long toDate, String searchTxnCode, String searchMobileNumber, int offset) {
        Request request = getRequest();
        request.setActorType("AGENT");
        request.setActorIdValue(actorIdValue);
        request.setOperationMode("ASSISTED");
        request.setTransactionCode(new ArrayList<String>());

        // Unlike the listing constructor, this one never takes the page size from the response, so
        // it stays at 50.
        if (inquiryResponse != null) {
            request.setOffSet(offset);
        }
        // Both bounds must be positive, or neither is sent. A single bound, such as fromDate 1000
        // with toDate 0, leaves both unset.
        if (fromDate > 0 && toDate > 0) {
            request.setStartDate(fromDate);
            request.setEndDate(toDate);
        }

        // getUser creates the list if it is null, so the add below always has a list to write to.
        ArrayList<User> users = request.getUser();
        ArrayList<String> transactionCode = new ArrayList<String>();
        // TextUtils.isEmpty is true for null and for zero-length strings, so a blank filter adds
        // no entry.
        if (!TextUtils.isEmpty(searchMobileNumber)) {
            users.add(new User("MSISDN", searchMobileNumber));
        }

        if (!TextUtils.isEmpty(searchTxnCode)) {
            transactionCode.add(searchTxnCode);
        }

        request.setUser(users);
        // Replaces the empty list set earlier, so the request holds either one code or an empty
        // list, never null.
        request.setTransactionCode(transactionCode);

        this.request = request;
    }

    public class Request {
        private String activityClientId;
        private String activityStan;
        private String activityApiName;
        private String actorType;
        private String actorIdValue;
        private String operationMode;
        private ArrayList<String> transactionCode;
        private ArrayList<User> user;
        private int offSet = 0;
        private String startDate;
        private String endDate;
        private int pageSize = 50;
        private ArrayList<String> metaData;

        public String getActorIdValue() {
            return actorIdValue;
        }

        public String getActorType() {
            return actorType;
        }

        public ArrayList<String> getMetaData() {
            return metaData;
        }

        public int getOffSet() {
            return offSet;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public int getPageSize() {
            return pageSize;
        }

        public ArrayList<String> getTransactionCode() {
            return transactionCode;
        }

        public ArrayList<User> getUser() {
            if (this.user == null) {
                this.user = new ArrayList<>();
            }
            return user;
        }

        public void setActivityApiName(String activityApiName) {
            this.activityApiName = activityApiName;
        }

        public void setActivityClientId(String activityClientId) {
            this.activityClientId = activityClientId;
        }

        public void setActivitytStan(String activityStan) {
            this.activityStan = activityStan;
        }

        public void setActorIdValue(String actorIdValue) {
            this.actorIdValue = actorIdValue;
        }

        public void setActorType(String actorType) {
            this.actorType = actorType;
        }

        /**
         * Non-positive values are ignored and the field stays null. Positive values are stored as
         * decimal text, for example 1234 becomes "1234". setStartDate follows the same rule.
         */
        public void setEndDate(long endDate) {
            if (endDate > 0) {
                this.endDate = String.valueOf(endDate);
            }
        }

        public void setMetaData(ArrayList<String> metaData) {
            this.metaData = metaData;
        }

        public void setOffSet(int offSet) {
            this.offSet = offSet;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setStartDate(long startDate) {
            if (startDate > 0) {
                this.startDate = String.valueOf(startDate);
            }
        }

        public void setTransactionCode(ArrayList<String> transactionCode) {
            this.transactionCode = transactionCode;
        }

        public void setUser(ArrayList<User> user) {
            this.user = user;
        }
    }

    /**
     * Identifies a user by type and value. The search constructor uses the type MSISDN with the
     * searched mobile number.
     */
    public class User {
        private String userIdType;
        private String userIdValue;

        public User(String userIdType, String userIdValue) {
            this.userIdType = userIdType;
            this.userIdValue = userIdValue;
        }

        public String getUserIdType() {
            return userIdType;
        }

        public void setUserIdType(String userIdType) {
            this.userIdType = userIdType;
        }

        public void setUserIdValue(String userIdValue) {
            this.userIdValue = userIdValue;
        }
    }
}
