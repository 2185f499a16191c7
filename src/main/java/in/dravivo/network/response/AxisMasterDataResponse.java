package in.dravivo.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The Axis account-opening lists and remittance charges of the master data under their server list
 * names, and the keys of the lists the answer carries. A list missing from the JSON stays null.
 */
public class AxisMasterDataResponse extends GenericResponse {

    private MasterDataList masterDataList;
    private List<String> keys;

    public List<String> getKeys() { return keys; }

    public MasterDataList getMasterDataList() { return masterDataList; }

    public static class MasterDataList {

        @SerializedName("AXIS_EKYC_ACCOUNT_NOMINEE_RELATION")
        private List<MasterDataCommonResponse> nomineeRelation;

        @SerializedName("AXIS_EKYC_ACCOUNT_OCCUPATION")
        private List<MasterDataCommonResponse> occupation;

        @SerializedName("AXIS_FINANCIAL_CONFIGURATION_REMITTANCE")
        private List<MasterDataCommonResponse> financialConfiguration;

        public List<MasterDataCommonResponse> getNomineeRelation() { return nomineeRelation; }

        public List<MasterDataCommonResponse> getOccupation() { return occupation; }

        public List<MasterDataCommonResponse> getFinancialConfiguration() { return financialConfiguration; }
    }
}
