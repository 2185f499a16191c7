/*
 * Pairs two Document records under the names poaDetails and poiDetails and prints both as one
 * nested JSON object.
 */
package in.dravivo.network.common;

import com.google.gson.Gson;

import java.io.Serializable;

public class DocumentDetails implements Serializable {

    private Document poaDetails;
    private Document poiDetails;

    public Document getPoaDetails() {
        return poaDetails;
    }

    public Document getPoiDetails() {
        return poiDetails;
    }

    public void setPoaDetails(Document poaDetails) {
        this.poaDetails = poaDetails;
    }

    public void setPoiDetails(Document poiDetails) {
        this.poiDetails = poiDetails;
    }

    @Override
    public String toString() {
        // Each Document is serialized field by field as a nested JSON object, and an unset one is
        // left out.
        return new Gson().toJson(this);
    }
}
