/*
 * Realm record of a received message. It holds a message type, a category, a code and a priority,
 * the user-facing title, body and image URL, a metadata string, an integer id and a long
 * date-time. It has plain getters and setters only, and nothing here parses the metadata or checks
 * any value.
 */
package in.dravivo.merchant.common.entities;

import io.realm.RealmObject;

public class GCMDataEntity extends RealmObject {
    private String messageType;
    private String cateogry;
    private String code;
    private String priority;
    private String userMessageBody;
    private String userMessageTitle;
    private String userMessageImageUrl;
    private String metaData;
    private int id;
    /**
     * Stored as a raw long; the code here neither sets nor interprets its unit.
     */
    private long dateTime;

    public String getCateogry() {
        return cateogry;
    }

    public String getCode() {
        return code;
    }

    public long getDateTime() {
        return dateTime;
    }

    /**
     * Returns the stored id whatever argument is passed.
     */
    public int getId(int id) {
        return this.id;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMetaData() {
        return metaData;
    }

    public String getPriority() {
        return priority;
    }

    public String getUserMessageBody() {
        return userMessageBody;
    }

    public String getUserMessageImageUrl() {
        return userMessageImageUrl;
    }

    public String getUserMessageTitle() {
        return userMessageTitle;
    }

    public void setCateogry(String cateogry) {
        this.cateogry = cateogry;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setUserMessageBody(String userMessageBody) {
        this.userMessageBody = userMessageBody;
    }

    public void setUserMessageImageUrl(String userMessageImageUrl) {
        this.userMessageImageUrl = userMessageImageUrl;
    }

    public void setUserMessageTitle(String userMessageTitle) {
        this.userMessageTitle = userMessageTitle;
    }
}
