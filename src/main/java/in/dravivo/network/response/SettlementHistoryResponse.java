/*
 * Describes one page of settlement history: the page's offset and size, the total record count,
 * and the entries on it, on top of what GenericResponse carries. Both the response and its entry
 * type implement Serializable. The entry type is an inner class, so serializing an entry also
 * serializes the outer response it belongs to.
 */
package in.dravivo.network.response;

import java.io.Serializable;
import java.util.List;

public class SettlementHistoryResponse extends GenericResponse implements Serializable {

    /**
     * Offset, page size and total are plain longs. Nothing here ties offSet plus pageSize to
     * totalSize, so paging bounds are the caller's to check.
     */
    private long offSet;
    private long pageSize;
    /**
     * The field is named settingHistory. Any mapper that works by field name needs exactly that
     * name in the data.
     */
    private List<SettlementHistoryList> settingHistory;
    private long totalSize;

    public long getOffSet() {
        return offSet;
    }

    public long getPageSize() {
        return pageSize;
    }

    public List<SettlementHistoryList> getSettingHistory() {
        return settingHistory;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setOffSet(long offSet) {
        this.offSet = offSet;
    }

    public void setPageSize(long pageSize) {
        this.pageSize = pageSize;
    }

    public void setSettingHistory(List<SettlementHistoryList> settingHistory) {
        this.settingHistory = settingHistory;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Each entry records one change to the account settings: its status, remarks, type, the user
     * and the update time.
     */
    public class SettlementHistoryList implements Serializable {

        /**
         * These fields are public as well as having getters and setters, so code can change them
         * directly without going through a setter.
         */
        public String accountDetailStatus;
        public String inspectionRemark;
        /**
         * Kept as a raw long, with no conversion or formatting in this class.
         */
        public long updateDate;
        public String updateRemark;
        public String updateType;
        public String userName;

        public String getAccountDetailStatus() {
            return accountDetailStatus;
        }

        public String getInspectionRemark() {
            return inspectionRemark;
        }

        public long getUpdateDate() {
            return updateDate;
        }

        public String getUpdateRemark() {
            return updateRemark;
        }

        public String getUpdateType() {
            return updateType;
        }

        public String getUserName() {
            return userName;
        }

        public void setAccountDetailStatus(String accountDetailStatus) {
            this.accountDetailStatus = accountDetailStatus;
        }

        public void setInspectionRemark(String inspectionRemark) {
            this.inspectionRemark = inspectionRemark;
        }

        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }

        public void setUpdateRemark(String updateRemark) {
            this.updateRemark = updateRemark;
        }

        public void setUpdateType(String updateType) {
            this.updateType = updateType;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
