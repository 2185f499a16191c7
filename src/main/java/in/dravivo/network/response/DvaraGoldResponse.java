package in.dravivo.network.response;

/**
 * Answer to the Dvara gold customer registration, for both the generate-OTP and the
 * validate-OTP step.
 */
public class DvaraGoldResponse extends GenericResponse {

    private String customerId;
    private String customerName;

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
