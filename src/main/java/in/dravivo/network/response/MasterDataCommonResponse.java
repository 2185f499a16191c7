/*
 * Holds one master-data record as seven text fields with plain getters and setters. The two record
 * types in MasterDataLatestVersionResponse extend it without adding fields, so they parse exactly
 * these keys plus the inherited ones.
 */
package in.dravivo.network.response;

public class MasterDataCommonResponse extends GenericResponse {

    private String dataType;
    private String code;
    private String value;
    /**
     * version is a String, so comparing versions as text misorders them: "10" sorts before "9".
     * Parse to a number first when the values are numeric.
     */
    private String version;
    private String opCode;
    private String dataSubType;
    private String id;

    public String getCode() {
        return code;
    }

    public String getDataSubType() {
        return dataSubType;
    }

    public String getDataType() {
        return dataType;
    }

    public String getId() {
        return id;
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

    public void setCode(String code) {
        this.code = code;
    }

    public void setDataSubType(String dataSubType) {
        this.dataSubType = dataSubType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
