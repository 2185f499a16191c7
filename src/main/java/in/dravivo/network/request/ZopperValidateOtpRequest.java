/*
 * Carries the values needed to confirm an OTP under one request field: a partner id, a proposal
 * number, a temporary membership id and the OTP itself. All fields are @Expose, so serialization
 * that keeps only exposed fields still writes every one. Any field left unset stays null.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;

public class ZopperValidateOtpRequest {

    @Expose
    private Request request;

    /**
     * Takes the filled Request and stores it as given, without copying it.
     */
    public ZopperValidateOtpRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }



    public static class Request {

        @Expose
        private String partnerId;
        @Expose
        private String proposalNumber;
        @Expose
        private String membershipTempId;
        @Expose
        private String otp;

        public String getMembershipTempId() {
            return membershipTempId;
        }

        public String getOtp() {
            return otp;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getProposalNumber() {
            return proposalNumber;
        }

        public void setMembershipTempId(String membershipTempId) {
            this.membershipTempId = membershipTempId;
        }

        public void setOtp(String otp) {
            this.otp = otp;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setProposalNumber(String proposalNumber) {
            this.proposalNumber = proposalNumber;
        }
    }
}
