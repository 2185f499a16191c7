/*
 * Gson writes the body as {"request": {"handle_type", "handle_value", "agent_details":
 * {"first_name", "middle_name", "last_name", "office_id"}}}. The payload starts null and is
 * attached with setRequest. The agent's name parts and office travel in the nested AgentDetails
 * object.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

import java.io.Serializable;

/**
 * Creates the agent for a handle, or updates the agent's name and office.
 */
public class CreateAndUpdateAgentRequest extends BaseRequest implements Serializable {

    /**
     * Under Gson's default settings a null field is left out of the JSON, so a request sent before
     * setRequest has no "request" member at all.
     */
    @SerializedName("request")
    private Request request;

    public CreateAndUpdateAgentRequest(Context context) {
        super(context);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Identifies the agent by a handle type and value pair, the same two keys that the profile and
     * OTP requests send.
     */
    public static class Request {

        @SerializedName("handle_type")
        private String handleType;
        @SerializedName("handle_value")
        private String handleValue;
        @SerializedName("agent_details")
        private AgentDetails agentDetails;

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public AgentDetails getAgentDetails() {
            return agentDetails;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }

        public void setAgentDetails(AgentDetails agentDetails) {
            this.agentDetails = agentDetails;
        }

        /**
         * A different class from the AgentDetails that the Fingpay eKYC request uses, since this
         * nested type is not in scope there. Each name part is sent as its own key, and an unset
         * part such as middle_name is omitted under Gson's defaults rather than sent empty.
         */
        public static class AgentDetails {

            @SerializedName("first_name")
            private String firstName;
            @SerializedName("middle_name")
            private String middleName;
            @SerializedName("last_name")
            private String lastName;
            @SerializedName("office_id")
            private String officeId;

            public String getFirstName() {
                return firstName;
            }

            public String getMiddleName() {
                return middleName;
            }

            public String getLastName() {
                return lastName;
            }

            public String getOfficeId() {
                return officeId;
            }

            public void setFirstName(String firstName) {
                this.firstName = firstName;
            }

            public void setMiddleName(String middleName) {
                this.middleName = middleName;
            }

            public void setLastName(String lastName) {
                this.lastName = lastName;
            }

            public void setOfficeId(String officeId) {
                this.officeId = officeId;
            }
        }
    }
}
