package in.dravivo.networklib.freshdesk.request;

import java.io.File;
import java.util.ArrayList;

/**
 * Everything one ticket submission needs: the ticket, its additional details and the files to
 * attach. The list is held by reference, not copied.
 */
public class SupportConsoleModel {

    private SupportCreateTicketRequest supportCreateTicketRequest;
    private SupportAdditionalDetails supportAdditionalDetails;
    private ArrayList<File> files;

    public SupportConsoleModel(SupportCreateTicketRequest supportCreateTicketRequest, SupportAdditionalDetails supportAdditionalDetails, ArrayList<File> files) {
        this.supportCreateTicketRequest = supportCreateTicketRequest;
        this.supportAdditionalDetails = supportAdditionalDetails;
        this.files = files;
    }

    public SupportCreateTicketRequest getSupportCreateTicketRequest() {
        return supportCreateTicketRequest;
    }

    public SupportAdditionalDetails getSupportAdditionalDetails() {
        return supportAdditionalDetails;
    }

    public ArrayList<File> getFiles() {
        return files;
    }
}
