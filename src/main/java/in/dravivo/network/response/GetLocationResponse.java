/*
 * Adds three plain strings to GenericResponse, each read from a JSON key equal to its field name,
 * and prints itself as JSON.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

public class GetLocationResponse extends GenericResponse {
    private String addressId;
    private String operation;
    private String orgLocation;

    public String getAddressId() {
        return addressId;
    }

    public String getOperation() {
        return operation;
    }

    public String getOrgLocation() {
        return orgLocation;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setOrgLocation(String orgLocation) {
        this.orgLocation = orgLocation;
    }

    @Override
    public String toString() {
        // Builds a fresh Gson on every call and serialises this object, inherited fields included.
        // A default Gson leaves out null fields, so a response with only addressId set prints that
        // key plus any non-null base fields.
        return new Gson().toJson(this);
    }
}
