/*
 * Carries the membership temp ID and proposal number from a customer registration, readable
 * through getters only, with no setters here.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;

public class ZopperRegisterCustomerResponse extends GenericResponse {
    @Expose
    private String membershipTempId;
    @Expose
    private String proposalNumber;

    public String getMembershipTempId() {
        return membershipTempId;
    }

    public String getProposalNumber() {
        return proposalNumber;
    }
}
