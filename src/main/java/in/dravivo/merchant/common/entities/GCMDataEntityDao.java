package in.dravivo.merchant.common.entities;

import in.dravivo.network.response.GCMData;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class GCMDataEntityDao {

    /**
     * Returns the highest stored id plus one, or 1 when max finds nothing. For example, with ids 1
     * to 7 stored, it returns 8.
     */
    public static int getNextId() {

        Number currentIdNum = Realm.getDefaultInstance().where(GCMDataEntity.class).max("id");
        int nextId;
        if (currentIdNum != null) {
            nextId = currentIdNum.intValue() + 1;
        } else {
            nextId = 1;
        }
        return nextId;

    }

    /**
     * The new row already exists with id 0 when getNextId runs. So the first save sees max 0 and
     * gets id 1, and later saves get the highest id plus one.
     */
    public static GCMDataEntity save(GCMData gcmData) {
        Realm.getDefaultInstance().beginTransaction();

        GCMDataEntity gcmDataEntity = Realm.getDefaultInstance().createObject(GCMDataEntity.class);
        gcmDataEntity.setMessageType(gcmData.getMessageType());
        GCMData.Message.Data data = gcmData.getMessage().getData();
        gcmDataEntity.setCateogry(data.getCategory());
        gcmDataEntity.setCode(data.getCode());
        gcmDataEntity.setPriority(data.getPriority());
        gcmDataEntity.setUserMessageBody(data.getBody());
        gcmDataEntity.setUserMessageTitle(data.getTitle());
        gcmDataEntity.setUserMessageImageUrl(data.getIamage());
        // This receipt time is what the unread counts compare against the last-read time.
        gcmDataEntity.setDateTime(System.currentTimeMillis());

        gcmDataEntity.setId(GCMDataEntityDao.getNextId());
        // metaData holds the payload's status value.
        gcmDataEntity.setMetaData(data.getStatus());

        Realm.getDefaultInstance().copyToRealm(gcmDataEntity);
        Realm.getDefaultInstance().commitTransaction();
        Realm.getDefaultInstance().close();
        return gcmDataEntity;
    }

    /**
     * Promo is matched case-sensitively. greaterThan is strict, so a message saved exactly at
     * dateTime counts as read.
     */
    public static int getCountOfUnreadPromoNotifications(long dateTime) {
        RealmResults<GCMDataEntity> count = Realm.getDefaultInstance()
                .where(GCMDataEntity.class)
                .equalTo("cateogry", "Promo")
                .greaterThan("dateTime", dateTime) // returns count of all notifications received after last read time.
                .findAll();
        return (count != null && count.size() > 0) ? count.size() : 0;
    }

    /**
     * My-alert messages are those with an empty or null category. The group keeps the OR from
     * swallowing the date condition.
     */
    public static int getCountOfUnreadMyAlertNotifications(long dateTime) {
        RealmResults<GCMDataEntity> count = Realm.getDefaultInstance()
                .where(GCMDataEntity.class)
                .beginGroup()
                .equalTo("cateogry", "")
                .or()
                .isNull("cateogry")
                .endGroup()
                .greaterThan("dateTime", dateTime) // returns count of all notifications received after last read time.
                .findAll();

        return (count != null && count.size() > 0) ? count.size() : 0;
    }

    /**
     * Counts every category and message type newer than dateTime.
     */
    public static int getCountOfUnreadNotifications(long dateTime) {
        RealmResults<GCMDataEntity> count = Realm.getDefaultInstance()
                .where(GCMDataEntity.class)
                .greaterThan("dateTime", dateTime) // returns count of all notifications received after last read time.
                .findAll();

        return (count != null && count.size() > 0) ? count.size() : 0;
    }

    /**
     * Newest first by id. The results are live and tied to the default instance.
     */
    public static RealmResults<GCMDataEntity> getAll() {
        return Realm.getDefaultInstance().where(GCMDataEntity.class).sort("id", Sort.DESCENDING).findAll();
    }

    /**
     * Only messageType "Notification" is returned, and only if strictly newer than
     * lastReadTimestamp.
     */
    public static RealmResults<GCMDataEntity> getUnreadNotificationsForDisplay(long lastReadTimestamp) {
        RealmResults<GCMDataEntity> listOfNotifications = Realm.getDefaultInstance()
                .where(GCMDataEntity.class)
                .greaterThan("dateTime", lastReadTimestamp) // returns unread notifications received after last read time.
                .and()
                .equalTo("messageType", "Notification")
                .findAll();
        return listOfNotifications;
    }

    /**
     * deleteAllFromRealm requires an open write transaction, so the caller must begin one first.
     */
    public static void deleteAll() {
        Realm.getDefaultInstance().where(GCMDataEntity.class).findAll().deleteAllFromRealm();
    }
}
