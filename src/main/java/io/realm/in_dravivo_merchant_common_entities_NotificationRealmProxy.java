/*
 * Maps Notification onto a Realm table with five columns. messageId, eventTime and messageViewed
 * are required integers, and messageType and message are nullable strings; no column is a primary
 * key or indexed. The nested column-info class finds each column's key by name in a live schema,
 * and those names must match the ones the schema builder registers. Static methods pass JSON
 * import, copies, inserts and detached copies to Realm, and the insert methods record keys in a
 * shared cache so each object is written once. A new instance takes its realm and row from the
 * current thread's object context.
 */
package io.realm;

import android.util.JsonReader;

import in.dravivo.merchant.common.entities.Notification;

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
 * Proxy class of Notification, in the form of the proxies the Realm annotation processor generates,
 * with only the members DefaultRealmModuleMediator calls. The processor does not run in this
 * build, so the file is written by hand. Its static operations go to the in-memory Realm
 * stand-in (stubs/io/realm), which stores Notification objects themselves rather than proxies;
 * an instance is only bound to a row, through the thread's object context.
 */
public class in_dravivo_merchant_common_entities_NotificationRealmProxy extends Notification
    implements RealmObjectProxy {

    /**
     * Keeps one column key per Notification property, five in all, filled from a schema or copied
     * from another instance.
     */
    public static final class NotificationColumnInfo extends ColumnInfo {
        /**
         * messageId is a column like the rest here; the schema marks it neither primary key nor
         * indexed.
         */
        public long messageIdColKey;
        public long messageTypeColKey;
        public long messageColKey;
        public long eventTimeColKey;
        public long messageViewedColKey;

        public NotificationColumnInfo(OsSchemaInfo schemaInfo) {
            // The base size 5 matches the five columns registered below.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Notification");
            // Field and column names are identical, and both must equal a property name in
            // createExpectedObjectSchemaInfo.
            this.messageIdColKey = addColumnDetails("messageId", "messageId", objectSchemaInfo);
            this.messageTypeColKey = addColumnDetails("messageType", "messageType", objectSchemaInfo);
            this.messageColKey = addColumnDetails("message", "message", objectSchemaInfo);
            this.eventTimeColKey = addColumnDetails("eventTime", "eventTime", objectSchemaInfo);
            this.messageViewedColKey = addColumnDetails("messageViewed", "messageViewed", objectSchemaInfo);
        }

        public NotificationColumnInfo(ColumnInfo src, boolean mutable) {
            // The base class copies shared state, and copy then carries over the five key fields.
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new NotificationColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Only a NotificationColumnInfo may be passed; another subclass throws
            // ClassCastException.
            NotificationColumnInfo src = (NotificationColumnInfo) rawSrc;
            NotificationColumnInfo dst = (NotificationColumnInfo) rawDst;
            dst.messageIdColKey = src.messageIdColKey;
            dst.messageTypeColKey = src.messageTypeColKey;
            dst.messageColKey = src.messageColKey;
            dst.eventTimeColKey = src.eventTimeColKey;
            dst.messageViewedColKey = src.messageViewedColKey;
        }
    }

    /**
     * Built once at class initialization and shared by all callers.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Null before injection; set exactly once by realm$injectObjectContext.
     */
    private ProxyState<Notification> proxyState;

    public in_dravivo_merchant_common_entities_NotificationRealmProxy() {
        // Injection must precede setConstructionFinished, or proxyState is still null there.
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Early return keeps the first injected state if the method is called again.
        if (this.proxyState != null) {
            return;
        }
        // The realm and row come from this thread's context, which has to be prepared before the
        // proxy is constructed.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        proxyState = new ProxyState<Notification>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Five persisted and zero computed properties, equal to the five calls below; change the
        // count with the list.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Notification", false, 5, 0);
        // Flags are primary key, indexed and required: messageId is required but neither primary
        // key nor indexed, so the column holds no nulls yet is not unique by schema.
        builder.addPersistedProperty("", "messageId", RealmFieldType.INTEGER, false, false, true);
        // The string columns have all flags false, so messageType and message may be null.
        builder.addPersistedProperty("", "messageType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "message", RealmFieldType.STRING, false, false, false);
        // eventTime is stored as a required integer, not as a date type.
        builder.addPersistedProperty("", "eventTime", RealmFieldType.INTEGER, false, false, true);
        // messageViewed is also a required integer column rather than a boolean.
        builder.addPersistedProperty("", "messageViewed", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static NotificationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Keys are read from the schema argument on each call.
        return new NotificationColumnInfo(schemaInfo);
    }

    public static Notification createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateFromJson(Notification.class, json, update);
    }

    public static Notification createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJsonStream(Notification.class, reader);
    }

    /**
     * Stores a copy of object and returns the stored one; an object already stored is returned as
     * is. update is ignored because there is no primary key.
     */
    public static Notification copyOrUpdate(Realm realm, NotificationColumnInfo columnInfo, Notification object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdateInternal(object, update);
    }

    public static long insert(Realm realm, Notification object, Map<RealmModel, Long> cache) {
        // Passes false as the update flag; insertOrUpdate passes true and is otherwise the same.
        long objKey = realm.insertInternal(object, false);
        // The cached key lets the bulk overload recognise this object if it appears again.
        cache.put(object, objKey);
        return objKey;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            // Each element must be a Notification; otherwise a ClassCastException stops the loop
            // after earlier inserts.
            Notification object = (Notification) objects.next();
            // Example: for n1, n2, n1 with an empty cache, n1 and n2 are inserted, and the
            // repeated n1 is skipped because cache already holds it.
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, Notification object, Map<RealmModel, Long> cache) {
        long objKey = realm.insertInternal(object, true);
        cache.put(object, objKey);
        return objKey;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            Notification object = (Notification) objects.next();
            // Same skip rule as insert: objects already keyed in cache are not written again.
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    public static Notification createDetachedCopy(Notification realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Depth limits and cache are passed to Realm.detachedCopy unchanged.
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
