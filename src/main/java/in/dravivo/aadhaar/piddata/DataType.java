/*
 * Enum of X and P; fromValue maps an exact constant name back to its constant and, like valueOf,
 * throws for any other string or for null.
 */
package in.dravivo.aadhaar.piddata;

import org.simpleframework.xml.Root;

@Root(name = "DataType")
public enum DataType {
    X,
    P;

    public static DataType fromValue(String value) {
        return valueOf(value);
    }

    public String value() {
        return name();
    }
}
