/*
 * Connects SupportRequestMasterDataEntity to Realm's schema and storage calls. A schema of five
 * string properties is built once, column keys are read back from a live schema by the same
 * property names, and each static create, copy, insert and detach operation passes the entity
 * class or object straight to Realm. The insert methods share a cache map owned by the caller:
 * single inserts record each object's key there, and the iterator variants skip objects the map
 * already holds. A proxy instance takes its realm, row and flags from the calling thread's object
 * context while it is constructed.
 */
package io.realm;

import android.util.JsonReader;

import in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity;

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
 * Proxy class of SupportRequestMasterDataEntity, in the form of the proxies the Realm annotation processor generates,
 * with only the members DefaultRealmModuleMediator calls. The processor does not run in this
 * build, so the file is written by hand. Its static operations go to the in-memory Realm
 * stand-in (stubs/io/realm), which stores SupportRequestMasterDataEntity objects themselves rather than proxies;
 * an instance is only bound to a row, through the thread's object context.
 */
public class in_dravivo_merchant_common_entities_SupportRequestMasterDataEntityRealmProxy extends SupportRequestMasterDataEntity
    implements RealmObjectProxy {

    /**
     * One column key per persisted property; these five fields must stay in step with the five
     * properties declared in createExpectedObjectSchemaInfo.
     */
    public static final class SupportRequestMasterDataEntityColumnInfo extends ColumnInfo {
        public long idColKey;
        public long datasubtypeColKey;
        public long datatypeColKey;
        public long codeColKey;
        public long valueColKey;

        /**
         * super(5) sizes the base for five columns; each addColumnDetails call looks a property up
         * by name and returns its key, so these names must match the ones given to the schema
         * builder.
         */
        public SupportRequestMasterDataEntityColumnInfo(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SupportRequestMasterDataEntity");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.datasubtypeColKey = addColumnDetails("datasubtype", "datasubtype", objectSchemaInfo);
            this.datatypeColKey = addColumnDetails("datatype", "datatype", objectSchemaInfo);
            this.codeColKey = addColumnDetails("code", "code", objectSchemaInfo);
            this.valueColKey = addColumnDetails("value", "value", objectSchemaInfo);
        }

        /**
         * The base constructor copies the shared state, then copy(src, this) fills the five key
         * fields; src must be this subclass or the cast in copy throws.
         */
        public SupportRequestMasterDataEntityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new SupportRequestMasterDataEntityColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast, so passing another entity's ColumnInfo throws
         * ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            SupportRequestMasterDataEntityColumnInfo src = (SupportRequestMasterDataEntityColumnInfo) rawSrc;
            SupportRequestMasterDataEntityColumnInfo dst = (SupportRequestMasterDataEntityColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.datasubtypeColKey = src.datasubtypeColKey;
            dst.datatypeColKey = src.datatypeColKey;
            dst.codeColKey = src.codeColKey;
            dst.valueColKey = src.valueColKey;
        }
    }

    /**
     * Built once when the class initialises; getExpectedObjectSchemaInfo hands out this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ProxyState<SupportRequestMasterDataEntity> proxyState;

    /**
     * Injection must come first: proxyState is null until realm$injectObjectContext sets it, so
     * setConstructionFinished would otherwise throw NullPointerException.
     */
    public in_dravivo_merchant_common_entities_SupportRequestMasterDataEntityRealmProxy() {
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    /**
     * Returns at once if state already exists, so a second call keeps the first realm and row;
     * otherwise copies realm, row, default-value flag and excluded fields from the context.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context comes from BaseRealm.objectContext for the current thread, so the values
        // depend on what that thread set there.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        proxyState = new ProxyState<SupportRequestMasterDataEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Five persisted and zero computed properties, matching the five adds below; false marks
        // the class as not embedded.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SupportRequestMasterDataEntity", false, 5, 0);
        // id is primary key and indexed but not required, so it may hold null; the other strings
        // are neither indexed nor required.
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("", "datasubtype", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "datatype", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "value", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates new column info on every call, reading keys from the schema passed in.
     */
    public static SupportRequestMasterDataEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SupportRequestMasterDataEntityColumnInfo(schemaInfo);
    }

    /**
     * The class literal tells Realm which type to build; a JSONException from parsing reaches the
     * caller.
     */
    public static SupportRequestMasterDataEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateFromJson(SupportRequestMasterDataEntity.class, json, update);
    }

    public static SupportRequestMasterDataEntity createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJsonStream(SupportRequestMasterDataEntity.class, reader);
    }

    /**
     * Stores a copy of object and returns the stored one. With update, a stored object with the
     * same primary key is overwritten instead. An object already stored is returned as is.
     */
    public static SupportRequestMasterDataEntity copyOrUpdate(Realm realm, SupportRequestMasterDataEntityColumnInfo columnInfo, SupportRequestMasterDataEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdateInternal(object, update);
    }

    /**
     * Passes false to insertInternal, unlike insertOrUpdate, then records the returned key in
     * cache under the object.
     */
    public static long insert(Realm realm, SupportRequestMasterDataEntity object, Map<RealmModel, Long> cache) {
        long objKey = realm.insertInternal(object, false);
        cache.put(object, objKey);
        return objKey;
    }

    /**
     * Objects already in cache are skipped, so for a, b, a only a and b are inserted; an element
     * of another model type fails the cast.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            SupportRequestMasterDataEntity object = (SupportRequestMasterDataEntity) objects.next();
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    /**
     * Differs from insert only in passing true to insertInternal.
     */
    public static long insertOrUpdate(Realm realm, SupportRequestMasterDataEntity object, Map<RealmModel, Long> cache) {
        long objKey = realm.insertInternal(object, true);
        cache.put(object, objKey);
        return objKey;
    }

    /**
     * Skips cached objects like the insert loop but calls insertOrUpdate for the rest.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            SupportRequestMasterDataEntity object = (SupportRequestMasterDataEntity) objects.next();
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    /**
     * Depth limits and cache go to Realm.detachedCopy unchanged.
     */
    public static SupportRequestMasterDataEntity createDetachedCopy(SupportRequestMasterDataEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
