package in.dravivo.networklib.freshdesk.response;

import com.google.gson.annotations.SerializedName;

/**
 * The ticket as the ticket API created it: its id, the requester it was filed for, its status
 * and priority codes and the description as plain text.
 */
public class FreshDeskCreateTicketResponse {

    @SerializedName("id")
    private long id;

    @SerializedName("requester_id")
    private long requesterId;

    @SerializedName("status")
    private int status;

    @SerializedName("priority")
    private int priority;

    @SerializedName("description_text")
    private String descriptionText;

    public long getId() {
        return id;
    }

    public long getRequesterId() {
        return requesterId;
    }

    public int getStatus() {
        return status;
    }

    public int getPriority() {
        return priority;
    }

    public String getDescriptionText() {
        return descriptionText;
    }
}
