package in.dravivo.uicontrollibrary.model;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Capture result of the RD service (attributes of <Resp>): error code and text, "0" being success,
 * the counts and types of fingers, irises and faces, the minutiae points and quality scores.
 */
@Root(name = "Resp", strict = false)
public class Resp {
    @JacksonXmlProperty(isAttribute = true)
    @Attribute(name = "errCode", required = false)
    public String errCode;
    @JacksonXmlProperty(isAttribute = true)
    @Attribute(name = "errInfo", required = false)
    public String errInfo;
    @JacksonXmlProperty(isAttribute = true)
    @Attribute(name = "fCount", required = false)
    public String fCount;
    @JacksonXmlProperty(isAttribute = true)
    @Attribute(name = "fType", required = false)
    public String fType;
    @JacksonXmlProperty(isAttribute = true)
    @Attribute(name = "iCount", required = false)
    public String iCount;
    @JacksonXmlProperty(isAttribute = true)
    @Attribute(name = "iType", required = false)
    public String iType;
    @JacksonXmlProperty(isAttribute = true)
    @Attribute(name = "pCount", required = false)
    public String pCount;
    @JacksonXmlProperty(isAttribute = true)
    @Attribute(name = "pType", required = false)
    public String pType;
    @JacksonXmlProperty(isAttribute = true)
    @Attribute(name = "nmPoints", required = false)
    public String nmPoints;
    @JacksonXmlProperty(isAttribute = true)
    @Attribute(name = "qScore", required = false)
    public String qScore;
}
