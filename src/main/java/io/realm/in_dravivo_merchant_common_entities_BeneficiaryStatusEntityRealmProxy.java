/*
 * Registers the BeneficiaryStatusEntity table layout with Realm and forwards that class's data
 * operations to Realm. The schema has four columns: beneId, a required integer, and type,
 * partnerId and status, optional strings. The schema is built once at class load, and
 * BeneficiaryStatusEntityColumnInfo finds each column's key in a live schema by the same names.
 * The insert methods write one object or walk an iterator, and a caller-owned cache keyed by
 * object records each key so that repeats are skipped. Every instance draws its realm, row and
 * import settings from the current object context while it is being constructed.
 */
package io.realm;

import android.util.JsonReader;

import in.dravivo.merchant.common.entities.BeneficiaryStatusEntity;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy class of BeneficiaryStatusEntity, in the form of the proxies the Realm annotation processor generates,
 * with only the members DefaultRealmModuleMediator calls. The processor does not run in this
 * build, so the file is written by hand. Its static operations go to the in-memory Realm
 * stand-in (stubs/io/realm), which stores BeneficiaryStatusEntity objects themselves rather than proxies;
 * an instance is only bound to a row, through the thread's object context.
 */
public class in_dravivo_merchant_common_entities_BeneficiaryStatusEntityRealmProxy extends BeneficiaryStatusEntity
    implements RealmObjectProxy {

    /**
     * Keeps the key of each persisted column. Every field must be set in the schema constructor
     * and copied in copy, so a column added in one place has to be added in both.
     */
    public static final class BeneficiaryStatusEntityColumnInfo extends ColumnInfo {
        public long beneIdColKey;
        public long typeColKey;
        public long partnerIdColKey;
        public long statusColKey;

        public BeneficiaryStatusEntityColumnInfo(OsSchemaInfo schemaInfo) {
            // Room for the four columns looked up below.
            super(4);
            // Uses the same class name as the schema builder, which keeps the keys tied to this
            // entity's table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BeneficiaryStatusEntity");
            // The field name and the column name passed here are identical, and the key returned
            // is stored in the field of that name.
            this.beneIdColKey = addColumnDetails("beneId", "beneId", objectSchemaInfo);
            this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
            this.partnerIdColKey = addColumnDetails("partnerId", "partnerId", objectSchemaInfo);
            this.statusColKey = addColumnDetails("status", "status", objectSchemaInfo);
        }

        public BeneficiaryStatusEntityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Copies the four keys onto the new object after super has handled the base details;
            // skipping this would leave every key at 0.
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Produces a new instance with the requested mutability instead of sharing this one.
            return new BeneficiaryStatusEntityColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Throws ClassCastException when given a ColumnInfo that belongs to a different
            // entity.
            BeneficiaryStatusEntityColumnInfo src = (BeneficiaryStatusEntityColumnInfo) rawSrc;
            BeneficiaryStatusEntityColumnInfo dst = (BeneficiaryStatusEntityColumnInfo) rawDst;
            dst.beneIdColKey = src.beneIdColKey;
            dst.typeColKey = src.typeColKey;
            dst.partnerIdColKey = src.partnerIdColKey;
            dst.statusColKey = src.statusColKey;
        }
    }

    /**
     * Created once, at class initialisation, and returned to every caller as the same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Stays null until the first injection and is never reassigned after that.
     */
    private ProxyState<BeneficiaryStatusEntity> proxyState;

    public in_dravivo_merchant_common_entities_BeneficiaryStatusEntityRealmProxy() {
        // The state must exist before it can be marked finished, hence this order.
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Repeated injection returns at once and leaves the first binding in place.
        if (this.proxyState != null) {
            return;
        }
        // If the context is absent, the calls that follow throw NullPointerException.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        proxyState = new ProxyState<BeneficiaryStatusEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 4 equals the count of addPersistedProperty calls that follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "BeneficiaryStatusEntity", false, 4, 0);
        // The last flag is true only for beneId, so it is the one column that cannot hold null;
        // none of the columns is a primary key or indexed.
        builder.addPersistedProperty("", "beneId", RealmFieldType.INTEGER, false, false, true);
        // type, partnerId and status carry all-false flags and therefore accept null.
        builder.addPersistedProperty("", "type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "partnerId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "status", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static BeneficiaryStatusEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BeneficiaryStatusEntityColumnInfo(schemaInfo);
    }

    /**
     * Hands the flag and the JSON to Realm and returns Realm's result without changing it.
     */
    public static BeneficiaryStatusEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateFromJson(BeneficiaryStatusEntity.class, json, update);
    }

    /**
     * No update option exists on this path, and read errors propagate as IOException.
     */
    public static BeneficiaryStatusEntity createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJsonStream(BeneficiaryStatusEntity.class, reader);
    }

    /**
     * Stores a copy of object and returns the stored one; an object already stored is returned as
     * is. update is ignored because there is no primary key.
     */
    public static BeneficiaryStatusEntity copyOrUpdate(Realm realm, BeneficiaryStatusEntityColumnInfo columnInfo, BeneficiaryStatusEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdateInternal(object, update);
    }

    public static long insert(Realm realm, BeneficiaryStatusEntity object, Map<RealmModel, Long> cache) {
        // false makes this a plain insert; the only change in insertOrUpdate is true.
        long objKey = realm.insertInternal(object, false);
        // Recording the key here is what the batch loops check before writing.
        cache.put(object, objKey);
        return objKey;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            // Elements of another model class fail this cast with ClassCastException.
            BeneficiaryStatusEntity object = (BeneficiaryStatusEntity) objects.next();
            // With p, q, p as input, p and q are written and the second p is skipped, leaving two
            // cache entries; anything cached beforehand is skipped too.
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, BeneficiaryStatusEntity object, Map<RealmModel, Long> cache) {
        // Identical to insert apart from the true passed to insertInternal.
        long objKey = realm.insertInternal(object, true);
        cache.put(object, objKey);
        return objKey;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            BeneficiaryStatusEntity object = (BeneficiaryStatusEntity) objects.next();
            // Shares the insert loop's rule, so no object is written twice through one cache.
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    public static BeneficiaryStatusEntity createDetachedCopy(BeneficiaryStatusEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Realm builds the detached copy, with the given depths and cache passed on as received.
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
