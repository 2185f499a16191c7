/*
 * Wraps a single AadhaarAuthData behind a getter and setter; the field stays null until it is set.
 */
package in.dravivo.network.request;

public class AadhaarData {

    private AadhaarAuthData aadhaarAuthData;

    public AadhaarAuthData getAadhaarAuthData() {
        return aadhaarAuthData;
    }

    public void setAadhaarAuthData(AadhaarAuthData aadhaarAuthData) {
        this.aadhaarAuthData = aadhaarAuthData;
    }
}
