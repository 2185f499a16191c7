/*
 * Reads remittance configuration master data: a keys list plus a masterDataList object whose three
 * lists are each bound to a fixed JSON key. Every list element type extends
 * MasterDataCommonResponse and adds nothing, so each entry has that class's fields whichever list
 * it sits in. Each list stays null when its key is absent, and so does masterDataList itself, so
 * check before reading.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds a list of keys plus a MasterDataList, whose sections are keyed by the server's PAYTM_*
 * names.
 */
public class PaytmMasterDataResponse extends GenericResponse {

    /**
     * The section names the server returned; nothing here checks them against the three keys
     * MasterDataList reads.
     */
    @Expose
    @SerializedName("keys")
    private List<String> keys = null;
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
     * The object under the "masterDataList" key, holding one list per configuration section.
     */
    public class MasterDataList {

        /**
         * Each list binds to exactly one key through SerializedName; Gson skips any keys the
         * server adds beyond these three, and a missing key leaves its list null.
         */
        @Expose
        @SerializedName("PAYTM_FINANCIAL_CONFIGURATION_REMITTANCE")
        private List<PAYTMFINANCIALCONFIGURATIONREMITTANCE> pAYTMFINANCIALCONFIGURATIONREMITTANCE = null;
        @Expose
        @SerializedName("PAYTM_CUSTOM_CONFIGURATIONS_REMITTANCE")
        private List<PAYTMCUSTOMCONFIGURATIONSREMITTANCE> pAYTMCUSTOMCONFIGURATIONSREMITTANCE = null;
        @Expose
        @SerializedName("PAYTM_LIMIT_PAYTM_REMITTANCE_C2A")
        private List<PAYTMLIMITPAYTMREMITTANCEC2A> pAYTMLIMITPAYTMREMITTANCEC2A = null;

        public List<PAYTMFINANCIALCONFIGURATIONREMITTANCE> getPAYTMFINANCIALCONFIGURATIONREMITTANCE() {
            return pAYTMFINANCIALCONFIGURATIONREMITTANCE;
        }

        public List<PAYTMCUSTOMCONFIGURATIONSREMITTANCE> getpAYTMCUSTOMCONFIGURATIONSREMITTANCE() {
            return pAYTMCUSTOMCONFIGURATIONSREMITTANCE;
        }

        public List<PAYTMLIMITPAYTMREMITTANCEC2A> getpAYTMLIMITPAYTMREMITTANCEC2A() {
            return pAYTMLIMITPAYTMREMITTANCEC2A;
        }

        public void setPAYTMFINANCIALCONFIGURATIONREMITTANCE(List<PAYTMFINANCIALCONFIGURATIONREMITTANCE> pAYTMFINANCIALCONFIGURATIONREMITTANCE) {
            this.pAYTMFINANCIALCONFIGURATIONREMITTANCE = pAYTMFINANCIALCONFIGURATIONREMITTANCE;
        }

        public void setpAYTMCUSTOMCONFIGURATIONSREMITTANCE(List<PAYTMCUSTOMCONFIGURATIONSREMITTANCE> pAYTMCUSTOMCONFIGURATIONSREMITTANCE) {
            this.pAYTMCUSTOMCONFIGURATIONSREMITTANCE = pAYTMCUSTOMCONFIGURATIONSREMITTANCE;
        }

        public void setpAYTMLIMITPAYTMREMITTANCEC2A(List<PAYTMLIMITPAYTMREMITTANCEC2A> pAYTMLIMITPAYTMREMITTANCEC2A) {
            this.pAYTMLIMITPAYTMREMITTANCEC2A = pAYTMLIMITPAYTMREMITTANCEC2A;
        }

        /**
         * Each entry's shape is what MasterDataCommonResponse declares; the subclasses only give
         * each list a distinct element type.
         */
        public class PAYTMFINANCIALCONFIGURATIONREMITTANCE extends MasterDataCommonResponse {
        }

        public class PAYTMCUSTOMCONFIGURATIONSREMITTANCE extends MasterDataCommonResponse {
        }

        public class PAYTMLIMITPAYTMREMITTANCEC2A extends MasterDataCommonResponse {
        }
    }
}
