/*
 * Maps the attributes of a DeviceInfo XML element to six String fields through Simple XML
 * annotations, with a getter and setter for each. All attributes are optional, so an attribute
 * missing from the input leaves its field null after reading.
 */
package in.dravivo.aadhaar.piddata;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

// Represents Aadhaar device information
@Root(name = "DeviceInfo")
public class DeviceInfo {

    /**
     * The name value, not the field name, sets which XML attribute is matched; here the two are
     * the same.
     */
    @Attribute(name = "dc", required = false)
    private String dc;
    @Attribute(name = "dpId", required = false)
    private String dpId;
    @Attribute(name = "mc", required = false)
    private String mc;
    @Attribute(name = "mi", required = false)
    private String mi;
    @Attribute(name = "rdsId", required = false)
    private String rdsId;
    @Attribute(name = "rdsVer", required = false)
    private String rdsVer;

    // Getters
    public String getDc() {
        return dc;
    }

    public String getDpId() {
        return dpId;
    }

    public String getMc() {
        return mc;
    }

    public String getMi() {
        return mi;
    }

    public String getRdsId() {
        return rdsId;
    }

    public String getRdsVer() {
        return rdsVer;
    }

    // Setters
    public void setDc(String dc) {
        // Setters do no checks; any string, including null, is stored and later returned as is.
        this.dc = dc;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setMi(String mi) {
        this.mi = mi;
    }

    public void setRdsId(String rdsId) {
        this.rdsId = rdsId;
    }

    public void setRdsVer(String rdsVer) {
        this.rdsVer = rdsVer;
    }
}
