/*
 * Plain Java holder with the same fields and enable rule as the stored transaction item, plus
 * setters for each field except blockingRemarks. It is not a Realm object, so its values can be
 * changed freely. The single constructor sets every field at once.
 */
package in.dravivo.merchant.common.entities;

public class TransactionItemEntityPojo {
    public long groupEntityId;
    public String partnerName;
    public String code;
    public String logoCode;
    public String name;
    public int minAPKVersionCode = 1;
    /**
     * The only constructor always assigns this and minAPKVersionCode, so the field defaults of 1
     * are always replaced.
     */
    private int isEnabled = 1;
    public long blockStartTime;
    public long blockEndTime;
    public String blockingRemarks;

    /**
     * The argument order differs from the field order: isEnabled comes last, after the three
     * blocking arguments.
     */
    public TransactionItemEntityPojo(long groupEntityId, String partnerName, String code, String logoCode, String name, int minAPKVersionCode, long blockStartTime, long blockEndTime, String blockingRemarks, int isEnabled) {
        this.groupEntityId = groupEntityId;
        this.partnerName = partnerName;
        this.code = code;
        this.logoCode = logoCode;
        this.name = name;
        this.minAPKVersionCode = minAPKVersionCode;
        this.blockStartTime = blockStartTime;
        this.blockEndTime = blockEndTime;
        this.blockingRemarks = blockingRemarks;
        this.isEnabled = isEnabled;
    }

    public long getBlockEndTime() {
        return blockEndTime;
    }

    public long getBlockStartTime() {
        return blockStartTime;
    }

    public String getBlockingRemarks() {
        return blockingRemarks;
    }

    public String getCode() {
        return code;
    }

    public long getGroupEntityId() {
        return groupEntityId;
    }

    public int getIsEnabled() {
        return isEnabled;
    }

    /**
     * Same rule as the stored entity. With isEnabled 0 it depends only on blockEndTime: a time
     * already passed gives true, a future one false.
     */
    public boolean isTransactionEnabled(){
        return (isEnabled != 0 || blockEndTime <= System.currentTimeMillis());
    }

    public String getLogoCode() {
        return logoCode;
    }

    public int getMinAPKVersionCode() {
        return minAPKVersionCode;
    }

    public String getName() {
        return name;
    }

    public String getPartnerName() {
        return partnerName;
    }


    /**
     * Any non-zero value, not just 1, makes isTransactionEnabled true.
     */
    public void setIsEnabled(int isEnabled){
        this.isEnabled = isEnabled;
    }

    public void setBlockStartTime(long startTime){
        this.blockStartTime = startTime;
    }
    public void setBlockingRemarks(String remarks){
        this.blockingRemarks = remarks;
    }
    /**
     * Consulted only while isEnabled is 0.
     */
    public void setBlockEndTime(long endTime){
        this.blockEndTime = endTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGroupEntityId(long groupEntityId) {
        this.groupEntityId = groupEntityId;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setLogoCode(String logoCode) {
        this.logoCode = logoCode;
    }

    public void setMinAPKVersionCode(int minAPKVersionCode) {
        this.minAPKVersionCode = minAPKVersionCode;
    }

    public void setName(String name) {
        this.name = name;
    }

}
