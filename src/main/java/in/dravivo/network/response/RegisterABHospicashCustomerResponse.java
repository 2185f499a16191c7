/*
 * Exposes two strings, formattedId and proposalNumber, read-only: with no setters, only reflective
 * deserialization fills them.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;

public class RegisterABHospicashCustomerResponse extends GenericResponse {
    public String getFormattedId() {
        return formattedId;
    }

    public String getProposalNumber() {
        return proposalNumber;
    }

    @Expose
    private String formattedId;

    @Expose
    private String proposalNumber;
}
