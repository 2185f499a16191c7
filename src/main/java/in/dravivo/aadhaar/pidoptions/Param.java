package in.dravivo.aadhaar.pidoptions;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * One custom option of the RD service capture request, e.g. {@code <Param name="txnId" value="..."/>}.
 */
@Root(name = "Param")
public class Param {
    @Attribute(name = "name")
    private String name;
    @Attribute(name = "value", required = false)
    private String value;

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
