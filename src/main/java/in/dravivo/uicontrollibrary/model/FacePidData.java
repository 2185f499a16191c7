/*
 * Holds a PidData response: Jackson XML maps the Resp, Data, Hmac, DeviceInfo, Skey and Param
 * elements onto the public fields by local name. The Simple XML root names the element and has
 * strict parsing off.
 */
package in.dravivo.uicontrollibrary.model;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import in.dravivo.uicontrollibrary.model.uid.Data;
import in.dravivo.uicontrollibrary.model.uid.Skey;

import java.util.List;

import org.simpleframework.xml.Root;

@Root(name = "PidData", strict = false)
public class FacePidData {

    @JacksonXmlProperty(localName = "Resp")
    public Resp resp;

    @JacksonXmlProperty(localName = "Data")
    public Data data;

    @JacksonXmlProperty(localName = "Hmac")
    public String hmac;


    @JacksonXmlProperty(localName = "DeviceInfo")
    public DeviceInfo deviceInfo;

    @JacksonXmlProperty(localName = "Skey")
    public Skey skey;

    /**
     * Collects every Param element into the list.
     */
    @JacksonXmlProperty(localName = "Param")
    public List<Param> params;
}
