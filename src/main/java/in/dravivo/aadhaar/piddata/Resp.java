/*
 * Maps the Resp element of an RD service capture result onto plain string fields through Simple
 * XML annotations. Each attribute is optional, so a missing one leaves its field null instead of
 * failing the read. All values, counts and scores included, are kept as text; any numeric reading
 * or check is left to the caller.
 */
package in.dravivo.aadhaar.piddata;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Capture result of the RD service: error code and text (0 is success), the counts and types of
 * the fingers, irises and faces captured, the minutiae points and the quality scores.
 */
@Root(name = "Resp")
public class Resp {
    /**
     * Compared as a string, not a number, so callers must match or parse the text themselves.
     */
    @Attribute(name = "errCode", required = false)
    private String errCode;
    @Attribute(name = "errInfo", required = false)
    private String errInfo;
    /**
     * A count held as text; Integer.parseInt on it throws for null or non-numeric values, so
     * callers should check before parsing.
     */
    @Attribute(name = "fCount", required = false)
    private String fCount;
    @Attribute(name = "fType", required = false)
    private String fType;
    @Attribute(name = "iCount", required = false)
    private String iCount;
    @Attribute(name = "iType", required = false)
    private String iType;
    @Attribute(name = "pCount", required = false)
    private String pCount;
    @Attribute(name = "pType", required = false)
    private String pType;
    /**
     * Stored as received; no range or format check is made here, and none is made for qScore.
     */
    @Attribute(name = "nmPoints", required = false)
    private String nmPoints;
    @Attribute(name = "qScore", required = false)
    private String qScore;

    public String getErrCode() {
        return this.errCode;
    }

    public String getErrInfo() {
        return this.errInfo;
    }

    public String getFCount() {
        return this.fCount;
    }

    public String getFType() {
        return this.fType;
    }

    public String getICount() {
        return this.iCount;
    }

    public String getIType() {
        return this.iType;
    }

    public String getPCount() {
        return this.pCount;
    }

    public String getPType() {
        return this.pType;
    }

    public String getNmPoints() {
        return this.nmPoints;
    }

    public String getQScore() {
        return this.qScore;
    }

    /**
     * Setters only fill fields; a null value makes the serializer leave that attribute out, since
     * none is required.
     */
    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrInfo(String errInfo) {
        this.errInfo = errInfo;
    }

    public void setFCount(String fCount) {
        this.fCount = fCount;
    }

    public void setFType(String fType) {
        this.fType = fType;
    }

    public void setICount(String iCount) {
        this.iCount = iCount;
    }

    public void setIType(String iType) {
        this.iType = iType;
    }

    public void setPCount(String pCount) {
        this.pCount = pCount;
    }

    public void setPType(String pType) {
        this.pType = pType;
    }

    public void setNmPoints(String nmPoints) {
        this.nmPoints = nmPoints;
    }

    public void setQScore(String qScore) {
        this.qScore = qScore;
    }
}
