/*
 * Holds the branches an IFSC search returned, on top of the status fields from GenericResponse;
 * each branch has its IFSC code, bank name and an IMPS flag, and can be passed whole between
 * screens because it is Serializable.
 */
package in.dravivo.network.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Branches that match an IFSC search.
 */
public class IFSCSearchResponse extends GenericResponse {

    /**
     * Stays null when never set, so check it before iterating.
     */
    private ArrayList<IfscMasterList> ifscMasterList;

    public ArrayList<IfscMasterList> getIfscMasterList() {
        return ifscMasterList;
    }

    public void setIfscMasterList(ArrayList<IfscMasterList> ifscMasterList) {
        this.ifscMasterList = ifscMasterList;
    }

    /**
     * One branch. Serializable, because the search screen hands it back as an extra.
     */
    public static class IfscMasterList implements Serializable {

        private String ifscCode;
        private String bankName;
        /**
         * A primitive, so an unset flag reads as false.
         */
        private boolean isIMPSEnabled;

        public String getIfscCode() {
            return ifscCode;
        }

        public String getBankName() {
            return bankName;
        }

        public boolean isIMPSEnabled() {
            return isIMPSEnabled;
        }

        public void setIfscCode(String ifscCode) {
            this.ifscCode = ifscCode;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setIMPSEnabled(boolean isIMPSEnabled) {
            this.isIMPSEnabled = isIMPSEnabled;
        }
    }
}
