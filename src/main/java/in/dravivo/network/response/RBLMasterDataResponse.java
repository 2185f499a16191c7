/*
 * Maps a master-data reply into a top-level list of key strings plus a MasterDataList whose
 * thirteen lists each come from one JSON key. Gson matches keys through the @SerializedName
 * strings, so those strings must equal what the server sends, while the Java field names play no
 * part in parsing. Every element type is an empty subclass of MasterDataCommonResponse. All
 * entries therefore share one shape and differ only in which list holds them. A list whose key is
 * absent stays null.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RBLMasterDataResponse extends GenericResponse {

    /**
     * The default is null, not an empty list, so a reply without "keys" makes getKeys return null.
     * Check for null before iterating.
     */
    @Expose
    @SerializedName("keys")
    private List<String> keys = null;
    /**
     * Null when the reply has no masterDataList object, so every lookup through it needs a null
     * check first.
     */
    @Expose
    @SerializedName("masterDataList")
    private MasterDataList masterDataList;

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
     * This is an inner class, not a static one, so each instance carries an implicit reference to
     * an enclosing RBLMasterDataResponse. Code that builds one by hand needs an outer instance, as
     * in response.new MasterDataList().
     */
    public class MasterDataList {

        /**
         * Each field below takes the list under its quoted key. The lowercase r that starts each
         * field name has no effect on matching.
         */
        @Expose
        @SerializedName("RBL_LIMIT_RBL_REMITTANCE_C2A")
        private List<RBLLIMITRBLREMITTANCEC2A> rBLLIMITRBLREMITTANCEC2A = null;
        @Expose
        @SerializedName("RBL_BANK_NAME_BALANCE")
        private List<RBLBANKNAMEBALANCE> rBLBANKNAMEBALANCE = null;
        @Expose
        @SerializedName("RBL_BANK_NAME_WITHDRAWAL")
        private List<RBLBANKNAMEWITHDRAWAL> rBLBANKNAMEWITHDRAWAL = null;
        @Expose
        @SerializedName("RBL_BANK_NAME_DEPOSIT")
        private List<RBLBANKNAMEDEPOSIT> rBLBANKNAMEDEPOSIT = null;
        @Expose
        @SerializedName("RBL_RELATIONSHIPS")
        private List<RBLRELATIONSHIP> rBLRELATIONSHIPS = null;

        @Expose
        @SerializedName("RBL_ID_PROOF")
        private List<RBLIDPROOF> rBLIDPROOF = null;
        @Expose
        @SerializedName("RBL_NOMINEE_RELATIONSHIP")
        private List<RBLNOMINEERELATIONSHIP> rBLNOMINEERELATIONSHIP = null;
        @Expose
        @SerializedName("RBL_ADDRESS_PROOF")
        private List<RBLADDRESSPROOF> rBLADDRESSPROOF = null;
        /**
         * This key ends in _REMITTANCE, but its setter is named setRBLCUSTOMCONFIGURATIONS. Look
         * up each accessor by its exact name rather than deriving it from the key.
         */
        @Expose
        @SerializedName("RBL_CUSTOM_CONFIGURATIONS_REMITTANCE")
        private List<RBLCUSTOMCONFIGURATIONSREMITTANCE> rBLCUSTOMCONFIGURATIONSREMITTANCE = null;
        @Expose
        @SerializedName("RBL_FINANCIAL_CONFIGURATION_REMITTANCE")
        private List<RBLFINANCIALCONFIGURATIONREMITTANCE> rBLFINANCIALCONFIGURATIONREMITTANCE = null;
        @Expose
        @SerializedName("RBL_BANK_NAME")
        private List<RBLBANKNAME> rBLBANKNAME = null;
        @Expose
        @SerializedName("RBL_LIMIT_REMITTANCE_IMPS_LIMIT")
        private List<RBLLIMITREMITTANCEIMPSLIMIT> rBLLIMITREMITTANCEIMPSLIMIT = null;
        @Expose
        @SerializedName("RBL_BANK_NAME_MINI_STATEMENT")
        private List<RBLBANKNAMEMINISTATEMENT> rBLBANKNAMEMINISTATEMENT = null;

        /**
         * Getters return the stored list itself, so changes a caller makes to it show up in this
         * object.
         */
        public List<RBLADDRESSPROOF> getRBLADDRESSPROOF() {
            return rBLADDRESSPROOF;
        }

        public List<RBLBANKNAME> getRBLBANKNAME() {
            return rBLBANKNAME;
        }

        public List<RBLBANKNAMEBALANCE> getRBLBANKNAMEBALANCE() {
            return rBLBANKNAMEBALANCE;
        }

        public List<RBLCUSTOMCONFIGURATIONSREMITTANCE> getRBLCUSTOMCONFIGURATIONSREMITTANCE() {
            return rBLCUSTOMCONFIGURATIONSREMITTANCE;
        }

        public List<RBLIDPROOF> getRBLIDPROOF() {
            return rBLIDPROOF;
        }

        public List<RBLLIMITREMITTANCEIMPSLIMIT> getRBLLIMITREMITTANCEIMPSLIMIT() {
            return rBLLIMITREMITTANCEIMPSLIMIT;
        }

        public List<RBLNOMINEERELATIONSHIP> getRBLNOMINEERELATIONSHIP() {
            return rBLNOMINEERELATIONSHIP;
        }

        public List<RBLRELATIONSHIP> getRBLRELATIONSHIPS() {
            return rBLRELATIONSHIPS;
        }

        /**
         * These four getters spell the prefix with a lowercase r, as in getrBLBANKNAMEDEPOSIT,
         * while the getters above use RBL. Callers, and any tool that finds accessors by name,
         * must use the exact spelling.
         */
        public List<RBLBANKNAMEDEPOSIT> getrBLBANKNAMEDEPOSIT() {
            return rBLBANKNAMEDEPOSIT;
        }

        public List<RBLBANKNAMEMINISTATEMENT> getrBLBANKNAMEMINISTATEMENT() {
            return rBLBANKNAMEMINISTATEMENT;
        }

        public List<RBLBANKNAMEWITHDRAWAL> getrBLBANKNAMEWITHDRAWAL() {
            return rBLBANKNAMEWITHDRAWAL;
        }

        public List<RBLFINANCIALCONFIGURATIONREMITTANCE> getrBLFINANCIALCONFIGURATIONREMITTANCE() {
            return rBLFINANCIALCONFIGURATIONREMITTANCE;
        }

        public List<RBLLIMITRBLREMITTANCEC2A> getrBLLIMITRBLREMITTANCEC2A() {
            return rBLLIMITRBLREMITTANCEC2A;
        }

        /**
         * Setters replace the whole list reference, and passing null clears that category.
         */
        public void setRBLADDRESSPROOF(List<RBLADDRESSPROOF> rBLADDRESSPROOF) {
            this.rBLADDRESSPROOF = rBLADDRESSPROOF;
        }

        public void setRBLBANKNAME(List<RBLBANKNAME> rBLBANKNAME) {
            this.rBLBANKNAME = rBLBANKNAME;
        }

        public void setRBLBANKNAMEBALANCE(List<RBLBANKNAMEBALANCE> rBLBANKNAMEBALANCE) {
            this.rBLBANKNAMEBALANCE = rBLBANKNAMEBALANCE;
        }

        public void setRBLCUSTOMCONFIGURATIONS(List<RBLCUSTOMCONFIGURATIONSREMITTANCE> rBLCUSTOMCONFIGURATIONSREMITTANCE) {
            this.rBLCUSTOMCONFIGURATIONSREMITTANCE = rBLCUSTOMCONFIGURATIONSREMITTANCE;
        }

        public void setRBLIDPROOF(List<RBLIDPROOF> rBLIDPROOF) {
            this.rBLIDPROOF = rBLIDPROOF;
        }

        public void setRBLLIMITREMITTANCEIMPSLIMIT(List<RBLLIMITREMITTANCEIMPSLIMIT> rBLLIMITREMITTANCEIMPSLIMIT) {
            this.rBLLIMITREMITTANCEIMPSLIMIT = rBLLIMITREMITTANCEIMPSLIMIT;
        }

        public void setRBLNOMINEERELATIONSHIP(List<RBLNOMINEERELATIONSHIP> rBLNOMINEERELATIONSHIP) {
            this.rBLNOMINEERELATIONSHIP = rBLNOMINEERELATIONSHIP;
        }

        public void setRBLRELATIONSHIPS(List<RBLRELATIONSHIP> rBLRELATIONSHIPS) {
            this.rBLRELATIONSHIPS = rBLRELATIONSHIPS;
        }

        /**
         * The last four setters also use the lowercase r prefix, matching their fields.
         */
        public void setrBLBANKNAMEDEPOSIT(List<RBLBANKNAMEDEPOSIT> rBLBANKNAMEDEPOSIT) {
            this.rBLBANKNAMEDEPOSIT = rBLBANKNAMEDEPOSIT;
        }

        public void setrBLBANKNAMEMINISTATEMENT(List<RBLBANKNAMEMINISTATEMENT> rBLBANKNAMEMINISTATEMENT) {
            this.rBLBANKNAMEMINISTATEMENT = rBLBANKNAMEMINISTATEMENT;
        }

        public void setrBLBANKNAMEWITHDRAWAL(List<RBLBANKNAMEWITHDRAWAL> rBLBANKNAMEWITHDRAWAL) {
            this.rBLBANKNAMEWITHDRAWAL = rBLBANKNAMEWITHDRAWAL;
        }

        public void setrBLFINANCIALCONFIGURATIONREMITTANCE(List<RBLFINANCIALCONFIGURATIONREMITTANCE> rBLFINANCIALCONFIGURATIONREMITTANCE) {
            this.rBLFINANCIALCONFIGURATIONREMITTANCE = rBLFINANCIALCONFIGURATIONREMITTANCE;
        }

        public void setrBLLIMITRBLREMITTANCEC2A(List<RBLLIMITRBLREMITTANCEC2A> rBLLIMITRBLREMITTANCEC2A) {
            this.rBLLIMITRBLREMITTANCEC2A = rBLLIMITRBLREMITTANCEC2A;
        }

        /**
         * Adds no members of its own, so an RBLADDRESSPROOF entry has exactly the fields of
         * MasterDataCommonResponse. The separate type only lets each list carry its own element
         * type.
         */
        public class RBLADDRESSPROOF extends MasterDataCommonResponse {

        }

        /**
         * Empty like every class below it. Gson fills the fields inherited from
         * MasterDataCommonResponse for each element of the matching list.
         */
        public class RBLBANKNAME extends MasterDataCommonResponse {
        }

        public class RBLBANKNAMEBALANCE extends MasterDataCommonResponse {
        }

        public class RBLBANKNAMEDEPOSIT extends MasterDataCommonResponse {
        }

        public class RBLBANKNAMEMINISTATEMENT extends MasterDataCommonResponse {
        }

        public class RBLBANKNAMEWITHDRAWAL extends MasterDataCommonResponse {
        }

        public class RBLCUSTOMCONFIGURATIONSREMITTANCE extends MasterDataCommonResponse {
        }

        public class RBLFINANCIALCONFIGURATIONREMITTANCE extends MasterDataCommonResponse {
        }

        public class RBLIDPROOF extends MasterDataCommonResponse {
        }

        public class RBLLIMITREMITTANCEIMPSLIMIT extends MasterDataCommonResponse {
        }

        public class RBLLIMITRBLREMITTANCEC2A extends MasterDataCommonResponse {
        }

        public class RBLNOMINEERELATIONSHIP extends MasterDataCommonResponse {
        }

        /**
         * Element type of the RBL_RELATIONSHIPS list. It stays a type apart from
         * RBLNOMINEERELATIONSHIP even though both have the same inherited fields.
         */
        public class RBLRELATIONSHIP extends MasterDataCommonResponse {
        }

    }
}
