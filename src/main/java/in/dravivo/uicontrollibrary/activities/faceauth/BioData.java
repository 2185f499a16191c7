/*
 * Jackson XML model of a list of PidData elements placed straight under the parent, since wrapping
 * is turned off.
 */
package in.dravivo.uicontrollibrary.activities.faceauth;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.util.List;

public class BioData {
    @JacksonXmlProperty(localName = "PidData")
    @JacksonXmlElementWrapper(useWrapping = false)
    private List<PidData> pidData = null;
}
