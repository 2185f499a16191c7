/*
 * A wrapper whose constructor takes six strings, copies each into a fresh Request and keeps it, so
 * one call yields a filled search body. setRequest can later swap in a Request built by hand.
 */
package in.dravivo.network.request;

/**
 * Searches branches either by IFSC code or by bank, state, district and branch name; the
 * unused criteria go as empty strings.
 */
public class IFSCSearchRequest {

    private Request request;

    /**
     * All six parameters are Strings, in the order ifscCode, bankName, state, district,
     * branchName, partnerId. Passing two of them in swapped order still compiles and sends each
     * value under the wrong field. Every argument is stored as given, null included.
     */
    public IFSCSearchRequest(String ifscCode, String bankName, String state, String district, String branchName, String partnerId) {
        Request request = new Request();
        request.setIfscCode(ifscCode);
        request.setBankName(bankName);
        request.setState(state);
        request.setDistrict(district);
        request.setBranchName(branchName);
        request.setPartnerId(partnerId);
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * The constructor always copies partnerId, so it is set on every search whichever criteria are
     * used. The getters return exactly what the constructor stored.
     */
    public static class Request {

        private String ifscCode;
        private String bankName;
        private String state;
        private String district;
        private String branchName;
        private String partnerId;

        public String getIfscCode() {
            return ifscCode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getState() {
            return state;
        }

        public String getDistrict() {
            return district;
        }

        public String getBranchName() {
            return branchName;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setIfscCode(String ifscCode) {
            this.ifscCode = ifscCode;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }
    }
}
