/*
 * Jackson reads and writes each public field as an attribute of the same name on the Opts element.
 * All of them are Strings, so counts, types and the timeout are passed as text, exactly as set.
 */
package in.dravivo.uicontrollibrary.activities.faceauth;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

/**
 * Capture options of the face RD service request (attributes of &lt;Opts&gt;).
 */
public class Opts {
    @JacksonXmlProperty(isAttribute = true)
    public String fCount;
    @JacksonXmlProperty(isAttribute = true)
    public String fType;
    @JacksonXmlProperty(isAttribute = true)
    public String iCount;
    @JacksonXmlProperty(isAttribute = true)
    public String iType;
    @JacksonXmlProperty(isAttribute = true)
    public String pCount;
    @JacksonXmlProperty(isAttribute = true)
    public String pType;
    @JacksonXmlProperty(isAttribute = true)
    public String format;
    @JacksonXmlProperty(isAttribute = true)
    public String pidVer;
    @JacksonXmlProperty(isAttribute = true)
    public String timeout;
    @JacksonXmlProperty(isAttribute = true)
    public String otp;
    @JacksonXmlProperty(isAttribute = true)
    public String wadh;
    @JacksonXmlProperty(isAttribute = true)
    public String posh;

    /**
     * The no-argument constructor lets Jackson create the object when reading XML.
     */
    public Opts() {
    }
}
