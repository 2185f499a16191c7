/*
 * A wrapper that can only be built around a Request, whose one field is the agent's mobile number.
 * The Request is created empty, filled with setMobileNumber and then passed in.
 */
package in.dravivo.network.request;

/**
 * Asks for the onboarding profile of the agent with this mobile number.
 */
public class GetAgentOnBoardingProfileRequest {

    private Request request;

    public GetAgentOnBoardingProfileRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        private String mobileNumber;

        public String getMobileNumber() {
            return mobileNumber;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }
    }
}
