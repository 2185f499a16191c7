/*
 * Adds a metaData array; the getter returns the stored array itself, and it is null when absent.
 */
package in.dravivo.network.response;

import in.dravivo.network.common.MetaData;

public class ValidateCustomerKycOtpResponse extends GenericResponse{
    private MetaData[] metaData;

    public MetaData[] getMetaData() {
        return metaData;
    }

    public void setMetaData(MetaData[] metaData) {
        this.metaData = metaData;
    }
}
