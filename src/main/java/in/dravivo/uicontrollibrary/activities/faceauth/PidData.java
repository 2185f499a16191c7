package in.dravivo.uicontrollibrary.activities.faceauth;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

/**
 * Capture answer of the UIDAI face RD service (&lt;PidData&gt;), read with Jackson XML: result,
 * device, session key, HMAC and encrypted PID block. Elements not mapped here are skipped.
 */
@JacksonXmlRootElement(localName = "PidData")
@JsonIgnoreProperties(ignoreUnknown = true)
public class PidData {

    @JacksonXmlProperty(localName = "Resp")
    public Resp resp;
    @JacksonXmlProperty(localName = "DeviceInfo")
    public DeviceInfo deviceInfo;
    @JacksonXmlProperty(localName = "Skey")
    public Skey skey;
    @JacksonXmlProperty(localName = "Hmac")
    public String hmac;
    @JacksonXmlProperty(localName = "Data")
    public Data data;

    public PidData() {
    }

    /** Attributes of &lt;Resp&gt;: errCode 0 is success; counts and types of the captured modalities. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Resp {
        @JacksonXmlProperty(isAttribute = true)
        public int errCode;
        @JacksonXmlProperty(isAttribute = true)
        public String errInfo;
        @JacksonXmlProperty(isAttribute = true)
        public int fCount;
        @JacksonXmlProperty(isAttribute = true)
        public int fType;
        @JacksonXmlProperty(isAttribute = true)
        public int iCount;
        @JacksonXmlProperty(isAttribute = true)
        public int iType;
        @JacksonXmlProperty(isAttribute = true)
        public int pCount;
        @JacksonXmlProperty(isAttribute = true)
        public String pType;
        @JacksonXmlProperty(isAttribute = true)
        public String nmPoints;
        @JacksonXmlProperty(isAttribute = true)
        public String qScore;

        public Resp() {
        }
    }

    /** Attributes of &lt;DeviceInfo&gt;: provider, RD service id and version, model, certificate, device code. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DeviceInfo {
        @JacksonXmlProperty(isAttribute = true)
        public String dpId;
        @JacksonXmlProperty(isAttribute = true)
        public String rdsId;
        @JacksonXmlProperty(isAttribute = true)
        public String rdsVer;
        @JacksonXmlProperty(isAttribute = true)
        public String mi;
        @JacksonXmlProperty(isAttribute = true)
        public String mc;
        @JacksonXmlProperty(isAttribute = true)
        public String dc;

        public DeviceInfo() {
        }
    }
}
