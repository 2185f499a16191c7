package in.dravivo.network.common;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * One KYC document: its type and the scanned pages, each as Base64 text.
 */
public class Document implements Serializable {

    private String type;
    private String[] scan;

    public String getType() {
        return type;
    }

    public String[] getScan() {
        return scan;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setScan(String[] scan) {
        this.scan = scan;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
