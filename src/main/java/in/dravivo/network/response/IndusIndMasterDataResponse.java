/*
 * Maps an IndusInd master-data reply. masterDataList carries four lists, read from the
 * INDUSIND_BANK_NAME keys for balance, withdrawal, plain and mini-statement use, and keys is a
 * plain string list. Entries are empty subclasses of MasterDataCommonResponse, so all of them
 * share the common fields.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IndusIndMasterDataResponse extends GenericResponse {

    @SerializedName("masterDataList")
    @Expose
    private MasterDataList masterDataList;
    @SerializedName("keys")
    @Expose
    private List<String> keys = null;

    public List<String> getKeys() {
        return keys;
    }

    public MasterDataList getMasterDataList() {
        return masterDataList;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    public void setMasterDataList(MasterDataList masterDataList) {
        this.masterDataList = masterDataList;
    }

    /**
     * A non-static inner class, so building one in code needs an enclosing
     * IndusIndMasterDataResponse instance, as in response.new MasterDataList().
     */
    public class MasterDataList {

        @SerializedName("INDUSIND_BANK_NAME_BALANCE")
        @Expose
        private List<INDUSINDBANKNAMEBALANCE> indusIndBANKNAMEBALANCE = null;
        @SerializedName("INDUSIND_BANK_NAME_WITHDRAWAL")
        @Expose
        private List<IndusIndBANKNAMEWITHDRAWAL> rBLBANKNAMEWITHDRAWAL = null;
        @SerializedName("INDUSIND_BANK_NAME")
        @Expose
        private List<RBLBANKNAME> indusIndBANKNAME = null;
        @SerializedName("INDUSIND_BANK_NAME_MINI_STATEMENT")
        @Expose
        private List<INDUSINDBANKNAMEMINISTATEMENT> rBLBANKNAMEMINISTATEMENT = null;

        /**
         * Returns the list filled from the "INDUSIND_BANK_NAME" key, or null when that key was
         * absent from the reply.
         */
        public List<RBLBANKNAME> getRBLBANKNAME() {
            return indusIndBANKNAME;
        }

        /**
         * Backed by the "INDUSIND_BANK_NAME_BALANCE" list, even though the accessor name says RBL.
         */
        public List<INDUSINDBANKNAMEBALANCE> getRBLBANKNAMEBALANCE() {
            return indusIndBANKNAMEBALANCE;
        }

        public List<INDUSINDBANKNAMEMINISTATEMENT> getrBLBANKNAMEMINISTATEMENT() {
            return rBLBANKNAMEMINISTATEMENT;
        }

        public List<IndusIndBANKNAMEWITHDRAWAL> getrBLBANKNAMEWITHDRAWAL() {
            return rBLBANKNAMEWITHDRAWAL;
        }

        public void setRBLBANKNAME(List<RBLBANKNAME> indusIndBANKNAME) {
            this.indusIndBANKNAME = indusIndBANKNAME;
        }

        public void setRBLBANKNAMEBALANCE(List<INDUSINDBANKNAMEBALANCE> indusIndBANKNAMEBALANCE) {
            this.indusIndBANKNAMEBALANCE = indusIndBANKNAMEBALANCE;
        }

        public void setrBLBANKNAMEMINISTATEMENT(List<INDUSINDBANKNAMEMINISTATEMENT> rBLBANKNAMEMINISTATEMENT) {
            this.rBLBANKNAMEMINISTATEMENT = rBLBANKNAMEMINISTATEMENT;
        }

        public void setrBLBANKNAMEWITHDRAWAL(List<IndusIndBANKNAMEWITHDRAWAL> rBLBANKNAMEWITHDRAWAL) {
            this.rBLBANKNAMEWITHDRAWAL = rBLBANKNAMEWITHDRAWAL;
        }

        /**
         * Like the other nested entry types, it adds nothing to MasterDataCommonResponse, and the
         * type only keeps one list apart from another.
         */
        public class INDUSINDBANKNAMEBALANCE extends MasterDataCommonResponse {


        }

        public class INDUSINDBANKNAMEMINISTATEMENT extends MasterDataCommonResponse {


        }

        public class IndusIndBANKNAMEWITHDRAWAL extends MasterDataCommonResponse {


        }

        public class RBLADDRESSPROOF extends MasterDataCommonResponse {


        }

        public class RBLBANKNAME extends MasterDataCommonResponse {


        }

        public class RBLLIMITRBLREMITTANCEC2A extends MasterDataCommonResponse {


        }

    }
}
