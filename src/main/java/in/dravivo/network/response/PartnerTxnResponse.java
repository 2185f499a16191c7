/*
 * Holds a partner transaction reply on top of GenericResponse: the partner name plus two flags for
 * biometric authentication and KYC.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PartnerTxnResponse extends GenericResponse {
    @Expose
    @SerializedName("partner")
    public String partner;

    /**
     * Primitive booleans default to false, so a reply missing either key reads as not needed.
     */
    @Expose
    @SerializedName("bioAuthNeeded")
    public boolean bioAuthNeeded;

    @Expose
    @SerializedName("kyc_applicable")
    public boolean kyc_applicable;


    public String getPartner() {
        return partner;
    }

    public boolean isBioAuthNeeded() {
        return bioAuthNeeded;
    }

    public boolean isKyc_applicable() {
        return kyc_applicable;
    }

    public void setBioAuthNeeded(boolean bioAuthNeeded) {
        this.bioAuthNeeded = bioAuthNeeded;
    }

    public void setKyc_applicable(boolean kyc_applicable) {
        this.kyc_applicable = kyc_applicable;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }
}
