/*
 * Parses a master-data reply made of a list of keys and a MasterDataList. MasterDataList holds two
 * record lists, each read from its own @SerializedName key. Records in both lists carry only the
 * fields of MasterDataCommonResponse and differ in type alone.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MasterDataLatestVersionResponse {

    @SerializedName("masterDataList")
    @Expose
    private MasterDataList masterDataList;
    /**
     * A missing keys entry leaves this null rather than an empty list.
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

    public static class MasterDataList {

        /**
         * The JSON key comes from the annotation, not the field name. The field can be renamed,
         * but the annotation string must match the server's key exactly, and a missing key leaves
         * the list null.
         */
        @SerializedName("DRAVIVO_MASTER_DATA_LATEST_VERSION")
        @Expose
        private List<NOVOPAYMASTERDATALATESTVERSION> nOVOPAYMASTERDATALATESTVERSION = null;
        @SerializedName("DRAVIVO_WALLET_LOAD_PREFIX_IDFC")
        @Expose
        private List<NOVOPAYWALLETLOADPREFIXIDFC> nOVOPAYWALLETLOADPREFIXIDFC = null;

        public List<NOVOPAYMASTERDATALATESTVERSION> getnOVOPAYMASTERDATALATESTVERSION() {
            return nOVOPAYMASTERDATALATESTVERSION;
        }

        public List<NOVOPAYWALLETLOADPREFIXIDFC> getnOVOPAYWALLETLOADPREFIXIDFC() {
            return nOVOPAYWALLETLOADPREFIXIDFC;
        }

        public void setnOVOPAYMASTERDATALATESTVERSION(List<NOVOPAYMASTERDATALATESTVERSION> nOVOPAYMASTERDATALATESTVERSION) {
            this.nOVOPAYMASTERDATALATESTVERSION = nOVOPAYMASTERDATALATESTVERSION;
        }

        public void setnOVOPAYWALLETLOADPREFIXIDFC(List<NOVOPAYWALLETLOADPREFIXIDFC> nOVOPAYWALLETLOADPREFIXIDFC) {
            this.nOVOPAYWALLETLOADPREFIXIDFC = nOVOPAYWALLETLOADPREFIXIDFC;
        }

        /**
         * Both record types are empty non-static inner subclasses. Creating one in code needs a
         * MasterDataList instance, as in list.new NOVOPAYMASTERDATALATESTVERSION().
         */
        public class NOVOPAYMASTERDATALATESTVERSION extends MasterDataCommonResponse {}

        public class NOVOPAYWALLETLOADPREFIXIDFC extends MasterDataCommonResponse {}
    }

}
