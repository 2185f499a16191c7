package in.dravivo.network.response;

/**
 * Token and client code for opening the HDFC account journey.
 */
public class GetAccessTokenFromHdfcResponse extends GenericResponse {

    private String token;
    private String clientCode;

    public String getToken() {
        return token;
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }
}
