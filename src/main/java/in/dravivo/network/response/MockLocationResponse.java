/*
 * Holds a Gson-parsed payload made of a list of key strings and a MasterDataList. The
 * MasterDataList's two lists are filled from the JSON keys named in their @SerializedName
 * annotations. Both entry types are empty subclasses of MasterDataCommonResponse, so each entry
 * carries only the fields that superclass declares. The two lists differ only in which JSON key
 * feeds them.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MockLocationResponse {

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

    public static class MasterDataList {

        @Expose
        @SerializedName("YBL_REMITTANCE_TUTORIAL_ANDROID_APP")
        private List<YBLREMITTANCETUTORIALANDROIDAPP> yBLREMITTANCETUTORIALANDROIDAPP = null;

        @Expose
        @SerializedName("DRAVIVO_MOCK_LOCATION_APPS")
        private List<NOVOPAYMOCKLOCATIONAPP> nOVOPAYMOCKLOCATIONAPPS = null;

        public List<NOVOPAYMOCKLOCATIONAPP> getNOVOPAYMOCKLOCATIONAPPS() {
            return nOVOPAYMOCKLOCATIONAPPS;
        }

        public List<YBLREMITTANCETUTORIALANDROIDAPP> getyBLREMITTANCETUTORIALANDROIDAPP() {
            return yBLREMITTANCETUTORIALANDROIDAPP;
        }

        public void setNOVOPAYMOCKLOCATIONAPPS(List<NOVOPAYMOCKLOCATIONAPP> nOVOPAYMOCKLOCATIONAPPS) {
            this.nOVOPAYMOCKLOCATIONAPPS = nOVOPAYMOCKLOCATIONAPPS;
        }

        public void setyBLREMITTANCETUTORIALANDROIDAPP(List<YBLREMITTANCETUTORIALANDROIDAPP> yBLREMITTANCETUTORIALANDROIDAPP) {
            this.yBLREMITTANCETUTORIALANDROIDAPP = yBLREMITTANCETUTORIALANDROIDAPP;
        }

        public class YBLREMITTANCETUTORIALANDROIDAPP extends MasterDataCommonResponse {

        }

        public class NOVOPAYMOCKLOCATIONAPP extends MasterDataCommonResponse {

        }

    }
}
