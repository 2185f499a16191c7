/*
 * Maps the attributes of an Opts element to fields that Simple XML fills on read and emits on
 * write. Only format and pidVer are required; every other attribute may be absent and then leaves
 * its field null. Numeric attributes use boxed Integer so that absence stays distinct from zero,
 * and string attributes are carried as given with no checks here.
 */
package in.dravivo.aadhaar.pidoptions;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "Opts")
public class Opts {
    @Attribute(name = "env", required = false)
    private String env;
    /**
     * Integer rather than int, so a missing fCount stays null and is left out on write, while
     * non-numeric text in the attribute makes reading fail.
     */
    @Attribute(name = "fCount", required = false)
    private Integer fCount;
    @Attribute(name = "fType", required = false)
    private Integer fType;
    /**
     * Required: reading an Opts element without format fails, and writing one whose format is null
     * fails too, so set it before serialising.
     */
    @Attribute(name = "format", required = true)
    private Integer format;
    @Attribute(name = "iCount", required = false)
    private Integer iCount;
    @Attribute(name = "iType", required = false)
    private Integer iType;
    /**
     * Free-text attribute; unlike the numeric ones, any string is accepted on read.
     */
    @Attribute(name = "otp", required = false)
    private String otp;
    @Attribute(name = "pCount", required = false)
    private Integer pCount;
    @Attribute(name = "pType", required = false)
    private Integer pType;
    /**
     * Required like format; a PidOptions cannot be written until setPidVer has been given a
     * non-null value.
     */
    @Attribute(name = "pidVer", required = true)
    private String pidVer;

    @Attribute(name = "posh", required = false)
    private String posh;

    @Attribute(name = "timeout", required = false)
    private Integer timeout;

    @Attribute(name = "wadh", required = false)
    private String wadh;

    public String getEnv() {
        return this.env;
    }

    public Integer getFCount() {
        return this.fCount;
    }

    public Integer getFType() {
        return this.fType;
    }

    public Integer getFormat() {
        return this.format;
    }

    public Integer getICount() {
        return this.iCount;
    }

    public Integer getIType() {
        return this.iType;
    }

    public String getOtp() {
        return this.otp;
    }

    public Integer getPCount() {
        return this.pCount;
    }

    public Integer getPType() {
        return this.pType;
    }

    public String getPidVer() {
        return this.pidVer;
    }

    public String getPosh() {
        return this.posh;
    }

    public Integer getTimeout() {
        return this.timeout;
    }

    public String getWadh() {
        return this.wadh;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public void setFCount(Integer fCount) {
        this.fCount = fCount;
    }

    public void setFType(Integer fType) {
        this.fType = fType;
    }

    public void setFormat(Integer format) {
        this.format = format;
    }

    public void setICount(Integer iCount) {
        this.iCount = iCount;
    }

    public void setIType(Integer iType) {
        this.iType = iType;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPCount(Integer pCount) {
        this.pCount = pCount;
    }

    public void setPType(Integer pType) {
        this.pType = pType;
    }

    public void setPidVer(String pidVer) {
        this.pidVer = pidVer;
    }

    public void setPosh(String posh) {
        this.posh = posh;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public void setWadh(String wadh) {
        this.wadh = wadh;
    }
}
