/*
 * Extends CmsGenericResponse with one public partnerReceiptId, which is read from the same-named
 * JSON key since it has no @SerializedName.
 */
package in.dravivo.network.response;

public class SETUPayCollectionAmountResponse extends CmsGenericResponse {
    public String getPartnerReceiptId() {
        return partnerReceiptId;
    }

    public void setPartnerReceiptId(String partnerReceiptId) {
        this.partnerReceiptId = partnerReceiptId;
    }

    public String partnerReceiptId;
}
