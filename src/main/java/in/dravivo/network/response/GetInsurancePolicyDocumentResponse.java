/*
 * Adds one string, policyPDF, to GenericResponse. It is read from the JSON key of the same name
 * and held as received, with no decoding.
 */
package in.dravivo.network.response;

public class GetInsurancePolicyDocumentResponse extends GenericResponse {

    private String policyPDF;

    public String getPolicyPDF() {
        return policyPDF;
    }

    public void setPolicyPDF(String policyPDF) {
        this.policyPDF = policyPDF;
    }

}
