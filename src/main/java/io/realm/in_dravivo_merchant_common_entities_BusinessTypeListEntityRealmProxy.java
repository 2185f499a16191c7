/*
 * Gives Realm the table description for BusinessTypeListEntity and delegates all of that class's
 * data operations to Realm. The expected schema lists parent as a required integer, followed by
 * code, name and shortName as nullable strings, and is built once when the class loads.
 * BusinessTypeListEntityColumnInfo resolves those four column keys by name from a live schema, so
 * its names must agree with the schema's. The insert helpers store each written object's key in a
 * caller-supplied cache, which the batch forms use to skip objects they have already seen. Each
 * proxy is bound during construction to the realm and row held in the current object context.
 */
package io.realm;

import android.util.JsonReader;

import in.dravivo.merchant.common.entities.BusinessTypeListEntity;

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
 * Proxy class of BusinessTypeListEntity, in the form of the proxies the Realm annotation processor generates,
 * with only the members DefaultRealmModuleMediator calls. The processor does not run in this
 * build, so the file is written by hand. Its static operations go to the in-memory Realm
 * stand-in (stubs/io/realm), which stores BusinessTypeListEntity objects themselves rather than proxies;
 * an instance is only bound to a row, through the thread's object context.
 */
public class in_dravivo_merchant_common_entities_BusinessTypeListEntityRealmProxy extends BusinessTypeListEntity
    implements RealmObjectProxy {

    /**
     * One key per column. A column missing from either the schema constructor or copy would leave
     * its field at 0 in the affected instance.
     */
    public static final class BusinessTypeListEntityColumnInfo extends ColumnInfo {
        public long parentColKey;
        public long codeColKey;
        public long nameColKey;
        public long shortNameColKey;

        public BusinessTypeListEntityColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the four columns that follow.
            super(4);
            // The lookup name has to be the same as the builder's class name so that both describe
            // one table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BusinessTypeListEntity");
            // Java name and column name coincide here, and the resolved key lands in parentColKey.
            this.parentColKey = addColumnDetails("parent", "parent", objectSchemaInfo);
            this.codeColKey = addColumnDetails("code", "code", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.shortNameColKey = addColumnDetails("shortName", "shortName", objectSchemaInfo);
        }

        public BusinessTypeListEntityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Fills the four key fields after super, since super alone leaves them at 0.
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Yields a fresh copy with the mutability requested by the caller.
            return new BusinessTypeListEntityColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // These casts throw ClassCastException for a ColumnInfo that belongs to any other
            // entity.
            BusinessTypeListEntityColumnInfo src = (BusinessTypeListEntityColumnInfo) rawSrc;
            BusinessTypeListEntityColumnInfo dst = (BusinessTypeListEntityColumnInfo) rawDst;
            dst.parentColKey = src.parentColKey;
            dst.codeColKey = src.codeColKey;
            dst.nameColKey = src.nameColKey;
            dst.shortNameColKey = src.shortNameColKey;
        }
    }

    /**
     * Made once when the class loads; all callers share this instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Written once, by the first injection, and left unchanged afterwards.
     */
    private ProxyState<BusinessTypeListEntity> proxyState;

    public in_dravivo_merchant_common_entities_BusinessTypeListEntityRealmProxy() {
        // Injection first, because proxyState is null until it runs and the next call would throw
        // NullPointerException.
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Later calls return early so that the original binding survives.
        if (this.proxyState != null) {
            return;
        }
        // A missing context causes NullPointerException on the calls below.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        proxyState = new ProxyState<BusinessTypeListEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 4 matches the four properties added next.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "BusinessTypeListEntity", false, 4, 0);
        // parent is the only property with its last flag, required, set to true, so it never holds
        // null; no column is marked as primary key or indexed.
        builder.addPersistedProperty("", "parent", RealmFieldType.INTEGER, false, false, true);
        // code, name and shortName have every flag false and may hold null.
        builder.addPersistedProperty("", "code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "shortName", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static BusinessTypeListEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BusinessTypeListEntityColumnInfo(schemaInfo);
    }

    /**
     * The update flag and the JSON object go to Realm as given, and Realm's result is returned.
     */
    public static BusinessTypeListEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateFromJson(BusinessTypeListEntity.class, json, update);
    }

    /**
     * This stream variant offers no update choice, and reader errors surface as IOException.
     */
    public static BusinessTypeListEntity createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJsonStream(BusinessTypeListEntity.class, reader);
    }

    /**
     * Stores a copy of object and returns the stored one; an object already stored is returned as
     * is. update is ignored because there is no primary key.
     */
    public static BusinessTypeListEntity copyOrUpdate(Realm realm, BusinessTypeListEntityColumnInfo columnInfo, BusinessTypeListEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdateInternal(object, update);
    }

    public static long insert(Realm realm, BusinessTypeListEntity object, Map<RealmModel, Long> cache) {
        // The false argument is the only thing that separates this method from insertOrUpdate.
        long objKey = realm.insertInternal(object, false);
        // Caching the key lets the batch loops recognise this object if it comes again.
        cache.put(object, objKey);
        return objKey;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            // A different model class in the iterator fails this cast with ClassCastException.
            BusinessTypeListEntity object = (BusinessTypeListEntity) objects.next();
            // For m, n, m, the loop writes m and n, skips the second m, and leaves two keys in the
            // cache; objects cached before the loop are never written.
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, BusinessTypeListEntity object, Map<RealmModel, Long> cache) {
        // Passes true to insertInternal and otherwise mirrors insert, caching included.
        long objKey = realm.insertInternal(object, true);
        cache.put(object, objKey);
        return objKey;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            BusinessTypeListEntity object = (BusinessTypeListEntity) objects.next();
            // Uses the same cache check as the insert loop, so each object is written at most
            // once.
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    public static BusinessTypeListEntity createDetachedCopy(BusinessTypeListEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Realm performs the copy with the depths and cache exactly as supplied.
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
