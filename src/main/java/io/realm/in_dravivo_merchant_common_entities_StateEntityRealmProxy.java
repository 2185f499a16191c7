/*
 * Connects StateEntity to Realm's schema and storage calls. It declares three expected columns,
 * looks up their keys by name in a live schema, and forwards JSON import, copy, insert and
 * detached-copy work to the Realm with the StateEntity class or object.
 * getExpectedObjectSchemaInfo provides the description, and createColumnInfo later finds the keys
 * of those same three names. Proxy instances bind to the Realm and row staged in the calling
 * thread's object context. Batch inserts share a caller's cache of object keys and skip objects
 * already in it.
 */
package io.realm;

import android.util.JsonReader;

import in.dravivo.merchant.common.entities.StateEntity;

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
 * Proxy class of StateEntity, in the form of the proxies the Realm annotation processor generates,
 * with only the members DefaultRealmModuleMediator calls. The processor does not run in this
 * build, so the file is written by hand. Its static operations go to the in-memory Realm
 * stand-in (stubs/io/realm), which stores StateEntity objects themselves rather than proxies;
 * an instance is only bound to a row, through the thread's object context.
 */
public class in_dravivo_merchant_common_entities_StateEntityRealmProxy extends StateEntity
    implements RealmObjectProxy {

    /**
     * Keys are 0 until filled; a new field needs a key here, a lookup in the schema constructor
     * and a line in copy.
     */
    public static final class StateEntityColumnInfo extends ColumnInfo {
        public long codeColKey;
        public long nameColKey;
        public long parentColKey;

        public StateEntityColumnInfo(OsSchemaInfo schemaInfo) {
            // Three columns, kept equal to the three lookups below and the builder capacity in
            // createExpectedObjectSchemaInfo.
            super(3);
            // The class name must match the one the builder declares, since keys are found through
            // this entry.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("StateEntity");
            this.codeColKey = addColumnDetails("code", "code", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.parentColKey = addColumnDetails("parent", "parent", objectSchemaInfo);
        }

        /**
         * super copies the base part, then copy(src, this) copies the three keys of this subclass.
         */
        public StateEntityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new StateEntityColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // A ColumnInfo of another model fails these casts with ClassCastException.
            StateEntityColumnInfo src = (StateEntityColumnInfo) rawSrc;
            StateEntityColumnInfo dst = (StateEntityColumnInfo) rawDst;
            dst.codeColKey = src.codeColKey;
            dst.nameColKey = src.nameColKey;
            dst.parentColKey = src.parentColKey;
        }
    }

    /**
     * Built once per class load and shared by all callers.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ProxyState<StateEntity> proxyState;

    /**
     * inject creates proxyState, so it must run before setConstructionFinished.
     */
    public in_dravivo_merchant_common_entities_StateEntityRealmProxy() {
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // An already bound proxy returns here and keeps its first row.
        if (this.proxyState != null) {
            return;
        }
        // Values come from this thread's context, so they must be staged on the same thread.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        proxyState = new ProxyState<StateEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "StateEntity", false, 3, 0);
        // Flags after the type are primary key, indexed and required; code and name have all three
        // off and may be null.
        builder.addPersistedProperty("", "code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        // parent is the only required column.
        builder.addPersistedProperty("", "parent", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static StateEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new StateEntityColumnInfo(schemaInfo);
    }

    /**
     * The model class, json and update go to the Realm as given; a JSONException reaches the
     * caller.
     */
    public static StateEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateFromJson(StateEntity.class, json, update);
    }

    public static StateEntity createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJsonStream(StateEntity.class, reader);
    }

    /**
     * Stores a copy of object and returns the stored one; an object already stored is returned as
     * is. update is ignored because there is no primary key.
     */
    public static StateEntity copyOrUpdate(Realm realm, StateEntityColumnInfo columnInfo, StateEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdateInternal(object, update);
    }

    /**
     * Inserts with update false and caches the key so the batch loop below skips this object.
     */
    public static long insert(Realm realm, StateEntity object, Map<RealmModel, Long> cache) {
        long objKey = realm.insertInternal(object, false);
        cache.put(object, objKey);
        return objKey;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            StateEntity object = (StateEntity) objects.next();
            // A duplicate in the iterator, or an object cached by an earlier call with the same
            // map, is inserted once.
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    /**
     * Identical to insert apart from the true flag.
     */
    public static long insertOrUpdate(Realm realm, StateEntity object, Map<RealmModel, Long> cache) {
        long objKey = realm.insertInternal(object, true);
        cache.put(object, objKey);
        return objKey;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            StateEntity object = (StateEntity) objects.next();
            // Objects cached by insert are skipped here rather than updated.
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    /**
     * The depth bounds and cache go to Realm.detachedCopy unchanged.
     */
    public static StateEntity createDetachedCopy(StateEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    /**
     * Not null once the constructor has returned, since inject assigns it there.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
