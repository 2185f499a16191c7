package in.dravivo.networklib.freshdesk.request;

/**
 * Who raised a ticket and under which category. These go with the ticket as its custom fields.
 */
public class SupportAdditionalDetails {

    private String orgCode;
    private String mobileNumber;
    private String categoryCode;
    private String subCategoryCode;

    public SupportAdditionalDetails(String orgCode, String mobileNumber, String categoryCode, String subCategoryCode) {
        this.orgCode = orgCode;
        this.mobileNumber = mobileNumber;
        this.categoryCode = categoryCode;
        this.subCategoryCode = subCategoryCode;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getSubCategoryCode() {
        return subCategoryCode;
    }
}
