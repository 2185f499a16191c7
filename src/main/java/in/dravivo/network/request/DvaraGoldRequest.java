/*
 * Gathers everything a gold customer registration sends. That is the agent's handle and id, the
 * assistor, and the customer with address and bank details, plus the OTP on the confirming call.
 * The payload is built together with the request, but every field inside it, and every nested
 * object, starts null and is attached through its setter. The nested types are static members of
 * this class, so each is built on its own, for example new DvaraGoldRequest.Address(), and then
 * hung on its parent. Address and BankDetails go on CustomerDetailsEntity, which goes on Request
 * together with AssistorDetails and AuthDetails.
 */
package in.dravivo.network.request;

/**
 * Registers a Dvara gold customer, in two calls: first without authDetails to have an OTP sent,
 * then with the OTP in authDetails. The payload exists from construction.
 */
public class DvaraGoldRequest {

    /**
     * Built eagerly, so getRequest().setAgentId(...) works on a fresh object; setRequest can still
     * replace it.
     */
    private Request request = new Request();

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        private String agentHandleValue;
        private String agentId;
        private AssistorDetails assistorDetails;
        private CustomerDetailsEntity customerDetails;
        private AuthDetails authDetails;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getAgentId() {
            return agentId;
        }

        public AssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public CustomerDetailsEntity getCustomerDetails() {
            return customerDetails;
        }

        public AuthDetails getAuthDetails() {
            return authDetails;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setAssistorDetails(AssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public void setCustomerDetails(CustomerDetailsEntity customerDetails) {
            this.customerDetails = customerDetails;
        }

        public void setAuthDetails(AuthDetails authDetails) {
            this.authDetails = authDetails;
        }
    }

    /**
     * handleType says what kind of identifier handleValue holds, and assistorType says what kind
     * of assistor this is. All three are free strings that nothing here checks.
     */
    public static class AssistorDetails {

        private String assistorType;
        private String handleType;
        private String handleValue;

        public String getAssistorType() {
            return assistorType;
        }

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public void setAssistorType(String assistorType) {
            this.assistorType = assistorType;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }
    }

    /**
     * authType names the kind of check, and authValue carries the customer's answer, which is the
     * OTP on the confirming call.
     */
    public static class AuthDetails {

        private String authType;
        private String authValue;

        public String getAuthType() {
            return authType;
        }

        public String getAuthValue() {
            return authValue;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public void setAuthValue(String authValue) {
            this.authValue = authValue;
        }
    }

    /**
     * The customer being registered.
     */
    public static class CustomerDetailsEntity {

        /**
         * A String, so the mobile number is sent exactly as entered, with no format check here.
         */
        private String mobile;
        private String firstName;
        private String lastName;
        private String gender;
        private String preferredLanguage;
        /**
         * A plain String; nothing here fixes the date format.
         */
        private String dob;
        private String email;
        /**
         * Both nested objects stay null unless set, and each is built separately from this one.
         */
        private Address address;
        private BankDetails bankDetails;

        public String getMobile() {
            return mobile;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getGender() {
            return gender;
        }

        public String getPreferredLanguage() {
            return preferredLanguage;
        }

        public String getDob() {
            return dob;
        }

        public String getEmail() {
            return email;
        }

        public Address getAddress() {
            return address;
        }

        public BankDetails getBankDetails() {
            return bankDetails;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setPreferredLanguage(String preferredLanguage) {
            this.preferredLanguage = preferredLanguage;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setAddress(Address address) {
            this.address = address;
        }

        public void setBankDetails(BankDetails bankDetails) {
            this.bankDetails = bankDetails;
        }
    }

    public static class Address {

        private String line1;
        private String line2;
        /**
         * An Integer, unlike the String pincode of AddressDetails, so text input must be parsed
         * first: "560001" becomes 560001, and null means no pincode.
         */
        private Integer pincode;
        private String district;
        private String state;

        public String getLine1() {
            return line1;
        }

        public String getLine2() {
            return line2;
        }

        public Integer getPincode() {
            return pincode;
        }

        public String getDistrict() {
            return district;
        }

        public String getState() {
            return state;
        }

        public void setLine1(String line1) {
            this.line1 = line1;
        }

        public void setLine2(String line2) {
            this.line2 = line2;
        }

        public void setPincode(Integer pincode) {
            this.pincode = pincode;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    public static class BankDetails {

        private String accountHolderName;
        /**
         * A String, so an account number such as "001234567" keeps its leading zeros, which an
         * integer type would drop.
         */
        private String accountNumber;
        private String bankName;
        /**
         * A plain String with no format check here.
         */
        private String ifsc;

        public String getAccountHolderName() {
            return accountHolderName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getBankName() {
            return bankName;
        }

        public String getIfsc() {
            return ifsc;
        }

        public void setAccountHolderName(String accountHolderName) {
            this.accountHolderName = accountHolderName;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setIfsc(String ifsc) {
            this.ifsc = ifsc;
        }
    }
}
