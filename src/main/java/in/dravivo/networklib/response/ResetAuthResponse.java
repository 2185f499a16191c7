/*
 * Holds the parsed reply of a reset-auth call. Gson maps the JSON keys agent_details, byod,
 * employee_details and user_details onto the outer fields, and maps the three nested objects onto
 * inner classes of the same shape. Callers read the result through the getters, and the setters
 * let code build or patch a reply by hand. Most nested values are typed Object, so their runtime
 * type depends on the JSON that arrived.
 */
package in.dravivo.networklib.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseResponse;

public class ResetAuthResponse extends BaseResponse {
    @SerializedName("agent_details")
    @Expose
    private AgentDetails agentDetails;
    /**
     * Read as a String, so if the JSON sends a number or boolean here, Gson keeps its text form.
     */
    @SerializedName("byod")
    @Expose
    private String byod;
    @SerializedName("employee_details")
    @Expose
    private EmployeeDetails employeeDetails;
    @SerializedName("user_details")
    @Expose
    private UserDetails userDetails;

    public AgentDetails getAgentDetails() {
        return agentDetails;
    }

    public String getByod() {
        return byod;
    }

    public EmployeeDetails getEmployeeDetails() {
        return employeeDetails;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public void setAgentDetails(AgentDetails agentDetails) {
        this.agentDetails = agentDetails;
    }

    public void setByod(String byod) {
        this.byod = byod;
    }

    public void setEmployeeDetails(EmployeeDetails employeeDetails) {
        this.employeeDetails = employeeDetails;
    }

    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }

    /**
     * Every field is Object, so Gson fills each one with whatever the JSON holds: a String, a
     * Double for any number, a List, a map for a nested object, or null when the key is absent.
     * For example, an id sent as 7 comes back as 7.0.
     */
    public class AgentDetails {

        /**
         * No element type is declared, so a JSON array here arrives as a plain List of maps rather
         * than typed objects.
         */
        @SerializedName("address_details_list")
        @Expose
        private Object addressDetailsList;
        @SerializedName("agent_code")
        @Expose
        private Object agentCode;
        @SerializedName("date_of_birth")
        @Expose
        private Object dateOfBirth;
        @SerializedName("first_name")
        @Expose
        private Object firstName;
        @SerializedName("gender")
        @Expose
        private Object gender;
        @SerializedName("id")
        @Expose
        private Object id;
        @SerializedName("last_name")
        @Expose
        private Object lastName;
        @SerializedName("salutation")
        @Expose
        private Object salutation;

        public Object getAddressDetailsList() {
            return addressDetailsList;
        }

        public Object getAgentCode() {
            return agentCode;
        }

        public Object getDateOfBirth() {
            return dateOfBirth;
        }

        public Object getFirstName() {
            return firstName;
        }

        public Object getGender() {
            return gender;
        }

        /**
         * Returns the raw Object, so a numeric id needs a cast to Number before it can be used as
         * an int or long.
         */
        public Object getId() {
            return id;
        }

        public Object getLastName() {
            return lastName;
        }

        public Object getSalutation() {
            return salutation;
        }

        public void setAddressDetailsList(Object addressDetailsList) {
            this.addressDetailsList = addressDetailsList;
        }

        public void setAgentCode(Object agentCode) {
            this.agentCode = agentCode;
        }

        public void setDateOfBirth(Object dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
        }

        public void setFirstName(Object firstName) {
            this.firstName = firstName;
        }

        public void setGender(Object gender) {
            this.gender = gender;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public void setLastName(Object lastName) {
            this.lastName = lastName;
        }

        public void setSalutation(Object salutation) {
            this.salutation = salutation;
        }

    }

    /**
     * Only the id is mapped, and Gson ignores any other key inside employee_details.
     */
    public class EmployeeDetails {

        @SerializedName("id")
        @Expose
        private Object id;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

    }

    /**
     * Uses the same Object typing as AgentDetails, so comparing these values with a String or int
     * needs a type check first.
     */
    public class UserDetails {

        @SerializedName("id")
        @Expose
        private Object id;
        @SerializedName("preferred_language")
        @Expose
        private Object preferredLanguage;
        @SerializedName("preferred_language_value")
        @Expose
        private Object preferredLanguageValue;

        public Object getId() {
            return id;
        }

        public Object getPreferredLanguage() {
            return preferredLanguage;
        }

        public Object getPreferredLanguageValue() {
            return preferredLanguageValue;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public void setPreferredLanguage(Object preferredLanguage) {
            this.preferredLanguage = preferredLanguage;
        }

        public void setPreferredLanguageValue(Object preferredLanguageValue) {
            this.preferredLanguageValue = preferredLanguageValue;
        }
    }
}
