/*
 * Maps ProfileInfoEntity onto a Realm table of eight nullable string columns, none of them primary
 * key or indexed, and hands each storage operation on that class to Realm.
 * createExpectedObjectSchemaInfo declares the eight properties. The nested column-info class
 * resolves a key for each of the same eight names in a live schema, so renaming one means changing
 * both. JSON import, copies and detached copies are single calls to Realm. The insert methods also
 * keep a shared cache of stored keys, so an object met twice is written once. A new instance is
 * bound to the realm and row in the current thread's object context before construction is marked
 * finished.
 */
package io.realm;

import android.util.JsonReader;

import in.dravivo.merchant.common.entities.ProfileInfoEntity;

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
 * Proxy class of ProfileInfoEntity, in the form of the proxies the Realm annotation processor generates,
 * with only the members DefaultRealmModuleMediator calls. The processor does not run in this
 * build, so the file is written by hand. Its static operations go to the in-memory Realm
 * stand-in (stubs/io/realm), which stores ProfileInfoEntity objects themselves rather than proxies;
 * an instance is only bound to a row, through the thread's object context.
 */
public class in_dravivo_merchant_common_entities_ProfileInfoEntityRealmProxy extends ProfileInfoEntity
    implements RealmObjectProxy {

    /**
     * Stores the key of each of the eight ProfileInfoEntity columns. The schema constructor and
     * copy are the only places these fields are set.
     */
    public static final class ProfileInfoEntityColumnInfo extends ColumnInfo {
        public long firstNameColKey;
        public long lastNameColKey;
        /**
         * lastLoginTime is a string column in this schema, so its key points at text, not a
         * number.
         */
        public long lastLoginTimeColKey;
        public long shopNameColKey;
        public long shopPhotoUrlColKey;
        public long agentPhotoUrlColKey;
        public long orgCodeColKey;
        /**
         * agentBalanceSummary is a string column like the other seven.
         */
        public long agentBalanceSummaryColKey;

        public ProfileInfoEntityColumnInfo(OsSchemaInfo schemaInfo) {
            // Size 8 matches the eight addColumnDetails calls below.
            super(8);
            // The class name looked up here must equal the one given to the schema builder, or no
            // keys can be found.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ProfileInfoEntity");
            // Each call passes the field name, the column name and the class schema, and returns
            // that column's key.
            this.firstNameColKey = addColumnDetails("firstName", "firstName", objectSchemaInfo);
            this.lastNameColKey = addColumnDetails("lastName", "lastName", objectSchemaInfo);
            this.lastLoginTimeColKey = addColumnDetails("lastLoginTime", "lastLoginTime", objectSchemaInfo);
            this.shopNameColKey = addColumnDetails("shopName", "shopName", objectSchemaInfo);
            this.shopPhotoUrlColKey = addColumnDetails("shopPhotoUrl", "shopPhotoUrl", objectSchemaInfo);
            this.agentPhotoUrlColKey = addColumnDetails("agentPhotoUrl", "agentPhotoUrl", objectSchemaInfo);
            this.orgCodeColKey = addColumnDetails("orgCode", "orgCode", objectSchemaInfo);
            this.agentBalanceSummaryColKey = addColumnDetails("agentBalanceSummary", "agentBalanceSummary", objectSchemaInfo);
        }

        public ProfileInfoEntityColumnInfo(ColumnInfo src, boolean mutable) {
            // The superclass copies shared state from src, and copy then sets the eight subclass
            // fields.
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Returns a new column info with identical keys, mutable or not per the argument.
            return new ProfileInfoEntityColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts require ProfileInfoEntityColumnInfo; any other subclass throws
            // ClassCastException.
            ProfileInfoEntityColumnInfo src = (ProfileInfoEntityColumnInfo) rawSrc;
            ProfileInfoEntityColumnInfo dst = (ProfileInfoEntityColumnInfo) rawDst;
            // All eight fields must be listed here. A key left out would keep its default of zero
            // in the destination.
            dst.firstNameColKey = src.firstNameColKey;
            dst.lastNameColKey = src.lastNameColKey;
            dst.lastLoginTimeColKey = src.lastLoginTimeColKey;
            dst.shopNameColKey = src.shopNameColKey;
            dst.shopPhotoUrlColKey = src.shopPhotoUrlColKey;
            dst.agentPhotoUrlColKey = src.agentPhotoUrlColKey;
            dst.orgCodeColKey = src.orgCodeColKey;
            dst.agentBalanceSummaryColKey = src.agentBalanceSummaryColKey;
        }
    }

    /**
     * Built once during class initialization; every getExpectedObjectSchemaInfo call returns this
     * object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Null until realm$injectObjectContext assigns it, and unchanged after that.
     */
    private ProxyState<ProfileInfoEntity> proxyState;

    public in_dravivo_merchant_common_entities_ProfileInfoEntityRealmProxy() {
        // Injection comes first because the next line calls a method on proxyState.
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The null check makes the method idempotent, so a later call cannot rebind the instance.
        if (this.proxyState != null) {
            return;
        }
        // Reads the thread-local context, so the realm and row must be placed there on this thread
        // before construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        proxyState = new ProxyState<ProfileInfoEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Eight persisted and zero computed properties; the first count must equal the eight calls
        // below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ProfileInfoEntity", false, 8, 0);
        // Flags are primary key, indexed and required, all false, so firstName may be null and has
        // no index.
        builder.addPersistedProperty("", "firstName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "lastName", RealmFieldType.STRING, false, false, false);
        // lastLoginTime is declared STRING, like every other column in this class.
        builder.addPersistedProperty("", "lastLoginTime", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "shopName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "shopPhotoUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "agentPhotoUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "orgCode", RealmFieldType.STRING, false, false, false);
        // The last property added; any new column also needs a key field, an addColumnDetails
        // call, a copy line and a higher count.
        builder.addPersistedProperty("", "agentBalanceSummary", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ProfileInfoEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Each call resolves keys afresh from the schema argument rather than reusing the expected
        // schema.
        return new ProfileInfoEntityColumnInfo(schemaInfo);
    }

    public static ProfileInfoEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateFromJson(ProfileInfoEntity.class, json, update);
    }

    public static ProfileInfoEntity createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJsonStream(ProfileInfoEntity.class, reader);
    }

    /**
     * Stores a copy of object and returns the stored one; an object already stored is returned as
     * is. update is ignored because there is no primary key.
     */
    public static ProfileInfoEntity copyOrUpdate(Realm realm, ProfileInfoEntityColumnInfo columnInfo, ProfileInfoEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdateInternal(object, update);
    }

    public static long insert(Realm realm, ProfileInfoEntity object, Map<RealmModel, Long> cache) {
        // false is the update flag; insertOrUpdate passes true and does nothing else differently.
        long objKey = realm.insertInternal(object, false);
        // Caching the key lets the bulk insert skip this object if it appears again.
        cache.put(object, objKey);
        return objKey;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            // A non-ProfileInfoEntity element causes a ClassCastException, and elements handled
            // before it stay inserted.
            ProfileInfoEntity object = (ProfileInfoEntity) objects.next();
            // Example: for p1, p2, p1 with an empty cache, p1 and p2 are inserted and cached, and
            // the repeated p1 is skipped.
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, ProfileInfoEntity object, Map<RealmModel, Long> cache) {
        // Passes true for the update flag; otherwise identical to insert.
        long objKey = realm.insertInternal(object, true);
        cache.put(object, objKey);
        return objKey;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            ProfileInfoEntity object = (ProfileInfoEntity) objects.next();
            // Uses the same skip rule as insert, so a cache shared across calls also prevents
            // rewrites from earlier calls.
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    public static ProfileInfoEntity createDetachedCopy(ProfileInfoEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // The depth limits and cache go to Realm.detachedCopy unchanged.
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
