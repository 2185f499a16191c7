/*
 * Holds one label and value pair and prints it as JSON with the keys dataLabel and dataValue.
 */
package in.dravivo.network.common;

import com.google.gson.Gson;

import java.io.Serializable;

public class MetaData implements Serializable {

    /**
     * Exposed through getName and setName, so callers see "name" while the JSON shows "dataLabel".
     */
    private String dataLabel;
    private String dataValue;

    public MetaData() {
    }

    public String getName() {
        return dataLabel;
    }

    public String getValue() {
        return dataValue;
    }

    public void setName(String name) {
        this.dataLabel = name;
    }

    public void setValue(String value) {
        this.dataValue = value;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * The value comes first and the name second, the reverse of the getter pairs, so swapped
     * arguments still compile.
     */
    public MetaData(String value, String name) {
        this.dataValue = value;
        this.dataLabel = name;
    }
}
