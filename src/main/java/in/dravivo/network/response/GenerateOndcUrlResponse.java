package in.dravivo.network.response;

/**
 * Answer to generateOndcUrl: the URL to open.
 */
public class GenerateOndcUrlResponse extends GenericResponse {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
