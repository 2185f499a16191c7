/*
 * Describes GCMDataEntity to Realm as eight nullable strings and two required integers, id and
 * dateTime, and routes the entity's data operations to the Realm passed in. The expected schema is
 * built once when the class loads. GCMDataEntityColumnInfo maps all ten property names to column
 * keys in the OsSchemaInfo it receives. Proxy instances bind to the Realm and row in the calling
 * thread's object context, which therefore has to be prepared before construction. The single and
 * batch insert methods share a cache map, and the batch forms use it to skip objects already
 * written.
 */
package io.realm;

import android.util.JsonReader;

import in.dravivo.merchant.common.entities.GCMDataEntity;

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
 * Proxy class of GCMDataEntity, in the form of the proxies the Realm annotation processor generates,
 * with only the members DefaultRealmModuleMediator calls. The processor does not run in this
 * build, so the file is written by hand. Its static operations go to the in-memory Realm
 * stand-in (stubs/io/realm), which stores GCMDataEntity objects themselves rather than proxies;
 * an instance is only bound to a row, through the thread's object context.
 */
public class in_dravivo_merchant_common_entities_GCMDataEntityRealmProxy extends GCMDataEntity
    implements RealmObjectProxy {

    /**
     * Holds ten column keys, one per GCMDataEntity property; a new property needs a field here, a
     * line in the schema constructor and a line in copy, or its key stays at zero in copies.
     */
    public static final class GCMDataEntityColumnInfo extends ColumnInfo {
        public long messageTypeColKey;
        public long cateogryColKey;
        public long codeColKey;
        public long priorityColKey;
        public long userMessageBodyColKey;
        public long userMessageTitleColKey;
        public long userMessageImageUrlColKey;
        public long metaDataColKey;
        public long idColKey;
        public long dateTimeColKey;

        public GCMDataEntityColumnInfo(OsSchemaInfo schemaInfo) {
            // super(10) sizes the base for ten columns. Each name, including cateogry as spelled,
            // must match the one in createExpectedObjectSchemaInfo, because keys are looked up by
            // name.
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GCMDataEntity");
            this.messageTypeColKey = addColumnDetails("messageType", "messageType", objectSchemaInfo);
            this.cateogryColKey = addColumnDetails("cateogry", "cateogry", objectSchemaInfo);
            this.codeColKey = addColumnDetails("code", "code", objectSchemaInfo);
            this.priorityColKey = addColumnDetails("priority", "priority", objectSchemaInfo);
            this.userMessageBodyColKey = addColumnDetails("userMessageBody", "userMessageBody", objectSchemaInfo);
            this.userMessageTitleColKey = addColumnDetails("userMessageTitle", "userMessageTitle", objectSchemaInfo);
            this.userMessageImageUrlColKey = addColumnDetails("userMessageImageUrl", "userMessageImageUrl", objectSchemaInfo);
            this.metaDataColKey = addColumnDetails("metaData", "metaData", objectSchemaInfo);
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.dateTimeColKey = addColumnDetails("dateTime", "dateTime", objectSchemaInfo);
        }

        /**
         * After the base copies its state, copy(src, this) casts src; passing another ColumnInfo
         * subclass ends in ClassCastException.
         */
        public GCMDataEntityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new GCMDataEntityColumnInfo(this, mutable);
        }

        /**
         * Copies all ten keys field by field; the order does not matter, only that none is left
         * out.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            GCMDataEntityColumnInfo src = (GCMDataEntityColumnInfo) rawSrc;
            GCMDataEntityColumnInfo dst = (GCMDataEntityColumnInfo) rawDst;
            dst.messageTypeColKey = src.messageTypeColKey;
            dst.cateogryColKey = src.cateogryColKey;
            dst.codeColKey = src.codeColKey;
            dst.priorityColKey = src.priorityColKey;
            dst.userMessageBodyColKey = src.userMessageBodyColKey;
            dst.userMessageTitleColKey = src.userMessageTitleColKey;
            dst.userMessageImageUrlColKey = src.userMessageImageUrlColKey;
            dst.metaDataColKey = src.metaDataColKey;
            dst.idColKey = src.idColKey;
            dst.dateTimeColKey = src.dateTimeColKey;
        }
    }

    /**
     * Initialised with the class and shared by every call to getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Null before realm$injectObjectContext; afterwards it holds the bound Realm, row and import
     * options.
     */
    private ProxyState<GCMDataEntity> proxyState;

    /**
     * Injection runs first because setConstructionFinished needs the proxyState that injection
     * creates.
     */
    public in_dravivo_merchant_common_entities_GCMDataEntityRealmProxy() {
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    /**
     * A proxyState already set makes this return at once, keeping the first binding; otherwise the
     * values come from the thread-local BaseRealm.objectContext, copied in the order Realm, row,
     * default-value flag, excluded fields.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        proxyState = new ProxyState<GCMDataEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Ten persisted properties and no computed ones, matching the ten calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "GCMDataEntity", false, 10, 0);
        // Flags after the type are primary key, indexed and required; each string property leaves
        // all three false, so it accepts null.
        builder.addPersistedProperty("", "messageType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "cateogry", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "priority", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "userMessageBody", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "userMessageTitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "userMessageImageUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "metaData", RealmFieldType.STRING, false, false, false);
        // id and dateTime are the only two properties built with required set, so neither column
        // can hold null.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "dateTime", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static GCMDataEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GCMDataEntityColumnInfo(schemaInfo);
    }

    /**
     * Adds only the entity class; all creation and update work happens in
     * Realm.createOrUpdateFromJson.
     */
    public static GCMDataEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateFromJson(GCMDataEntity.class, json, update);
    }

    /**
     * IOException from reading the stream reaches the caller unchanged.
     */
    public static GCMDataEntity createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJsonStream(GCMDataEntity.class, reader);
    }

    /**
     * Stores a copy of object and returns the stored one; an object already stored is returned as
     * is. update is ignored because there is no primary key.
     */
    public static GCMDataEntity copyOrUpdate(Realm realm, GCMDataEntityColumnInfo columnInfo, GCMDataEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdateInternal(object, update);
    }

    /**
     * Puts the returned key into cache before handing it back, so a later batch entry for the same
     * object is skipped.
     */
    public static long insert(Realm realm, GCMDataEntity object, Map<RealmModel, Long> cache) {
        long objKey = realm.insertInternal(object, false);
        cache.put(object, objKey);
        return objKey;
    }

    /**
     * Given a, b, a from the iterator, a and b are written and the second a is skipped, leaving
     * two cache entries; an element of another RealmModel type fails the cast with
     * ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            GCMDataEntity object = (GCMDataEntity) objects.next();
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    /**
     * Identical to insert except for the true flag, which asks insertInternal to update.
     */
    public static long insertOrUpdate(Realm realm, GCMDataEntity object, Map<RealmModel, Long> cache) {
        long objKey = realm.insertInternal(object, true);
        cache.put(object, objKey);
        return objKey;
    }

    /**
     * Same cast and cache check as the batch insert, with each new object sent to insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            GCMDataEntity object = (GCMDataEntity) objects.next();
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    public static GCMDataEntity createDetachedCopy(GCMDataEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
