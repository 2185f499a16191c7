/*
 * Models a JSON reply that carries one billDetails object, which holds a list of batch entries and
 * a list of receipt entries. Gson fills it by reflection through the @SerializedName keys, and
 * callers then read it through the getters. Batch entries are flat records of strings, so every
 * value, amounts and dates included, stays as text that the caller must parse. Receipt entries
 * reuse the request class's nested ReceiptDetail type, so the request and this response share one
 * shape for receipts. Any field the payload omits stays null, and that includes both lists.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.network.request.TataCapitalAgentpayCollectionRequest;

import java.util.List;

/**
 * Top-level fields come from GenericResponse; this class adds only the billDetails node, which is
 * null when the key is absent, so callers check it before reaching for the lists.
 */
public class TataCapitalAgentResponse extends GenericResponse {
    @Expose
    @SerializedName("billDetails")
    private BillDetails billDetails;

    public BillDetails getBillDetails(){
        return billDetails;
    }
    public void setBillDetails(BillDetails billDetails){
        this.billDetails=billDetails;
    }
    /**
     * Static nested, so it can be created without an outer instance; its simple name matches
     * TataCapitalResponse.BillDetails in the same package, so code that uses both must qualify
     * which one it means.
     */
    public static class BillDetails{
        @Expose
        @SerializedName("batchDetail")
        private List<BatchDetail> batchDetail;

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
         * every other holder of this object.
         */
        public List<BatchDetail> getBatchDetail(){
            return batchDetail;
        }
        public void setBatchDetail(List<BatchDetail> batchDetail){
            this.batchDetail=batchDetail;
        }

        @Expose
        @SerializedName("receiptDetails")
        private List<TataCapitalAgentpayCollectionRequest.ReceiptDetail> receiptDetails;

        public List<TataCapitalAgentpayCollectionRequest.ReceiptDetail> getReceiptDetails() {
            return receiptDetails;
        }
        public void setReceiptDetails(List<TataCapitalAgentpayCollectionRequest.ReceiptDetail> receiptDetails){this.receiptDetails=receiptDetails;}

    }

    /**
     * Static nested, one batch record; every field is a String, and Gson's string adapter accepts
     * a JSON number or boolean here as its text, so callers parse amounts and dates themselves.
     */
    public static class BatchDetail{
        @Expose
        @SerializedName("Bcvendortxnid")
        private  String bcvendortxnid;
        @Expose
        @SerializedName("bcpatnercode")
        private   String bcpatnercode;
        @Expose
        @SerializedName("batchcreatedate")
        private   String batchcreatedate;
        @Expose
        @SerializedName("employeeCode")
        private   String employeeCode;
        @Expose
        @SerializedName("branchCode")
        private   String branchCode;
        @Expose
        @SerializedName("employeeType")
        private   String employeeType;
        @Expose
        @SerializedName("batchuserid")
        private   String batchuserid;
        @Expose
        @SerializedName("batchid")
        private   String batchid;
        /**
         * The amount arrives as text, for example "2500.00" stays that exact string; summing
         * batches needs an explicit parse, and a null or blank value has to be handled before
         * parsing.
         */
        @Expose
        @SerializedName("batchAmt")
        private   String batchAmt;
        @Expose
        @SerializedName("modeofpayment")
        private   String modeofpayment;
        /**
         * The two difference fields are separate keys, and this class never compares or combines
         * them.
         */
        @Expose
        @SerializedName("differenceinDeposited")
        private   String differenceinDeposited;

