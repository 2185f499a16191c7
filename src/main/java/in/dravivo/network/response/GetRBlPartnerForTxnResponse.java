/*
 * Decodes the partner name, a KYC flag, an onboarding status and a nested agent record. Only the
 * flag is primitive, so it is the one value that never comes back null.
 */
package in.dravivo.network.response;

/**
 * The AEPS partner for the agent, whether that partner needs a KYC first, the agent's
 * onboarding status with it (null when the server sends none) and the agent's details for the
 * KYC dialogs.
 */
public class GetRBlPartnerForTxnResponse extends GenericResponse {

    private String partner;
    /**
     * A missing key decodes as false, the same as an explicit false, so this answer cannot show
     * that the server left the flag out.
     */
    private boolean kycApplicable;
    private String partnerOnboardingStatus;
    /**
     * Null when the key is absent; its getters cannot be reached then, so callers check this
     * object first.
     */
    private Agentdetails agentdetails;

    public String getPartner() {
        return partner;
    }

    public boolean isKycApplicable() {
        return kycApplicable;
    }

    public String getPartnerOnboardingStatus() {
        return partnerOnboardingStatus;
    }

    public Agentdetails getAgentdetails() {
        return agentdetails;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setKycApplicable(boolean kycApplicable) {
        this.kycApplicable = kycApplicable;
    }

    public void setPartnerOnboardingStatus(String partnerOnboardingStatus) {
        this.partnerOnboardingStatus = partnerOnboardingStatus;
    }

    public void setAgentdetails(Agentdetails agentdetails) {
        this.agentdetails = agentdetails;
    }

    public static class Agentdetails {

        /**
         * The field names are all lower case, so the JSON keys must match that casing: a key
         * "firstName" would not fill firstname.
         */
        private String firstname;
        private String lastname;
        /**
         * Birth date as text, not parsed here.
         */
        private String dob;

        public String getFirstname() {
            return firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public String getDob() {
            return dob;
        }

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public void setLastname(String lastname) {
            this.lastname = lastname;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }
    }
}
