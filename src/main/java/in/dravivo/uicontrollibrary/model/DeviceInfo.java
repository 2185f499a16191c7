package in.dravivo.uicontrollibrary.model;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import in.dravivo.uicontrollibrary.model.mantra.additional_info;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The RD service device that made a capture: provider, RD service id and version, model, device
 * certificate and device code, plus the vendor's additional parameters (e.g. the serial number).
 */
@Root(name = "DeviceInfo", strict = false)
public class DeviceInfo {
    @JacksonXmlProperty(isAttribute = true)
    @Attribute(name = "dpId", required = false)
    public String dpId;
    @JacksonXmlProperty(isAttribute = true)
    @Attribute(name = "rdsId", required = false)
    public String rdsId;
    @JacksonXmlProperty(isAttribute = true)
    @Attribute(name = "rdsVer", required = false)
    public String rdsVer;
    @JacksonXmlProperty(isAttribute = true)
    @Attribute(name = "mi", required = false)
    public String mi;
    @JacksonXmlProperty(isAttribute = true)
    @Attribute(name = "mc", required = false)
    public String mc;
    @JacksonXmlProperty(isAttribute = true)
    @Attribute(name = "dc", required = false)
    public String dc;
    @Element(name = "additional_info", required = false)
    public additional_info add_info;
}
