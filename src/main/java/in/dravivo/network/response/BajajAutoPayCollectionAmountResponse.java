/*
 * Adds customerName and futureInstallment to CmsGenericResponse. With getters only, these fields
 * are set by reflective mapping or remain null.
 */
package in.dravivo.network.response;

public class BajajAutoPayCollectionAmountResponse extends CmsGenericResponse {
    private String customerName;
    private String futureInstallment;

    public String getCustomerName() {
        return customerName;
    }

    public String getFutureInstallment() {
        return futureInstallment;
    }
}
