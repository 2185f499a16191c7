/*
 * Wraps the two identifiers needed to fetch a document: a document code and a file number, carried
 * in a nested Request that exists from construction. The constructor passes the Context to
 * BaseRequest.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

import in.dravivo.networklib.base.BaseRequest;

public class DownloadDocumentRequest extends BaseRequest {

    /**
     * Created eagerly, so getRequest() never returns null right after construction and callers can
     * set fields on it directly.
     */
    private Request request = new Request();

    public DownloadDocumentRequest(Context mContext) {
        super(mContext);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public class Request {

        @Expose
        private String document_code;
        @Expose
        private String file_number;

        public String getDocument_code() {
            return document_code;
        }

        public String getFile_number() {
            return file_number;
        }

        public void setDocument_code(String document_code) {
            this.document_code = document_code;
        }

        public void setFile_number(String file_number) {
            this.file_number = file_number;
        }
    }
}
