/*
 * Models a reply that holds a list of keys and a set of master-data lists, each mapped from a
 * fixed JSON key by @SerializedName. All five lists hold entries of the nested
 * SETTLEMENTANDDVARAGOLDMASTERDATA type, which adds nothing to MasterDataCommonResponse, so they
 * share one entry shape. Any key missing from the JSON leaves its list null, as the explicit null
 * initialisers show, so callers must null-check before iterating.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettlementAndDvaraMasterDataResponse {

    @SerializedName("masterDataList")
    @Expose
    private MasterDataList masterDataList;

    /**
     * Starts as null rather than an empty list, so an absent keys array reads back as null, not as
     * zero entries.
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
     * This is an inner, non-static class, so creating one directly in Java needs an enclosing
     * response instance.
     */
    public class MasterDataList {

        @SerializedName("DRAVIVO_ISO_639_1_LANGUAGE")
        @Expose
        private List<SETTLEMENTANDDVARAGOLDMASTERDATA> dvaraGoldLanguage = null;

        @SerializedName("DRAVIVO_ISO_3166_IN_STATE")
        @Expose
        private List<SETTLEMENTANDDVARAGOLDMASTERDATA> dvaraGoldState = null;

        @SerializedName("DRAVIVO_PARTNER_APP_LINK_DVARA_GOLD")
        @Expose
        private List<SETTLEMENTANDDVARAGOLDMASTERDATA> dvaraGoldLink = null;

        @SerializedName("DRAVIVO_BANK_NAME_RBI")
        @Expose
        private List<SETTLEMENTANDDVARAGOLDMASTERDATA> dvaraGoldBankName = null;

        @SerializedName("DRAVIVO_FINANCIAL_CONFIGURATION_SETTLEMENT")
        @Expose
        private List<SETTLEMENTANDDVARAGOLDMASTERDATA> dravivoFinancialConfigurationSettlement = null;

        public List<SETTLEMENTANDDVARAGOLDMASTERDATA> getDvaraGoldBankName() {
            return dvaraGoldBankName;
        }

        public List<SETTLEMENTANDDVARAGOLDMASTERDATA> getDvaraGoldLanguage() {
            return dvaraGoldLanguage;
        }

        public List<SETTLEMENTANDDVARAGOLDMASTERDATA> getDvaraGoldLink() {
            return dvaraGoldLink;
        }

        public List<SETTLEMENTANDDVARAGOLDMASTERDATA> getDvaraGoldState() {
            return dvaraGoldState;
        }

        public List<SETTLEMENTANDDVARAGOLDMASTERDATA> getDravivoFinancialConfigurationSettlement() {
            return dravivoFinancialConfigurationSettlement;
        }

        public void setDvaraGoldBankName(List<SETTLEMENTANDDVARAGOLDMASTERDATA> dvaraGoldBankName) {
            this.dvaraGoldBankName = dvaraGoldBankName;
        }

        public void setDvaraGoldLanguage(List<SETTLEMENTANDDVARAGOLDMASTERDATA> dvaraGoldLanguage) {
            this.dvaraGoldLanguage = dvaraGoldLanguage;
        }

        public void setDvaraGoldLink(List<SETTLEMENTANDDVARAGOLDMASTERDATA> dvaraGoldLink) {
            this.dvaraGoldLink = dvaraGoldLink;
        }

        public void setDvaraGoldState(List<SETTLEMENTANDDVARAGOLDMASTERDATA> dvaraGoldState) {
            this.dvaraGoldState = dvaraGoldState;
        }

        public void setDravivoFinancialConfigurationSettlement(List<SETTLEMENTANDDVARAGOLDMASTERDATA> dravivoFinancialConfigurationSettlement) {
            this.dravivoFinancialConfigurationSettlement = dravivoFinancialConfigurationSettlement;
        }
    }

    /**
     * This empty subclass only gives the entry type a name here, and all its fields come from
     * MasterDataCommonResponse. As an inner class, it also needs an enclosing instance when
     * created by hand.
     */
    public class SETTLEMENTANDDVARAGOLDMASTERDATA extends MasterDataCommonResponse {
    }
}
