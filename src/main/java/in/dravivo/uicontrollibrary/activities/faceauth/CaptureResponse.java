package in.dravivo.uicontrollibrary.activities.faceauth;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

/**
 * The face RD service's capture answer as returned in the "response" extra: the PID data read from
 * its XML, whether the capture succeeded, and the XML written back.
 */
@JacksonXmlRootElement(localName = "PidData")
public class CaptureResponse extends PidData {

    private static XmlMapper mapper() {
        XmlMapper mapper = new XmlMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return mapper;
    }

    public static CaptureResponse fromXML(String xml) throws Exception {
        return mapper().readValue(xml, CaptureResponse.class);
    }

    /** True when the service reported error code 0. */
    public boolean isSuccess() {
        return resp != null && resp.errCode == 0;
    }

    public String toXML() throws Exception {
        return mapper().writeValueAsString(this);
    }
}
