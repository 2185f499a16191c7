/*
 * Sends a Net Promoter Score survey answer for the user identified by a handle type and value,
 * carried in a nested Request attached with setRequest. The constructor passes the Context to
 * BaseRequest, and the JSON keys come from @SerializedName.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

public class NPSSurveyRequest extends BaseRequest {
    /**
     * Null until setRequest; this class creates no default Request.
     */
    private Request request;

    public NPSSurveyRequest(Context mContext) {
        super(mContext);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Three plain strings serialized as handle_type, handle_value and survey_response.
     */
    public static class Request {
        @SerializedName("handle_type")
        private String handleType;
        @SerializedName("handle_value")
        private String handleValue;
        /**
         * The response is a string, so a score like "9" is sent as the JSON string "9" and no
         * range is checked here.
         */
        @SerializedName("survey_response")
        private String surveyResponse;

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public String getSurveyResponse() {
            return surveyResponse;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }

        public void setSurveyResponse(String surveyResponse) {
            this.surveyResponse = surveyResponse;
        }
    }
}
