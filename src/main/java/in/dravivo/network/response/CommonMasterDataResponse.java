/*
 * Annotated for Gson: the top level takes a keys array and a masterDataList object, and
 * MasterDataList maps each master-data key named in a @SerializedName to a list field. Every entry
 * type is an empty subclass of MasterDataCommonResponse, so entries in all lists share one shape
 * and differ only by the key they came from. A key missing from the JSON leaves its field at its
 * starting null, so getters return null rather than an empty list. Callers read lists through
 * getters, and the settable lists can be swapped whole through setters.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommonMasterDataResponse {

    @SerializedName("masterDataList")
    @Expose
    private MasterDataList masterDataList;
    /**
     * Filled from the JSON array keys; stays null when the reply has no such entry, so check
     * before iterating.
     */
    @SerializedName("keys")
    @Expose
    private List<String> keys = null;

    /**
     * Returns the stored list itself, so edits made through the result change this response too.
     */
    public List<String> getKeys() {
        return keys;
    }

    /**
     * The master-data lists are reached through the object returned here, which is null when the
     * reply lacks masterDataList.
     */
    public MasterDataList getMasterDataList() {
        return masterDataList;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    public void setMasterDataList(MasterDataList masterDataList) {
        this.masterDataList = masterDataList;
    }

    public class MasterDataList {

        /**
         * Key DRAVIVO_SELF_ONBOARDING_RETAILER; replaced whole by
         * setDravivoSelfOnboardingRetailers.
         */
        @SerializedName("DRAVIVO_SELF_ONBOARDING_RETAILER")
        @Expose
        private List<DravivoSelfOnboardingRetailer> dravivoSelfOnboardingRetailers;

        /**
         * This field and the other final lists below have no setter, and this class never assigns
         * them anything but null, so outside deserialization they stay null. Key
         * DRAVIVO_LIMIT_DRAVIVO_REMITTANCE_C2A feeds this one, and getRemmitanceLimit returns it.
         */
        @SerializedName("DRAVIVO_LIMIT_DRAVIVO_REMITTANCE_C2A")
        @Expose
        private final List<PARTNERIDNOVOPAY> dravivoLimitDravivoRemmitance=null;

        /**
         * Read through getDravivoStatusEnuiryTxnType. The entry type is PARTNERIDNOVOPAY, not
         * NOVOPAYSTATUSENQUIRYTRANSACTIONTYPE.
         */
        @SerializedName("DRAVIVO_STATUS_ENQUIRY_TRANSACTION_TYPE")
        @Expose
        private  final List<PARTNERIDNOVOPAY> dravivoStatusEnuiryTxnType=null;

        /**
         * Read through getDravivoIciciCmsCustomerCode. It shares PARTNERIDNOVOPAY with the two
         * lists above, so an entry's type does not tell which of the three keys it came from.
         */
        @SerializedName("DRAVIVO_ICICI_CMS_CUSTOMER_CODE")
        @Expose
        private  final List<PARTNERIDNOVOPAY> dravivoIciciCmsCustomerCode=null;

        /**
         * Key DRAVIVO_DEPOSIT_TYPE; getNOVOPAYDEPOSITTYPE reads it and setNOVOPAYDEPOSITTYPE
         * replaces it.
         */
        @SerializedName("DRAVIVO_DEPOSIT_TYPE")
        @Expose
        private List<NOVOPAYDEPOSITTYPE> nOVOPAYDEPOSITTYPE = null;

        /**
         * Key DRAVIVO_WALLET_LOAD_BANK_ACCOUNT; reached through getNOVOPAYWALLETLOADBANKACCOUNT
         * and setNOVOPAYWALLETLOADBANKACCOUNT.
         */
        @SerializedName("DRAVIVO_WALLET_LOAD_BANK_ACCOUNT")
        @Expose
        private List<NOVOPAYWALLETLOADBANKACCOUNT> nOVOPAYWALLETLOADBANKACCOUNT = null;


        /**
         * Key DRAVIVO_TRAINING_CONTENT_VIDEO_LINK, kept apart from the DRAVIVO_TRAINING_CONTENT
         * list below, although both entry types share one shape.
         */
        @SerializedName("DRAVIVO_TRAINING_CONTENT_VIDEO_LINK")
        @Expose
        private List<NOVOPAYTRAININGCONTENTVIDEOLINK> nOVOPAYTRAININGCONTENTVIDEOLINK = null;

        @SerializedName("DRAVIVO_TRAINING_CONTENT")
        @Expose
        private List<NOVOPAYTRAININGCONTENT> nOVOPAYTRAININGCONTENT = null;

        @SerializedName("DRAVIVO_PAYMENT_REQUEST")
        @Expose
        private List<NOVOPAYPAYMENTREQUEST> nOVOPAYPAYMENTREQUEST = null;

        @SerializedName("DRAVIVO_WAIT_TIME_RAZORPAY")
        @Expose
        private List<NOVOPAYWAITTIMERAZORPAY> nOVOPAYWAITTIMERAZORPAY = null;

        /**
         * Key DRAVIVO_PAYMENT_MODE_RAZORPAY, distinct from the DRAVIVO_WAIT_TIME_RAZORPAY list
         * just above.
         */
        @SerializedName("DRAVIVO_PAYMENT_MODE_RAZORPAY")
        @Expose
        private List<NOVOPAYPAYMENTMODERAZORPAY> nOVOPAYPAYMENTMODERAZORPAY = null;

        /**
         * Key DRAVIVO_WAIT_TIME_RECHARGE; two getters and two setters below all touch this one
         * field.
         */
        @SerializedName("DRAVIVO_WAIT_TIME_RECHARGE")
        @Expose
        private List<NOVOPAYWAITTIMERECHARGE> nOVOPAYWAITTIMERECHARGE = null;

        /**
         * Key DRAVIVO_FINANCIAL_CONFIGURATION_CASHOUT_ON_DEMAND_SETTLEMENT; its getter and setter
         * spell the prefix with a lower-case n.
         */
        @SerializedName("DRAVIVO_FINANCIAL_CONFIGURATION_CASHOUT_ON_DEMAND_SETTLEMENT")
        @Expose
        private List<NOVOPAYFINANCIALCONFIGURATIONCASHOUTONDEMANDSETTLEMENT> nOVOPAYFINANCIALCONFIGURATIONCASHOUTONDEMANDSETTLEMENT = null;

        /**
         * Key FEDERAL_BRANCH_NAME_CDM, which lacks the DRAVIVO_ prefix; the accessors spell the
         * field with a lower-case f.
         */
        @SerializedName("FEDERAL_BRANCH_NAME_CDM")
        @Expose
        private List<FEDERALBRANCHNAMECDM> fEDERALBRANCHNAMECDM = null;
        @SerializedName("EQUITAS_PAYSWIFF_API_KEY")
        @Expose
        private final List<MASTERDATAGENERIC> eQUITAS_PAYSWIFF_API_KEY = null;
        /**
         * Key PAYSWIFF_PAYSWIFF_API_KEY, not a POS_ key, feeds this field, and
         * getPOS_PAYSWIFF_API_KEY returns it. Like the EQUITAS list above, its entries are
         * MASTERDATAGENERIC.
         */
        @SerializedName("PAYSWIFF_PAYSWIFF_API_KEY")
        @Expose
        private final List<MASTERDATAGENERIC> POS_PAYSWIFF_API_KEY = null;
        /**
         * Key RAZORPAY_LIMIT_RZP_PG feeds this list, which getRAZOR_PAY_MIN_MAX_LIMIT reads.
         */
        @SerializedName("RAZORPAY_LIMIT_RZP_PG")
        @Expose
       private List<RazorpayMinMaxLimitsData> RAZOR_PAY_MIN_MAX_LIMIT = null;

        /**
         * Key DRAVIVO_GCP_KEYS_RETAILER_APP feeds this list; the field and getter names leave out
         * GCP_.
         */
        @SerializedName("DRAVIVO_GCP_KEYS_RETAILER_APP")
        @Expose
        private List<DravivoGcpRetailerApp> DRAVIVO_KEYS_RETAILER_APP = null;

        /**
         * Key DRAVIVO_CUSTOM_CONFIGURATIONS_UPDATE_ADDRESS feeds this list, which
         * getUpdateAddressCloseButtonEnables reads.
         */
        @SerializedName("DRAVIVO_CUSTOM_CONFIGURATIONS_UPDATE_ADDRESS")
        @Expose
        private final List<UpdateAddressCloseButtonEnable> updateAddressCloseButtonEnables = null;

        /**
         * Key DRAVIVO_CDM_CARDS, read by getCdmCardsMasterData.
         */
        @SerializedName("DRAVIVO_CDM_CARDS")
        @Expose
        private final List<CdmCardsMasterData> cdmCardsMasterData = null;

        /**
         * Entries here are MASTERDATAGENERIC while the plain remittance key uses PARTNERIDNOVOPAY;
         * both are empty subclasses, so the two lists hold entries of the same shape.
         */
        @SerializedName("DRAVIVO_LIMIT_DRAVIVO_FULLKYC_REMITTANCE_C2A")
        @Expose
        private final List<MASTERDATAGENERIC> fullKycRemittanceC2A = null;

        /**
         * Key DRAVIVO_QR_CODE_TEMPLATE_UPI, one of several keys that share the MASTERDATAGENERIC
         * entry type.
         */
        @SerializedName("DRAVIVO_QR_CODE_TEMPLATE_UPI")
        @Expose
        private final List<MASTERDATAGENERIC> qrCodeTemplateUpi = null;

        /**
         * The retailer and distributor lists both hold TncData, so only the key decides which
         * field an entry lands in.
         */
        @SerializedName("DRAVIVO_TNC_TNC_RETAILER")
        @Expose
        private List<TncData> tncRetailerMasterData = null;

        @SerializedName("DRAVIVO_TNC_TNC_DISTRIBUTOR")
        @Expose
        private List<TncData> tncDistributor = null;

        /**
         * Returns null, not an empty list, when DRAVIVO_CDM_CARDS is absent from the reply; the
         * same holds for every getter here.
         */
        public List<CdmCardsMasterData> getCdmCardsMasterData() {
            return cdmCardsMasterData;
        }

        public List<MASTERDATAGENERIC> getFullKycRemittanceC2A() {
            return fullKycRemittanceC2A;
        }

        public List<NOVOPAYDEPOSITTYPE> getNOVOPAYDEPOSITTYPE() {
            return nOVOPAYDEPOSITTYPE;
        }

        public List<NOVOPAYPAYMENTMODERAZORPAY> getNOVOPAYPAYMENTMODERAZORPAY() {
            return nOVOPAYPAYMENTMODERAZORPAY;
        }

        public List<NOVOPAYPAYMENTREQUEST> getNOVOPAYPAYMENTREQUEST() {
            return nOVOPAYPAYMENTREQUEST;
        }

        public List<NOVOPAYTRAININGCONTENT> getNOVOPAYTRAININGCONTENT() {
            return nOVOPAYTRAININGCONTENT;
        }

        public List<NOVOPAYTRAININGCONTENTVIDEOLINK> getNOVOPAYTRAININGCONTENTVIDEOLINK() {
            return nOVOPAYTRAININGCONTENTVIDEOLINK;
        }

        public List<NOVOPAYWAITTIMERAZORPAY> getNOVOPAYWAITTIMERAZORPAY() {
            return nOVOPAYWAITTIMERAZORPAY;
        }

        public List<NOVOPAYWAITTIMERECHARGE> getNOVOPAYWAITTIMERECHARGE() {
            return nOVOPAYWAITTIMERECHARGE;
        }

        public List<NOVOPAYWALLETLOADBANKACCOUNT> getNOVOPAYWALLETLOADBANKACCOUNT() {
            return nOVOPAYWALLETLOADBANKACCOUNT;
        }

        public List<DravivoGcpRetailerApp> getDRAVIVO_KEYS_RETAILER_APP() {
            return DRAVIVO_KEYS_RETAILER_APP;
        }

        /**
         * Entries are PARTNERIDNOVOPAY, the same type that getRemmitanceLimit and
         * getDravivoStatusEnuiryTxnType return.
         */
        public List<PARTNERIDNOVOPAY> getDravivoIciciCmsCustomerCode() {
            return dravivoIciciCmsCustomerCode;
        }

        public List<DravivoSelfOnboardingRetailer> getDravivoSelfOnboardingRetailers() {
            return dravivoSelfOnboardingRetailers;
        }

        public List<PARTNERIDNOVOPAY> getDravivoStatusEnuiryTxnType() {
            return dravivoStatusEnuiryTxnType;
        }


        public List<MASTERDATAGENERIC> getPOS_PAYSWIFF_API_KEY() {
            return POS_PAYSWIFF_API_KEY;
        }

        /**
         * Returns the RAZORPAY_LIMIT_RZP_PG list, or null when that key was absent.
         */
        public List<RazorpayMinMaxLimitsData> getRAZOR_PAY_MIN_MAX_LIMIT() {
            return RAZOR_PAY_MIN_MAX_LIMIT;
        }



        /**
         * Returns the list parsed from key DRAVIVO_LIMIT_DRAVIVO_REMITTANCE_C2A.
         */
        public List<PARTNERIDNOVOPAY> getRemmitanceLimit() {
            return dravivoLimitDravivoRemmitance;
        }

        public List<TncData> getTncDistributor() {
            return tncDistributor;
        }

        public List<TncData> getTncRetailerMasterData() {
            return tncRetailerMasterData;
        }

        public List<UpdateAddressCloseButtonEnable> getUpdateAddressCloseButtonEnables() {
            return updateAddressCloseButtonEnables;
        }

        public List<MASTERDATAGENERIC> geteQUITAS_PAYSWIFF_API_KEY() {
            return eQUITAS_PAYSWIFF_API_KEY;
        }

        public List<MASTERDATAGENERIC> getQrCodeTemplateUpi() {
            return qrCodeTemplateUpi;
        }

        public List<FEDERALBRANCHNAMECDM> getfEDERALBRANCHNAMECDM() {
            return fEDERALBRANCHNAMECDM;
        }

        public List<NOVOPAYFINANCIALCONFIGURATIONCASHOUTONDEMANDSETTLEMENT> getnOVOPAYFINANCIALCONFIGURATIONCASHOUTONDEMANDSETTLEMENT() {
            return nOVOPAYFINANCIALCONFIGURATIONCASHOUTONDEMANDSETTLEMENT;
        }

        /**
         * Returns the same field as getNOVOPAYWAITTIMERECHARGE. Both getters read what key
         * DRAVIVO_WAIT_TIME_RECHARGE produced.
         */
        public List<NOVOPAYWAITTIMERECHARGE> getnOVOPAYWAITTIMERECHARGE() {
            return nOVOPAYWAITTIMERECHARGE;
        }

        /**
         * Replaces the list reference whole; nothing is merged with what deserialization put here.
         */
        public void setNOVOPAYDEPOSITTYPE(List<NOVOPAYDEPOSITTYPE> nOVOPAYDEPOSITTYPE) {
            this.nOVOPAYDEPOSITTYPE = nOVOPAYDEPOSITTYPE;
        }

        public void setNOVOPAYPAYMENTMODERAZORPAY(List<NOVOPAYPAYMENTMODERAZORPAY> nOVOPAYPAYMENTMODERAZORPAY) {
            this.nOVOPAYPAYMENTMODERAZORPAY = nOVOPAYPAYMENTMODERAZORPAY;
        }

        public void setNOVOPAYPAYMENTREQUEST(List<NOVOPAYPAYMENTREQUEST> nOVOPAYPAYMENTREQUEST) {
            this.nOVOPAYPAYMENTREQUEST = nOVOPAYPAYMENTREQUEST;
        }

        public void setNOVOPAYTRAININGCONTENT(List<NOVOPAYTRAININGCONTENT> nOVOPAYTRAININGCONTENT) {
            this.nOVOPAYTRAININGCONTENT = nOVOPAYTRAININGCONTENT;
        }

        public void setNOVOPAYTRAININGCONTENTVIDEOLINK(List<NOVOPAYTRAININGCONTENTVIDEOLINK> nOVOPAYTRAININGCONTENTVIDEOLINK) {
            this.nOVOPAYTRAININGCONTENTVIDEOLINK = nOVOPAYTRAININGCONTENTVIDEOLINK;
        }

        public void setNOVOPAYWAITTIMERAZORPAY(List<NOVOPAYWAITTIMERAZORPAY> nOVOPAYWAITTIMERAZORPAY) {
            this.nOVOPAYWAITTIMERAZORPAY = nOVOPAYWAITTIMERAZORPAY;
        }

        /**
         * Writes the same field as setnOVOPAYWAITTIMEGORECHARGE, so whichever of the two runs last
         * decides what both getters return.
         */
        public void setNOVOPAYWAITTIMERECHARGE(List<NOVOPAYWAITTIMERECHARGE> nOVOPAYWAITTIMERECHARGE) {
            this.nOVOPAYWAITTIMERECHARGE = nOVOPAYWAITTIMERECHARGE;
        }

        public void setNOVOPAYWALLETLOADBANKACCOUNT(List<NOVOPAYWALLETLOADBANKACCOUNT> nOVOPAYWALLETLOADBANKACCOUNT) {
            this.nOVOPAYWALLETLOADBANKACCOUNT = nOVOPAYWALLETLOADBANKACCOUNT;
        }

        public void setDRAVIVO_KEYS_RETAILER_APP(List<DravivoGcpRetailerApp> DRAVIVO_KEYS_RETAILER_APP) {
            this.DRAVIVO_KEYS_RETAILER_APP = DRAVIVO_KEYS_RETAILER_APP;
        }

        public void setDravivoSelfOnboardingRetailers(List<DravivoSelfOnboardingRetailer> dravivoSelfOnboardingRetailers) {
            this.dravivoSelfOnboardingRetailers = dravivoSelfOnboardingRetailers;
        }

        public void setRAZOR_PAY_MIN_MAX_LIMIT(List<RazorpayMinMaxLimitsData> RAZOR_PAY_MIN_MAX_LIMIT) {
            this.RAZOR_PAY_MIN_MAX_LIMIT = RAZOR_PAY_MIN_MAX_LIMIT;
        }

        public void setTncDistributor(List<TncData> tncDistributor) {
            this.tncDistributor = tncDistributor;
        }

        public void setTncRetailerMasterData(List<TncData> tncRetailerMasterData) {
            this.tncRetailerMasterData = tncRetailerMasterData;
        }

        public void setfEDERALBRANCHNAMECDM(List<FEDERALBRANCHNAMECDM> fEDERALBRANCHNAMECDM) {
            this.fEDERALBRANCHNAMECDM = fEDERALBRANCHNAMECDM;
        }

        public void setnOVOPAYFINANCIALCONFIGURATIONCASHOUTONDEMANDSETTLEMENT(List<NOVOPAYFINANCIALCONFIGURATIONCASHOUTONDEMANDSETTLEMENT> nOVOPAYFINANCIALCONFIGURATIONCASHOUTONDEMANDSETTLEMENT) {
            this.nOVOPAYFINANCIALCONFIGURATIONCASHOUTONDEMANDSETTLEMENT = nOVOPAYFINANCIALCONFIGURATIONCASHOUTONDEMANDSETTLEMENT;
        }

        /**
         * Assigns nOVOPAYWAITTIMERECHARGE, the DRAVIVO_WAIT_TIME_RECHARGE field, exactly as
         * setNOVOPAYWAITTIMERECHARGE does.
         */
        public void setnOVOPAYWAITTIMEGORECHARGE(List<NOVOPAYWAITTIMERECHARGE> nOVOPAYWAITTIMERECHARGE) {
            this.nOVOPAYWAITTIMERECHARGE = nOVOPAYWAITTIMERECHARGE;
        }

        /**
         * Each entry type below adds no members to MasterDataCommonResponse and serves as a list's
         * element type. They are non-static inner classes of MasterDataList, so each instance is
         * bound to an enclosing MasterDataList.
         */
        public class RazorpayMinMaxLimitsData extends  MasterDataCommonResponse{ }
        public class CdmCardsMasterData extends MasterDataCommonResponse { }
        public class NOVOPAYSTATUSENQUIRYTRANSACTIONTYPE extends MasterDataCommonResponse {}
        public class PARTNERIDNOVOPAY extends MasterDataCommonResponse {}
        public class MASTERDATAGENERIC extends MasterDataCommonResponse { }
        public class UpdateAddressCloseButtonEnable extends MasterDataCommonResponse { }
        public class FEDERALBRANCHNAMECDM extends MasterDataCommonResponse { }
        public class NOVOPAYPAYMENTMODERAZORPAY extends MasterDataCommonResponse { }
        public class NOVOPAYPAYMENTREQUEST extends MasterDataCommonResponse { }
        public class NOVOPAYTRAININGCONTENT extends MasterDataCommonResponse { }
        public class NOVOPAYFINANCIALCONFIGURATIONCASHOUTONDEMANDSETTLEMENT extends MasterDataCommonResponse { }
        public class NOVOPAYTRAININGCONTENTVIDEOLINK extends MasterDataCommonResponse { }
        public class NOVOPAYWAITTIMERECHARGE extends MasterDataCommonResponse { }
        public class NOVOPAYWAITTIMERAZORPAY extends MasterDataCommonResponse { }
        public class NOVOPAYWALLETLOADBANKACCOUNT extends MasterDataCommonResponse { }
        public class NOVOPAYLIMITNOVOPAYREMITTANCEC2A extends MasterDataCommonResponse { }
        public class NOVOPAYDEPOSITTYPE extends MasterDataCommonResponse { }

        public class DravivoSelfOnboardingRetailer extends MasterDataCommonResponse {

        }

        public class DravivoGcpRetailerApp extends MasterDataCommonResponse {

        }

        /**
         * Element type of both the DRAVIVO_TNC_TNC_RETAILER and DRAVIVO_TNC_TNC_DISTRIBUTOR lists.
         */
        public class TncData extends MasterDataCommonResponse {

        }
    }

}
