/*
 * Holds an array of master-data records, each with six text fields and getters only. The array and
 * the records are filled by reflection, such as Gson parsing, and never through setters.
 */
package in.dravivo.network.response;

public class MasterDataResponse extends GenericResponse {

    /**
     * Null, not empty, when the masterDataList key is missing. MasterData has no id field, unlike
     * MasterDataCommonResponse.
     */
    private MasterData[] masterDataList;

    public MasterData[] getMasterDataList() {
        return masterDataList;
    }

    /**
     * Non-static, so each record keeps a reference to its enclosing response, and building one in
     * code needs response.new MasterData().
     */
    public class MasterData {

        private String dataType;
        private String code;
        private String value;
        private String version;
        private String opCode;
        private String dataSubType;

        public String getCode() {
            return code;
        }

        public String getDataSubType() {
            return dataSubType;
        }

        public String getDataType() {
            return dataType;
        }

        public String getOpCode() {
            return opCode;
        }

        public String getValue() {
            return value;
        }

        public String getVersion() {
            return version;
        }
    }
}
