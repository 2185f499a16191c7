/*
 * Maps an element's optional type attribute and its text content into value.
 */
package in.dravivo.uicontrollibrary.model.uid;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Text;

public class Data {

    @Attribute(name = "type", required = false)
    public String type;

    @Text(required = false)
    public String value;

}
