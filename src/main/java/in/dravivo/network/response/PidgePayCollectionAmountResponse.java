package in.dravivo.network.response;

/**
 * Answer to the Pidge collection; the rider id is null when the server sends none.
 */
public class PidgePayCollectionAmountResponse extends CmsGenericResponse {

    private Integer riderId;

    public Integer getRiderId() {
        return riderId;
    }

    public void setRiderId(Integer riderId) {
        this.riderId = riderId;
    }
}
