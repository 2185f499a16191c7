/*
 * Models a master-data reply: a list of keys and a MasterDataList holding four lists of bank
 * entries, each under its own FINGPAY_BANK_NAME key. Each entry type is an empty subclass of
 * MasterDataCommonResponse. MasterDataList and every class inside it are inner classes, not static
 * nested ones, so creating one in code needs an enclosing instance.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FingpayMasterDataResponse  extends GenericResponse{

    @SerializedName("masterDataList")
    @Expose
    private MasterDataList masterDataList;
    /**
     * Null when the key is missing.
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

    public class MasterDataList {

        @SerializedName("FINGPAY_BANK_NAME_BALANCE")
        @Expose
        private List<FINGPAYBANKNAMEBALANCE> indusIndBANKNAMEBALANCE = null;

        @SerializedName("FINGPAY_BANK_NAME_WITHDRAWAL")
        @Expose
        private List<FINGPAYBANKNAMEWITHDRAWAL> rBLBANKNAMEWITHDRAWAL = null;

        @SerializedName("FINGPAY_BANK_NAME")
        @Expose
        private List<RBLBANKNAME> indusIndBANKNAME = null;

        @SerializedName("FINGPAY_BANK_NAME_MINI_STATEMENT")
        @Expose
        private List<FINGPAYBANKNAMEMINISTATEMENT> rBLBANKNAMEMINISTATEMENT = null;

        public List<RBLBANKNAME> getRBLBANKNAME() {
            return indusIndBANKNAME;
        }

        public List<FINGPAYBANKNAMEBALANCE> getRBLBANKNAMEBALANCE() {
            return indusIndBANKNAMEBALANCE;
        }

        public List<FINGPAYBANKNAMEMINISTATEMENT> getrBLBANKNAMEMINISTATEMENT() {
            return rBLBANKNAMEMINISTATEMENT;
        }

        public List<FINGPAYBANKNAMEWITHDRAWAL> getrBLBANKNAMEWITHDRAWAL() {
            return rBLBANKNAMEWITHDRAWAL;
        }

        public void setRBLBANKNAME(List<RBLBANKNAME> indusIndBANKNAME) {
            this.indusIndBANKNAME = indusIndBANKNAME;
        }

        public void setRBLBANKNAMEBALANCE(List<FINGPAYBANKNAMEBALANCE> indusIndBANKNAMEBALANCE) {
            this.indusIndBANKNAMEBALANCE = indusIndBANKNAMEBALANCE;
        }

        public void setrBLBANKNAMEMINISTATEMENT(List<FINGPAYBANKNAMEMINISTATEMENT> rBLBANKNAMEMINISTATEMENT) {
            this.rBLBANKNAMEMINISTATEMENT = rBLBANKNAMEMINISTATEMENT;
        }

        public void setrBLBANKNAMEWITHDRAWAL(List<FINGPAYBANKNAMEWITHDRAWAL> rBLBANKNAMEWITHDRAWAL) {
            this.rBLBANKNAMEWITHDRAWAL = rBLBANKNAMEWITHDRAWAL;
        }

        /**
         * These empty subclasses add no fields; all their data comes from
         * MasterDataCommonResponse. What they add is a distinct element type for each list.
         */
        public  class FINGPAYBANKNAMEMINISTATEMENT extends MasterDataCommonResponse {

        }

        public class FINGPAYBANKNAMEWITHDRAWAL extends MasterDataCommonResponse {

        }

        public class FINGPAYBANKNAMEBALANCE extends MasterDataCommonResponse {



        }

        public class RBLLIMITRBLREMITTANCEC2A extends MasterDataCommonResponse {



        }

        public class RBLBANKNAME extends MasterDataCommonResponse {



    }

        public class RBLADDRESSPROOF extends MasterDataCommonResponse {



        }
    }
}
