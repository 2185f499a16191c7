/*
 * Holds the partner URL from an agent loan-details reply; the field is public and also has a
 * getter and a setter.
 */
package in.dravivo.network.response;

public class AgentLoanDetailsResponse extends GenericResponse {
    public String partnerUrl;

    public void setPartnerUrl(String partnerUrl) {
        this.partnerUrl = partnerUrl;
    }

    public String getPartnerUrl() {
        return partnerUrl;
    }
}
