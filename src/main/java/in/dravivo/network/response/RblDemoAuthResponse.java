/*
 * Adds one MetaData array, filled from the JSON key "metaData" and left null when the reply omits
 * it.
 */
package in.dravivo.network.response;

import in.dravivo.network.common.MetaData;

public class RblDemoAuthResponse extends GenericResponse{



    public MetaData[] getMetaData() {
        return metaData;
    }

    public void setMetaData(MetaData[] metaData) {
        this.metaData = metaData;
    }

    private MetaData[] metaData;

}
