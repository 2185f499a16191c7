package in.dravivo.network.response;

/**
 * The partner to route a transaction through.
 */
public class GetPartnerForTxnResponse extends GenericResponse {

    private String partner;

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }
}
