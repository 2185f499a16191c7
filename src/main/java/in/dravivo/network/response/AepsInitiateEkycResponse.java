/*
 * Returns an OTP length together with shared MetaData entries from the common package.
 */
package in.dravivo.network.response;

import in.dravivo.network.common.MetaData;

public class AepsInitiateEkycResponse extends GenericResponse {

    /**
     * Public as well as exposed through a getter and setter, so it can be written directly. It is
     * kept as text, so callers must parse it to get a number.
     */
    public String otpSize;

    private MetaData[] metaData;

    public MetaData[] getMetaData() {
        return metaData;
    }

    public String getOtpSize() {
        return otpSize;
    }

    public void setMetaData(MetaData[] metaData) {
        this.metaData = metaData;
    }

    public void setOtpSize(String otpSize) {
        this.otpSize = otpSize;
    }
}
