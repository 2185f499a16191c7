/*
 * Jackson XML element whose ci attribute and text content fill the two public fields; Jackson uses
 * the no-argument constructor.
 */
package in.dravivo.uicontrollibrary.activities.faceauth;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlText;

public class Skey {
    @JacksonXmlProperty(isAttribute = true)
    public String ci;

    @JacksonXmlText
    public String value;

    public Skey() {
    }
}
