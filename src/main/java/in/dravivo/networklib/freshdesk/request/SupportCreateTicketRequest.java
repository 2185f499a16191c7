package in.dravivo.networklib.freshdesk.request;

import com.google.gson.annotations.SerializedName;

/**
 * A new support ticket as the ticket API takes it. status, priority and source are the API's
 * numeric codes (for example status 2 is an open ticket and source 2 the portal).
 */
public class SupportCreateTicketRequest {

    @SerializedName("email")
    private String email;

    @SerializedName("subject")
    private String subject;

    /**
     * HTML text; the screens join their lines with "<br />".
     */
    @SerializedName("description")
    private String description;

    @SerializedName("status")
    private int status;

    @SerializedName("priority")
    private int priority;

    @SerializedName("source")
    private int source;

    public SupportCreateTicketRequest(String email, String subject, String description, int status, int priority, int source) {
        this.email = email;
        this.subject = subject;
        this.description = description;
        this.status = status;
        this.priority = priority;
        this.source = source;
    }

    public String getEmail() {
        return email;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }

    public int getPriority() {
        return priority;
    }

    public int getSource() {
        return source;
    }
}
