/*
 * Binds the Pa address element of UIDAI demographic data to one field per attribute through Simple
 * XML. Every field is optional, so an absent attribute reads as null and a null field is not
 * written out. Only ms is typed, as a MatchingStrategy enum; the rest are stored as free text with
 * no format check.
 */
package in.dravivo.aadhaar.pidoptions;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Personal address part of the demographic data (UIDAI PID "Pa"): care of, house, street,
 * landmark, locality, village/town/city, sub-district, district, state, country, PIN code and post
 * office. Every attribute is optional; ms is the matching strategy.
 */
@Root(name = "Pa")
public class Pa {
    /**
     * Simple converts an enum attribute by the constant's name, so a value that names no
     * MatchingStrategy constant makes reading the whole element fail rather than leaving ms null.
     */
    @Attribute(name = "ms", required = false)
    private MatchingStrategy ms;
    @Attribute(name = "co", required = false)
    private String co;
    @Attribute(name = "house", required = false)
    private String house;
    @Attribute(name = "street", required = false)
    private String street;
    @Attribute(name = "lm", required = false)
    private String lm;
    @Attribute(name = "loc", required = false)
    private String loc;
    /**
     * Only the attribute names in the annotations matter for the XML; renaming a field or getter
     * does not change what is read or written.
     */
    @Attribute(name = "vtc", required = false)
    private String vtc;
    @Attribute(name = "subdist", required = false)
    private String subdist;
    @Attribute(name = "dist", required = false)
    private String dist;
    @Attribute(name = "state", required = false)
    private String state;
    @Attribute(name = "country", required = false)
    private String country;
    /**
     * Kept as text, so its length and digits are not checked; any such rule must be enforced by
     * the caller.
     */
    @Attribute(name = "pc", required = false)
    private String pc;
    @Attribute(name = "po", required = false)
    private String po;

    public MatchingStrategy getMs() {
        return this.ms;
    }

    public String getCo() {
        return this.co;
    }

    public String getHouse() {
        return this.house;
    }

    public String getStreet() {
        return this.street;
    }

    public String getLm() {
        return this.lm;
    }

    public String getLoc() {
        return this.loc;
    }

    public String getVtc() {
        return this.vtc;
    }

    public String getSubdist() {
        return this.subdist;
    }

    public String getDist() {
        return this.dist;
    }

    public String getState() {
        return this.state;
    }

    public String getCountry() {
        return this.country;
    }

    public String getPc() {
        return this.pc;
    }

    public String getPo() {
        return this.po;
    }

    /**
     * Setting ms to null drops the attribute on output.
     */
    public void setMs(MatchingStrategy ms) {
        this.ms = ms;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setLm(String lm) {
        this.lm = lm;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public void setVtc(String vtc) {
        this.vtc = vtc;
    }

    public void setSubdist(String subdist) {
        this.subdist = subdist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPc(String pc) {
        this.pc = pc;
    }

    public void setPo(String po) {
        this.po = po;
    }
}
