/*
 * Holds an optional lang attribute and optional Pa, Pfa and Pi child elements that Simple XML
 * fills when reading a Demo element and writes back out. Any field left null is simply absent, so
 * an empty Demo element is valid and callers must null-check every getter.
 */
package in.dravivo.aadhaar.pidoptions;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Demo")
public class Demo {
    @Attribute(name = "lang", required = false)
    private String lang;
    @Element(name = "Pa", required = false)
    private Pa pa;
    @Element(name = "Pfa", required = false)
    private Pfa pfa;
    @Element(name = "Pi", required = false)
    private Pi pi;

    public String getLang() {
        return this.lang;
    }

    public Pa getPa() {
        return this.pa;
    }

    public Pfa getPfa() {
        return this.pfa;
    }

    public Pi getPi() {
        return this.pi;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setPa(Pa pa) {
        this.pa = pa;
    }

    public void setPfa(Pfa pfa) {
        this.pfa = pfa;
    }

    public void setPi(Pi pi) {
        this.pi = pi;
    }
}
