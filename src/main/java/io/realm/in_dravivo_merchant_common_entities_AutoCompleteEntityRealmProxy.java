/*
 * Connects AutoCompleteEntity to the Realm runtime. It describes two columns, a nullable string
 * value and a required integer type, resolves their keys by name, and forwards every create, copy,
 * insert and detach call to Realm. The batch inserts consult the caller's cache map first, so
 * repeated objects are written once. Each instance binds to the realm and row in
 * BaseRealm.objectContext as it is constructed.
 */
package io.realm;

import android.util.JsonReader;

import in.dravivo.merchant.common.entities.AutoCompleteEntity;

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
 * Proxy class of AutoCompleteEntity, in the form of the proxies the Realm annotation processor generates,
 * with only the members DefaultRealmModuleMediator calls. The processor does not run in this
 * build, so the file is written by hand. Its static operations go to the in-memory Realm
 * stand-in (stubs/io/realm), which stores AutoCompleteEntity objects themselves rather than proxies;
 * an instance is only bound to a row, through the thread's object context.
 */
public class in_dravivo_merchant_common_entities_AutoCompleteEntityRealmProxy extends AutoCompleteEntity
    implements RealmObjectProxy {

    /**
     * Keys for the value and type columns, looked up by name in the "AutoCompleteEntity" schema;
     * the names must match createExpectedObjectSchemaInfo.
     */
    public static final class AutoCompleteEntityColumnInfo extends ColumnInfo {
        public long valueColKey;
        public long typeColKey;

        public AutoCompleteEntityColumnInfo(OsSchemaInfo schemaInfo) {
            // The 2 matches the two addColumnDetails calls below.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AutoCompleteEntity");
            this.valueColKey = addColumnDetails("value", "value", objectSchemaInfo);
            this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean). After the base state is copied, copy(src, this)
         * fills in both keys.
         */
        public AutoCompleteEntityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new AutoCompleteEntityColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // A ColumnInfo of any other type fails here with ClassCastException.
            AutoCompleteEntityColumnInfo src = (AutoCompleteEntityColumnInfo) rawSrc;
            AutoCompleteEntityColumnInfo dst = (AutoCompleteEntityColumnInfo) rawDst;
            dst.valueColKey = src.valueColKey;
            dst.typeColKey = src.typeColKey;
        }
    }

    /**
     * Computed once at class load and shared by every caller.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ProxyState<AutoCompleteEntity> proxyState;

    /**
     * The state is created first and then marked finished; reversing the two calls would
     * dereference a null proxyState.
     */
    public in_dravivo_merchant_common_entities_AutoCompleteEntityRealmProxy() {
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call does nothing, so an existing binding is never replaced.
        if (this.proxyState != null) {
            return;
        }
        // The realm, row, default-value flag and excluded fields for the new state are read from
        // this context.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        proxyState = new ProxyState<AutoCompleteEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Two persisted properties are declared, which matches the builder's capacity of 2.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "AutoCompleteEntity", false, 2, 0);
        builder.addPersistedProperty("", "value", RealmFieldType.STRING, false, false, false);
        // type is a required integer, so it can never be null, while value is an optional string.
        // Neither property is a primary key or indexed.
        builder.addPersistedProperty("", "type", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static AutoCompleteEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AutoCompleteEntityColumnInfo(schemaInfo);
    }

    public static AutoCompleteEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // update is forwarded unchanged, and Realm builds the object from the JSON.
        return realm.createOrUpdateFromJson(AutoCompleteEntity.class, json, update);
    }

    public static AutoCompleteEntity createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJsonStream(AutoCompleteEntity.class, reader);
    }

    /**
     * Stores a copy of object and returns the stored one; an object already stored is returned as
     * is. update is ignored because there is no primary key.
     */
    public static AutoCompleteEntity copyOrUpdate(Realm realm, AutoCompleteEntityColumnInfo columnInfo, AutoCompleteEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Realm performs the copy or returns an already stored object.
        return realm.copyOrUpdateInternal(object, update);
    }

    public static long insert(Realm realm, AutoCompleteEntity object, Map<RealmModel, Long> cache) {
        // A plain insert (false). Recording the key in cache lets the batch loop skip this object
        // next time.
        long objKey = realm.insertInternal(object, false);
        cache.put(object, objKey);
        return objKey;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            AutoCompleteEntity object = (AutoCompleteEntity) objects.next();
            // An object already in cache is not inserted again, so a, b, a inserts two objects.
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, AutoCompleteEntity object, Map<RealmModel, Long> cache) {
        // The update variant (true), recorded in cache the same way.
        long objKey = realm.insertInternal(object, true);
        cache.put(object, objKey);
        return objKey;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            AutoCompleteEntity object = (AutoCompleteEntity) objects.next();
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    public static AutoCompleteEntity createDetachedCopy(AutoCompleteEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // The depth arguments and cache are passed through, bounding how far linked objects are
        // copied.
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Set in the constructor, so it is not null after construction.
        return proxyState;
    }
}
