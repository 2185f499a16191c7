/*
 * Adds one receiptPDF string to the fields inherited from GenericResponse.
 */
package in.dravivo.network.response;

public class CmsReceiptPdfResponse extends GenericResponse {
    private String receiptPDF;

    public String getReceiptPDF() {
        return receiptPDF;
    }

    public void setReceiptPDF(String receiptPDF) {
        this.receiptPDF = receiptPDF;
    }
}