        @Expose
        @SerializedName("differenceinRejectedNote")
        private   String differenceinRejectedNote;
        @Expose
        @SerializedName("depositat")
        private   String depositat;
        @Expose
        @SerializedName("employeeName")
        private   String employeeName;
        /**
         * Each bn field maps one to one onto a key of the same spelling; values are kept as sent,
         * and nothing here checks that they are numeric.
         */
        @Expose
        @SerializedName("bn01")
        private   String bn01;
        @Expose
        @SerializedName("bn05")
        private   String bn05;
        @Expose
        @SerializedName("bn10")
        private   String bn10;
        @Expose
        @SerializedName("bn20")
        private   String bn20;
        @Expose
        @SerializedName("bn50")
        private   String bn50;
        @Expose
        @SerializedName("bn100")
        private   String bn100;
        @Expose
        @SerializedName("bn200")
        private   String bn200;
        /**
         * bn02 is declared between bn200 and bn500; declaration order has no effect on Gson's key
         * matching, so it can move freely.
         */
        @Expose
        @SerializedName("bn02")
        private   String bn02;
        @Expose
        @SerializedName("bn500")
        private   String bn500;
        @Expose
        @SerializedName("bn1000")
        private   String bn1000;
        @Expose
        @SerializedName("bn2000")
        private   String bn2000;
        @Expose
        @SerializedName("cdmuniqueReferenceNo")
        private   String cdmuniqueReferenceNo;
        /**
         * timestamp and the date fields are kept as raw strings with no parsing, so their format
         * is whatever the payload sends.
         */
        @Expose
        @SerializedName("timestamp")
        private   String timestamp;
        @Expose
        @SerializedName("deposittiondate")
        private   String deposittiondate;
        /**
         * employeecode is a different key from employeeCode above; Gson fills each only from its
         * own exact key, so a payload that sends just one spelling leaves the other field null.
         */
        @Expose
        @SerializedName("employeecode")
        private   String employeecode;
        @Expose
        @SerializedName("countofreceipt")
        private   String countofreceipt;
        /**
         * isValid is a String, not a boolean, so checks must compare text; a JSON true arrives as
         * "true" through Gson's string adapter.
         */
        @Expose
        @SerializedName("isValid")
        private   String isValid;
        /**
         * Read as sent, next to isValid; nothing in this class links the two.
         */
        @Expose
        @SerializedName("errorMsg")
        private   String errorMsg;
        @Expose
        @SerializedName("housebank")
        private   String housebank;
        @Expose
        @SerializedName("transactionStatus")
        private   String transactionStatus;
        /**
         * The field and the key both keep the capital ID.
         */
        @Expose
        @SerializedName("machineID")
        private   String machineID;

        /**
         * The accessors below are plain get/set pairs with no checks or conversion; a setter
         * stores null or blank input unchanged.
         */
        public String getBcvendortxnid(){
            return bcvendortxnid;
        }

        public void setBcvendortxnid(String bcvendortxnid){
            this.bcvendortxnid=bcvendortxnid;
        }

        public String getBcpatnercode(){
            return bcpatnercode;
        }

        public void setBcpatnercode(String bcpatnercode){
            this.bcpatnercode=bcpatnercode;
        }
        public String getBatchcreatedate(){
            return batchcreatedate;
        }

        public void setBatchcreatedate(String batchcreatedate){
            this.batchcreatedate=batchcreatedate;
        }

        public String getEmployeeCode(){
            return employeeCode;
        }

        public void setEmployeeCode(String employeeCode){
            this.employeeCode=employeeCode;
        }

        public String getBranchCode(){
            return branchCode;
        }

        public void setBranchCode(String branchCode){
            this.branchCode=branchCode;
        }

        public String getEmployeeType(){
            return employeeType;
        }

        public void setEmployeeType(String employeeType){
            this.employeeType=employeeType;
        }

        public String getBatchuserid(){
            return batchuserid;
        }

        public void setBatchuserid(String batchuserid){
            this.batchuserid=batchuserid;
        }
        public String getBatchid(){
            return batchid;
        }

        public void setBatchid(String batchid){
            this.batchid=batchid;
        }

        public String getBatchAmt(){
            return batchAmt;
        }

        public void setBatchAmt(String batchAmt){
            this.batchAmt=batchAmt;
        }
        public String getModeofpayment(){
            return modeofpayment;
        }

