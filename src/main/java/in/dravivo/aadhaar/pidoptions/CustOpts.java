package in.dravivo.aadhaar.pidoptions;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Custom options of the PID options: Param children directly under CustOpts.
 */
@Root(name = "CustOpts")
public class CustOpts {
    @ElementList(entry = "Param", inline = true, required = false)
    private ArrayList<Param> param;

    public ArrayList<Param> getParam() {
        return this.param;
    }

    public void setParam(ArrayList<Param> param) {
        this.param = param;
    }
}
