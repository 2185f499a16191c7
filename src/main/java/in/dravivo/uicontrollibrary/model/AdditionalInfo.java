/*
 * Simple XML mapping of an Additional_Info element, where inline Param children collect into
 * params and an optional Info child fills Info.
 */
package in.dravivo.uicontrollibrary.model;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * strict false makes Simple XML skip elements and attributes that have no matching field.
 */
@Root(name = "Additional_Info", strict = false)
public class AdditionalInfo {


    @ElementList(name = "Param",inline = true, required = false)
    public List<Param> params;

    @Element(name = "Info", required = false)
    public Info Info;



}
