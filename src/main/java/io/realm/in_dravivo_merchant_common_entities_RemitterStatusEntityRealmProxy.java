/*
 * Connects RemitterStatusEntity to Realm's schema and storage calls. It declares four expected
 * string columns, resolves their keys by name, and routes JSON import, copy, insert and
 * detached-copy calls to the Realm with the RemitterStatusEntity class or object. The static
 * expected schema and the per-schema column info must name the same four fields, because keys are
 * found by name. A constructed proxy takes its Realm, row, default-value flag and excluded fields
 * from the current thread's object context. Batch inserts use a shared cache of object-to-key
 * entries to insert each object at most once.
 */
package io.realm;

import android.util.JsonReader;

import in.dravivo.merchant.common.entities.RemitterStatusEntity;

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
 * Proxy class of RemitterStatusEntity, in the form of the proxies the Realm annotation processor generates,
 * with only the members DefaultRealmModuleMediator calls. The processor does not run in this
 * build, so the file is written by hand. Its static operations go to the in-memory Realm
 * stand-in (stubs/io/realm), which stores RemitterStatusEntity objects themselves rather than proxies;
 * an instance is only bound to a row, through the thread's object context.
 */
public class in_dravivo_merchant_common_entities_RemitterStatusEntityRealmProxy extends RemitterStatusEntity
    implements RealmObjectProxy {

    /**
     * Keys hold Java's default 0 until a constructor runs; adding a field means a key here, a
     * lookup in the schema constructor and a line in copy.
     */
    public static final class RemitterStatusEntityColumnInfo extends ColumnInfo {
        public long mobileNumberColKey;
        public long statusColKey;
        public long typeColKey;
        public long partnerIdColKey;

        public RemitterStatusEntityColumnInfo(OsSchemaInfo schemaInfo) {
            // This count of 4 agrees with the four lookups below and with the capacity given to
            // the builder in createExpectedObjectSchemaInfo.
            super(4);
            // The lookup depends on the class name in createExpectedObjectSchemaInfo matching this
            // string exactly.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RemitterStatusEntity");
            this.mobileNumberColKey = addColumnDetails("mobileNumber", "mobileNumber", objectSchemaInfo);
            this.statusColKey = addColumnDetails("status", "status", objectSchemaInfo);
            this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
            this.partnerIdColKey = addColumnDetails("partnerId", "partnerId", objectSchemaInfo);
        }

        /**
         * Base state is copied by super, and the four subclass keys by copy(src, this) right
         * after.
         */
        public RemitterStatusEntityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new RemitterStatusEntityColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both sides are cast to this class, so column info from another model throws
            // ClassCastException; keys not listed here stay 0 in the copy.
            RemitterStatusEntityColumnInfo src = (RemitterStatusEntityColumnInfo) rawSrc;
            RemitterStatusEntityColumnInfo dst = (RemitterStatusEntityColumnInfo) rawDst;
            dst.mobileNumberColKey = src.mobileNumberColKey;
            dst.statusColKey = src.statusColKey;
            dst.typeColKey = src.typeColKey;
            dst.partnerIdColKey = src.partnerIdColKey;
        }
    }

    /**
     * Evaluated once at class load, so all callers share this one object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ProxyState<RemitterStatusEntity> proxyState;

    /**
     * The order matters: proxyState only exists after inject, so finishing construction first
     * would throw NullPointerException.
     */
    public in_dravivo_merchant_common_entities_RemitterStatusEntityRealmProxy() {
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call leaves the existing state, and with it the original row, untouched.
        if (this.proxyState != null) {
            return;
        }
        // The context is specific to this thread, so the caller must stage the row here before
        // creating the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        proxyState = new ProxyState<RemitterStatusEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "RemitterStatusEntity", false, 4, 0);
        // Flags after the type are primary key, indexed and required; all four columns are strings
        // with every flag off, so this type has no key, no index and no required field.
        builder.addPersistedProperty("", "mobileNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "partnerId", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds fresh keys from the schema it receives.
     */
    public static RemitterStatusEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RemitterStatusEntityColumnInfo(schemaInfo);
    }

    /**
     * Passes the model class, json and update through; a JSONException reaches the caller.
     */
    public static RemitterStatusEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateFromJson(RemitterStatusEntity.class, json, update);
    }

    /**
     * Reading is done by the Realm; an IOException from the reader reaches the caller.
     */
    public static RemitterStatusEntity createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJsonStream(RemitterStatusEntity.class, reader);
    }

    /**
     * Stores a copy of object and returns the stored one; an object already stored is returned as
     * is. update is ignored because there is no primary key.
     */
    public static RemitterStatusEntity copyOrUpdate(Realm realm, RemitterStatusEntityColumnInfo columnInfo, RemitterStatusEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdateInternal(object, update);
    }

    /**
     * Inserts with update false and caches the resulting key under the object.
     */
    public static long insert(Realm realm, RemitterStatusEntity object, Map<RealmModel, Long> cache) {
        long objKey = realm.insertInternal(object, false);
        cache.put(object, objKey);
        return objKey;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            RemitterStatusEntity object = (RemitterStatusEntity) objects.next();
            // Skipping cached objects stops duplicates in the iterator, or objects inserted by an
            // earlier call with the same map, from being sent twice; an empty iterator is a no-op.
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    /**
     * This path differs from insert only in passing true.
     */
    public static long insertOrUpdate(Realm realm, RemitterStatusEntity object, Map<RealmModel, Long> cache) {
        long objKey = realm.insertInternal(object, true);
        cache.put(object, objKey);
        return objKey;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            RemitterStatusEntity object = (RemitterStatusEntity) objects.next();
            // Objects cached by insert are skipped here, so passing insert's map to this loop
            // means those objects are never updated.
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    /**
     * The depth bounds and cache are handed to Realm.detachedCopy unchanged.
     */
    public static RemitterStatusEntity createDetachedCopy(RemitterStatusEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