        public void setModeofpayment(String modeofpayment){
            this.modeofpayment=modeofpayment;
        }

        public String getDifferenceinDeposited(){
            return differenceinDeposited;
        }

        public void setDifferenceinDeposited(String differenceinDeposited){
            this.differenceinDeposited=differenceinDeposited;
        }
        public String getDifferenceinRejectedNote(){
            return differenceinRejectedNote;
        }

        public void setDifferenceinRejectedNote(String differenceinRejectedNote){
            this.differenceinRejectedNote=differenceinRejectedNote;
        }

        public String getDepositat(){
            return depositat;
        }

        public void setDepositat(String depositat){
            this.depositat=depositat;
        }
        public String getEmployeeName(){
            return employeeName;
        }

        public void setEmployeeName(String employeeName){
            this.employeeName=employeeName;
        }

        public String getBn01(){
            return bn01;
        }

        public void setBn01(String bn01){
            this.bn01=bn01;
        }
        public String getBn05(){
            return bn05;
        }

        public void setBn05(String bn05){
            this.bn05=bn05;
        }
        public String getBn10(){
            return bn10;
        }

        public void setBn10(String bn10){
            this.bn10=bn10;
        }
        public String getBn20(){
            return bn20;
        }

        public void setBn20(String bn20){
            this.bn20=bn20;
        }

        public String getBn50(){
            return bn50;
        }

        public void setBn50(String bn50){
            this.bn50=bn50;
        }

        public String getBn100(){
            return bn100;
        }

        public void setBn100(String bn100){
            this.bn100=bn100;
        }
        public String getBn200(){
            return bn200;
        }

        public void setBn200(String bn200){
            this.bn200=bn200;
        }

        public String getBn02(){
            return bn02;
        }

        public void setBn02(String bn02){
            this.bn02=bn02;
        }
        public String getBn500(){
            return bn500;
        }

        public void setBn500(String bn500){
            this.bn500=bn500;
        }
        public String getBn1000(){
            return bn1000;
        }

        public void setBn1000(String bn1000){
            this.bn1000=bn1000;
        }
        public String getBn2000(){
            return bn2000;
        }

        public void setBn2000(String bn2000){
            this.bn2000=bn2000;
        }

        public String getCdmuniqueReferenceNo(){
            return cdmuniqueReferenceNo;
        }

        public void setCdmuniqueReferenceNo(String cdmuniqueReferenceNo){
            this.cdmuniqueReferenceNo=cdmuniqueReferenceNo;
        }
        public String getTimestamp(){
            return timestamp;
        }

        public void setTimestamp(String timestamp){
            this.timestamp=timestamp;
        }
        public String getDeposittiondate(){
            return deposittiondate;
        }

        public void setDeposittiondate(String deposittiondate){
            this.deposittiondate=deposittiondate;
        }

        public String getEmployeecode(){
            return employeecode;
        }

        public void setEmployeecode(String employeecode){
            this.employeecode=employeecode;
        }

        public String getCountofreceipt(){
            return countofreceipt;
        }

        public void setCountofreceipt(String countofreceipt){
            this.countofreceipt=countofreceipt;
        }
        public String getIsValid(){
            return isValid;
        }

        public void setIsValid(String isValid){
            this.isValid=isValid;
        }
        public String getErrorMsg(){
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg){
            this.errorMsg=errorMsg;
        }

        public String getHousebank(){
            return housebank;
        }

        public void setHousebank(String housebank){
            this.housebank=housebank;
        }
        public String getTransactionStatus(){
            return transactionStatus;
        }

        public void setTransactionStatus(String transactionStatus){
            this.transactionStatus=transactionStatus;
        }

        public String getMachineID(){
            return machineID;
        }

        /**
         * Like every setter here it replaces the value in place, so a BatchDetail referenced from
         * more than one list changes everywhere at once.
         */
        public void setMachineID(String machineID){
            this.machineID=machineID;
        }

    }
}
