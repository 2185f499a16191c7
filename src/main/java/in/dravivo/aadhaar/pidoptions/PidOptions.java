/*
 * Top-level PidOptions element with an optional ver attribute and three child elements, CustOpts,
 * Demo and Opts. All three children are required, so Simple XML rejects a document lacking any of
 * them and refuses to write one while any of these fields is null.
 */
package in.dravivo.aadhaar.pidoptions;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PidOptions")
public class PidOptions {
    @Element(name = "CustOpts", required = true)
    private CustOpts custOpts;
    @Element(name = "Demo", required = true)
    private Demo demo;
    @Element(name = "Opts", required = true)
    private Opts opts;
    /**
     * The only optional member; null leaves ver off the root element.
     */
    @Attribute(name = "ver", required = false)
    private String ver;

    public CustOpts getCustOpts() {
        return this.custOpts;
    }

    public Demo getDemo() {
        return this.demo;
    }

    public Opts getOpts() {
        return this.opts;
    }

    public String getVer() {
        return this.ver;
    }

    public void setCustOpts(CustOpts custOpts) {
        this.custOpts = custOpts;
    }

    public void setDemo(Demo demo) {
        this.demo = demo;
    }

    public void setOpts(Opts opts) {
        this.opts = opts;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

}
