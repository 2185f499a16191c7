/*
 * Maps an element's optional ci attribute and its text content into value.
 */
package in.dravivo.uicontrollibrary.model.uid;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Text;

public class Skey {

    @Attribute(name = "ci", required = false)
    public String ci;

    @Text(required = false)
    public String value;
}
