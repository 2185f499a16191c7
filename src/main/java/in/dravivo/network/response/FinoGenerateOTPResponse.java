/*
 * Maps a generate-OTP reply whose useful value sits two levels deep. Reaching it takes
 * getResponse(), then getResponse() again, then getOTPReferenceId(). Any level may be null if its
 * key is missing.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FinoGenerateOTPResponse extends GenericResponse {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     * Inner wrapper that holds a status string next to a second nested object, which is also keyed
     * "response".
     */
    public class Response {

        /**
         * A JSON key that repeats its parent's name maps to a distinct type, Response_, so the two
         * levels do not clash.
         */
        @SerializedName("response")
        @Expose
        private Response_ response;
        @SerializedName("status")
        @Expose
        private String status;

        public Response_ getResponse() {
            return response;
        }

        public String getStatus() {
            return status;
        }

        public void setResponse(Response_ response) {
            this.response = response;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public class Response_ {

            /**
             * The key is "OTPReferenceId" with a capital O. A lowercase key in the JSON would
             * leave this field null.
             */
            @SerializedName("OTPReferenceId")
            @Expose
            private String oTPReferenceId;

            public String getOTPReferenceId() {
                return oTPReferenceId;
            }

            public void setOTPReferenceId(String oTPReferenceId) {
                this.oTPReferenceId = oTPReferenceId;
            }

        }

    }
}
