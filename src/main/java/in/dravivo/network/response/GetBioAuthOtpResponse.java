/*
 * Adds a single MetaData array to GenericResponse. With no @SerializedName, the JSON key is the
 * field name metaData, and the array stays null when that key is absent.
 */
package in.dravivo.network.response;

import in.dravivo.network.common.MetaData;

public class GetBioAuthOtpResponse extends GenericResponse {
    private MetaData[] metaData;

    public MetaData[] getMetaData() {
        return metaData;
    }

    public void setMetaData(MetaData[] metaData) {
        this.metaData = metaData;
    }
}
