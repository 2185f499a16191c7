/*
 * Mutable record of device details and check results, filled field by field through setters and
 * rendered by toString as JSON-style text.
 */
package unnamed;

public class DeviceInfo2 {
    /**
     * Every field starts as null, or false for dlResult, until its setter is called.
     */
    public String brand;
    public String model;
    public String mcrResult;
    public String iccResult;
    public String terminalNoResult;
    public String terminalNo;
    public String sdkVersion;
    public String audioVersion;
    public String date;
    public String communicationMode;
    /**
     * The only field that is not a String; toString still writes it as a quoted string.
     */
    public boolean dlResult;
    public String tradingHours;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMcrResult() {
        return mcrResult;
    }

    public void setMcrResult(String mcrResult) {
        this.mcrResult = mcrResult;
    }

    public String getIccResult() {
        return iccResult;
    }

    public void setIccResult(String iccResult) {
        this.iccResult = iccResult;
    }

    public String getTerminalNoResult() {
        return terminalNoResult;
    }

    public void setTerminalNoResult(String terminalNoResult) {
        this.terminalNoResult = terminalNoResult;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getAudioVersion() {
        return audioVersion;
    }

    public void setAudioVersion(String audioVersion) {
        this.audioVersion = audioVersion;
    }
    public String getDate() {
        return date;
    }



    public void setDate(String date) {
        this.date = date;
    }


    public String getCommunicationMode() {
        return communicationMode;
    }

    public void setCommunicationMode(String communicationMode) {
        this.communicationMode = communicationMode;
    }

    public boolean isDlResult() {
        return dlResult;
    }
    public void setDlResult(boolean dlResult) {
        this.dlResult = dlResult;
    }

    public String getTradingHours() {
        return tradingHours;
    }

    public void setTradingHours(String tradingHours) {
        this.tradingHours = tradingHours;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, wrapping every value in quotes, the boolean included.
        // Values are inserted exactly as they are, so a null field appears as "null" in quotes.
        // Keys differ from field names: date is written as mDate, iccResult as ICCResutl and
        // terminalNoResult as GetterminalNoResult, so readers must use these keys. E.g. dlResult
        // true yields "DLResult":"true".
        return "{" +
                "\"mDate\":\"" + date + "\"" +
                ",\"terminalNo\":\"" + terminalNo + "\"" +
                ",\"sdkVersion\":\"" + sdkVersion + "\"" +
                ",\"audioVersion\":\"" + audioVersion + "\"" +
                ",\"brand\":\"" + brand + "\"" +
                ",\"model\":\"" + model + "\"" +
                ",\"MCRResult\":\"" + mcrResult + "\"" +
                ",\"ICCResutl\":\"" + iccResult + "\"" +
                ",\"GetterminalNoResult\":\"" + terminalNoResult + "\"" +
                ",\"communicationMode\":\"" + communicationMode + "\"" +
                ",\"DLResult\":\"" + dlResult + "\"" +
                ",\"tradingHours\":\"" + tradingHours + "\"" +
                '}';
    }
}
