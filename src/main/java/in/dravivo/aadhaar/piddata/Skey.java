/*
 * Maps a Skey XML element: the optional ci attribute goes to ci and the element's text content to
 * value.
 */
package in.dravivo.aadhaar.piddata;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "Skey")
public class Skey {

    @Attribute(name = "ci", required = false)
    private String ci;

    @Text
    private String value;

    public String getCi() {
        return this.ci;
    }

    public String getValue() {
        return this.value;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
