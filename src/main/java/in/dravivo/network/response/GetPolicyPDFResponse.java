/*
 * Pairs a policy number with its policyPDF string. Both are read from JSON keys that match the
 * field names and are held exactly as received.
 */
package in.dravivo.network.response;

public class GetPolicyPDFResponse extends GenericResponse {

    private String policyNumber;
    private String policyPDF;

    /* Getters */
    public String getPolicyNumber() {
        return policyNumber;
    }

    public String getPolicyPDF() {
        return policyPDF;
    }
    /* Getters */

    /* Setters */
    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public void setPolicyPDF(String policyPDF) {
        this.policyPDF = policyPDF;
    }
    /* Setters */
}
