/*
 * Builds the body of a request for an ONDC URL, carrying a handle type and value and a name in a
 * nested Request attached with setRequest. The constructor passes the Context to BaseRequest, and
 * JSON keys come from @SerializedName.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

import java.io.Serializable;

public class GenerateOndcUrlRequest extends BaseRequest implements Serializable {
    /**
     * Null until setRequest; no default Request is created here.
     */
    private Request request;

    public GenerateOndcUrlRequest(Context mContext) {
        super(mContext);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Static nested holder whose three strings serialize as handle_type, handle_value and name.
     */
    public static class Request {
        @SerializedName("handle_type")
        private String handleType;
        @SerializedName("handle_value")
        private String handleValue;
        /**
         * Sent as "name"; no length or format rule is applied in this class.
         */
        @SerializedName("name")
        private String name;

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public String getName() {
            return name;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
