/*
 * Maps the CMSBillerEntity model onto a Realm table with six nullable columns: five strings
 * (logoUrl, partnerCode, billerName, billerCode, _id) and one integer (order). A managed proxy
 * reads and writes its row through ProxyState, using column keys that CMSBillerEntityColumnInfo
 * resolves once from the schema. Static helpers move data into the table from JSON objects, JSON
 * streams and plain entities, and copy managed rows back out as plain objects. A proxy can only be
 * built after a thread-local object context has been filled, as newProxyInstance does, so that
 * realm$injectObjectContext can attach the realm and row before the constructor finishes. Identity
 * rests on the realm path, table name and object key; equals also compares the frozen state and
 * the version.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import in.dravivo.merchant.common.entities.CMSBillerEntity;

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

/**
 * Subclass of CMSBillerEntity whose accessors read and write a database row instead of Java
 * fields. The static helpers cast entities to the accessor interface, so plain and managed objects
 * go through the same realmGet$/realmSet$ calls.
 */
public class in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxy extends CMSBillerEntity
    implements RealmObjectProxy, in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface {

    /**
     * Holds the numeric column key of each persisted field for one opened schema. Every accessor
     * and static writer finds its column through these fields, never by name.
     */
    public static final class CMSBillerEntityColumnInfo extends ColumnInfo {
        /**
         * Column keys for the six persisted fields, filled either by the schema constructor or by
         * copy(src, dst).
         */
        public long logoUrlColKey;
        public long partnerCodeColKey;
        public long billerNameColKey;
        public long billerCodeColKey;
        public long orderColKey;
        public long _idColKey;

        public CMSBillerEntityColumnInfo(OsSchemaInfo schemaInfo) {
            // The count passed here equals the six columns registered below, so a new field needs
            // both a higher count and another addColumnDetails call.
            super(6);
            // The lookup uses the internal class name, the same string returned by
            // getSimpleClassName and held in ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CMSBillerEntity");
            // Each call registers a Java field name with its internal column name and returns the
            // column key kept in the matching field. The two names are identical for every field
            // here.
            this.logoUrlColKey = this.addColumnDetails("logoUrl", "logoUrl", objectSchemaInfo);
            this.partnerCodeColKey = this.addColumnDetails("partnerCode", "partnerCode", objectSchemaInfo);
            this.billerNameColKey = this.addColumnDetails("billerName", "billerName", objectSchemaInfo);
            this.billerCodeColKey = this.addColumnDetails("billerCode", "billerCode", objectSchemaInfo);
            this.orderColKey = this.addColumnDetails("order", "order", objectSchemaInfo);
            this._idColKey = this.addColumnDetails("_id", "_id", objectSchemaInfo);
        }

        /**
         * Copy constructor used for schema snapshots: the mutable flag goes to the base class, and
         * the six keys are then copied by copy(src, dst).
         */
        public CMSBillerEntityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new CMSBillerEntityColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CMSBillerEntityColumnInfo src = (CMSBillerEntityColumnInfo) rawSrc;
            final CMSBillerEntityColumnInfo dst = (CMSBillerEntityColumnInfo) rawDst;
            dst.logoUrlColKey = src.logoUrlColKey;
            dst.partnerCodeColKey = src.partnerCodeColKey;
            dst.billerNameColKey = src.billerNameColKey;
            dst.billerCodeColKey = src.billerCodeColKey;
            dst.orderColKey = src.orderColKey;
            dst._idColKey = src._idColKey;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs, so accessors depend on that call
     * having happened first.
     */
    private CMSBillerEntityColumnInfo columnInfo;
    private ProxyState<CMSBillerEntity> proxyState;

    public in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxy() {
        // proxyState must already have been assigned by realm$injectObjectContext when this line
        // runs. From here on, setter calls take the validated row path instead of the construction
        // path.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local, so it must be filled on the same thread that constructs the
        // proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CMSBillerEntityColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CMSBillerEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two settings only matter while construction is unfinished. They decide whether
        // setter calls made then are kept as defaults, and which field names are excluded.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$logoUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.logoUrlColKey);
    }

    @Override
    public void realmSet$logoUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance passes false for accepting defaults, so setter calls made while its
            // proxy is being built never reach the row, and the stored values are kept.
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

        // checkIfValid runs before the write, so a closed realm or access from the wrong thread
        // fails before anything changes.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.logoUrlColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.logoUrlColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$partnerCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.partnerCodeColKey);
    }

    @Override
    public void realmSet$partnerCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.partnerCodeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.partnerCodeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.partnerCodeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.partnerCodeColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$billerName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.billerNameColKey);
    }

    @Override
    public void realmSet$billerName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.billerNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.billerNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.billerNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.billerNameColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$billerCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.billerCodeColKey);
    }

    @Override
    public void realmSet$billerCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.billerCodeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.billerCodeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.billerCodeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.billerCodeColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$order() {
        proxyState.getRealm$realm().checkIfValid();
        // The null test has to come first because the column is nullable and getLong alone cannot
        // report a null.
        if (proxyState.getRow$realm().isNull(columnInfo.orderColKey)) {
            return null;
        }
        // Narrowing to int is lossless for values written through realmSet$order, which stores
        // value.intValue(); a stored 42 comes back as Integer 42.
        return (int) proxyState.getRow$realm().getLong(columnInfo.orderColKey);
    }

    @Override
    public void realmSet$order(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderColKey, row.getObjectKey(), true);
            } else {
                // The int is widened to the long the column stores, so -5 is kept as -5L.
                row.getTable().setLong(columnInfo.orderColKey, row.getObjectKey(), value.intValue(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orderColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.orderColKey, value.intValue());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo._idColKey);
    }

    @Override
    public void realmSet$_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo._idColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo._idColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo._idColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo._idColKey, value);
        }
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "CMSBillerEntity", false, 6, 0);
        // The three false flags mark the column as not a primary key, not indexed and not
        // required, which is why every accessor and writer handles null.
        builder.addPersistedProperty(NO_ALIAS, "logoUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "partnerCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "billerName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "billerCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "order", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "_id", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called with the opened schema to resolve the column keys that managed proxies of this class
     * will use.
     */
    public static CMSBillerEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CMSBillerEntityColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CMSBillerEntity";
    }

    /**
     * Holds the same internal name used above for the table and schema lookups.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CMSBillerEntity";
    }

    @SuppressWarnings("cast")
    public static CMSBillerEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
        throws JSONException {
        final CMSBillerEntity obj = realm.createObjectInternal(CMSBillerEntity.class, true, Collections.<String> emptyList());
        // has and isNull together separate three cases. An absent key leaves the column as
        // created, an explicit JSON null writes null, and any other value is written.
        if (json.has("logoUrl")) {
            if (json.isNull("logoUrl")) {
                ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) obj).realmSet$logoUrl(null);
            } else {
                ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) obj).realmSet$logoUrl((String) json.getString("logoUrl"));
            }
        }
        if (json.has("partnerCode")) {
            if (json.isNull("partnerCode")) {
                ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) obj).realmSet$partnerCode(null);
            } else {
                ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) obj).realmSet$partnerCode((String) json.getString("partnerCode"));
            }
        }
        if (json.has("billerName")) {
            if (json.isNull("billerName")) {
                ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) obj).realmSet$billerName(null);
            } else {
                ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) obj).realmSet$billerName((String) json.getString("billerName"));
            }
        }
        if (json.has("billerCode")) {
            if (json.isNull("billerCode")) {
                ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) obj).realmSet$billerCode(null);
            } else {
                ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) obj).realmSet$billerCode((String) json.getString("billerCode"));
            }
        }
        // getInt throws JSONException when the value cannot be read as a number; the result is
        // stored as an int.
        if (json.has("order")) {
            if (json.isNull("order")) {
                ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) obj).realmSet$order(null);
            } else {
                ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) obj).realmSet$order((int) json.getInt("order"));
            }
        }
        if (json.has("_id")) {
            if (json.isNull("_id")) {
                ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) obj).realmSet$_id(null);
            } else {
                ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) obj).realmSet$_id((String) json.getString("_id"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static CMSBillerEntity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final CMSBillerEntity obj = new CMSBillerEntity();
        // beginObject fails if the next token is not the start of an object. endObject consumes
        // the closing brace, leaving the reader just after this object.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("logoUrl")) {
                // peek is needed because nextString cannot read a JSON null. The null token is
                // consumed with skipValue before null is set, so the reader stays aligned for the
                // next name.
                if (reader.peek() != JsonToken.NULL) {
                    ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) obj).realmSet$logoUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) obj).realmSet$logoUrl(null);
                }
            } else if (name.equals("partnerCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) obj).realmSet$partnerCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) obj).realmSet$partnerCode(null);
                }
            } else if (name.equals("billerName")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) obj).realmSet$billerName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) obj).realmSet$billerName(null);
                }
            } else if (name.equals("billerCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) obj).realmSet$billerCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) obj).realmSet$billerCode(null);
                }
            } else if (name.equals("order")) {
                // nextInt fails with an exception when the token cannot be read as an int, for
                // example 1.5.
                if (reader.peek() != JsonToken.NULL) {
                    ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) obj).realmSet$order((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) obj).realmSet$order(null);
                }
            } else if (name.equals("_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) obj).realmSet$_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) obj).realmSet$_id(null);
                }
            } else {
                // Keys outside the six fields are skipped together with their whole value,
                // including nested objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm returns the managed copy; the local unmanaged obj itself stays detached from
        // the realm.
        return realm.copyToRealm(obj);
    }

    /**
     * Writes one entity as a new row and returns its object key. An unfrozen proxy already managed
     * by a realm at the same path is not copied; its existing key is returned instead. A frozen
     * object, or one from another realm file, is treated like a plain entity and gets a new row.
     */
    public static long insert(Realm realm, CMSBillerEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            // Whether two realms are the same file is decided by equal paths. A proxy whose realm
            // is null falls through and gets a new row.
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(CMSBillerEntity.class);
        long tableNativePtr = table.getNativePtr();
        // Table and column keys come from the realm's current schema, and the cast expects that
        // schema to hold a CMSBillerEntityColumnInfo for this class.
        CMSBillerEntityColumnInfo columnInfo = (CMSBillerEntityColumnInfo) realm.getSchema().getColumnInfo(CMSBillerEntity.class);
        long objKey = OsObject.createRow(table);
        // The mapping is recorded before the fields are written, so a later lookup in the shared
        // cache finds this row instead of inserting the entity again.
        cache.put(object, objKey);
        String realmGet$logoUrl = ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) object).realmGet$logoUrl();
        // Null fields are skipped rather than written, so the new row keeps its initial value in
        // that column.
        if (realmGet$logoUrl != null) {
            // The trailing false marks the write as an explicit value, not a default.
            Table.nativeSetString(tableNativePtr, columnInfo.logoUrlColKey, objKey, realmGet$logoUrl, false);
        }
        String realmGet$partnerCode = ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) object).realmGet$partnerCode();
        if (realmGet$partnerCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.partnerCodeColKey, objKey, realmGet$partnerCode, false);
        }
        String realmGet$billerName = ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) object).realmGet$billerName();
        if (realmGet$billerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billerNameColKey, objKey, realmGet$billerName, false);
        }
        String realmGet$billerCode = ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) object).realmGet$billerCode();
        if (realmGet$billerCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billerCodeColKey, objKey, realmGet$billerCode, false);
        }
        Integer realmGet$order = ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) object).realmGet$order();
        if (realmGet$order != null) {
            // order is widened with longValue() because the column stores longs.
            Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, objKey, realmGet$order.longValue(), false);
        }
        String realmGet$_id = ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) object).realmGet$_id();
        if (realmGet$_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo._idColKey, objKey, realmGet$_id, false);
        }
        return objKey;
    }

    /**
     * Batch form of insert. The table, its native pointer and the column keys are fetched once for
     * the whole batch. Objects already in the cache are skipped, so an entity appearing twice in
     * the iterator, or already handled by an earlier call that shared the map, produces one row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CMSBillerEntity.class);
        long tableNativePtr = table.getNativePtr();
        CMSBillerEntityColumnInfo columnInfo = (CMSBillerEntityColumnInfo) realm.getSchema().getColumnInfo(CMSBillerEntity.class);
        CMSBillerEntity object = null;
        while (objects.hasNext()) {
            object = (CMSBillerEntity) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object from the same realm file only has its existing key
                        // recorded, and the loop moves on without writing.
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                String realmGet$logoUrl = ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) object).realmGet$logoUrl();
                if (realmGet$logoUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logoUrlColKey, objKey, realmGet$logoUrl, false);
                }
                String realmGet$partnerCode = ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) object).realmGet$partnerCode();
                if (realmGet$partnerCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.partnerCodeColKey, objKey, realmGet$partnerCode, false);
                }
                String realmGet$billerName = ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) object).realmGet$billerName();
                if (realmGet$billerName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.billerNameColKey, objKey, realmGet$billerName, false);
                }
                String realmGet$billerCode = ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) object).realmGet$billerCode();
                if (realmGet$billerCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.billerCodeColKey, objKey, realmGet$billerCode, false);
                }
                Integer realmGet$order = ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) object).realmGet$order();
                if (realmGet$order != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, objKey, realmGet$order.longValue(), false);
                }
                String realmGet$_id = ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) object).realmGet$_id();
                if (realmGet$_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo._idColKey, objKey, realmGet$_id, false);
                }
            }
        }
    }

    /**
     * Same flow as insert, except that each null field is written as an explicit null instead of
     * being skipped. The schema has no primary key to match on, so an entity that is not already
     * managed in this realm gets a new row here.
     */
    public static long insertOrUpdate(Realm realm, CMSBillerEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(CMSBillerEntity.class);
        long tableNativePtr = table.getNativePtr();
        CMSBillerEntityColumnInfo columnInfo = (CMSBillerEntityColumnInfo) realm.getSchema().getColumnInfo(CMSBillerEntity.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$logoUrl = ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) object).realmGet$logoUrl();
        if (realmGet$logoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoUrlColKey, objKey, realmGet$logoUrl, false);
        } else {
            // Writing null here, rather than skipping, makes the stored row match the entity field
            // for field.
            Table.nativeSetNull(tableNativePtr, columnInfo.logoUrlColKey, objKey, false);
        }
        String realmGet$partnerCode = ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) object).realmGet$partnerCode();
        if (realmGet$partnerCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.partnerCodeColKey, objKey, realmGet$partnerCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.partnerCodeColKey, objKey, false);
        }
        String realmGet$billerName = ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) object).realmGet$billerName();
        if (realmGet$billerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billerNameColKey, objKey, realmGet$billerName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.billerNameColKey, objKey, false);
        }
        String realmGet$billerCode = ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) object).realmGet$billerCode();
        if (realmGet$billerCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billerCodeColKey, objKey, realmGet$billerCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.billerCodeColKey, objKey, false);
        }
        Integer realmGet$order = ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) object).realmGet$order();
        if (realmGet$order != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, objKey, realmGet$order.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderColKey, objKey, false);
        }
        String realmGet$_id = ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) object).realmGet$_id();
        if (realmGet$_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo._idColKey, objKey, realmGet$_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo._idColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate. It uses the same cache-based skipping of duplicates and of
     * already-managed objects as the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CMSBillerEntity.class);
        long tableNativePtr = table.getNativePtr();
        CMSBillerEntityColumnInfo columnInfo = (CMSBillerEntityColumnInfo) realm.getSchema().getColumnInfo(CMSBillerEntity.class);
        CMSBillerEntity object = null;
        while (objects.hasNext()) {
            object = (CMSBillerEntity) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                String realmGet$logoUrl = ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) object).realmGet$logoUrl();
                if (realmGet$logoUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logoUrlColKey, objKey, realmGet$logoUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.logoUrlColKey, objKey, false);
                }
                String realmGet$partnerCode = ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) object).realmGet$partnerCode();
                if (realmGet$partnerCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.partnerCodeColKey, objKey, realmGet$partnerCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.partnerCodeColKey, objKey, false);
                }
                String realmGet$billerName = ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) object).realmGet$billerName();
                if (realmGet$billerName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.billerNameColKey, objKey, realmGet$billerName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.billerNameColKey, objKey, false);
                }
                String realmGet$billerCode = ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) object).realmGet$billerCode();
                if (realmGet$billerCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.billerCodeColKey, objKey, realmGet$billerCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.billerCodeColKey, objKey, false);
                }
                Integer realmGet$order = ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) object).realmGet$order();
                if (realmGet$order != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, objKey, realmGet$order.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orderColKey, objKey, false);
                }
                String realmGet$_id = ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) object).realmGet$_id();
                if (realmGet$_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo._idColKey, objKey, realmGet$_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo._idColKey, objKey, false);
                }
            }
        }
    }

    /**
     * Copies a managed entity into a plain CMSBillerEntity. The cache maps each source to its copy
     * and to the shallowest depth at which it was copied. If an object copied at depth 3 is
     * reached again at depth 3 or 4, the cached copy is returned as is. If it is reached at depth
     * 1, the same copy object is refilled and its depth lowered to 1.
     */
    public static CMSBillerEntity createDetachedCopy(CMSBillerEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth beyond the limit yields null. With maxDepth 0, the root at depth 0 is copied, but
        // a request at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CMSBillerEntity unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CMSBillerEntity();
            // The copy is cached before its fields are filled, so a repeated request for the same
            // source finds it instead of making a second copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (CMSBillerEntity) cachedObject.object;
            }
            unmanagedObject = (CMSBillerEntity) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface unmanagedCopy = (in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) unmanagedObject;
        in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface realmSource = (in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Each getter runs checkIfValid on the managed source, so the source realm must be open on
        // this thread.
        unmanagedCopy.realmSet$logoUrl(realmSource.realmGet$logoUrl());
        unmanagedCopy.realmSet$partnerCode(realmSource.realmGet$partnerCode());
        unmanagedCopy.realmSet$billerName(realmSource.realmGet$billerName());
        unmanagedCopy.realmSet$billerCode(realmSource.realmGet$billerCode());
        unmanagedCopy.realmSet$order(realmSource.realmGet$order());
        unmanagedCopy.realmSet$_id(realmSource.realmGet$_id());

        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a new proxy. realm$injectObjectContext reads this thread-local
     * context, and proxyState must be set by the time the constructor finishes. Defaults are
     * refused (false), so no construction-time setter call writes to the row. The context is
     * cleared afterwards so a later construction cannot pick up this row.
     */
    public static in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CMSBillerEntity.class), false, Collections.<String> emptyList());
        in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxy obj = new in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed object for the given entity. That is the same object when it is already an
     * unfrozen proxy in this realm file, a copy made earlier and found in the cache, or a new copy
     * from copy().
     */
    public static CMSBillerEntity copyOrUpdate(Realm realm, CMSBillerEntityColumnInfo columnInfo, CMSBillerEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // The thread check runs before the path check, so an object from the same file
                // opened on another thread is still rejected, before anything is written.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CMSBillerEntity) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds a new row in one step from all six field values, wraps it in a proxy and records it
     * in the cache under the source entity. Nulls are passed straight to the builder because every
     * column is nullable.
     */
    public static CMSBillerEntity copy(Realm realm, CMSBillerEntityColumnInfo columnInfo, CMSBillerEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CMSBillerEntity) cachedRealmObject;
        }

        Table table = realm.getTable(CMSBillerEntity.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.logoUrlColKey, ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) newObject).realmGet$logoUrl());
        builder.addString(columnInfo.partnerCodeColKey, ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) newObject).realmGet$partnerCode());
        builder.addString(columnInfo.billerNameColKey, ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) newObject).realmGet$billerName());
        builder.addString(columnInfo.billerCodeColKey, ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) newObject).realmGet$billerCode());
        builder.addInteger(columnInfo.orderColKey, ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) newObject).realmGet$order());
        builder.addString(columnInfo._idColKey, ((in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface) newObject).realmGet$_id());

        // Create the underlying object and cache it
        in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching the result lets a later copyOrUpdate or copy with the same map return this copy
        // instead of creating another row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a plain CMSBillerEntity never equals a proxy, even with
        // the same field values.
        if (o == null || getClass() != o.getClass()) return false;

        in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxy aCMSBillerEntity = (in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxy)o;

        final BaseRealm thisRealm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aCMSBillerEntity.proxyState.getRealm$realm();
        String path = thisRealm.getPath();
        String otherPath = otherRealm.getPath();
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCMSBillerEntity.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aCMSBillerEntity.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    private static final String NO_ALIAS = "";
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("CMSBillerEntity = proxy[");
        stringBuilder.append("{logoUrl:");
        // Each getter is called twice, once for the null test and once for the value, so each
        // field access repeats the validity check.
        stringBuilder.append(realmGet$logoUrl() != null ? realmGet$logoUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partnerCode:");
        stringBuilder.append(realmGet$partnerCode() != null ? realmGet$partnerCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{billerName:");
        stringBuilder.append(realmGet$billerName() != null ? realmGet$billerName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{billerCode:");
        stringBuilder.append(realmGet$billerCode() != null ? realmGet$billerCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order:");
        stringBuilder.append(realmGet$order() != null ? realmGet$order() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_id:");
        stringBuilder.append(realmGet$_id() != null ? realmGet$_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
