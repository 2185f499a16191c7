/*
 * Adds only the customer's email to the generic response; it stays null when the answer omits it.
 */
package in.dravivo.network.response;

/**
 * Answer to the ICICI collection validation.
 */
public class ICICIValidateCollectionResponse extends GenericResponse {

    private String customerEmail;

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }
}
