/*
 * Realm model of a received notification, holding its id, type, text, event time and a viewed flag
 * stored as an int.
 */
package in.dravivo.merchant.common.entities;

import io.realm.RealmObject;

public class Notification extends RealmObject {

    private long messageId;
    private String messageType;
    private String message;
    private long eventTime;
    /**
     * A value of 0 means not viewed, so a new notification starts as unviewed.
     */
    private int messageViewed = 0;

    public Notification() {
    }

    public Notification(long id, String messageType, String message, long eventTime) {
        this.messageId = id;
        this.messageType = messageType;
        this.message = message;
        this.eventTime = eventTime;
    }

    public long getEventTime() {
        return eventTime;
    }

    public String getMessage() {
        return message;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    /**
     * Any nonzero value counts as viewed. For example, 1 gives true and 0 gives false.
     */
    public boolean isMessageViewed() {
        return messageViewed == 0 ? false : true;
    }

}
