/*
 * Jackson XML element whose type attribute and text content fill the two public fields; Jackson
 * uses the empty constructor.
 */
package in.dravivo.uicontrollibrary.activities.faceauth;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlText;

public class Data {
    @JacksonXmlProperty(isAttribute = true)
    public String type;

    @JacksonXmlText
    public String value;

    public Data() {
    }
}
