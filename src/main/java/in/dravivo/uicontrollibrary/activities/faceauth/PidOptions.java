/*
 * Jackson XML model of a PidOptions element. It has Opts, CustOpts, Demo and BioData child
 * elements, and ver and env attributes that are read through getters.
 */
package in.dravivo.uicontrollibrary.activities.faceauth;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class PidOptions {

    @JacksonXmlProperty(localName = "Opts")
    public Opts opts;

    @JacksonXmlProperty(localName = "CustOpts")
    public CustOpts custOpts;

    @JacksonXmlProperty(localName = "Demo")
    public String demo;

    @JacksonXmlProperty(isAttribute = true)
    private String ver;

    @JacksonXmlProperty(isAttribute = true)
    private String env;

    @JacksonXmlProperty(localName = "BioData")
    public BioData bioData;

    public String getEnv() {
        return env;
    }


    public String getVer() {
        return ver;
    }
}
