/*
 * Maps the master-data payload: a list of keys and a MasterDataList whose fields are bound by
 * @SerializedName to fixed JSON key names. Each field holds a list of entries built on
 * MasterDataCommonResponse, and most lists are returned exactly as stored, so a key missing from
 * the payload yields null. The EZYPAY_FINANCIAL_CONFIGURATION_REMITTANCE value is the exception:
 * it is stored untyped, and getEzypayList turns a single object or a list into a typed List
 * through a Gson round trip. When nothing is stored it returns an empty list.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class YBLMasterDataResponse {
    /**
     * Null until deserialization or setKeys fills it, and getKeys passes back the same list
     * reference.
     */
    @Expose
    @SerializedName("keys")
    private List<String> keys = null;
    @Expose
    @SerializedName("masterDataList")
    private MasterDataList masterDataList;

    public List<String> getKeys() {
        return this.keys;
    }

    public MasterDataList getMasterDataList() {
        return this.masterDataList;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    public void setMasterDataList(MasterDataList masterDataList) {
        this.masterDataList = masterDataList;
    }

    /**
     * Non-static inner class, so it and every entry type nested in it need enclosing instances
     * when built with new.
     */
    public class MasterDataList {
        // Either a single object or a list, depending on the server payload
        @Expose
        @SerializedName("EZYPAY_FINANCIAL_CONFIGURATION_REMITTANCE")
        private Object ezypayFINANCIALCONFIGURATIONREMITTANCE = null;
        /**
         * Reuses the element type declared in RBLMasterDataResponse rather than a type nested in
         * this class.
         */
        @Expose
        @SerializedName("RBL_BANK_NAME_DEPOSIT")
        private List<in.dravivo.network.response.RBLMasterDataResponse.MasterDataList.RBLBANKNAMEDEPOSIT> rBLBANKNAMEDEPOSIT = null;
        @Expose
        @SerializedName("YBL_BANK_NAME_BALANCE")
        private List<YBLBANKNAMEBALANCE> yBLBANKNAMEBALANCE = null;
        @Expose
        @SerializedName("YBL_BANK_NAME_DEPOSIT")
        private List<YBLBANKNAMEDEPOSIT> yBLBANKNAMEDEPOSIT = null;
        /**
         * Declared final and initialized to null, with no setter in this class.
         * getyBLMINISTATEMENT returns whatever the field holds.
         */
        @Expose
        @SerializedName("YBL_BANK_NAME_MINI_STATEMENT")
        private final List<YblMiniStatment> yBLMINISTATEMENT = null;
        @Expose
        @SerializedName("YBL_BANK_NAME_WITHDRAWAL")
        private List<YBLBANKNAMEWITHDRAWAL> yBLBANKNAMEWITHDRAWAL = null;
        @Expose
        @SerializedName("YBL_CUSTOM_CONFIGURATIONS_REMITTANCE")
        private List<YBLCUSTOMCONFIGURATIONREMMITANCE> yBLCUSTOMCONFIGURATIONREMMITANCE = null;
        @Expose
        @SerializedName("YBL_FINANCIAL_CONFIGURATION_REMITTANCE")
        private List<YBLFINANCIALCONFIGURATIONREMITTANCE> yBLFINANCIALCONFIGURATIONREMITTANCE = null;
        @Expose
        @SerializedName("YBL_LIMIT_YBL_REMITTANCE_C2A")
        private List<YBLLIMITYBLREMITTANCEC2A> yBLLIMITYBLREMITTANCEC2A = null;
        @Expose
        @SerializedName("YBL_REMITTANCE_TUTORIAL")
        private List<YBLREMITTANCETUTORIAL> yBLREMITTANCETUTORIAL = null;

        /**
         * These nested types add no members of their own. Each one only gives one JSON key a
         * distinct element type over the fields of MasterDataCommonResponse.
         */
        public class EZYPAYFINANCIALCONFIGURATIONREMITTANCE extends MasterDataCommonResponse {
        }

        public class YBLBANKNAMEBALANCE extends MasterDataCommonResponse {
        }

        public class YBLBANKNAMEDEPOSIT extends MasterDataCommonResponse {
        }

        public class YBLBANKNAMEWITHDRAWAL extends MasterDataCommonResponse {
        }

        public class YBLCUSTOMCONFIGURATIONREMMITANCE extends MasterDataCommonResponse {
        }

        public class YBLFINANCIALCONFIGURATIONREMITTANCE extends MasterDataCommonResponse {
        }

        public class YBLLIMITYBLREMITTANCEC2A extends MasterDataCommonResponse {
        }

        public class YBLREMITTANCETUTORIAL extends MasterDataCommonResponse {
        }

        public class YblMiniStatment extends MasterDataCommonResponse {
        }

        public List<EZYPAYFINANCIALCONFIGURATIONREMITTANCE> getEzypayFINANCIALCONFIGURATIONREMITTANCE() {
            return getEzypayList();
        }

        /**
         * Builds a new list on every call, so changes a caller makes to the result never reach the
         * stored field.
         */
        public List<EZYPAYFINANCIALCONFIGURATIONREMITTANCE> getEzypayList() {
            List<EZYPAYFINANCIALCONFIGURATIONREMITTANCE> list = new ArrayList<>();
            // A missing key leaves the field null. Returning an empty list lets callers loop over
            // the result without a null check.
            if (this.ezypayFINANCIALCONFIGURATIONREMITTANCE == null) {
                return list;
            }
            Gson gson = new Gson();
            Object ezypayData = this.ezypayFINANCIALCONFIGURATIONREMITTANCE;
            // Gson reads an untyped JSON array as a List of maps. The value is therefore
            // re-serialized to JSON and parsed again with a TypeToken to get typed entries, so a
            // two-element array yields a two-entry list.
            if (ezypayData instanceof List) {
                list = (List) gson.fromJson(gson.toJson(this.ezypayFINANCIALCONFIGURATIONREMITTANCE), new TypeToken<List<EZYPAYFINANCIALCONFIGURATIONREMITTANCE>>() {
                }.getType());
            } else {
                // Any non-list value, such as a single JSON object, is converted the same way and
                // wrapped, giving a one-entry list.
                list.add(gson.fromJson(gson.toJson(ezypayData), EZYPAYFINANCIALCONFIGURATIONREMITTANCE.class));
            }
            return list;
        }

        /**
         * Unlike the EZYPAY getters, this and the other list getters return the stored list
         * itself, or null when the key was absent.
         */
        public List<YBLBANKNAMEBALANCE> getYBLBANKNAMEBALANCE() {
            return this.yBLBANKNAMEBALANCE;
        }

        public List<YBLBANKNAMEDEPOSIT> getYBLBANKNAMEDEPOSIT() {
            return this.yBLBANKNAMEDEPOSIT;
        }

        public List<YBLBANKNAMEWITHDRAWAL> getYBLBANKNAMEWITHDRAWAL() {
            return this.yBLBANKNAMEWITHDRAWAL;
        }

        public List<YBLLIMITYBLREMITTANCEC2A> getYBLLIMITYBLREMITTANCEC2A() {
            return this.yBLLIMITYBLREMITTANCEC2A;
        }

        public List<YBLREMITTANCETUTORIAL> getYBLREMITTANCETUTORIAL() {
            return this.yBLREMITTANCETUTORIAL;
        }

        public List<in.dravivo.network.response.RBLMasterDataResponse.MasterDataList.RBLBANKNAMEDEPOSIT> getrBLBANKNAMEDEPOSIT() {
            return this.rBLBANKNAMEDEPOSIT;
        }

        public List<YBLCUSTOMCONFIGURATIONREMMITANCE> getyBLCUSTOMCONFIGURATIONREMMITANCE() {
            return this.yBLCUSTOMCONFIGURATIONREMMITANCE;
        }

        public List<YBLFINANCIALCONFIGURATIONREMITTANCE> getyBLFINANCIALCONFIGURATIONREMITTANCE() {
            return this.yBLFINANCIALCONFIGURATIONREMITTANCE;
        }

        public List<YblMiniStatment> getyBLMINISTATEMENT() {
            return this.yBLMINISTATEMENT;
        }

        /**
         * Stores the given list in the untyped field. getEzypayList then takes the List branch and
         * rebuilds fresh copies of its entries through JSON.
         */
        public void setEzypayFINANCIALCONFIGURATIONREMITTANCE(List<EZYPAYFINANCIALCONFIGURATIONREMITTANCE> ezypayFINANCIALCONFIGURATIONREMITTANCE) {
            this.ezypayFINANCIALCONFIGURATIONREMITTANCE = ezypayFINANCIALCONFIGURATIONREMITTANCE;
        }

        public void setYBLBANKNAMEBALANCE(List<YBLBANKNAMEBALANCE> yBLBANKNAMEBALANCE) {
            this.yBLBANKNAMEBALANCE = yBLBANKNAMEBALANCE;
        }

        public void setYBLBANKNAMEDEPOSIT(List<YBLBANKNAMEDEPOSIT> yBLBANKNAMEDEPOSIT) {
            this.yBLBANKNAMEDEPOSIT = yBLBANKNAMEDEPOSIT;
        }

        public void setYBLBANKNAMEWITHDRAWAL(List<YBLBANKNAMEWITHDRAWAL> yBLBANKNAMEWITHDRAWAL) {
            this.yBLBANKNAMEWITHDRAWAL = yBLBANKNAMEWITHDRAWAL;
        }

        public void setYBLLIMITYBLREMITTANCEC2A(List<YBLLIMITYBLREMITTANCEC2A> yBLLIMITYBLREMITTANCEC2A) {
            this.yBLLIMITYBLREMITTANCEC2A = yBLLIMITYBLREMITTANCEC2A;
        }

        public void setYBLREMITTANCETUTORIAL(List<YBLREMITTANCETUTORIAL> yBLREMITTANCETUTORIAL) {
            this.yBLREMITTANCETUTORIAL = yBLREMITTANCETUTORIAL;
        }

        public void setrBLBANKNAMEDEPOSIT(List<in.dravivo.network.response.RBLMasterDataResponse.MasterDataList.RBLBANKNAMEDEPOSIT> rBLBANKNAMEDEPOSIT) {
            this.rBLBANKNAMEDEPOSIT = rBLBANKNAMEDEPOSIT;
        }

        public void setyBLCUSTOMCONFIGURATIONREMMITANCE(List<YBLCUSTOMCONFIGURATIONREMMITANCE> yBLCUSTOMCONFIGURATIONREMMITANCE) {
            this.yBLCUSTOMCONFIGURATIONREMMITANCE = yBLCUSTOMCONFIGURATIONREMMITANCE;
        }

        public void setyBLFINANCIALCONFIGURATIONREMITTANCE(List<YBLFINANCIALCONFIGURATIONREMITTANCE> yBLFINANCIALCONFIGURATIONREMITTANCE) {
            this.yBLFINANCIALCONFIGURATIONREMITTANCE = yBLFINANCIALCONFIGURATIONREMITTANCE;
        }
    }
}
