/*
 * Holds one bcCertificate string on top of the shared GenericResponse fields, with plain get and
 * set access.
 */
package in.dravivo.network.response;

public class BCCertDownloadResponse extends GenericResponse {
    private String bcCertificate;

    public String getBcCertificate() {
        return bcCertificate;
    }

    public void setBcCertificate(String bcCertificate) {
        this.bcCertificate = bcCertificate;
    }
}
