package in.dravivo.uicontrollibrary.collections;

/**
 * A document already on the server, shown in a document photo control: its name and image URL.
 */
public class Document {

    private String docName;
    private String docUrl;

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }
}
