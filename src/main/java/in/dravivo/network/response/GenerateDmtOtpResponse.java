package in.dravivo.network.response;

/**
 * Answer to the money-transfer OTP generation. otpSize is the OTP length as text.
 */
public class GenerateDmtOtpResponse extends GenericResponse {

    private String otpSize;
    private Data data;

    public String getOtpSize() {
        return otpSize;
    }

    public Data getData() {
        return data;
    }

    public void setOtpSize(String otpSize) {
        this.otpSize = otpSize;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The JSON key is "otpRefid", as MoneyTransferRequest sends it back.
     */
    public static class Data {

        private String otpRefid;

        public String getOtpRefid() {
            return otpRefid;
        }

        public void setOtpRefid(String otpRefid) {
            this.otpRefid = otpRefid;
        }
    }
}
