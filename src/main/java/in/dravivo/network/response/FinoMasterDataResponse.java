/*
 * Maps a master-data reply: a list of key strings plus a MasterDataList that groups configuration
 * records under five fixed JSON keys. Each group is a list of a distinct empty subclass of
 * MasterDataCommonResponse, so the groups share fields but stay separate types. Unlike the other
 * replies here, the top level does not extend GenericResponse.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has no toString override, so printing it gives Object's default text, not JSON.
 */
public class FinoMasterDataResponse {

    /**
     * The list of key strings as sent. Nothing here checks it against which of the five groups are
     * actually present.
     */
    @SerializedName("keys")
    @Expose
    private List<String> keys = null;
    @SerializedName("masterDataList")
    @Expose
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
     * Inner class, so building one by hand needs an enclosing FinoMasterDataResponse instance. Any
     * group whose key is missing stays null.
     */
    public class MasterDataList {

        @SerializedName("FINO_CUSTOM_CONFIGURATIONS_REMITTANCE")
        @Expose
        private List<FINOCUSTOMCONFIGURATIONREMITTANCE> fINOCUSTOMCONFIGURATIONREMITTANCE = null;
        @SerializedName("FINO_FINANCIAL_CONFIGURATION_REMITTANCE")
        @Expose
        private List<FINOFINANCIALCONFIGURATIONREMITTANCE> fINOFINANCIALCONFIGURATIONREMITTANCE = null;
        @SerializedName("FINO_LIMIT_FINO_REMITTANCE_C2A")
        @Expose
        private List<FINOLIMITPAYTMREMITTANCEC2A> fINOLIMITPAYTMREMITTANCEC2A = null;
        /**
         * Populated from the JSON key "DRAVIVO_WAIT_TIME_FINO", whatever the field is named.
         */
        @SerializedName("DRAVIVO_WAIT_TIME_FINO")
        @Expose
        private List<NOVOPAYWAITTIMEFINO> nOVOPAYWAITTIMEFINO = null;
        /**
         * This group has no "= null" initializer, which makes no difference because an object
         * field defaults to null anyway.
         */
        @SerializedName("FINO_LIMIT_FINO_AEPS")
        @Expose
        private List<FINOLIMITFINOAEPS> fINOLIMITFINOAEPS;

        public List<FINOCUSTOMCONFIGURATIONREMITTANCE> getfINOCUSTOMCONFIGURATIONREMITTANCE() {
            return fINOCUSTOMCONFIGURATIONREMITTANCE;
        }

        public List<FINOFINANCIALCONFIGURATIONREMITTANCE> getfINOFINANCIALCONFIGURATIONREMITTANCE() {
            return fINOFINANCIALCONFIGURATIONREMITTANCE;
        }

        public List<FINOLIMITFINOAEPS> getfINOLIMITFINOAEPS() {
            return fINOLIMITFINOAEPS;
        }

        public List<FINOLIMITPAYTMREMITTANCEC2A> getfINOLIMITPAYTMREMITTANCEC2A() {
            return fINOLIMITPAYTMREMITTANCEC2A;
        }

        public List<NOVOPAYWAITTIMEFINO> getnOVOPAYWAITTIMEFINO() {
            return nOVOPAYWAITTIMEFINO;
        }

        public void setfINOCUSTOMCONFIGURATIONREMITTANCE(List<FINOCUSTOMCONFIGURATIONREMITTANCE> fINOCUSTOMCONFIGURATIONREMITTANCE) {
            this.fINOCUSTOMCONFIGURATIONREMITTANCE = fINOCUSTOMCONFIGURATIONREMITTANCE;
        }

        /**
         * The setter name drops the "REMITTANCE" suffix that its getter has. Search by field name,
         * not by a matching getter/setter pair.
         */
        public void setfINOFINANCIALCONFIGURATION(List<FINOFINANCIALCONFIGURATIONREMITTANCE> fINOFINANCIALCONFIGURATIONREMITTANCE) {
            this.fINOFINANCIALCONFIGURATIONREMITTANCE = fINOFINANCIALCONFIGURATIONREMITTANCE;
        }

        public void setfINOLIMITFINOAEPS(List<FINOLIMITFINOAEPS> fINOLIMITFINOAEPS) {
            this.fINOLIMITFINOAEPS = fINOLIMITFINOAEPS;
        }

        public void setfINOLIMITPAYTMREMITTANCEC2A(List<FINOLIMITPAYTMREMITTANCEC2A> fINOLIMITPAYTMREMITTANCEC2A) {
            this.fINOLIMITPAYTMREMITTANCEC2A = fINOLIMITPAYTMREMITTANCEC2A;
        }

        /**
         * Another setter whose name does not mirror its getter, getnOVOPAYWAITTIMEFINO.
         */
        public void setfINOWAITTIMENOVOPAY(List<NOVOPAYWAITTIMEFINO> nOVOPAYWAITTIMEFINO) {
            this.nOVOPAYWAITTIMEFINO = nOVOPAYWAITTIMEFINO;
        }

        /**
         * Empty subclasses give each group its own element type while reusing the fields of
         * MasterDataCommonResponse.
         */
        public class FINOCUSTOMCONFIGURATIONREMITTANCE extends MasterDataCommonResponse {

        }

        public class FINOFINANCIALCONFIGURATIONREMITTANCE extends MasterDataCommonResponse {

        }

        public class FINOLIMITFINOAEPS extends MasterDataCommonResponse {

        }

        public class FINOLIMITPAYTMREMITTANCEC2A extends MasterDataCommonResponse {
        }

        public class NOVOPAYWAITTIMEFINO extends MasterDataCommonResponse {
        }
    }

}
