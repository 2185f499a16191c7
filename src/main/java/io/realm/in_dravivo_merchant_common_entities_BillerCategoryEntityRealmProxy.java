/*
 * Backs a BillerCategoryEntity with a database row through Realm, mapping its three nullable
 * String columns logoUrl, categoryName and categoryCode. A proxy takes its Realm, row and column
 * keys from a thread-local context during injection, and each getter and setter then works
 * directly on that row. Static helpers create rows from JSON objects or streams, copy unmanaged
 * objects in, insert them singly or in batches, and make detached copies. A cache passed in by the
 * caller lets each source object map to only one row. The schema has no primary key, so every path
 * that does not find an existing managed object adds a new row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import in.dravivo.merchant.common.entities.BillerCategoryEntity;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxy extends BillerCategoryEntity
    implements RealmObjectProxy, in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface {

    /**
     * Holds the column keys of the three fields, looked up by name in the schema so getters and
     * setters can address columns by key instead of by name.
     */
    public static final class BillerCategoryEntityColumnInfo extends ColumnInfo {
        public long logoUrlColKey;
        public long categoryNameColKey;
        public long categoryCodeColKey;

        public BillerCategoryEntityColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves room for three column entries, matching the three addColumnDetails calls
            // below; the count must change whenever the field list does.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BillerCategoryEntity");
            this.logoUrlColKey = addColumnDetails("logoUrl", "logoUrl", objectSchemaInfo);
            this.categoryNameColKey = addColumnDetails("categoryName", "categoryName", objectSchemaInfo);
            this.categoryCodeColKey = addColumnDetails("categoryCode", "categoryCode", objectSchemaInfo);
        }

        /**
         * Builds a snapshot of another column info: the superclass handles the shared state with
         * the given mutability, and copy then fills in the three key fields declared here.
         */
        public BillerCategoryEntityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new BillerCategoryEntityColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            BillerCategoryEntityColumnInfo src = (BillerCategoryEntityColumnInfo) rawSrc;
            BillerCategoryEntityColumnInfo dst = (BillerCategoryEntityColumnInfo) rawDst;
            dst.logoUrlColKey = src.logoUrlColKey;
            dst.categoryNameColKey = src.categoryNameColKey;
            dst.categoryCodeColKey = src.categoryCodeColKey;
        }
    }

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so every
     * caller shares the same description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState stay null until realm$injectObjectContext runs, and every accessor
     * dereferences them.
     */
    private BillerCategoryEntityColumnInfo columnInfo;
    private ProxyState<BillerCategoryEntity> proxyState;

    public in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxy() {
        // proxyState is not assigned in this constructor, so this line needs
        // realm$injectObjectContext to have already run with a filled context; otherwise it throws
        // NullPointerException. Marking construction finished moves the setters off their
        // default-value path and onto normal writes.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection happens at most once per proxy; a second call keeps the Realm and row that
        // were bound first.
        if (this.proxyState != null) {
            return;
        }
        // Reads the values that newProxyInstance places in the thread-local context just before
        // construction, which binds this proxy to that Realm, row and column info.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (BillerCategoryEntityColumnInfo) context.getColumnInfo();

        proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$logoUrl() {
        // checkIfValid throws when the owning Realm instance can no longer be used here, for
        // example after it was closed, so the row is never read in that state.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.logoUrlColKey);
    }

    public void realmSet$logoUrl(String value) {
        // While the proxy is under construction, a write counts only as a default value. It is
        // dropped unless the context allowed defaults, and otherwise goes through the table with
        // the trailing true marking it as a default.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.logoUrlColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.logoUrlColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // After construction, writes go straight to the row, and a null value clears the column,
        // which the schema declares nullable.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.logoUrlColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.logoUrlColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$categoryName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.categoryNameColKey);
    }

    public void realmSet$categoryName(String value) {
        // Follows the same construction and null handling as realmSet$logoUrl, applied to the
        // categoryName column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.categoryNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.categoryNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.categoryNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.categoryNameColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$categoryCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.categoryCodeColKey);
    }

    public void realmSet$categoryCode(String value) {
        // Follows the same construction and null handling as realmSet$logoUrl, applied to the
        // categoryCode column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.categoryCodeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.categoryCodeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.categoryCodeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.categoryCodeColKey, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes the class under the name BillerCategoryEntity, not embedded, with room for
        // three persisted properties and zero computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "BillerCategoryEntity", false, 3, 0);
        // Each column is STRING with the three trailing flags false, so none is a primary key,
        // indexed or required, and null is a legal stored value.
        builder.addPersistedProperty("", "logoUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "categoryName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "categoryCode", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Column keys are resolved at run time from the given schema rather than fixed, which is why
     * accessors read them from columnInfo.
     */
    public static BillerCategoryEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BillerCategoryEntityColumnInfo(schemaInfo);
    }

    /**
     * Returns the same name used in the schema builder and the column lookups; these string
     * literals must stay in step.
     */
    public static String getSimpleClassName() {
        return "BillerCategoryEntity";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "BillerCategoryEntity";
    }

    @SuppressWarnings("cast")
    public static BillerCategoryEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // A new row is created before any JSON is read, because the class has no primary key that
        // could match an existing row.
        final BillerCategoryEntity obj = realm.createObjectInternal(BillerCategoryEntity.class, true, Collections.<String> emptyList());
        // Only keys present in the JSON are written: an explicit JSON null clears the column, and
        // an absent key leaves it as created. For {"logoUrl":null,"categoryCode":"E1"} the row
        // gets a null logoUrl, an untouched categoryName and categoryCode E1.
        if (json.has("logoUrl")) {
            if (json.isNull("logoUrl")) {
                ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) obj).realmSet$logoUrl(null);
            } else {
                ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) obj).realmSet$logoUrl((String) json.getString("logoUrl"));
            }
        }
        if (json.has("categoryName")) {
            if (json.isNull("categoryName")) {
                ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) obj).realmSet$categoryName(null);
            } else {
                ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) obj).realmSet$categoryName((String) json.getString("categoryName"));
            }
        }
        if (json.has("categoryCode")) {
            if (json.isNull("categoryCode")) {
                ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) obj).realmSet$categoryCode(null);
            } else {
                ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) obj).realmSet$categoryCode((String) json.getString("categoryCode"));
            }
        }
        return obj;
    }

    @TargetApi(11)
    @SuppressWarnings("cast")
    public static BillerCategoryEntity createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Fills an unmanaged object first and copies it into the Realm only at the end, so a
        // reader failure partway through creates no row here.
        final BillerCategoryEntity obj = new BillerCategoryEntity();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("logoUrl")) {
                // A null token must still be consumed with skipValue; otherwise the next nextName
                // call would meet a value where it expects a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) obj).realmSet$logoUrl(null);
                } else {
                    ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) obj).realmSet$logoUrl((String) reader.nextString());
                }
            } else if (name.equals("categoryName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) obj).realmSet$categoryName(null);
                } else {
                    ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) obj).realmSet$categoryName((String) reader.nextString());
                }
            } else if (name.equals("categoryCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) obj).realmSet$categoryCode(null);
                } else {
                    ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) obj).realmSet$categoryCode((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so parsing
                // goes on with the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm turns the filled unmanaged object into a managed row and returns the managed
        // result.
        return realm.copyToRealm(obj);
    }

    public static BillerCategoryEntity copyOrUpdate(Realm realm, BillerCategoryEntityColumnInfo columnInfo, BillerCategoryEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live managed object needs no copy. One from another thread is rejected, and one
        // already in a Realm with the same file path is returned as it is. Frozen objects bypass
        // this check and are copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects already copied in this operation to their managed copies,
        // so a source reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (BillerCategoryEntity) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static BillerCategoryEntity copy(Realm realm, BillerCategoryEntityColumnInfo columnInfo, BillerCategoryEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here so that callers using copy directly also get one row per source
        // object.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (BillerCategoryEntity) cachedRealmObject;
        }

        Table table = realm.getTable(BillerCategoryEntity.class);
        // Collects all three values, nulls included, and creates the row in a single
        // createNewObject call before a proxy is wrapped around it.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.logoUrlColKey, ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) newObject).realmGet$logoUrl());
        builder.addString(columnInfo.categoryNameColKey, ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) newObject).realmGet$categoryName());
        builder.addString(columnInfo.categoryCodeColKey, ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) newObject).realmGet$categoryCode());

        in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Recording the copy lets later references to the same source in this operation reuse it.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    public static long insert(Realm realm, BillerCategoryEntity object, Map<RealmModel, Long> cache) {
        // An object already managed by a Realm at the same path is not inserted again, and its
        // existing object key is returned. Unlike copyOrUpdate, no thread check happens here.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                if (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
                }
            }
        }
        Table table = realm.getTable(BillerCategoryEntity.class);
        long tableNativePtr = table.getNativePtr();
        BillerCategoryEntityColumnInfo columnInfo = (BillerCategoryEntityColumnInfo) realm.getSchema().getColumnInfo(BillerCategoryEntity.class);
        // The key is cached before any column is set, so later lookups of the same source find
        // this row.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$logoUrl = ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) object).realmGet$logoUrl();
        // Null values are not written, which leaves that column of the new row unset;
        // insertOrUpdate writes an explicit null instead.
        if (realmGet$logoUrl != null) {
            // The final false marks this as an ordinary write rather than a default value.
            Table.nativeSetString(tableNativePtr, columnInfo.logoUrlColKey, objKey, realmGet$logoUrl, false);
        }
        String realmGet$categoryName = ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) object).realmGet$categoryName();
        if (realmGet$categoryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryNameColKey, objKey, realmGet$categoryName, false);
        }
        String realmGet$categoryCode = ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) object).realmGet$categoryCode();
        if (realmGet$categoryCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryCodeColKey, objKey, realmGet$categoryCode, false);
        }
        return objKey;
    }

    /**
     * The table pointer and column keys are looked up once for the whole batch instead of once per
     * object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(BillerCategoryEntity.class);
        long tableNativePtr = table.getNativePtr();
        BillerCategoryEntityColumnInfo columnInfo = (BillerCategoryEntityColumnInfo) realm.getSchema().getColumnInfo(BillerCategoryEntity.class);
        BillerCategoryEntity object = null;
        while (objects.hasNext()) {
            object = (BillerCategoryEntity) objects.next();
            // Objects already in the cache were handled earlier in this batch or by the caller,
            // and they are skipped. An iterator yielding a, b, a therefore creates two rows, and
            // the second a is ignored.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                        if (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                            // An already-managed object from the same path is only recorded with
                            // its existing key, so callers can resolve it without a new row.
                            cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                            continue;
                        }
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                String realmGet$logoUrl = ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) object).realmGet$logoUrl();
                if (realmGet$logoUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logoUrlColKey, objKey, realmGet$logoUrl, false);
                }
                String realmGet$categoryName = ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) object).realmGet$categoryName();
                if (realmGet$categoryName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoryNameColKey, objKey, realmGet$categoryName, false);
                }
                String realmGet$categoryCode = ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) object).realmGet$categoryCode();
                if (realmGet$categoryCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoryCodeColKey, objKey, realmGet$categoryCode, false);
                }
            }
        }
    }

    /**
     * Works like insert, except that null fields are written as explicit nulls. With no primary
     * key to match, it still creates a new row for each object that is not already managed at this
     * path.
     */
    public static long insertOrUpdate(Realm realm, BillerCategoryEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                if (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
                }
            }
        }
        Table table = realm.getTable(BillerCategoryEntity.class);
        long tableNativePtr = table.getNativePtr();
        BillerCategoryEntityColumnInfo columnInfo = (BillerCategoryEntityColumnInfo) realm.getSchema().getColumnInfo(BillerCategoryEntity.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$logoUrl = ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) object).realmGet$logoUrl();
        if (realmGet$logoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoUrlColKey, objKey, realmGet$logoUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.logoUrlColKey, objKey, false);
        }
        String realmGet$categoryName = ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) object).realmGet$categoryName();
        if (realmGet$categoryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryNameColKey, objKey, realmGet$categoryName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.categoryNameColKey, objKey, false);
        }
        String realmGet$categoryCode = ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) object).realmGet$categoryCode();
        if (realmGet$categoryCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryCodeColKey, objKey, realmGet$categoryCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.categoryCodeColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skip and same-path shortcut as the batch
     * insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(BillerCategoryEntity.class);
        long tableNativePtr = table.getNativePtr();
        BillerCategoryEntityColumnInfo columnInfo = (BillerCategoryEntityColumnInfo) realm.getSchema().getColumnInfo(BillerCategoryEntity.class);
        BillerCategoryEntity object = null;
        while (objects.hasNext()) {
            object = (BillerCategoryEntity) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                        if (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                            cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                            continue;
                        }
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                String realmGet$logoUrl = ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) object).realmGet$logoUrl();
                if (realmGet$logoUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logoUrlColKey, objKey, realmGet$logoUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.logoUrlColKey, objKey, false);
                }
                String realmGet$categoryName = ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) object).realmGet$categoryName();
                if (realmGet$categoryName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoryNameColKey, objKey, realmGet$categoryName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.categoryNameColKey, objKey, false);
                }
                String realmGet$categoryCode = ((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) object).realmGet$categoryCode();
                if (realmGet$categoryCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoryCodeColKey, objKey, realmGet$categoryCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.categoryCodeColKey, objKey, false);
                }
            }
        }
    }

    public static in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Fills the thread-local context so the constructor's injection step can bind the new
        // proxy to this Realm and row. Passing false for accepting default values means setters
        // called during construction write nothing.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(BillerCategoryEntity.class), false, Collections.<String>emptyList());
        in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxy obj = new in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxy();
        // Clearing afterwards stops a later construction on this thread from picking up this row.
        objectContext.clear();
        return obj;
    }

    public static BillerCategoryEntity createDetachedCopy(BillerCategoryEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null once the walk goes deeper than maxDepth or when there is nothing to copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        BillerCategoryEntity unmanagedObject;
        // The cache records the shallowest depth at which each managed object was copied. An
        // object cached at that depth or shallower is reused as it is. One now reached at a
        // shallower depth has the same unmanaged object refilled and its depth lowered: cached at
        // 2 and reached at 1, 1 >= 2 is false, so minDepth becomes 1.
        if (cachedObject == null) {
            unmanagedObject = new BillerCategoryEntity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (BillerCategoryEntity) cachedObject.object;
            }
            unmanagedObject = (BillerCategoryEntity) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Values are read through the managed proxy, so its Realm must still be usable while this
        // runs.
        unmanagedObject.realmSet$logoUrl(((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) realmObject).realmGet$logoUrl());
        unmanagedObject.realmSet$categoryName(((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) realmObject).realmGet$categoryName());
        unmanagedObject.realmSet$categoryCode(((in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface) realmObject).realmGet$categoryCode());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Checked first because the getters below would throw on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("BillerCategoryEntity = proxy[");
        stringBuilder.append("{logoUrl:");
        stringBuilder.append(realmGet$logoUrl() != null ? realmGet$logoUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryName:");
        stringBuilder.append(realmGet$categoryName() != null ? realmGet$categoryName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryCode:");
        stringBuilder.append(realmGet$categoryCode() != null ? realmGet$categoryCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
