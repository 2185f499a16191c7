/*
 * Builds the body of a parent-corporate-details call: a BaseRequest tied to an Android Context
 * that carries a nested Request holding one handle type and value. Gson writes the nested object
 * under the JSON key "request", with its fields as "handle_type" and "handle_value", and toString
 * returns that JSON.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

import java.io.Serializable;

public class ParentCorporateDetailsRequest extends BaseRequest implements Serializable {

    @Expose
    @SerializedName("request")
    public Request request;

    public ParentCorporateDetailsRequest(Context context) {
        super(context);
    }

    /**
     * Adds no behaviour, and neither does setHeaders below; both header accessors only pass
     * straight through to BaseRequest.
     */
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
    public String toString() {
        // A fresh default Gson is built on each call, so @Expose is not enforced here and null
        // fields are left out of the output.
        return new Gson().toJson(this);
    }

    public static class Request {

        @Expose
        @SerializedName("handle_type")
        private String handleType;

        @Expose
        @SerializedName("handle_value")
        private String handleValue;

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }
    }
}
