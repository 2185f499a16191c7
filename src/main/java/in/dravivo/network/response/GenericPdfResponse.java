/*
 * Adds a receiptPDF string to GenericResponse, kept exactly as received, with plain accessors.
 */
package in.dravivo.network.response;

public class GenericPdfResponse extends GenericResponse
{

    private String receiptPDF;

    public String getReceiptPDF() {
        return receiptPDF;
    }

    public void setReceiptPDF(String receiptPDF) {
        this.receiptPDF = receiptPDF;
    }
}
