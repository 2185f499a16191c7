package in.dravivo.network.response;

/**
 * The Razorpay order id that the checkout is opened with.
 */
public class RazorPayGenerateOrderIdResponse extends GenericResponse {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
