/*
 * Describes a document image upload. The wrapper holds one Request whose fields name the client,
 * the document name and type, the mobile number, a list of scan strings, a urn and a version.
 * Every Request field carries Gson's @Expose and a @SerializedName equal to its own name, so the
 * JSON keys match the field names.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SetImageRequest implements Serializable {

    /**
     * Created together with the wrapper, so getRequest returns a usable Request without any setup.
     */
    private Request request = new Request();

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request implements Serializable {

        @Expose
        @SerializedName("client")
        private String client;

        @Expose
        @SerializedName("docName")
        private String docName;

        @Expose
        @SerializedName("docType")
        private String docType;

        @Expose
        @SerializedName("mobileNumber")
        private String mobileNumber;

        /**
         * Scans travel as a list of strings; the setter keeps the caller's list itself, so later
         * changes to that list show up here.
         */
        @Expose
        @SerializedName("scan")
        private List<String> scan;

        @Expose
        @SerializedName("urn")
        private String urn;

        @Expose
        @SerializedName("version")
        private String version;

        /**
         * Explicit no-argument constructor that leaves every field null.
         */
        public Request() {
        }

        public String getClient() {
            return client;
        }

        public String getDocName() {
            return docName;
        }

        public String getDocType() {
            return docType;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public List<String> getScan() {
            return scan;
        }

        public String getUrn() {
            return urn;
        }

        public String getVersion() {
            return version;
        }

        public void setClient(String client) {
            this.client = client;
        }

        public void setDocName(String docName) {
            this.docName = docName;
        }

        public void setDocType(String docType) {
            this.docType = docType;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public void setScan(List<String> scan) {
            this.scan = scan;
        }

        public void setUrn(String urn) {
            this.urn = urn;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
