/*
 * Describes the UserDocument schema as three optional string columns (mobile, docName, docUrl),
 * resolves their column keys from the live schema, and hands every create, copy, insert and detach
 * call to the matching Realm method. The two iterator-based insert loops share a cache map with
 * the single-object inserts. Each single insert records the key it produced, so an object that
 * comes up again in the same call is skipped. An instance takes its realm, row and import settings
 * from the object context set on the current thread, so that context has to be filled before the
 * constructor runs.
 */
package io.realm;

import android.util.JsonReader;

import in.dravivo.merchant.common.entities.UserDocument;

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
 * Proxy class of UserDocument, in the form of the proxies the Realm annotation processor generates,
 * with only the members DefaultRealmModuleMediator calls. The processor does not run in this
 * build, so the file is written by hand. Its static operations go to the in-memory Realm
 * stand-in (stubs/io/realm), which stores UserDocument objects themselves rather than proxies;
 * an instance is only bound to a row, through the thread's object context.
 */
public class in_dravivo_merchant_common_entities_UserDocumentRealmProxy extends UserDocument
    implements RealmObjectProxy {

    /**
     * Each key is looked up by field name in the schema, so the names here must match those in
     * createExpectedObjectSchemaInfo.
     */
    public static final class UserDocumentColumnInfo extends ColumnInfo {
        public long mobileColKey;
        public long docNameColKey;
        public long docUrlColKey;

        public UserDocumentColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the three columns added below; a new field needs this count, an
            // addColumnDetails call and a line in copy.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserDocument");
            this.mobileColKey = addColumnDetails("mobile", "mobile", objectSchemaInfo);
            this.docNameColKey = addColumnDetails("docName", "docName", objectSchemaInfo);
            this.docUrlColKey = addColumnDetails("docUrl", "docUrl", objectSchemaInfo);
        }

        /**
         * The base constructor copies the shared state, then copy(src, this) carries over the
         * three keys, which the base class does not know about.
         */
        public UserDocumentColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new UserDocumentColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be UserDocumentColumnInfo; any other ColumnInfo throws
            // ClassCastException here.
            UserDocumentColumnInfo src = (UserDocumentColumnInfo) rawSrc;
            UserDocumentColumnInfo dst = (UserDocumentColumnInfo) rawDst;
            dst.mobileColKey = src.mobileColKey;
            dst.docNameColKey = src.docNameColKey;
            dst.docUrlColKey = src.docUrlColKey;
        }
    }

    /**
     * Built once, when the class is initialised, and returned as the same object by every call to
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ProxyState<UserDocument> proxyState;

    public in_dravivo_merchant_common_entities_UserDocumentRealmProxy() {
        // The injection has to come first, because setConstructionFinished is called on the
        // proxyState that it creates.
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection run only once: a later call keeps the realm and row bound at
        // construction instead of rereading the thread's context.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        proxyState = new ProxyState<UserDocument>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The Builder takes the class name "UserDocument", is not embedded, and has room for 3
        // persisted and 0 computed properties, which matches the three addPersistedProperty calls.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "UserDocument", false, 3, 0);
        // The three flags (primary key, indexed, required) are all false, so each column is a
        // nullable string with no index and no key.
        builder.addPersistedProperty("", "mobile", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "docName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "docUrl", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static UserDocumentColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserDocumentColumnInfo(schemaInfo);
    }

    public static UserDocument createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateFromJson(UserDocument.class, json, update);
    }

    public static UserDocument createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJsonStream(UserDocument.class, reader);
    }

    /**
     * Stores a copy of object and returns the stored one; an object already stored is returned as
     * is. update is ignored because there is no primary key.
     */
    public static UserDocument copyOrUpdate(Realm realm, UserDocumentColumnInfo columnInfo, UserDocument object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdateInternal(object, update);
    }

    public static long insert(Realm realm, UserDocument object, Map<RealmModel, Long> cache) {
        // false asks for a plain insert; insertOrUpdate passes true. The key is cached so that the
        // loops below skip this object later.
        long objKey = realm.insertInternal(object, false);
        cache.put(object, objKey);
        return objKey;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            UserDocument object = (UserDocument) objects.next();
            // Duplicates are written once: for objects a, b, a only the first a and b are
            // inserted, and the second a is skipped because of its cache entry.
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, UserDocument object, Map<RealmModel, Long> cache) {
        long objKey = realm.insertInternal(object, true);
        cache.put(object, objKey);
        return objKey;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            UserDocument object = (UserDocument) objects.next();
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    public static UserDocument createDetachedCopy(UserDocument realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // currentDepth and maxDepth are handed on unchanged and bound how far the copy goes.
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
