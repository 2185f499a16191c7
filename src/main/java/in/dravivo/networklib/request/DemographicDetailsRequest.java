/*
 * Builds the body for submitting an agent's demographic and shop details. The caller creates an
 * AgentDetails, fills its string fields, puts it into a Request together with a handle type and
 * value, and attaches that with setRequest. Nesting gives the JSON shape
 * {"request":{"agent_details":{...},"handle_type":...,"handle_value":...}} when the outer object
 * is serialized by Gson. The constructor passes the Context to BaseRequest.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

public class DemographicDetailsRequest extends BaseRequest {
    /**
     * Stays null until setRequest; nothing in this class creates a default Request, so callers
     * must always supply one.
     */
    private Request request;

    public DemographicDetailsRequest(Context mContext) {
        super(mContext);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Pairs the agent's details with the handle that identifies whom they belong to; the three
     * fields are independent and none is required by this code.
     */
    public static class Request {
        /**
         * Nested object serialized under "agent_details"; if it is left null, a default Gson drops
         * the key instead of sending an empty object.
         */
        @SerializedName("agent_details")
        private AgentDetails agentDetails;
        @SerializedName("handle_type")
        private String handleType;
        @SerializedName("handle_value")
        private String handleValue;

        public AgentDetails getAgentDetails() {
            return agentDetails;
        }

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public void setAgentDetails(AgentDetails agentDetails) {
            this.agentDetails = agentDetails;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }

        /**
         * Every attribute, numeric ones included, is stored as a String, so values such as age or
         * staff count reach the JSON as strings and their format is the caller's responsibility.
         */
        public static class AgentDetails {
            /**
             * Age is a string, for example "34" is sent as "34" with quotes, and no range is
             * checked.
             */
            @SerializedName("age")
            private String age;
            /**
             * Business time and business type are free strings; no set of allowed values is
             * enforced here.
             */
            @SerializedName("business_time")
            private String businessTime;
            @SerializedName("business_type")
            private String businessType;
            /**
             * First, middle and last name are sent as three separate keys, with no joining or
             * trimming here; an empty middle name is sent as "" while a null one is omitted by a
             * default Gson.
             */
            @SerializedName("first_name")
            private String firstName;
            @SerializedName("last_name")
            private String lastName;
            @SerializedName("middle_name")
            private String middleName;
            /**
             * Staff count is a string, so "5" and "05" are both passed through unchanged.
             */
            @SerializedName("number_of_staff")
            private String numberOfStaff;
            /**
             * The Java field is spelled pincode but the JSON key is "pin_code"; renaming the field
             * does not change the key.
             */
            @SerializedName("pin_code")
            private String pincode;
            @SerializedName("shop_name")
            private String shopName;
            /**
             * Shop size and space type are plain strings with no unit or enumeration applied in
             * this class.
             */
            @SerializedName("shop_size")
            private String shopSize;
            @SerializedName("space_type")
            private String spaceType;
            /**
             * Sent under "whatsapp_mobile_number"; the number's format is not checked here.
             */
            @SerializedName("whatsapp_mobile_number")
            private String whatsappMobileNumber;

            public String getAge() {
                return age;
            }

            public String getBusinessTime() {
                return businessTime;
            }

            public String getBusinessType() {
                return businessType;
            }

            public String getFirstName() {
                return firstName;
            }

            public String getLastName() {
                return lastName;
            }

            public String getMiddleName() {
                return middleName;
            }

            public String getNumberOfStaff() {
                return numberOfStaff;
            }

            public String getPincode() {
                return pincode;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopSize() {
                return shopSize;
            }

            public String getSpaceType() {
                return spaceType;
            }

            public String getWhatsappMobileNumber() {
                return whatsappMobileNumber;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setBusinessTime(String businessTime) {
                this.businessTime = businessTime;
            }

            public void setBusinessType(String businessType) {
                this.businessType = businessType;
            }

            public void setFirstName(String firstName) {
                this.firstName = firstName;
            }

            public void setLastName(String lastName) {
                this.lastName = lastName;
            }

            public void setMiddleName(String middleName) {
                this.middleName = middleName;
            }

            public void setNumberOfStaff(String numberOfStaff) {
                this.numberOfStaff = numberOfStaff;
            }

            public void setPincode(String pincode) {
                this.pincode = pincode;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public void setShopSize(String shopSize) {
                this.shopSize = shopSize;
            }

            public void setSpaceType(String spaceType) {
                this.spaceType = spaceType;
            }

            public void setWhatsappMobileNumber(String whatsappMobileNumber) {
                this.whatsappMobileNumber = whatsappMobileNumber;
            }
        }
    }
}
