/*
 * Carries five optional attributes of a Pfa element: two text, two integer and one
 * MatchingStrategy. Each is left null when absent and omitted on write.
 */
package in.dravivo.aadhaar.pidoptions;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "Pfa")
public class Pfa {
    @Attribute(name = "av", required = false)
    private String av;
    @Attribute(name = "lav", required = false)
    private String lav;
    @Attribute(name = "lmv", required = false)
    private Integer lmv;
    /**
     * Read through the enum's constant names, so the attribute must be exactly E, P or F; any
     * other text makes reading the Pfa fail.
     */
    @Attribute(name = "ms", required = false)
    private MatchingStrategy ms;
    /**
     * Boxed so that an absent mv reads as null, not zero.
     */
    @Attribute(name = "mv", required = false)
    private Integer mv;

    public String getAv() {
        return this.av;
    }

    public String getLav() {
        return this.lav;
    }

    public Integer getLmv() {
        return this.lmv;
    }

    public MatchingStrategy getMs() {
        return this.ms;
    }

    public Integer getMv() {
        return this.mv;
    }

    public void setAv(String av) {
        this.av = av;
    }

    public void setLav(String lav) {
        this.lav = lav;
    }

    public void setLmv(Integer lmv) {
        this.lmv = lmv;
    }

    public void setMs(MatchingStrategy matchingStrategy) {
        this.ms = matchingStrategy;
    }

    public void setMv(Integer mv) {
        this.mv = mv;
    }
}
