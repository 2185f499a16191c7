package in.dravivo.aadhaar.piddata;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * The encrypted PID block of the captured data: type X (XML) or P (protobuf) and the Base64 text.
 */
@Root(name = "Data")
public class Data {
    @Attribute(name = "type", required = false)
    private DataType type;
    @Text(required = false)
    private String value;

    public DataType getType() {
        return this.type;
    }

    public String getValue() {
        return this.value;
    }

    public void setType(DataType type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
