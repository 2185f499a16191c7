/*
 * Extends GenericResponse with settlement-info reply fields: holder name, validation status, an
 * id, and a list of labelled metadata entries. Each field has a plain getter and setter.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CreateOrModidySettlementInfoResponse extends GenericResponse {

    private String accountHolderName;
    private String validationStatus;
    /**
     * Boxed Integer, so an absent id reads as null instead of 0.
     */
    private Integer settlementInfoId;
    /**
     * The annotation repeats the field name, so renaming the field still keeps the JSON key
     * metaData.
     */
    @SerializedName("metaData")
    private ArrayList<MetaData> metaData;


    public String getAccountHolderName() {
        return accountHolderName;
    }

    public ArrayList<MetaData> getMetaData() {
        return metaData;
    }

    public Integer getSettlementInfoId() {
        return settlementInfoId;
    }

    public String getValidationStatus() {
        return validationStatus;
    }

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    public void setMetaData(ArrayList<MetaData> metaData) {
        this.metaData = metaData;
    }

    public void setSettlementInfoId(Integer settlementInfoId) {
        this.settlementInfoId = settlementInfoId;
    }

    public void setValidationStatus(String validationStatus) {
        this.validationStatus = validationStatus;
    }

    /**
     * Inner class, so each instance is tied to an enclosing response; each entry pairs a dataLabel
     * with a dataValue and its own status string.
     */
    public class MetaData {
        private String status;
        private String dataValue;
        private String dataLabel;

        public String getStatus() {
            return status;
        }

        public String getDataValue() {
            return dataValue;
        }

        public String getDataLabel() {
            return dataLabel;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setDataValue(String dataValue) {
            this.dataValue = dataValue;
        }

        public void setDataLabel(String dataLabel) {
            this.dataLabel = dataLabel;
        }
    }

}
