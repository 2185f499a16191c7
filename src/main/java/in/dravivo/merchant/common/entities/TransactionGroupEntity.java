/*
 * Realm-stored transaction group with display data (name, code, logo, banner, placement tag) and a
 * list of APK rows. saveDetails gives it a sequential integer id, writes it in its own
 * transaction, and returns a detached copy. Callers can use that copy after the Realm instance is
 * closed. The lookup queries in the DAO go through code and whereToShow.
 */
package in.dravivo.merchant.common.entities;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

public class TransactionGroupEntity extends RealmObject {

    private int id;
    private String name;
    /**
     * Matched exactly by the DAO lookups by code; nothing here forces it to be unique, so several
     * groups may share one.
     */
    private String code;
    private String logoUrl;
    private String bannerUrl;
    private String bannerColorCode;
    /**
     * Filtered on exactly by getTransactionGroupByWhereToShow; the six-argument constructor leaves
     * it null.
     */
    private String whereToShow;
    private RealmList<APK> requiredAPKs;

    /**
     * Opens and closes its own default Realm instance. An empty table gives a null max and so id
     * 1; an existing max of 4 gives 5.
     */
    private int getNextId() {
        Realm realm = Realm.getDefaultInstance();
        try {
            Number maxId = realm.where(TransactionGroupEntity.class)
                    .max("id");
            return maxId == null ? 1 : maxId.intValue() + 1;
        } finally {
            realm.close();
        }
    }

    public String getBannerColorCode() {
        return bannerColorCode;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public List<APK> getRequiredAPKs() {
        return requiredAPKs;
    }

    public String getWhereToShow() {
        return whereToShow;
    }

    /**
     * The receiver's own fields are not read. Each value goes onto a fresh managed object created
     * inside the transaction, and the stored copy is returned detached.
     */
    public TransactionGroupEntity saveDetails(String name, String code, String logoUrl, String bannerUrl, RealmList<APK> requiredAPKs, String bannerColorCode, String whereToShow) {
        // The id is computed before this method opens its instance or begins the write, so the max
        // is read outside the transaction.
        int nextId = getNextId();
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            TransactionGroupEntity groupEntity = realm.createObject(TransactionGroupEntity.class);
            groupEntity.setId(nextId);
            groupEntity.name = name;
            groupEntity.code = code;
            groupEntity.logoUrl = logoUrl;
            groupEntity.bannerUrl = bannerUrl;
            groupEntity.bannerColorCode = bannerColorCode;
            groupEntity.requiredAPKs = requiredAPKs;
            groupEntity.whereToShow = whereToShow;
            realm.copyToRealm(groupEntity);
            // Any exception thrown inside the transaction block cancels the transaction and is rethrown.
            realm.commitTransaction();
            // Read before the close, which may be the thread's last reference: an unmanaged copy.
            return realm.copyFromRealm(realm.where(TransactionGroupEntity.class).equalTo("id", nextId).findFirst());
        } catch (Exception e) {
            // The failure may come after commit, during the read-back, so the cancel only runs
            // while a transaction is still open.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            // Wrapped so callers get an unchecked exception; the instance is still closed by the
            // finally block.
            throw new RuntimeException(e);
        } finally {
            realm.close();
        }
    }

    @SuppressWarnings("WeakerAccess")
    public void setId(int id) {
        this.id = id;
    }

    public TransactionGroupEntity() {
    }

    /**
     * Leaves id at 0 and whereToShow null; only saveDetails assigns an id.
     */
    public TransactionGroupEntity(String name, String code, String logoUrl, String bannerUrl, RealmList<APK> requiredAPKs, String bannerColorCode) {
        this.name = name;
        this.code = code;
        this.logoUrl = logoUrl;
        this.bannerUrl = bannerUrl;
        this.bannerColorCode = bannerColorCode;
        this.requiredAPKs = requiredAPKs;
    }

}
