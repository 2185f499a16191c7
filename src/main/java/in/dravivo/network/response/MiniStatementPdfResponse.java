/*
 * Carries one string, receiptPDF, on top of the inherited response fields.
 */
package in.dravivo.network.response;

public class MiniStatementPdfResponse extends GenericResponse {

    private String receiptPDF;

    public String getReceiptPDF() {
        return receiptPDF;
    }

    public void setReceiptPDF(String receiptPDF) {
        this.receiptPDF = receiptPDF;
    }
}
