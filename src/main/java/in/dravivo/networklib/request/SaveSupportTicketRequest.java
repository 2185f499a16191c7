/*
 * Models a support-ticket save call as a three-level object tree: the outer BaseRequest holds a
 * Request, which holds the actor's handle details, an email, an org code and the ticket details.
 * Callers build the inner objects first, attach them through the setters, then attach the Request,
 * and Gson walks the tree by reflection. Keys come from @SerializedName where present and
 * otherwise from the Java field name, so renaming an unannotated field changes the JSON.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

public class SaveSupportTicketRequest extends BaseRequest {


    @Expose
    private Request request;


    public SaveSupportTicketRequest(Context context) {
        super(context);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }
    /**
     * All fields are private with one-line accessors and nothing checks for null; a null child
     * object is left out of default Gson output rather than sent as an empty object.
     */
    public static class Request {
        @SerializedName("actor_details")
        private ActorDetails actorDetails;

        @SerializedName("email_id")
        private String emailId;

        @SerializedName("org_code")
        private String orgCode;

        @SerializedName("support_ticket_details")
        private SupportTicketDetails supportTicketDetails;

        public ActorDetails getActorDetails() { return actorDetails; }
        public String getEmailId() { return emailId; }
        public String getOrgCode() { return orgCode; }
        public SupportTicketDetails getSupportTicketDetails() { return supportTicketDetails; }

        public void setActorDetails(ActorDetails actorDetails) { this.actorDetails = actorDetails; }
        public void setEmailId(String emailId) { this.emailId = emailId; }
        public void setOrgCode(String orgCode) { this.orgCode = orgCode; }
        public void setSupportTicketDetails(SupportTicketDetails supportTicketDetails) { this.supportTicketDetails = supportTicketDetails; }

        /**
         * Mixes annotation styles: the category, sub-category, request and requester ids get
         * snake_case keys, while description, priority and status are written under their own
         * field names.
         */
        public static class SupportTicketDetails {
            @SerializedName("category_code")
            private String categoryCode;

            @Expose
            private String description;

            @Expose
            private String priority;

            @SerializedName("request_id")
            private String requestId;

            @SerializedName("requester_id")
            private String requesterId;

            @Expose
            private String status;

            @SerializedName("sub_category_code")
            private String subCategoryCode;

            public String getCategoryCode() { return categoryCode; }
            public String getDescription() { return description; }
            public String getPriority() { return priority; }
            public String getRequestId() { return requestId; }
            public String getRequesterId() { return requesterId; }
            public String getStatus() { return status; }
            public String getSubCategoryCode() { return subCategoryCode; }

            public void setCategoryCode(String categoryCode) { this.categoryCode = categoryCode; }
            public void setDescription(String description) { this.description = description; }
            public void setPriority(String priority) { this.priority = priority; }
            public void setRequestId(String requestId) { this.requestId = requestId; }
            public void setRequesterId(String requesterId) { this.requesterId = requesterId; }
            public void setStatus(String status) { this.status = status; }
            public void setSubCategoryCode(String subCategoryCode) { this.subCategoryCode = subCategoryCode; }
        }

        /**
         * Identifies who raises the ticket by a handle type and handle value pair, the same key
         * pair the other requests in this package use.
         */
        public static class ActorDetails {
            @SerializedName("handle_type")
            private String handleType;

            @SerializedName("handle_value")
            private String handleValue;

            public String getHandleType() { return handleType; }
            public String getHandleValue() { return handleValue; }

            public void setHandleType(String handleType) { this.handleType = handleType; }
            public void setHandleValue(String handleValue) { this.handleValue = handleValue; }
        }
    }




}
