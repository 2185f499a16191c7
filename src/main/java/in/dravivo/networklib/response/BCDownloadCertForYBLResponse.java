/*
 * Response model carrying one certificate identifier, read from bc_certificate_urn, behind a
 * private field with a getter and setter.
 */
package in.dravivo.networklib.response;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseResponse;

public class BCDownloadCertForYBLResponse extends BaseResponse {

    @SerializedName("bc_certificate_urn")
    private String bcCertificateUrn;

    public String getBcCertificateUrn() {
        return bcCertificateUrn;
    }

    public void setBcCertificateUrn(String bcCertificateUrn) {
        this.bcCertificateUrn = bcCertificateUrn;
    }
}
