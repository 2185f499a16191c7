package in.dravivo.network.common;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A payment network (for example IMPS or NEFT) that a beneficiary can receive on.
 */
public class AllowedNetwork implements Serializable {

    private String networkType;

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
