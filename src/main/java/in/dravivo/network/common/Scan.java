/*
 * Has no fields, so toString always yields an empty JSON object.
 */
package in.dravivo.network.common;

import com.google.gson.Gson;

import java.io.Serializable;

public class Scan implements Serializable {
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
