/*
 * Connects TransactionItemEntity to Realm's schema and storage calls. Its schema of ten
 * properties, five required integers and five nullable strings, is built once, and column keys are
 * read back from a live schema using those names. Static create, copy, insert and detach
 * operations forward the entity class or object to Realm without further work. Single inserts put
 * each object's key into a cache map owned by the caller; the iterator variants rely on that map
 * to skip objects already handled. Building a proxy binds it to the realm and row in the current
 * thread's object context.
 */
package io.realm;

import android.util.JsonReader;

import in.dravivo.merchant.common.entities.TransactionItemEntity;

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
 * Proxy class of TransactionItemEntity, in the form of the proxies the Realm annotation processor generates,
 * with only the members DefaultRealmModuleMediator calls. The processor does not run in this
 * build, so the file is written by hand. Its static operations go to the in-memory Realm
 * stand-in (stubs/io/realm), which stores TransactionItemEntity objects themselves rather than proxies;
 * an instance is only bound to a row, through the thread's object context.
 */
public class in_dravivo_merchant_common_entities_TransactionItemEntityRealmProxy extends TransactionItemEntity
    implements RealmObjectProxy {

    /**
     * Ten key fields, one per persisted property in createExpectedObjectSchemaInfo; the two lists
     * must change together.
     */
    public static final class TransactionItemEntityColumnInfo extends ColumnInfo {
        public long groupEntityIdColKey;
        public long partnerNameColKey;
        public long codeColKey;
        public long logoCodeColKey;
        public long nameColKey;
        public long minAPKVersionCodeColKey;
        public long isEnabledColKey;
        public long blockStartTimeColKey;
        public long blockEndTimeColKey;
        public long blockingRemarksColKey;

        public TransactionItemEntityColumnInfo(OsSchemaInfo schemaInfo) {
            // super(10) matches the ten lookups below; the name TransactionItemEntity must equal
            // the schema builder's class name.
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TransactionItemEntity");
            // Each addColumnDetails call resolves a property by name and yields its column key; a
            // misspelt name here would not match the schema.
            this.groupEntityIdColKey = addColumnDetails("groupEntityId", "groupEntityId", objectSchemaInfo);
            this.partnerNameColKey = addColumnDetails("partnerName", "partnerName", objectSchemaInfo);
            this.codeColKey = addColumnDetails("code", "code", objectSchemaInfo);
            this.logoCodeColKey = addColumnDetails("logoCode", "logoCode", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.minAPKVersionCodeColKey = addColumnDetails("minAPKVersionCode", "minAPKVersionCode", objectSchemaInfo);
            this.isEnabledColKey = addColumnDetails("isEnabled", "isEnabled", objectSchemaInfo);
            this.blockStartTimeColKey = addColumnDetails("blockStartTime", "blockStartTime", objectSchemaInfo);
            this.blockEndTimeColKey = addColumnDetails("blockEndTime", "blockEndTime", objectSchemaInfo);
            this.blockingRemarksColKey = addColumnDetails("blockingRemarks", "blockingRemarks", objectSchemaInfo);
        }

        /**
         * Base state is copied by super and the ten keys by copy(src, this); src must be a
         * TransactionItemEntityColumnInfo.
         */
        public TransactionItemEntityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Produces a copy carrying the same ten keys, mutable or not as asked.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new TransactionItemEntityColumnInfo(this, mutable);
        }

        /**
         * The casts make a ColumnInfo for any other entity throw ClassCastException; a key left
         * out of this list would stay at its default in a copy.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            TransactionItemEntityColumnInfo src = (TransactionItemEntityColumnInfo) rawSrc;
            TransactionItemEntityColumnInfo dst = (TransactionItemEntityColumnInfo) rawDst;
            dst.groupEntityIdColKey = src.groupEntityIdColKey;
            dst.partnerNameColKey = src.partnerNameColKey;
            dst.codeColKey = src.codeColKey;
            dst.logoCodeColKey = src.logoCodeColKey;
            dst.nameColKey = src.nameColKey;
            dst.minAPKVersionCodeColKey = src.minAPKVersionCodeColKey;
            dst.isEnabledColKey = src.isEnabledColKey;
            dst.blockStartTimeColKey = src.blockStartTimeColKey;
            dst.blockEndTimeColKey = src.blockEndTimeColKey;
            dst.blockingRemarksColKey = src.blockingRemarksColKey;
        }
    }

    /**
     * Built once at class initialisation and returned as the same object by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ProxyState<TransactionItemEntity> proxyState;

    /**
     * The order matters: proxyState is null until realm$injectObjectContext runs, so
     * setConstructionFinished cannot come first.
     */
    public in_dravivo_merchant_common_entities_TransactionItemEntityRealmProxy() {
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    /**
     * Does nothing if proxyState is already set; otherwise builds it from the realm, row,
     * default-value flag and excluded fields in the thread's context.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        proxyState = new ProxyState<TransactionItemEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Ten persisted properties and zero computed ones; the count equals the ten adds that
        // follow, and false marks the class as not embedded.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "TransactionItemEntity", false, 10, 0);
        // groupEntityId and the other INTEGER properties pass required true, so they cannot be
        // null; none of the ten is primary key or indexed.
        builder.addPersistedProperty("", "groupEntityId", RealmFieldType.INTEGER, false, false, true);
        // The STRING properties pass required false, so each may hold null.
        builder.addPersistedProperty("", "partnerName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "logoCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "minAPKVersionCode", RealmFieldType.INTEGER, false, false, true);
        // isEnabled is stored as an INTEGER column, not a boolean one.
        builder.addPersistedProperty("", "isEnabled", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "blockStartTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "blockEndTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "blockingRemarks", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates new column info on each call from the schema given.
     */
    public static TransactionItemEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TransactionItemEntityColumnInfo(schemaInfo);
    }

    /**
     * The class literal selects the type Realm builds; a JSONException propagates to the caller.
     */
    public static TransactionItemEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateFromJson(TransactionItemEntity.class, json, update);
    }

    /**
     * One object is read from the stream; an IOException propagates.
     */
    public static TransactionItemEntity createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJsonStream(TransactionItemEntity.class, reader);
    }

    /**
     * Stores a copy of object and returns the stored one; an object already stored is returned as
     * is. update is ignored because there is no primary key.
     */
    public static TransactionItemEntity copyOrUpdate(Realm realm, TransactionItemEntityColumnInfo columnInfo, TransactionItemEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdateInternal(object, update);
    }

    /**
     * insertInternal gets false here and true in insertOrUpdate; the key returned is also stored
     * in cache for the iterator variants.
     */
    public static long insert(Realm realm, TransactionItemEntity object, Map<RealmModel, Long> cache) {
        long objKey = realm.insertInternal(object, false);
        cache.put(object, objKey);
        return objKey;
    }

    /**
     * Skips objects already in cache, so an iterator yielding a, b, a inserts a and b only; cache
     * entries from earlier calls are skipped too, since the caller owns the map.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            TransactionItemEntity object = (TransactionItemEntity) objects.next();
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    /**
     * Identical to insert apart from passing true to insertInternal.
     */
    public static long insertOrUpdate(Realm realm, TransactionItemEntity object, Map<RealmModel, Long> cache) {
        long objKey = realm.insertInternal(object, true);
        cache.put(object, objKey);
        return objKey;
    }

    /**
     * Same cache check as the insert loop, but uncached objects go to insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            TransactionItemEntity object = (TransactionItemEntity) objects.next();
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    /**
     * currentDepth, maxDepth and cache go to Realm.detachedCopy as given.
     */
    public static TransactionItemEntity createDetachedCopy(TransactionItemEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
