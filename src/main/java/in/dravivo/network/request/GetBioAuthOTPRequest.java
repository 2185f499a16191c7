/*
 * Holds a request with a partner id and assistor details. Because Request exposes no accessors,
 * both values are set only through the two outer methods.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetBioAuthOTPRequest {

    /**
     * Final and created at construction, so both setters write into the same instance, which can
     * never be replaced.
     */
    private final Request request = new Request();

    public Request getRequest() {
        return request;
    }


    public static class Request {

        @SerializedName("partnerId")
        @Expose
        private String partnerid;

        private BasicActorAssistorDetails assistorDetails;


    }

    public void setDataInRequest(String partnerId) {
        request.partnerid = partnerId;
    }

    public void setAssitorDetailsInRequest(BasicActorAssistorDetails assitorDetails) {
        request.assistorDetails = assitorDetails;
    }
}
