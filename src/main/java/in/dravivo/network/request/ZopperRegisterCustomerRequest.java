/*
 * Holds the payload for registering a customer. The outer object carries one Request, which groups
 * operation mode, partner id, proposal number and insurance plan with nested assistor, customer
 * and nominee detail objects. Callers build the nested objects, set them on Request and pass
 * Request to the constructor. Every field is marked @Expose, so a Gson configured to write only
 * exposed fields still writes all of them. Any field left unset stays null.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;

public class ZopperRegisterCustomerRequest {

    @Expose
    private Request request;

    /**
     * Stores the passed Request as given, without copying it, so later changes to that object
     * alter this payload.
     */
    public ZopperRegisterCustomerRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * Replaces the Request given to the constructor, and the wrapper no longer refers to the old
     * one.
     */
    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        @Expose
        private String operationMode;
        @Expose
        private String partnerId;
        @Expose
        private String proposalNumber;
        @Expose
        private AssistorDetails assistorDetails;
        @Expose
        private CustomerDetails customerDetails;
        @Expose
        private NomineeDetails nomineeDetails;
        @Expose
        private String insurancePlan;

        public AssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public CustomerDetails getCustomerDetails() {
            return customerDetails;
        }

        public String getInsurancePlan() {
            return insurancePlan;
        }

        public NomineeDetails getNomineeDetails() {
            return nomineeDetails;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setAssistorDetails(AssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public void setCustomerDetails(CustomerDetails customerDetails) {
            this.customerDetails = customerDetails;
        }

        public void setInsurancePlan(String insurancePlan) {
            this.insurancePlan = insurancePlan;
        }

        public void setNomineeDetails(NomineeDetails nomineeDetails) {
            this.nomineeDetails = nomineeDetails;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setProposalNumber(String proposalNumber) {
            this.proposalNumber = proposalNumber;
        }

        /**
         * Identifies the assistor by a handle type, a handle value and an actor type. All three
         * are free-form strings passed along without checks.
         */
        public static class AssistorDetails {

            @Expose
            private String handleType;
            @Expose
            private String handleValue;
            @Expose
            private String actorType;

            public String getActorType() {
                return actorType;
            }

            public String getHandleType() {
                return handleType;
            }

            public String getHandleValue() {
                return handleValue;
            }

            public void setActorType(String actorType) {
                this.actorType = actorType;
            }

            public void setHandleType(String handleType) {
                this.handleType = handleType;
            }

            public void setHandleValue(String handleValue) {
                this.handleValue = handleValue;
            }
        }

        /**
         * Customer identity sent with the registration. dob and gender are plain strings, so their
         * format is whatever the caller supplies.
         */
        public static class CustomerDetails {

            @Expose
            private String handleValue;
            @Expose
            private String name;
            @Expose
            private String dob;
            @Expose
            private String gender;

            public String getDob() {
                return dob;
            }

            public String getGender() {
                return gender;
            }

            public String getHandleValue() {
                return handleValue;
            }

            public String getName() {
                return name;
            }

            public void setDob(String dob) {
                this.dob = dob;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setHandleValue(String handleValue) {
                this.handleValue = handleValue;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Nominee fields. age is a String here, so no numeric range is enforced before the payload
         * is sent.
         */
        public static class NomineeDetails {

            @Expose
            private String name;
            @Expose
            private String age;
            @Expose
            private String relation;

            public String getAge() {
                return age;
            }

            public String getName() {
                return name;
            }

            public String getRelation() {
                return relation;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRelation(String relation) {
                this.relation = relation;
            }
        }
    }
}
