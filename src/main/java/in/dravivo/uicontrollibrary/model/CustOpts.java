package in.dravivo.uicontrollibrary.model;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Custom options of the RD service request: Param children directly under CustOpts.
 */
@Root(name = "CustOpts", strict = false)
public class CustOpts {
    @ElementList(entry = "Param", inline = true, required = false)
    public List<Param> params;
}
