/*
 * Builds a master data query as a list of entries, each naming a partner id, a since-time, a type
 * and a subtype, and toString renders it to JSON through Gson. There is no request wrapper: the
 * list sits at the top level under the key masterDataList.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMasterDataRequest {

    @SerializedName("masterDataList")
    @Expose
    private List<MasterDataList> masterDataList = null;

    public List<MasterDataList> getMasterDataList() {
        return masterDataList;
    }

    public void setMasterDataList(List<MasterDataList> masterDataList) {
        this.masterDataList = masterDataList;
    }


    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class MasterDataList {

        @SerializedName("partnerId")
        @Expose
        private String partnerId;
        /**
         * A string sent as given, in whatever time format the caller supplies.
         */
        @SerializedName("sinceTime")
        @Expose
        private String sinceTime;
        @SerializedName("subType")
        @Expose
        private String subType;
        @SerializedName("type")
        @Expose
        private String type;

        public String getPartnerId() {
            return partnerId;
        }

        public String getSinceTime() {
            return sinceTime;
        }

        public String getSubType() {
            return subType;
        }

        public String getType() {
            return type;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setSinceTime(String sinceTime) {
            this.sinceTime = sinceTime;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

}
