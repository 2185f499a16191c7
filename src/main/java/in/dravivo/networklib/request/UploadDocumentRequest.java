/*
 * Describes a document upload: the outer BaseRequest takes a Context and a Request built from a
 * name, remarks, version and fileNumbers value, and toString renders the whole object with Gson.
 * The document code is not a constructor argument and is set separately, so it stays null unless
 * setDocumentCode is called.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

public class UploadDocumentRequest extends BaseRequest {

    /**
     * Has no annotations, so Gson writes it under the key "request".
     */
    private Request request;

    public UploadDocumentRequest(Context context, Request request) {
        super(context);
        this.request = request;
    }

    @Override
    public Headers getHeaders() {
        return super.getHeaders();
    }

    public Request getRequest() {
        return request;
    }

    @Override
    public void setHeaders(Headers headers) {
        super.setHeaders(headers);
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    @NonNull
    public String toString() {
        // Default Gson omits null fields, so a Request whose documentCode is still null produces
        // JSON without a "document_code" key.
        return new Gson().toJson(this);
    }

    public static class Request {

        @Expose
        @SerializedName("name")
        public String name;

        @Expose
        @SerializedName("remarks")
        public String remarks;

        @Expose
        @SerializedName("version")
        public String version;

        /**
         * Stored as a primitive long, so it always appears in the JSON and can never be null.
         */
        @Expose
        @SerializedName("file_numbers")
        public long fileNumbers;

        @Expose
        @SerializedName("document_code")
        public String documentCode = null;

        public Request(String name, String remarks, String version, long fileNumbers) {
            this.name = name;
            this.remarks = remarks;
            this.version = version;
            this.fileNumbers = fileNumbers;
        }

        public String getDocumentCode() {
            return documentCode;
        }

        /**
         * Autoboxes the primitive, so the result is never null.
         */
        public Long getFileNumbers() {
            return fileNumbers;
        }

        public String getName() {
            return name;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getVersion() {
            return version;
        }

        public void setDocumentCode(String documentCode) {
            this.documentCode = documentCode;
        }

        /**
         * The Long parameter is unboxed on assignment, so passing null throws
         * NullPointerException.
         */
        public void setFileNumbers(Long fileNumbers) {
            this.fileNumbers = fileNumbers;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

}
