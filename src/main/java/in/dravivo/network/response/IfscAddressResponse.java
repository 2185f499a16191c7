/*
 * Maps a master-data reply onto typed objects: a top-level masterDataList plus a list of string
 * keys, alongside whatever GenericResponse carries. MasterDataList holds one list per JSON key.
 * Each entry is typed as an empty subclass of MasterDataCommonResponse, so every entry exposes
 * only the common fields, and the subclass name only marks which list it came from. Callers read
 * top-down: getMasterDataList, then the getter for the wanted list, then each entry's inherited
 * accessors.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IfscAddressResponse extends GenericResponse {

    /**
     * Left null when the reply has no "masterDataList" key, so callers must null-check before
     * reaching into the nested lists.
     */
    @SerializedName("masterDataList")
    @Expose
    private MasterDataList masterDataList;
    /**
     * Initialised to null rather than an empty list, so a reply without "keys" makes getKeys
     * return null, not an empty list.
     */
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
     * Static nested, so it can be created without an enclosing IfscAddressResponse instance. Every
     * list field starts null and stays null unless its JSON key appears, so a missing category
     * (null) and an empty one (empty list) stay distinguishable.
     */
    public static class MasterDataList {

        @SerializedName("DRAVIVO_IFSC_STATE")
        @Expose
        private List<NOVOPAYIFSCSTATE> nOVOPAYIFSCSTATE = null;
        @SerializedName("DRAVIVO_STATE")
        @Expose
        private List<NOVOPAYSTATE> nOVOPAYSTATE = null;
        @SerializedName("DRAVIVO_DISTRICT")
        @Expose
        private List<NOVOPAYDISTRICT> nOVOPAYDISTRICT = null;
        @SerializedName("DRAVIVO_COMMON_BANK_LIST")
        @Expose
        private List<NOVOPAYCOMMONBANKLIST> nOVOPAYCOMMONBANKLIST = null;
        @SerializedName("DRAVIVO_BANK")
        @Expose
        private List<NOVOPAYBANK> nOVOPAYBANK = null;
        @SerializedName("DRAVIVO_LIMIT")
        @Expose
        private List<NOVOPAYLIMIT> nOVOPAYLIMIT = null;
        @SerializedName("DRAVIVO_MOCK_LOCATION_APPS")
        @Expose
        private List<NOVOPAYMOCKLOCATIONAPP> nOVOPAYMOCKLOCATIONAPPS = null;
        @SerializedName("DRAVIVO_COUNTRY")
        @Expose
        private List<NOVOPAYCOUNTRY> nOVOPAYCOUNTRY = null;
        @SerializedName("DRAVIVO_SUPPORTED_WALLETS")
        @Expose
        private List<NOVOPAYSUPPORTEDWALLET> nOVOPAYSUPPORTEDWALLETS = null;
        @SerializedName("DRAVIVO_ALLOWED_LIMIT_VALIDATE_BENE_ATTEMPTS")
        @Expose
        private List<NOVOPAYALLOWEDLIMITVALIDATEBENEATTEMPT> nOVOPAYALLOWEDLIMITVALIDATEBENEATTEMPTS = null;

        /**
         * Like every getter here, it returns the stored list reference itself, so changes a caller
         * makes to the list are seen by later readers of this object.
         */
        public List<NOVOPAYALLOWEDLIMITVALIDATEBENEATTEMPT> getNOVOPAYALLOWEDLIMITVALIDATEBENEATTEMPTS() {
            return nOVOPAYALLOWEDLIMITVALIDATEBENEATTEMPTS;
        }

        public List<NOVOPAYBANK> getNOVOPAYBANK() {
            return nOVOPAYBANK;
        }

        public List<NOVOPAYCOMMONBANKLIST> getNOVOPAYCOMMONBANKLIST() {
            return nOVOPAYCOMMONBANKLIST;
        }

        public List<NOVOPAYCOUNTRY> getNOVOPAYCOUNTRY() {
            return nOVOPAYCOUNTRY;
        }

        public List<NOVOPAYDISTRICT> getNOVOPAYDISTRICT() {
            return nOVOPAYDISTRICT;
        }

        public List<NOVOPAYIFSCSTATE> getNOVOPAYIFSCSTATE() {
            return nOVOPAYIFSCSTATE;
        }

        public List<NOVOPAYLIMIT> getNOVOPAYLIMIT() {
            return nOVOPAYLIMIT;
        }

        public List<NOVOPAYMOCKLOCATIONAPP> getNOVOPAYMOCKLOCATIONAPPS() {
            return nOVOPAYMOCKLOCATIONAPPS;
        }

        public List<NOVOPAYSTATE> getNOVOPAYSTATE() {
            return nOVOPAYSTATE;
        }

        public List<NOVOPAYSUPPORTEDWALLET> getNOVOPAYSUPPORTEDWALLETS() {
            return nOVOPAYSUPPORTEDWALLETS;
        }

        /**
         * Each setter replaces the whole list and does not merge it with an earlier value.
         */
        public void setNOVOPAYALLOWEDLIMITVALIDATEBENEATTEMPTS(List<NOVOPAYALLOWEDLIMITVALIDATEBENEATTEMPT> nOVOPAYALLOWEDLIMITVALIDATEBENEATTEMPTS) {
            this.nOVOPAYALLOWEDLIMITVALIDATEBENEATTEMPTS = nOVOPAYALLOWEDLIMITVALIDATEBENEATTEMPTS;
        }

        public void setNOVOPAYBANK(List<NOVOPAYBANK> nOVOPAYBANK) {
            this.nOVOPAYBANK = nOVOPAYBANK;
        }

        public void setNOVOPAYCOMMONBANKLIST(List<NOVOPAYCOMMONBANKLIST> nOVOPAYCOMMONBANKLIST) {
            this.nOVOPAYCOMMONBANKLIST = nOVOPAYCOMMONBANKLIST;
        }

        public void setNOVOPAYCOUNTRY(List<NOVOPAYCOUNTRY> nOVOPAYCOUNTRY) {
            this.nOVOPAYCOUNTRY = nOVOPAYCOUNTRY;
        }

        public void setNOVOPAYDISTRICT(List<NOVOPAYDISTRICT> nOVOPAYDISTRICT) {
            this.nOVOPAYDISTRICT = nOVOPAYDISTRICT;
        }

        public void setNOVOPAYIFSCSTATE(List<NOVOPAYIFSCSTATE> nOVOPAYIFSCSTATE) {
            this.nOVOPAYIFSCSTATE = nOVOPAYIFSCSTATE;
        }

        public void setNOVOPAYLIMIT(List<NOVOPAYLIMIT> nOVOPAYLIMIT) {
            this.nOVOPAYLIMIT = nOVOPAYLIMIT;
        }

        public void setNOVOPAYMOCKLOCATIONAPPS(List<NOVOPAYMOCKLOCATIONAPP> nOVOPAYMOCKLOCATIONAPPS) {
            this.nOVOPAYMOCKLOCATIONAPPS = nOVOPAYMOCKLOCATIONAPPS;
        }

        public void setNOVOPAYSTATE(List<NOVOPAYSTATE> nOVOPAYSTATE) {
            this.nOVOPAYSTATE = nOVOPAYSTATE;
        }

        public void setNOVOPAYSUPPORTEDWALLETS(List<NOVOPAYSUPPORTEDWALLET> nOVOPAYSUPPORTEDWALLETS) {
            this.nOVOPAYSUPPORTEDWALLETS = nOVOPAYSUPPORTEDWALLETS;
        }

        /**
         * Adds no members, so entries carry only what MasterDataCommonResponse defines. As a
         * non-static inner class, constructing one in code needs an enclosing MasterDataList
         * instance, as in masterDataList.new NOVOPAYBANK().
         */
        public class NOVOPAYALLOWEDLIMITVALIDATEBENEATTEMPT extends MasterDataCommonResponse {

        }

        public class NOVOPAYBANK extends MasterDataCommonResponse {

        }

        public class NOVOPAYCOMMONBANKLIST extends MasterDataCommonResponse {

        }

        public class NOVOPAYCOUNTRY extends MasterDataCommonResponse {


        }

        public class NOVOPAYDISTRICT extends MasterDataCommonResponse {


        }

        public class NOVOPAYFINANCIALCONFIGURATION extends MasterDataCommonResponse {


        }

        public class NOVOPAYIFSCSTATE extends MasterDataCommonResponse {


        }

        public class NOVOPAYLIMIT extends MasterDataCommonResponse {


        }

        public class NOVOPAYMOCKLOCATIONAPP extends MasterDataCommonResponse {


        }

        public class NOVOPAYSTATE extends MasterDataCommonResponse {


        }

        public class NOVOPAYSUPPORTEDWALLET extends MasterDataCommonResponse {


        }

    }
}
