/*
 * Realm record of the last download time, in epoch milliseconds, for one master-data type. update
 * stamps the current time and writes the record.
 */
package in.dravivo.merchant.common.entities;

import io.realm.Realm;
import io.realm.RealmObject;

public class MasterDataDownloadAudit extends RealmObject {

    private long when;
    private String type;

    public MasterDataDownloadAudit() {
        //Empty constructor is needed for Realm
    }

    /**
     * The when field starts at 0L, which is earlier than any timestamp that update writes.
     */
    public MasterDataDownloadAudit(String type) {
        this.type = type;
        this.when = 0L;
    }

    public MasterDataDownloadAudit(String type, long when) {
        this.type = type;
        this.when = when;
    }

    public String getType() {
        return type;
    }

    public long getWhen() {
        return when;
    }

    public void setWhen(long when) {
        this.when = when;
    }

    /**
     * update stamps and writes the argument, not this. copyToRealm inserts it as a row. The Realm
     * is closed in finally whether or not the write succeeds.
     */
    public void update(MasterDataDownloadAudit masterDataDownloadAudit) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            masterDataDownloadAudit.setWhen(System.currentTimeMillis());
            realm.copyToRealm(masterDataDownloadAudit);
            realm.commitTransaction();
        } catch (Exception e) {
        } finally {
            realm.close();
        }
    }
}
