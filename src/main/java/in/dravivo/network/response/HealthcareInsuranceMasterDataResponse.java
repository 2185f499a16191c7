/*
 * Holds a master-data reply: a list of key strings and a MasterDataList grouping four lists of
 * HEALTHCAREINSURANCEMASTERDATA entries, each bound to a fixed upper-case JSON key through
 * SerializedName. HEALTHCAREINSURANCEMASTERDATA declares nothing beyond a constructor, so each
 * entry carries only what MasterDataCommonResponse defines. The class does not extend
 * GenericResponse, and nothing here links the key strings to the lists; callers read each list
 * through its own getter.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HealthcareInsuranceMasterDataResponse {
    /**
     * The explicit null matches the default; the list stays null when the reply has no keys array.
     */
    @SerializedName("keys")
    @Expose
    private List<String> keys = null;
    @SerializedName("masterDataList")
    @Expose
    private HealthcareInsuranceMasterDataResponse.MasterDataList masterDataList;

    public HealthcareInsuranceMasterDataResponse() {
    }

    public List<String> getKeys() {
        return this.keys;
    }

    public HealthcareInsuranceMasterDataResponse.MasterDataList getMasterDataList() {
        return this.masterDataList;
    }

    public void setKeys(final List<String> keys) {
        this.keys = keys;
    }

    public void setMasterDataList(final HealthcareInsuranceMasterDataResponse.MasterDataList masterDataList) {
        this.masterDataList = masterDataList;
    }

    /**
     * Inner (non-static) class that adds no members of its own; in Java code it needs an enclosing
     * response to be created.
     */
    public class HEALTHCAREINSURANCEMASTERDATA extends MasterDataCommonResponse {

        public HEALTHCAREINSURANCEMASTERDATA() {
        }
    }

    /**
     * Inner class whose Java field names differ from the JSON keys. The SerializedName strings
     * must match the reply's keys exactly, while renaming the Java fields leaves the mapping
     * intact. Each list stays null until its key appears or its setter is called.
     */
    public class MasterDataList {

        /**
         * A JSON array under this key becomes the plan list; a missing key leaves it null rather
         * than empty.
         */
        @SerializedName("ADITYA_BIRLA_HOSPICASH_PLAN_VALUE")
        @Expose
        private List<HealthcareInsuranceMasterDataResponse.HEALTHCAREINSURANCEMASTERDATA> adityaBirlaPlan = null;
        @SerializedName("ADITYA_BIRLA_HOSPICASH_RELATION")
        @Expose
        private List<HealthcareInsuranceMasterDataResponse.HEALTHCAREINSURANCEMASTERDATA> adityaBirlaRelation = null;
        /**
         * Binding rests on the SerializedName string, so the Java field and getter names can be
         * changed without affecting which JSON array fills this list.
         */
        @SerializedName("ZOPPER_TERM_INSURANCE_PLAN_DISPLAY")
        @Expose
        private List<HealthcareInsuranceMasterDataResponse.HEALTHCAREINSURANCEMASTERDATA> zopperTeramInsurancePlanDisplay = null;
        @SerializedName("ZOPPER_TERM_INSURANCE_RELATION")
        @Expose
        private List<HealthcareInsuranceMasterDataResponse.HEALTHCAREINSURANCEMASTERDATA> zopperTermInsuranceRelation = null;

        public MasterDataList() {
        }

        public List<HealthcareInsuranceMasterDataResponse.HEALTHCAREINSURANCEMASTERDATA> getAdityaBirlaPlan() {
            return this.adityaBirlaPlan;
        }

        public List<HealthcareInsuranceMasterDataResponse.HEALTHCAREINSURANCEMASTERDATA> getAdityaBirlaRelation() {
            return this.adityaBirlaRelation;
        }

        public List<HealthcareInsuranceMasterDataResponse.HEALTHCAREINSURANCEMASTERDATA> getZopperTeramInsurancePlanDisplay() {
            return this.zopperTeramInsurancePlanDisplay;
        }

        public List<HealthcareInsuranceMasterDataResponse.HEALTHCAREINSURANCEMASTERDATA> getZopperTermInsuranceRelation() {
            return this.zopperTermInsuranceRelation;
        }

        public void setAdityaBirlaPlan(final List<HealthcareInsuranceMasterDataResponse.HEALTHCAREINSURANCEMASTERDATA> adityaBirlaPlan) {
            this.adityaBirlaPlan = adityaBirlaPlan;
        }

        public void setAdityaBirlaRelation(final List<HealthcareInsuranceMasterDataResponse.HEALTHCAREINSURANCEMASTERDATA> adityaBirlaRelation) {
            this.adityaBirlaRelation = adityaBirlaRelation;
        }

        public void setZopperTeramInsurancePlanDisplay(final List<HealthcareInsuranceMasterDataResponse.HEALTHCAREINSURANCEMASTERDATA> zopperTeramInsurancePlanDisplay) {
            this.zopperTeramInsurancePlanDisplay = zopperTeramInsurancePlanDisplay;
        }

        public void setZopperTermInsuranceRelation(final List<HealthcareInsuranceMasterDataResponse.HEALTHCAREINSURANCEMASTERDATA> zopperTermInsuranceRelation) {
            this.zopperTermInsuranceRelation = zopperTermInsuranceRelation;
        }
    }
}
