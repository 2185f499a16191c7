/*
 * Carries the reply for adding a wallet-load account: a status, an account holder name, an
 * account-details id, a validation status and a list of label/value metadata pairs, each with a
 * getter and a setter.
 */
package in.dravivo.network.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AddWalletLoadAccountResponse extends GenericResponse {
    private String status;
    private String agentCashInAccountDetailsId;
    private String accountHolderName;
    private String validationStatus;
    /**
     * Pins the JSON key to metaData, so renaming the field does not change which key Gson reads or
     * writes.
     */
    @SerializedName("metaData")
    private ArrayList<MetaData> metaData;

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getAgentCashInAccountDetailsId() {
        return agentCashInAccountDetailsId;
    }

    public ArrayList<MetaData> getMetaData() {
        return metaData;
    }

    public String getStatus() {
        return status;
    }

    public String getValidationStatus() {
        return validationStatus;
    }

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    public void setAgentCashInAccountDetailsId(String agentCashInAccountDetailsId) {
        this.agentCashInAccountDetailsId = agentCashInAccountDetailsId;
    }

    public void setMetaData(ArrayList<MetaData> metaData) {
        this.metaData = metaData;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setValidationStatus(String validationStatus) {
        this.validationStatus = validationStatus;
    }

    public static class MetaData implements Serializable {
        private String dataLabel;
        private String dataValue;

        /**
         * Delegates to Object.equals, so two entries are equal only when they are the same
         * instance; entries with the same label and value still count as different in list
         * contains or remove.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            return super.equals(obj);
        }

        public String getDataLabel() {
            return dataLabel;
        }

        public String getDataValue() {
            return dataValue;
        }

        public void setDataLabel(String dataLabel) {
            this.dataLabel = dataLabel;
        }

        public void setDataValue(String dataValue) {
            this.dataValue = dataValue;
        }
    }
}
