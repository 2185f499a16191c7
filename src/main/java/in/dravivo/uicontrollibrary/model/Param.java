package in.dravivo.uicontrollibrary.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * One name/value pair of the RD service device info, e.g. {@code <Param name="srno" value="..."/>}.
 */
@Root(name = "Param", strict = false)
public class Param {

    @Attribute(name = "name", required = false)
    public String name;

    @Attribute(name = "value", required = false)
    public String value;
}
