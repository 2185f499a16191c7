/*
 * Carries the client and urn strings read from a JSON reply, plus a response status, and prints
 * itself as JSON through Gson.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetImageResponse {

    @SerializedName("client")
    @Expose
    private String client;

    private ResponseStatus responseStatus;

    @SerializedName("urn")
    @Expose
    private String urn;

    public String getClient() {
        return client;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public String getUrn() {
        return urn;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setUrn(String urn) {
        this.urn = urn;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
