/*
 * Binds the PidData XML root to five optional child elements: Data, DeviceInfo, Resp and Skey as
 * nested objects and Hmac as element text in a String. Simple XML fills the fields through their
 * annotations; a child absent from the input leaves its field null, so callers must check before
 * reading into it.
 */
package in.dravivo.aadhaar.piddata;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PidData")
public class PidData {

    @Element(name = "Data", required = false)
    private Data data;

    @Element(name = "DeviceInfo", required = false)
    private DeviceInfo deviceInfo;

    /**
     * Hmac is read as the plain text of its element rather than as an object.
     */
    @Element(name = "Hmac", required = false)
    private String hmac;

    @Element(name = "Resp", required = false)
    private Resp resp;

    @Element(name = "Skey", required = false)
    private Skey skey;

    public Data getData() {
        return this.data;
    }

    public DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public String getHmac() {
        return this.hmac;
    }

    public Resp getResp() {
        return this.resp;
    }

    public Skey getSkey() {
        return this.skey;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setHmac(String hmac) {
        this.hmac = hmac;
    }

    public void setResp(Resp resp) {
        this.resp = resp;
    }

    public void setSkey(Skey skey) {
        this.skey = skey;
    }
}
