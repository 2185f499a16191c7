/*
 * The reply to a document upload, holding code, number_of_files and version as Strings. The fields
 * are public and also wrapped by getters and setters, and both routes read the same value.
 */
package in.dravivo.networklib.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseResponse;

public class UploadDocumentResponse extends BaseResponse {
    @SerializedName("code")
    @Expose
    public String code;
    /**
     * A numeric value such as 3 is kept as the text "3" and must be parsed before it can be used
     * as a count.
     */
    @SerializedName("number_of_files")
    @Expose
    public String numberOfFiles;
    @SerializedName("version")
    @Expose
    public String version;

    public String getCode() {
        return code;
    }

    public String getNumberOfFiles() {
        return numberOfFiles;
    }

    public String getVersion() {
        return version;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNumberOfFiles(String numberOfFiles) {
        this.numberOfFiles = numberOfFiles;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
