/*
 * Connects the APK model to the Realm runtime. It declares the expected schema (four columns),
 * resolves their column keys by name, and forwards every static create, copy, insert and detach
 * call to Realm with APK.class or the object itself. The batch insert loops use the caller's cache
 * map, so an object that appears twice in a batch is written only once. An instance takes its
 * realm, row and import settings from BaseRealm.objectContext when it is constructed.
 */
package io.realm;

import android.util.JsonReader;

import in.dravivo.merchant.common.entities.APK;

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
 * Proxy class of APK, in the form of the proxies the Realm annotation processor generates,
 * with only the members DefaultRealmModuleMediator calls. The processor does not run in this
 * build, so the file is written by hand. Its static operations go to the in-memory Realm
 * stand-in (stubs/io/realm), which stores APK objects themselves rather than proxies;
 * an instance is only bound to a row, through the thread's object context.
 */
public class in_dravivo_merchant_common_entities_APKRealmProxy extends APK
    implements RealmObjectProxy {

    /**
     * Column keys for APK's four fields, resolved by name against the schema's "APK" object; the
     * names must match those in createExpectedObjectSchemaInfo.
     */
    public static final class APKColumnInfo extends ColumnInfo {
        public long packageNameColKey;
        public long appNameColKey;
        public long versionNameColKey;
        public long versionCodeColKey;

        public APKColumnInfo(OsSchemaInfo schemaInfo) {
            // The 4 is the number of column keys added below, and it must change whenever a field
            // is added or removed.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("APK");
            // The field name and the column name are the same for every property here.
            this.packageNameColKey = addColumnDetails("packageName", "packageName", objectSchemaInfo);
            this.appNameColKey = addColumnDetails("appName", "appName", objectSchemaInfo);
            this.versionNameColKey = addColumnDetails("versionName", "versionName", objectSchemaInfo);
            this.versionCodeColKey = addColumnDetails("versionCode", "versionCode", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): it takes the base state from src, then copies the four keys
         * through copy(src, this).
         */
        public APKColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new APKColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Throws ClassCastException if either argument is not an APKColumnInfo.
            APKColumnInfo src = (APKColumnInfo) rawSrc;
            APKColumnInfo dst = (APKColumnInfo) rawDst;
            dst.packageNameColKey = src.packageNameColKey;
            dst.appNameColKey = src.appNameColKey;
            dst.versionNameColKey = src.versionNameColKey;
            dst.versionCodeColKey = src.versionCodeColKey;
        }
    }

    /**
     * Built once when the class loads, and returned by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Null until realm$injectObjectContext runs.
     */
    private ProxyState<APK> proxyState;

    public in_dravivo_merchant_common_entities_APKRealmProxy() {
        // Must run before setConstructionFinished, because proxyState is created here and would
        // otherwise be null.
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early when a state already exists, so the object is bound to its context only
        // once.
        if (this.proxyState != null) {
            return;
        }
        // The realm, row, default-value flag and excluded fields all come from this single context
        // object.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        proxyState = new ProxyState<APK>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 4 is the number of persisted properties added below. The class is not embedded.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "APK", false, 4, 0);
        // No property is a primary key or indexed. The three strings are optional, while
        // versionCode is a required integer, so it can never hold null.
        builder.addPersistedProperty("", "packageName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "appName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "versionName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "versionCode", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static APKColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new APKColumnInfo(schemaInfo);
    }

    public static APK createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // The update flag is passed through unchanged.
        return realm.createOrUpdateFromJson(APK.class, json, update);
    }

    public static APK createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJsonStream(APK.class, reader);
    }

    /**
     * Stores a copy of object and returns the stored one; an object already stored is returned as
     * is. update is ignored because there is no primary key.
     */
    public static APK copyOrUpdate(Realm realm, APKColumnInfo columnInfo, APK object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Realm decides between copying and returning the object as is.
        return realm.copyOrUpdateInternal(object, update);
    }

    public static long insert(Realm realm, APK object, Map<RealmModel, Long> cache) {
        // false selects a plain insert. The key is stored in cache so the iterator overload can
        // skip this object later.
        long objKey = realm.insertInternal(object, false);
        cache.put(object, objKey);
        return objKey;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            APK object = (APK) objects.next();
            // Skips objects already in the cache, so a batch a, b, a writes a once and b once.
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, APK object, Map<RealmModel, Long> cache) {
        // true makes Realm update the object instead of a plain insert. The key is recorded in
        // cache the same way.
        long objKey = realm.insertInternal(object, true);
        cache.put(object, objKey);
        return objKey;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            APK object = (APK) objects.next();
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    public static APK createDetachedCopy(APK realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // currentDepth and maxDepth limit how deep linked objects are copied, and cache lets
        // shared objects be copied only once.
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
