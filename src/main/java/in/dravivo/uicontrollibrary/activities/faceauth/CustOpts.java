package in.dravivo.uicontrollibrary.activities.faceauth;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import in.dravivo.uicontrollibrary.model.Param;

import java.util.List;

/**
 * Custom options of the face RD service request: Param children directly under &lt;CustOpts&gt;.
 */
public class CustOpts {
    @JacksonXmlProperty(localName = "Param")
    @JacksonXmlElementWrapper(useWrapping = false)
    public List<Param> params;

    public CustOpts() {
    }
}
