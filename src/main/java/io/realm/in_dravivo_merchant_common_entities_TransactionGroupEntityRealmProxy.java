/*
 * Connects TransactionGroupEntity to Realm's schema and storage calls. A schema of seven plain
 * properties and one list of links to APK objects is built once, and column keys are later read
 * back from a live schema by the same names. Static create, copy, insert and detach operations
 * hand the entity class or object directly to Realm. Single inserts record each object's key in a
 * cache map owned by the caller, and the iterator variants skip any object that map already
 * contains. Constructing a proxy binds it to the realm and row held in the current thread's object
 * context.
 */
package io.realm;

import android.util.JsonReader;

import in.dravivo.merchant.common.entities.TransactionGroupEntity;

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
 * Proxy class of TransactionGroupEntity, in the form of the proxies the Realm annotation processor generates,
 * with only the members DefaultRealmModuleMediator calls. The processor does not run in this
 * build, so the file is written by hand. Its static operations go to the in-memory Realm
 * stand-in (stubs/io/realm), which stores TransactionGroupEntity objects themselves rather than proxies;
 * an instance is only bound to a row, through the thread's object context.
 */
public class in_dravivo_merchant_common_entities_TransactionGroupEntityRealmProxy extends TransactionGroupEntity
    implements RealmObjectProxy {

    /**
     * Eight key fields, one per persisted property including the requiredAPKs list; a property
     * added to the schema needs a field here, a lookup in the constructor and a line in copy.
     */
    public static final class TransactionGroupEntityColumnInfo extends ColumnInfo {
        public long idColKey;
        public long nameColKey;
        public long codeColKey;
        public long logoUrlColKey;
        public long bannerUrlColKey;
        public long bannerColorCodeColKey;
        public long whereToShowColKey;
        public long requiredAPKsColKey;

        public TransactionGroupEntityColumnInfo(OsSchemaInfo schemaInfo) {
            // super(8) reserves room for all eight columns; the class name looked up next must
            // equal the one passed to the schema builder.
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TransactionGroupEntity");
            // addColumnDetails finds each property by its name in objectSchemaInfo and returns
            // that column's key, so the list column is resolved the same way as the plain ones.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.codeColKey = addColumnDetails("code", "code", objectSchemaInfo);
            this.logoUrlColKey = addColumnDetails("logoUrl", "logoUrl", objectSchemaInfo);
            this.bannerUrlColKey = addColumnDetails("bannerUrl", "bannerUrl", objectSchemaInfo);
            this.bannerColorCodeColKey = addColumnDetails("bannerColorCode", "bannerColorCode", objectSchemaInfo);
            this.whereToShowColKey = addColumnDetails("whereToShow", "whereToShow", objectSchemaInfo);
            this.requiredAPKsColKey = addColumnDetails("requiredAPKs", "requiredAPKs", objectSchemaInfo);
        }

        /**
         * super copies the base state and copy(src, this) then fills the eight keys, so src has to
         * be a TransactionGroupEntityColumnInfo.
         */
        public TransactionGroupEntityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance whose keys equal this one's, with mutability as requested.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new TransactionGroupEntityColumnInfo(this, mutable);
        }

        /**
         * Casts both sides, so a ColumnInfo of another entity type throws ClassCastException here.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            TransactionGroupEntityColumnInfo src = (TransactionGroupEntityColumnInfo) rawSrc;
            TransactionGroupEntityColumnInfo dst = (TransactionGroupEntityColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.nameColKey = src.nameColKey;
            dst.codeColKey = src.codeColKey;
            dst.logoUrlColKey = src.logoUrlColKey;
            dst.bannerUrlColKey = src.bannerUrlColKey;
            dst.bannerColorCodeColKey = src.bannerColorCodeColKey;
            dst.whereToShowColKey = src.whereToShowColKey;
            dst.requiredAPKsColKey = src.requiredAPKsColKey;
        }
    }

    /**
     * Created during class initialisation and shared; every getExpectedObjectSchemaInfo call
     * returns this object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ProxyState<TransactionGroupEntity> proxyState;

    /**
     * realm$injectObjectContext has to run before setConstructionFinished, because proxyState
     * stays null until it does.
     */
    public in_dravivo_merchant_common_entities_TransactionGroupEntityRealmProxy() {
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    /**
     * A proxy whose state is already set is left untouched; otherwise a new ProxyState takes
     * realm, row, default-value flag and excluded fields from the thread's context.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        proxyState = new ProxyState<TransactionGroupEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Capacity 8 counts the seven addPersistedProperty calls plus the one link property: 7 + 1
        // = 8, with no computed properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "TransactionGroupEntity", false, 8, 0);
        // id is INTEGER and required, so it cannot be null, but it is neither primary key nor
        // indexed.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "logoUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "bannerUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "bannerColorCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "whereToShow", RealmFieldType.STRING, false, false, false);
        // requiredAPKs is a LIST column whose elements link to the class named APK, which must
        // also be in the schema.
        builder.addPersistedLinkProperty("", "requiredAPKs", RealmFieldType.LIST, "APK");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds fresh column info from the schema it receives.
     */
    public static TransactionGroupEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TransactionGroupEntityColumnInfo(schemaInfo);
    }

    /**
     * Realm builds a TransactionGroupEntity from the JSON object; JSONException propagates.
     */
    public static TransactionGroupEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateFromJson(TransactionGroupEntity.class, json, update);
    }

    /**
     * Reads one TransactionGroupEntity from the stream; IOException propagates.
     */
    public static TransactionGroupEntity createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJsonStream(TransactionGroupEntity.class, reader);
    }

    /**
     * Stores a copy of object and returns the stored one; an object already stored is returned as
     * is. update is ignored because there is no primary key.
     */
    public static TransactionGroupEntity copyOrUpdate(Realm realm, TransactionGroupEntityColumnInfo columnInfo, TransactionGroupEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdateInternal(object, update);
    }

    /**
     * The false flag is what separates this from insertOrUpdate; the key returned is also stored
     * in cache.
     */
    public static long insert(Realm realm, TransactionGroupEntity object, Map<RealmModel, Long> cache) {
        long objKey = realm.insertInternal(object, false);
        cache.put(object, objKey);
        return objKey;
    }

    /**
     * An object already in cache is not inserted again, so passing a, b, a writes a and b once
     * each; a non-TransactionGroupEntity element throws ClassCastException at the cast.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            TransactionGroupEntity object = (TransactionGroupEntity) objects.next();
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    /**
     * Same steps as insert but with true passed to insertInternal.
     */
    public static long insertOrUpdate(Realm realm, TransactionGroupEntity object, Map<RealmModel, Long> cache) {
        long objKey = realm.insertInternal(object, true);
        cache.put(object, objKey);
        return objKey;
    }

    /**
     * Uses the cache check from the insert loop and sends each uncached object to insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            TransactionGroupEntity object = (TransactionGroupEntity) objects.next();
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    /**
     * Passes depth limits and cache through to Realm.detachedCopy.
     */
    public static TransactionGroupEntity createDetachedCopy(TransactionGroupEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
