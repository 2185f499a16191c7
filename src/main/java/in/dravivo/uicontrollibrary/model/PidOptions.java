package in.dravivo.uicontrollibrary.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Capture request handed to an RD service: version attribute, the capture options and the
 * optional custom options.
 */
@Root(name = "PidOptions", strict = false)
public class PidOptions {
    @Attribute(name = "ver", required = false)
    public String ver;
    @Element(name = "Opts", required = false)
    public Opts Opts;
    @Element(name = "CustOpts", required = false)
    public CustOpts CustOpts;
}
