package in.dravivo.uicontrollibrary.model;

import in.dravivo.uicontrollibrary.model.uid.Data;
import in.dravivo.uicontrollibrary.model.uid.Skey;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Capture answer of a fingerprint RD service (&lt;PidData&gt;): result, device, encrypted session
 * key, HMAC and encrypted PID block.
 */
@Root(name = "PidData", strict = false)
public class PidData {
    @Element(name = "Resp", required = false)
    public Resp _Resp;
    @Element(name = "DeviceInfo", required = false)
    public DeviceInfo _DeviceInfo;
    @Element(name = "Skey", required = false)
    public Skey _Skey;
    @Element(name = "Hmac", required = false)
    public String _Hmac;
    @Element(name = "Data", required = false)
    public Data _Data;
}
