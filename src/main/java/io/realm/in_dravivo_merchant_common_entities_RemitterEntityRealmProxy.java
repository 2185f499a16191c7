/*
 * Connects RemitterEntity to Realm's schema and storage calls. It describes six expected columns,
 * resolves their keys by name from a live schema, and hands JSON import, copying, inserting and
 * detaching to the Realm along with the RemitterEntity class or object. The expected schema comes
 * first through getExpectedObjectSchemaInfo; createColumnInfo then looks up keys for those same
 * six names. A proxy instance takes its Realm, row and import options from the calling thread's
 * object context when it is constructed. Batch inserts share a caller-owned cache keyed by object,
 * so any object seen once is not sent again.
 */
package io.realm;

import android.util.JsonReader;

import in.dravivo.merchant.common.entities.RemitterEntity;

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
 * Proxy class of RemitterEntity, in the form of the proxies the Realm annotation processor generates,
 * with only the members DefaultRealmModuleMediator calls. The processor does not run in this
 * build, so the file is written by hand. Its static operations go to the in-memory Realm
 * stand-in (stubs/io/realm), which stores RemitterEntity objects themselves rather than proxies;
 * an instance is only bound to a row, through the thread's object context.
 */
public class in_dravivo_merchant_common_entities_RemitterEntityRealmProxy extends RemitterEntity
    implements RealmObjectProxy {

    /**
     * Each key remains 0 until set by a constructor, so a new field needs a key here, a line in
     * both constructor paths and a line in copy.
     */
    public static final class RemitterEntityColumnInfo extends ColumnInfo {
        public long idColKey;
        public long dobColKey;
        public long genderColKey;
        public long mobileNumberColKey;
        public long nameColKey;
        public long walletIdColKey;

        public RemitterEntityColumnInfo(OsSchemaInfo schemaInfo) {
            // Six columns, matching the six lookups below and the six persisted properties in
            // createExpectedObjectSchemaInfo; all three must change together.
            super(6);
            // The name used here has to equal the one given to the builder, or this lookup does
            // not find the class.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RemitterEntity");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.dobColKey = addColumnDetails("dob", "dob", objectSchemaInfo);
            this.genderColKey = addColumnDetails("gender", "gender", objectSchemaInfo);
            this.mobileNumberColKey = addColumnDetails("mobileNumber", "mobileNumber", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.walletIdColKey = addColumnDetails("walletId", "walletId", objectSchemaInfo);
        }

        /**
         * The copy path first lets the base class copy its part, then copy(src, this) transfers
         * the six keys this subclass declares.
         */
        public RemitterEntityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new RemitterEntityColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // The casts throw ClassCastException if column info from another model is passed in;
            // any key not copied here stays 0 in the copy.
            RemitterEntityColumnInfo src = (RemitterEntityColumnInfo) rawSrc;
            RemitterEntityColumnInfo dst = (RemitterEntityColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.dobColKey = src.dobColKey;
            dst.genderColKey = src.genderColKey;
            dst.mobileNumberColKey = src.mobileNumberColKey;
            dst.nameColKey = src.nameColKey;
            dst.walletIdColKey = src.walletIdColKey;
        }
    }

    /**
     * Created once at class load and returned as the same object on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ProxyState<RemitterEntity> proxyState;

    /**
     * proxyState is null until inject runs, so setConstructionFinished only works after it.
     */
    public in_dravivo_merchant_common_entities_RemitterEntityRealmProxy() {
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // If state is already set, the method returns without replacing the bound Realm or row.
        if (this.proxyState != null) {
            return;
        }
        // The context belongs to the current thread, so values staged on another thread are not
        // seen here.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        proxyState = new ProxyState<RemitterEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "RemitterEntity", false, 6, 0);
        // Flags after the type are primary key, indexed and required; id is the only required
        // column, in line with the int its accessor returns, and it is neither key nor indexed.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, false, false, true);
        // The five string columns that follow are all optional and may be null.
        builder.addPersistedProperty("", "dob", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "gender", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "mobileNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "walletId", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * A new column info is built on each call, with keys read from the schema it is given.
     */
    public static RemitterEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RemitterEntityColumnInfo(schemaInfo);
    }

    /**
     * The model class is passed with json and the unchanged update flag; parse errors come back as
     * JSONException.
     */
    public static RemitterEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateFromJson(RemitterEntity.class, json, update);
    }

    /**
     * Any IOException raised while the Realm reads the stream reaches the caller.
     */
    public static RemitterEntity createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJsonStream(RemitterEntity.class, reader);
    }

    /**
     * Stores a copy of object and returns the stored one; an object already stored is returned as
     * is. update is ignored because there is no primary key.
     */
    public static RemitterEntity copyOrUpdate(Realm realm, RemitterEntityColumnInfo columnInfo, RemitterEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdateInternal(object, update);
    }

    /**
     * Inserts without the update flag, then caches the key so the batch loop below treats this
     * object as done.
     */
    public static long insert(Realm realm, RemitterEntity object, Map<RealmModel, Long> cache) {
        long objKey = realm.insertInternal(object, false);
        cache.put(object, objKey);
        return objKey;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            RemitterEntity object = (RemitterEntity) objects.next();
            // The check means an object appearing twice in the iterator, or cached by an earlier
            // call using the same map, is inserted only once; a foreign element fails the cast.
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    /**
     * The only difference from insert is that true is passed to insertInternal.
     */
    public static long insertOrUpdate(Realm realm, RemitterEntity object, Map<RealmModel, Long> cache) {
        long objKey = realm.insertInternal(object, true);
        cache.put(object, objKey);
        return objKey;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            RemitterEntity object = (RemitterEntity) objects.next();
            // A cache filled earlier by insert makes this loop skip those objects, so they are not
            // updated.
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    /**
     * The depth bounds and the cache go straight to Realm.detachedCopy; this method sets no limit
     * of its own.
     */
    public static RemitterEntity createDetachedCopy(RemitterEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
