/*
 * Builds the request for plan details, identified by a handle type and value and an entity type in
 * a nested Request attached with setRequest. The constructor passes the Context to BaseRequest.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

import java.io.Serializable;

public class GetPlanDetailsApiRequest extends BaseRequest implements Serializable {

     /**
      * The JSON key is fixed to "request"; the field stays null until setRequest.
      */
     @SerializedName("request")
     private Request request;

    public GetPlanDetailsApiRequest(Context mContext) {
        super(mContext);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {
        @Expose
        private String handle_type;
        private String handle_value;
        private String entity_type;

        public String getEntity_type() {
            return entity_type;
        }

        public String getHandle_type() {
            return handle_type;
        }

        public String getHandle_value() {
            return handle_value;
        }

        public void setEntity_type(String entity_type) {
            this.entity_type = entity_type;
        }

        public void setHandle_type(String handle_type) {
            this.handle_type = handle_type;
        }

        public void setHandle_value(String handle_value) {
            this.handle_value = handle_value;
        }
    }
}
