/*
 * Describes the BankListEntity table to Realm and forwards every data operation for that class to
 * Realm. The expected schema is built once when the class loads and lists four columns: name, code
 * and shortName as strings and parent as an integer. BankListEntityColumnInfo looks up the keys of
 * those same columns by name in a live schema. The insert helpers record each stored object's key
 * in a cache the caller owns. Each proxy instance takes its realm, row and import settings from
 * the current object context while it is constructed, so that context must be set up before the
 * constructor runs.
 */
package io.realm;

import android.util.JsonReader;

import in.dravivo.merchant.common.entities.BankListEntity;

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
 * Proxy class of BankListEntity, in the form of the proxies the Realm annotation processor generates,
 * with only the members DefaultRealmModuleMediator calls. The processor does not run in this
 * build, so the file is written by hand. Its static operations go to the in-memory Realm
 * stand-in (stubs/io/realm), which stores BankListEntity objects themselves rather than proxies;
 * an instance is only bound to a row, through the thread's object context.
 */
public class in_dravivo_merchant_common_entities_BankListEntityRealmProxy extends BankListEntity
    implements RealmObjectProxy {

    /**
     * Holds one column key per persisted column, and both copy paths keep all four fields in step.
     * Adding a column therefore needs a field here, a lookup in the schema constructor and a line
     * in copy.
     */
    public static final class BankListEntityColumnInfo extends ColumnInfo {
        public long nameColKey;
        public long codeColKey;
        public long shortNameColKey;
        public long parentColKey;

        public BankListEntityColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the four columns that the calls below add.
            super(4);
            // The class name looked up here must match the name given to the schema builder in
            // createExpectedObjectSchemaInfo, so that both describe the same table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BankListEntity");
            // Each call takes the field name and the stored column name, which are identical here,
            // and returns the key that is kept in the matching field.
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.codeColKey = addColumnDetails("code", "code", objectSchemaInfo);
            this.shortNameColKey = addColumnDetails("shortName", "shortName", objectSchemaInfo);
            this.parentColKey = addColumnDetails("parent", "parent", objectSchemaInfo);
        }

        public BankListEntityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // super copies only the base details; this call fills the four key fields, which would
            // otherwise stay 0.
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Builds an independent copy through the copying constructor and passes the mutable
            // flag on.
            return new BankListEntityColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either argument belongs to another entity's
            // ColumnInfo.
            BankListEntityColumnInfo src = (BankListEntityColumnInfo) rawSrc;
            BankListEntityColumnInfo dst = (BankListEntityColumnInfo) rawDst;
            dst.nameColKey = src.nameColKey;
            dst.codeColKey = src.codeColKey;
            dst.shortNameColKey = src.shortNameColKey;
            dst.parentColKey = src.parentColKey;
        }
    }

    /**
     * Built once at class load; every call to getExpectedObjectSchemaInfo returns this same
     * instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set once by realm$injectObjectContext and never replaced, because that method returns early
     * when the field is already set.
     */
    private ProxyState<BankListEntity> proxyState;

    public in_dravivo_merchant_common_entities_BankListEntityRealmProxy() {
        // Injection has to come first: until it runs proxyState is null, and
        // setConstructionFinished would throw NullPointerException.
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes repeated calls harmless by keeping the state from the first call.
        if (this.proxyState != null) {
            return;
        }
        // If get() returns null here, the next call on context throws NullPointerException.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        proxyState = new ProxyState<BankListEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 4 matches the four addPersistedProperty calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "BankListEntity", false, 4, 0);
        // The three false flags mark name as neither primary key, nor indexed, nor required, so it
        // may hold null; code and shortName are declared the same way.
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "shortName", RealmFieldType.STRING, false, false, false);
        // parent is the only column whose last flag, required, is true, so it cannot hold null.
        builder.addPersistedProperty("", "parent", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static BankListEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BankListEntityColumnInfo(schemaInfo);
    }

    /**
     * Passes update through unchanged and returns whatever object Realm produces from the JSON.
     */
    public static BankListEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateFromJson(BankListEntity.class, json, update);
    }

    /**
     * Unlike the JSONObject path, this one takes no update flag, and it can throw IOException
     * while reading from the stream.
     */
    public static BankListEntity createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJsonStream(BankListEntity.class, reader);
    }

    /**
     * Stores a copy of object and returns the stored one; an object already stored is returned as
     * is. update is ignored because there is no primary key.
     */
    public static BankListEntity copyOrUpdate(Realm realm, BankListEntityColumnInfo columnInfo, BankListEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdateInternal(object, update);
    }

    public static long insert(Realm realm, BankListEntity object, Map<RealmModel, Long> cache) {
        // false selects a plain insert; insertOrUpdate passes true, and that is the only
        // difference between the two methods.
        long objKey = realm.insertInternal(object, false);
        // Recording the key lets the batch overload skip this object if it appears again.
        cache.put(object, objKey);
        return objKey;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            // Throws ClassCastException if the iterator yields a model of another class.
            BankListEntity object = (BankListEntity) objects.next();
            // For objects a, b, a in that order, a and b are inserted and cached, and the second a
            // is found in the cache and skipped, which leaves two entries. An object that was
            // already cached before the call is not inserted at all.
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, BankListEntity object, Map<RealmModel, Long> cache) {
        // Same as insert except that it passes true to insertInternal; the key is cached in the
        // same way.
        long objKey = realm.insertInternal(object, true);
        cache.put(object, objKey);
        return objKey;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            BankListEntity object = (BankListEntity) objects.next();
            // Uses the same skipping rule as the insert batch, so repeated or pre-cached objects
            // are written at most once.
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    public static BankListEntity createDetachedCopy(BankListEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // The depth limits and the cache go to Realm unchanged; this class adds no depth check of
        // its own.
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
