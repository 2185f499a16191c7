/*
 * Describes the MasterData table to Realm and sends every storage operation on MasterData to
 * Realm. The schema builder lists six string columns and makes id the indexed primary key. The
 * nested column-info class looks up a key for each of those six names in a live schema, so the
 * names in both places must stay in step. The static methods pass JSON import, copying, inserting
 * and detaching to Realm, adding only casts and cache bookkeeping. An instance takes its realm and
 * row from the current thread's object context when it is constructed.
 */
package io.realm;

import android.util.JsonReader;

import in.dravivo.merchant.common.entities.MasterData;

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
 * Proxy class of MasterData, in the form of the proxies the Realm annotation processor generates,
 * with only the members DefaultRealmModuleMediator calls. The processor does not run in this
 * build, so the file is written by hand. Its static operations go to the in-memory Realm
 * stand-in (stubs/io/realm), which stores MasterData objects themselves rather than proxies;
 * an instance is only bound to a row, through the thread's object context.
 */
public class in_dravivo_merchant_common_entities_MasterDataRealmProxy extends MasterData
    implements RealmObjectProxy {

    /**
     * Holds the column key of each MasterData property, found by name in a schema. The six fields
     * are filled by either constructor and by copy.
     */
    public static final class MasterDataColumnInfo extends ColumnInfo {
        public long valueColKey;
        public long codeColKey;
        public long typeColKey;
        public long dataSubTypeColKey;
        public long idColKey;
        public long partnerIdColKey;

        public MasterDataColumnInfo(OsSchemaInfo schemaInfo) {
            // The 6 passed to the base class matches the six columns registered below.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MasterData");
            // addColumnDetails takes the field name, the column name and the class schema, and
            // returns that column's key. Both names must match a property added in
            // createExpectedObjectSchemaInfo.
            this.valueColKey = addColumnDetails("value", "value", objectSchemaInfo);
            this.codeColKey = addColumnDetails("code", "code", objectSchemaInfo);
            this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
            this.dataSubTypeColKey = addColumnDetails("dataSubType", "dataSubType", objectSchemaInfo);
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.partnerIdColKey = addColumnDetails("partnerId", "partnerId", objectSchemaInfo);
        }

        public MasterDataColumnInfo(ColumnInfo src, boolean mutable) {
            // The base constructor takes the shared part of src. The copy call then fills the six
            // key fields, which the base class does not hold.
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new MasterDataColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be MasterDataColumnInfo instances. Any other ColumnInfo subclass
            // fails this cast with a ClassCastException.
            MasterDataColumnInfo src = (MasterDataColumnInfo) rawSrc;
            MasterDataColumnInfo dst = (MasterDataColumnInfo) rawDst;
            dst.valueColKey = src.valueColKey;
            dst.codeColKey = src.codeColKey;
            dst.typeColKey = src.typeColKey;
            dst.dataSubTypeColKey = src.dataSubTypeColKey;
            dst.idColKey = src.idColKey;
            dst.partnerIdColKey = src.partnerIdColKey;
        }
    }

    /**
     * Built once when the class is initialized, then returned by every call to
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Null until realm$injectObjectContext runs. After that it carries the realm, the row and the
     * import settings for this instance.
     */
    private ProxyState<MasterData> proxyState;

    public in_dravivo_merchant_common_entities_MasterDataRealmProxy() {
        // Must run before the next line: until injection, proxyState is null and
        // setConstructionFinished would throw a NullPointerException.
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early when state is already set, so a second call keeps the first realm and row
        // instead of reading the context again.
        if (this.proxyState != null) {
            return;
        }
        // Reads the per-thread context, so the instance binds to whatever realm and row the
        // current thread set up just before construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        proxyState = new ProxyState<MasterData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 6 and 0 are the counts of persisted and computed properties. Six
        // addPersistedProperty calls follow, so adding or removing a property means changing this
        // count.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "MasterData", false, 6, 0);
        // The three trailing flags are primary key, indexed and required. All are false, so value
        // is a nullable, unindexed string.
        builder.addPersistedProperty("", "value", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "dataSubType", RealmFieldType.STRING, false, false, false);
        // id is the only column with the primary-key and index flags set. It is still not
        // required, so this schema allows a null id.
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("", "partnerId", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds a fresh column info whose keys come from the schema argument, not from
     * expectedObjectSchemaInfo.
     */
    public static MasterDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MasterDataColumnInfo(schemaInfo);
    }

    public static MasterData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateFromJson(MasterData.class, json, update);
    }

    public static MasterData createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJsonStream(MasterData.class, reader);
    }

    /**
     * Stores a copy of object and returns the stored one. With update, a stored object with the
     * same primary key is overwritten instead. An object already stored is returned as is.
     */
    public static MasterData copyOrUpdate(Realm realm, MasterDataColumnInfo columnInfo, MasterData object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdateInternal(object, update);
    }

    public static long insert(Realm realm, MasterData object, Map<RealmModel, Long> cache) {
        // Passes false as the update flag. insertOrUpdate below differs only in passing true.
        long objKey = realm.insertInternal(object, false);
        // Recording the key lets the iterator overload skip this object if it comes up again.
        cache.put(object, objKey);
        return objKey;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            // Every element must be a MasterData. Any other model type ends the loop with a
            // ClassCastException, and earlier elements stay inserted.
            MasterData object = (MasterData) objects.next();
            // Example: with an empty cache and the objects a, b, a, both a and b are inserted and
            // cached, and the second a is skipped.
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, MasterData object, Map<RealmModel, Long> cache) {
        long objKey = realm.insertInternal(object, true);
        cache.put(object, objKey);
        return objKey;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            MasterData object = (MasterData) objects.next();
            // As in insert, an object already in the cache is not written again, whether it was
            // cached by this loop or by an earlier call sharing the map.
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    public static MasterData createDetachedCopy(MasterData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // The depth bounds and the cache go to Realm.detachedCopy unchanged. The cache lets an
        // object reached twice map to a single copy.
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
