/*
 * Describes GenericResponseCache to Realm as two nullable strings, api and response, and sends the
 * entity's data operations to the Realm passed in. The expected schema is built once at class
 * load. GenericResponseCacheColumnInfo resolves both names to column keys in the OsSchemaInfo
 * passed to it. A proxy takes its Realm, row and import settings from the calling thread's object
 * context, so that context is set before construction. The batch insert forms share a cache map
 * with the single ones, so an object appearing twice in a batch is written once.
 */
package io.realm;

import android.util.JsonReader;

import in.dravivo.merchant.common.entities.GenericResponseCache;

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
 * Proxy class of GenericResponseCache, in the form of the proxies the Realm annotation processor generates,
 * with only the members DefaultRealmModuleMediator calls. The processor does not run in this
 * build, so the file is written by hand. Its static operations go to the in-memory Realm
 * stand-in (stubs/io/realm), which stores GenericResponseCache objects themselves rather than proxies;
 * an instance is only bound to a row, through the thread's object context.
 */
public class in_dravivo_merchant_common_entities_GenericResponseCacheRealmProxy extends GenericResponseCache
    implements RealmObjectProxy {

    /**
     * Stores the two GenericResponseCache column keys resolved from a schema by property name.
     */
    public static final class GenericResponseCacheColumnInfo extends ColumnInfo {
        public long apiColKey;
        public long responseColKey;

        public GenericResponseCacheColumnInfo(OsSchemaInfo schemaInfo) {
            // super(2) matches the two columns registered here; api and response must be spelled
            // as in createExpectedObjectSchemaInfo for the name lookup to find them.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GenericResponseCache");
            this.apiColKey = addColumnDetails("api", "api", objectSchemaInfo);
            this.responseColKey = addColumnDetails("response", "response", objectSchemaInfo);
        }

        /**
         * copy(src, this) follows the base copy and casts src, so src has to be a
         * GenericResponseCacheColumnInfo.
         */
        public GenericResponseCacheColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new GenericResponseCacheColumnInfo(this, mutable);
        }

        /**
         * Copies only the two keys; anything else in ColumnInfo is handled by its constructor.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            GenericResponseCacheColumnInfo src = (GenericResponseCacheColumnInfo) rawSrc;
            GenericResponseCacheColumnInfo dst = (GenericResponseCacheColumnInfo) rawDst;
            dst.apiColKey = src.apiColKey;
            dst.responseColKey = src.responseColKey;
        }
    }

    /**
     * Made once when the class is initialised and returned as the same object on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ProxyState<GenericResponseCache> proxyState;

    /**
     * Injection precedes setConstructionFinished, since proxyState is null until injection creates
     * it.
     */
    public in_dravivo_merchant_common_entities_GenericResponseCacheRealmProxy() {
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    /**
     * If proxyState is already set nothing changes, so the first binding is kept; otherwise Realm,
     * row, default-value flag and excluded fields are copied from this thread's object context.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        proxyState = new ProxyState<GenericResponseCache>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Room for two persisted properties and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "GenericResponseCache", false, 2, 0);
        // Primary key, indexed and required are all false for both columns, so api and response
        // may each be null.
        builder.addPersistedProperty("", "api", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "response", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static GenericResponseCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GenericResponseCacheColumnInfo(schemaInfo);
    }

    /**
     * Adds just the entity class; Realm.createOrUpdateFromJson does the work, with update passed
     * through.
     */
    public static GenericResponseCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateFromJson(GenericResponseCache.class, json, update);
    }

    public static GenericResponseCache createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJsonStream(GenericResponseCache.class, reader);
    }

    /**
     * Stores a copy of object and returns the stored one; an object already stored is returned as
     * is. update is ignored because there is no primary key.
     */
    public static GenericResponseCache copyOrUpdate(Realm realm, GenericResponseCacheColumnInfo columnInfo, GenericResponseCache object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdateInternal(object, update);
    }

    /**
     * The key is cached before return, which is what lets the batch insert skip this object on a
     * repeat.
     */
    public static long insert(Realm realm, GenericResponseCache object, Map<RealmModel, Long> cache) {
        long objKey = realm.insertInternal(object, false);
        cache.put(object, objKey);
        return objKey;
    }

    /**
     * Objects already keys in cache are skipped: for p, q, p only p and q are written, leaving two
     * entries. Any element that is not a GenericResponseCache throws ClassCastException at the
     * cast.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            GenericResponseCache object = (GenericResponseCache) objects.next();
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    /**
     * Only the true passed to insertInternal, requesting an update, separates this from insert.
     */
    public static long insertOrUpdate(Realm realm, GenericResponseCache object, Map<RealmModel, Long> cache) {
        long objKey = realm.insertInternal(object, true);
        cache.put(object, objKey);
        return objKey;
    }

    /**
     * Mirrors the batch insert, with the same cast and cache check, but each new object goes
     * through insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            GenericResponseCache object = (GenericResponseCache) objects.next();
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    /**
     * Passes the depth limits and cache to Realm.detachedCopy as given.
     */
    public static GenericResponseCache createDetachedCopy(GenericResponseCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
