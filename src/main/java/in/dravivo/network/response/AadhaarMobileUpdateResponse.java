/*
 * Response to a mobile number update, adding a client reference and an update reference number to
 * GenericResponse. toString renders it as JSON with a new default Gson, which omits null fields.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

public class AadhaarMobileUpdateResponse extends GenericResponse {

    private String clientRefNumber;

    private String updateReferenceNumber;

    public String getClientRefNumber() {
        return clientRefNumber;
    }

    public String getUpdateReferenceNumber() {
        return updateReferenceNumber;
    }

    public void setClientRefNumber(String clientRefNumber) {
        this.clientRefNumber = clientRefNumber;
    }

    public void setUpdateReferenceNumber(String updateReferenceNumber) {
        this.updateReferenceNumber = updateReferenceNumber;
    }

    @Override
    public String toString(){

        return new Gson().toJson(this);
    }
}
