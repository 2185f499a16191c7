/*
 * Connects RemitterAttribute to Realm's schema and storage calls. It describes the four columns
 * the type is expected to have and looks up their keys in a live schema. JSON import, copy, insert
 * and detached-copy requests are forwarded to the Realm along with the RemitterAttribute class or
 * object. Schema setup takes two steps: getExpectedObjectSchemaInfo supplies the description, then
 * createColumnInfo looks up keys for the same four names. Both batch insert paths share a caller's
 * cache of object-to-key entries and skip any object already in it.
 */
package io.realm;

import android.util.JsonReader;

import in.dravivo.merchant.common.entities.RemitterAttribute;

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
 * Proxy class of RemitterAttribute, in the form of the proxies the Realm annotation processor generates,
 * with only the members DefaultRealmModuleMediator calls. The processor does not run in this
 * build, so the file is written by hand. Its static operations go to the in-memory Realm
 * stand-in (stubs/io/realm), which stores RemitterAttribute objects themselves rather than proxies;
 * an instance is only bound to a row, through the thread's object context.
 */
public class in_dravivo_merchant_common_entities_RemitterAttributeRealmProxy extends RemitterAttribute
    implements RealmObjectProxy {

    /**
     * Column keys stay at Java's default 0 until a constructor fills them, so a new field needs a
     * key here, a line in the schema constructor and a line in copy.
     */
    public static final class RemitterAttributeColumnInfo extends ColumnInfo {
        public long idColKey;
        public long attrKeyColKey;
        public long attrValueColKey;
        public long remitterIdColKey;

        public RemitterAttributeColumnInfo(OsSchemaInfo schemaInfo) {
            // The column count of 4 matches the four addColumnDetails calls below and the four
            // persisted properties declared in createExpectedObjectSchemaInfo.
            super(4);
            // The lookup uses the schema class name, so it must equal the name given to the
            // builder in createExpectedObjectSchemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RemitterAttribute");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.attrKeyColKey = addColumnDetails("attrKey", "attrKey", objectSchemaInfo);
            this.attrValueColKey = addColumnDetails("attrValue", "attrValue", objectSchemaInfo);
            this.remitterIdColKey = addColumnDetails("remitterId", "remitterId", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): the base constructor copies its own part, then copy(src, this)
         * copies the four keys declared in this subclass.
         */
        public RemitterAttributeColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new RemitterAttributeColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments are cast to this class, so column info of another model throws
            // ClassCastException; a key left out here would stay 0 in every copy.
            RemitterAttributeColumnInfo src = (RemitterAttributeColumnInfo) rawSrc;
            RemitterAttributeColumnInfo dst = (RemitterAttributeColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.attrKeyColKey = src.attrKeyColKey;
            dst.attrValueColKey = src.attrValueColKey;
            dst.remitterIdColKey = src.remitterIdColKey;
        }
    }

    /**
     * Built once when the class loads; every call to getExpectedObjectSchemaInfo returns this same
     * object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ProxyState<RemitterAttribute> proxyState;

    /**
     * The inject call has to run first because proxyState is null until then; calling
     * setConstructionFinished earlier would throw NullPointerException.
     */
    public in_dravivo_merchant_common_entities_RemitterAttributeRealmProxy() {
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // This guard makes repeat calls do nothing, so a bound proxy keeps its first Realm and
        // row.
        if (this.proxyState != null) {
            return;
        }
        // The Realm, row, default-value flag and excluded fields are read from this thread's
        // context, so the caller must stage them before constructing the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        proxyState = new ProxyState<RemitterAttribute>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "RemitterAttribute", false, 4, 0);
        // The flags after the type are primary key, indexed and required, in that order; each of
        // the three string columns has all three off, so it may hold null.
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "attrKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "attrValue", RealmFieldType.STRING, false, false, false);
        // remitterId is the only required column, which matches the primitive long returned by its
        // accessor.
        builder.addPersistedProperty("", "remitterId", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static RemitterAttributeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RemitterAttributeColumnInfo(schemaInfo);
    }

    /**
     * The class literal tells the Realm which model to build; update is passed through unchanged,
     * and a JSONException reaches the caller.
     */
    public static RemitterAttribute createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateFromJson(RemitterAttribute.class, json, update);
    }

    public static RemitterAttribute createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJsonStream(RemitterAttribute.class, reader);
    }

    /**
     * Stores a copy of object and returns the stored one; an object already stored is returned as
     * is. update is ignored because there is no primary key.
     */
    public static RemitterAttribute copyOrUpdate(Realm realm, RemitterAttributeColumnInfo columnInfo, RemitterAttribute object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdateInternal(object, update);
    }

    /**
     * The update flag is false here, and the returned key is recorded in the cache under the
     * object.
     */
    public static long insert(Realm realm, RemitterAttribute object, Map<RealmModel, Long> cache) {
        long objKey = realm.insertInternal(object, false);
        cache.put(object, objKey);
        return objKey;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            RemitterAttribute object = (RemitterAttribute) objects.next();
            // A duplicate in the iterator, or an object cached by an earlier call sharing the map,
            // is inserted once. An element of another model fails the cast above, and an empty
            // iterator does nothing.
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    /**
     * This matches insert except that insertInternal receives true.
     */
    public static long insertOrUpdate(Realm realm, RemitterAttribute object, Map<RealmModel, Long> cache) {
        long objKey = realm.insertInternal(object, true);
        cache.put(object, objKey);
        return objKey;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            RemitterAttribute object = (RemitterAttribute) objects.next();
            // The cache check is the same one insert uses, so if the map already holds keys from
            // insert, those objects are skipped here and are not updated.
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    public static RemitterAttribute createDetachedCopy(RemitterAttribute realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
