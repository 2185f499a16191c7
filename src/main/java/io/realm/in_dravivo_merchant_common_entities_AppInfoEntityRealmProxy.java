/*
 * Maps AppInfoEntity's ten nullable string properties onto rows of the AppInfoEntity table in a
 * Realm, so reads and writes on a managed instance go straight to the stored row. A proxy gets its
 * Realm, row and column keys during construction, from a per-thread object context that
 * newProxyInstance fills in just before creating it and clears just after. Column keys are
 * resolved once per schema into AppInfoEntityColumnInfo and shared by every accessor and native
 * write. The static methods bring data in from JSON, from copies, or by direct native inserts, and
 * take it out again as detached unmanaged objects. Identity maps keyed by source object make sure
 * each source is handled once per operation.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import in.dravivo.merchant.common.entities.AppInfoEntity;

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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model class so that a managed object can be used anywhere an AppInfoEntity is
 * expected. Every realmGet$ and realmSet$ override sends field access to the row held in
 * proxyState rather than to Java fields.
 */
public class in_dravivo_merchant_common_entities_AppInfoEntityRealmProxy extends AppInfoEntity
    implements RealmObjectProxy, in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface {

    /**
     * Holds the column key of each of the ten persisted properties, resolved by name against one
     * schema. Every getter, setter and native write below passes these opaque longs, so the keys
     * must come from the same schema as the table being touched.
     */
    public static final class AppInfoEntityColumnInfo extends ColumnInfo {
        /**
         * There is one key per property, matching the ten properties that
         * createExpectedObjectSchemaInfo declares. The copy method below must move every one of
         * these fields, or a copied ColumnInfo would carry stale keys.
         */
        public long packageNameColKey;
        public long checksumColKey;
        public long force_to_installColKey;
        public long app_nameColKey;
        public long version_nameColKey;
        public long weightColKey;
        public long is_peripheralColKey;
        public long mandatoryColKey;
        public long pathColKey;
        public long version_codeColKey;

        /**
         * super(10) sizes the base class for exactly the ten columns added below. Each
         * addColumnDetails call looks up a property in the AppInfoEntity object schema and returns
         * its key.
         */
        public AppInfoEntityColumnInfo(OsSchemaInfo schemaInfo) {
            super(10);
            // The class name looked up here must be the same "AppInfoEntity" used by the schema
            // builder, getSimpleClassName and ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AppInfoEntity");
            // The first argument is the Java field name and the second is the column name in the
            // schema; the two are identical for every property of this class.
            this.packageNameColKey = addColumnDetails("packageName", "packageName", objectSchemaInfo);
            this.checksumColKey = addColumnDetails("checksum", "checksum", objectSchemaInfo);
            this.force_to_installColKey = addColumnDetails("force_to_install", "force_to_install", objectSchemaInfo);
            this.app_nameColKey = addColumnDetails("app_name", "app_name", objectSchemaInfo);
            this.version_nameColKey = addColumnDetails("version_name", "version_name", objectSchemaInfo);
            this.weightColKey = addColumnDetails("weight", "weight", objectSchemaInfo);
            this.is_peripheralColKey = addColumnDetails("is_peripheral", "is_peripheral", objectSchemaInfo);
            this.mandatoryColKey = addColumnDetails("mandatory", "mandatory", objectSchemaInfo);
            this.pathColKey = addColumnDetails("path", "path", objectSchemaInfo);
            this.version_codeColKey = addColumnDetails("version_code", "version_code", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base class copies its own state, honouring the mutable flag, and
         * then copy(src, this) moves the ten keys across.
         */
        public AppInfoEntityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new AppInfoEntityColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AppInfoEntityColumnInfo src = (AppInfoEntityColumnInfo) rawSrc;
            final AppInfoEntityColumnInfo dst = (AppInfoEntityColumnInfo) rawDst;
            dst.packageNameColKey = src.packageNameColKey;
            dst.checksumColKey = src.checksumColKey;
            dst.force_to_installColKey = src.force_to_installColKey;
            dst.app_nameColKey = src.app_nameColKey;
            dst.version_nameColKey = src.version_nameColKey;
            dst.weightColKey = src.weightColKey;
            dst.is_peripheralColKey = src.is_peripheralColKey;
            dst.mandatoryColKey = src.mandatoryColKey;
            dst.pathColKey = src.pathColKey;
            dst.version_codeColKey = src.version_codeColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once, when the class is initialised. getExpectedObjectSchemaInfo hands every caller
     * this same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs. Every accessor dereferences
     * them, so a proxy that was never injected fails on its first field access.
     */
    private AppInfoEntityColumnInfo columnInfo;
    private ProxyState<AppInfoEntity> proxyState;

    /**
     * proxyState must already be set when this body runs, because setConstructionFinished is
     * called on it. Until this line, isUnderConstruction is true, so setter calls made by
     * AppInfoEntity's own constructor take the construction branch in each realmSet$ method.
     */
    public in_dravivo_merchant_common_entities_AppInfoEntityRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context holds this class's ColumnInfo; newProxyInstance supplies
        // the schema's ColumnInfo for AppInfoEntity.
        this.columnInfo = (AppInfoEntityColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AppInfoEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether writes made while the object is still under
        // construction are stored; the excluded-field list is carried along unchanged.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$packageName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.packageNameColKey);
    }

    @Override
    public void realmSet$packageName(String value) {
        if (proxyState.isUnderConstruction()) {
            // Example: newProxyInstance passes false for acceptDefaultValue, so a field
            // initializer such as packageName = "x" in the model would not overwrite the existing
            // row the proxy was built for.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // During construction this path goes through the table and object key rather than
                // the Row setters, with true flagging the value as a default.
                row.getTable().setNull(columnInfo.packageNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.packageNameColKey, row.getObjectKey(), value, true);
            return;
        }
        // This is the normal path once construction has finished; the validity check comes before
        // either the null write or the string write.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.packageNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.packageNameColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$checksum() {
        proxyState.getRealm$realm().checkIfValid();
        return  proxyState.getRow$realm().getString(columnInfo.checksumColKey);
    }

    @Override
    public void realmSet$checksum(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.checksumColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.checksumColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.checksumColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.checksumColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$force_to_install() {
        proxyState.getRealm$realm().checkIfValid();
        return  proxyState.getRow$realm().getString(columnInfo.force_to_installColKey);
    }

    @Override
    public void realmSet$force_to_install(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.force_to_installColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.force_to_installColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.force_to_installColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.force_to_installColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$app_name() {
        proxyState.getRealm$realm().checkIfValid();
        return  proxyState.getRow$realm().getString(columnInfo.app_nameColKey);
    }

    @Override
    public void realmSet$app_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.app_nameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.app_nameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.app_nameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.app_nameColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$version_name() {
        proxyState.getRealm$realm().checkIfValid();
        return  proxyState.getRow$realm().getString(columnInfo.version_nameColKey);
    }

    @Override
    public void realmSet$version_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.version_nameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.version_nameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.version_nameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.version_nameColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$weight() {
        proxyState.getRealm$realm().checkIfValid();
        return  proxyState.getRow$realm().getString(columnInfo.weightColKey);
    }

    @Override
    public void realmSet$weight(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.weightColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.weightColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.weightColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.weightColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$is_peripheral() {
        proxyState.getRealm$realm().checkIfValid();
        return  proxyState.getRow$realm().getString(columnInfo.is_peripheralColKey);
    }

    @Override
    public void realmSet$is_peripheral(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_peripheralColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.is_peripheralColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_peripheralColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.is_peripheralColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$mandatory() {
        proxyState.getRealm$realm().checkIfValid();
        return  proxyState.getRow$realm().getString(columnInfo.mandatoryColKey);
    }

    @Override
    public void realmSet$mandatory(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mandatoryColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.mandatoryColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mandatoryColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mandatoryColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$path() {
        proxyState.getRealm$realm().checkIfValid();
        return  proxyState.getRow$realm().getString(columnInfo.pathColKey);
    }

    @Override
    public void realmSet$path(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pathColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.pathColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pathColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pathColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$version_code() {
        proxyState.getRealm$realm().checkIfValid();
        return  proxyState.getRow$realm().getString(columnInfo.version_codeColKey);
    }

    @Override
    public void realmSet$version_code(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.version_codeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.version_codeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.version_codeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.version_codeColKey, value);
    }

    /**
     * Describes the table the proxy expects: class name "AppInfoEntity", not embedded, with room
     * for 10 persisted and 0 computed properties. Each property is a STRING that is not a primary
     * key, not indexed and not required, which is why every setter can store null. The capacity of
     * 10 matches the ten addPersistedProperty calls and the ten keys in AppInfoEntityColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "AppInfoEntity", false, 10, 0);
        builder.addPersistedProperty("", "packageName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "checksum", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "force_to_install", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "app_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "version_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "weight", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "is_peripheral", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "mandatory", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "path", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "version_code", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the single schema description built at class initialisation, so callers share one
     * instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys against the given schema. The returned keys are only meaningful for
     * tables of that schema.
     */
    public static AppInfoEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AppInfoEntityColumnInfo(schemaInfo);
    }

    /**
     * Returns the same class name used for the schema lookup and the schema builder; all of these
     * must stay in step.
     */
    public static String getSimpleClassName() {
        return "AppInfoEntity";
    }

    public static final class ClassNameHelper {
        /**
         * The table's class name, kept as a constant so other code can refer to it without the
         * proxy class name.
         */
        public static final String INTERNAL_CLASS_NAME = "AppInfoEntity";
    }

    @SuppressWarnings("cast")
    public static AppInfoEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
        boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // true is the acceptDefaultValue argument, so values assigned in AppInfoEntity's
        // constructor are kept as the starting values. The empty list excludes no fields.
        AppInfoEntity obj = realm.createObjectInternal(AppInfoEntity.class, true, excludeFields);
        // The cast works because the model type implements the proxy interface, as the unmanaged
        // cast in createUsingJsonStream also shows.
        final in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface objProxy = (in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) obj;
        // has() is true even for an explicit null, which is why isNull is checked next; a key that
        // is missing entirely leaves the column untouched.
        if (json.has("packageName")) {
            if (json.isNull("packageName")) {
                objProxy.realmSet$packageName(null);
            } else {
                objProxy.realmSet$packageName((String) json.getString("packageName"));
            }
        }
        if (json.has("checksum")) {
            if (json.isNull("checksum")) {
                objProxy.realmSet$checksum(null);
            } else {
                objProxy.realmSet$checksum((String) json.getString("checksum"));
            }
        }
        if (json.has("force_to_install")) {
            if (json.isNull("force_to_install")) {
                objProxy.realmSet$force_to_install(null);
            } else {
                objProxy.realmSet$force_to_install((String) json.getString("force_to_install"));
            }
        }
        if (json.has("app_name")) {
            if (json.isNull("app_name")) {
                objProxy.realmSet$app_name(null);
            } else {
                objProxy.realmSet$app_name((String) json.getString("app_name"));
            }
        }
        if (json.has("version_name")) {
            if (json.isNull("version_name")) {
                objProxy.realmSet$version_name(null);
            } else {
                objProxy.realmSet$version_name((String) json.getString("version_name"));
            }
        }
        if (json.has("weight")) {
            if (json.isNull("weight")) {
                objProxy.realmSet$weight(null);
            } else {
                objProxy.realmSet$weight((String) json.getString("weight"));
            }
        }
        if (json.has("is_peripheral")) {
            if (json.isNull("is_peripheral")) {
                objProxy.realmSet$is_peripheral(null);
            } else {
                objProxy.realmSet$is_peripheral((String) json.getString("is_peripheral"));
            }
        }
        if (json.has("mandatory")) {
            if (json.isNull("mandatory")) {
                objProxy.realmSet$mandatory(null);
            } else {
                objProxy.realmSet$mandatory((String) json.getString("mandatory"));
            }
        }
        if (json.has("path")) {
            if (json.isNull("path")) {
                objProxy.realmSet$path(null);
            } else {
                objProxy.realmSet$path((String) json.getString("path"));
            }
        }
        if (json.has("version_code")) {
            if (json.isNull("version_code")) {
                objProxy.realmSet$version_code(null);
            } else {
                objProxy.realmSet$version_code((String) json.getString("version_code"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static AppInfoEntity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // This instance is not yet in any Realm; the setters below just fill it before it is
        // copied in.
        final AppInfoEntity obj = new AppInfoEntity();
        final in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface objProxy = (in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("packageName")) {
                // peek comes first because a JSON null must be consumed with skipValue; nextString
                // only accepts string or number tokens. A number is returned in its string form,
                // so 42 becomes "42".
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$packageName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$packageName(null);
                }
            } else if (name.equals("checksum")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$checksum((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$checksum(null);
                }
            } else if (name.equals("force_to_install")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$force_to_install((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$force_to_install(null);
                }
            } else if (name.equals("app_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$app_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$app_name(null);
                }
            } else if (name.equals("version_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$version_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$version_name(null);
                }
            } else if (name.equals("weight")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$weight((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$weight(null);
                }
            } else if (name.equals("is_peripheral")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$is_peripheral((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$is_peripheral(null);
                }
            } else if (name.equals("mandatory")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$mandatory((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$mandatory(null);
                }
            } else if (name.equals("path")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$path((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$path(null);
                }
            } else if (name.equals("version_code")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$version_code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$version_code(null);
                }
            } else {
                // An unknown name's value is skipped whole, including any nested object or array,
                // so the reader stays positioned on the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace. The object returned is the managed copy made by copyToRealm,
        // not the unmanaged obj.
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the object itself when it is a live, non-frozen proxy that already belongs to a
     * Realm at the same path. A live proxy from a Realm on another thread throws
     * IllegalArgumentException. Unmanaged objects, frozen objects and proxies from a Realm at a
     * different path are looked up in cache and copied if not found. The schema declares no
     * primary key, so no existing row is searched for.
     */
    public static AppInfoEntity copyOrUpdate(Realm realm, AppInfoEntityColumnInfo columnInfo, AppInfoEntity object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so an object from the same file
                // but another thread is rejected rather than returned.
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
        // cache maps each source object to the copy already made in this operation, so one
        // instance reached twice produces a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AppInfoEntity) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Reads all ten values through newObject's getters, which works for unmanaged objects and for
     * proxies of another Realm alike. OsObjectBuilder then creates the row with every column set
     * in one step. The new proxy is put into cache before it is returned, so later lookups in the
     * same operation reuse it.
     */
    public static AppInfoEntity copy(Realm realm, AppInfoEntityColumnInfo columnInfo, AppInfoEntity newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AppInfoEntity) cachedRealmObject;
        }
        Table table = realm.getTable(AppInfoEntity.class);
        // The builder applies values by column key to realm's table, so columnInfo must belong to
        // realm's schema; the flags are passed through to the builder.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.packageNameColKey, newObject.realmGet$packageName());
        builder.addString(columnInfo.checksumColKey, newObject.realmGet$checksum());
        builder.addString(columnInfo.force_to_installColKey, newObject.realmGet$force_to_install());
        builder.addString(columnInfo.app_nameColKey, newObject.realmGet$app_name());
        builder.addString(columnInfo.version_nameColKey, newObject.realmGet$version_name());
        builder.addString(columnInfo.weightColKey, newObject.realmGet$weight());
        builder.addString(columnInfo.is_peripheralColKey, newObject.realmGet$is_peripheral());
        builder.addString(columnInfo.mandatoryColKey, newObject.realmGet$mandatory());
        builder.addString(columnInfo.pathColKey, newObject.realmGet$path());
        builder.addString(columnInfo.version_codeColKey, newObject.realmGet$version_code());

        // createNewObject inserts the row, and newProxyInstance wraps that row in a managed proxy
        // bound to realm.
        in_dravivo_merchant_common_entities_AppInfoEntityRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes one object through native calls without creating a proxy and returns its object key.
     * A live proxy already in a Realm at this path is not written again: its existing key is
     * returned and nothing is added to cache. Any other object gets a new row.
     */
    public static long insert(Realm realm, AppInfoEntity object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(AppInfoEntity.class);
        long tableNativePtr = table.getNativePtr();
        // The ColumnInfo comes from realm's own schema, so the keys always match the table fetched
        // just above.
        AppInfoEntityColumnInfo columnInfo = (AppInfoEntityColumnInfo) realm.getSchema().getColumnInfo(AppInfoEntity.class);
        long objKey = OsObject.createRow(table);
        // The key is recorded right after the row is created and before any field is written.
        cache.put(object, objKey);
        String realmGet$packageName = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$packageName();
        // A null field is not written, so that column keeps whatever the new row was created with.
        // The final false marks the stored value as an ordinary value, not a default.
        if (realmGet$packageName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packageNameColKey, objKey, realmGet$packageName, false);
        }
        String realmGet$checksum = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$checksum();
        if (realmGet$checksum != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.checksumColKey, objKey, realmGet$checksum, false);
        }
        String realmGet$force_to_install = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$force_to_install();
        if (realmGet$force_to_install != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.force_to_installColKey, objKey, realmGet$force_to_install, false);
        }
        String realmGet$app_name = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$app_name();
        if (realmGet$app_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.app_nameColKey, objKey, realmGet$app_name, false);
        }
        String realmGet$version_name = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$version_name();
        if (realmGet$version_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.version_nameColKey, objKey, realmGet$version_name, false);
        }
        String realmGet$weight = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$weight();
        if (realmGet$weight != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weightColKey, objKey, realmGet$weight, false);
        }
        String realmGet$is_peripheral = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$is_peripheral();
        if (realmGet$is_peripheral != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_peripheralColKey, objKey, realmGet$is_peripheral, false);
        }
        String realmGet$mandatory = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$mandatory();
        if (realmGet$mandatory != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mandatoryColKey, objKey, realmGet$mandatory, false);
        }
        String realmGet$path = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$path();
        if (realmGet$path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pathColKey, objKey, realmGet$path, false);
        }
        String realmGet$version_code = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$version_code();
        if (realmGet$version_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.version_codeColKey, objKey, realmGet$version_code, false);
        }
        return objKey;
    }

    /**
     * Fetches the table, its native pointer and the ColumnInfo once for the whole iterator. An
     * object already in cache is skipped, so an instance that appears twice is written once.
     * Same-path live proxies are recorded with their existing key, and every other object gets a
     * new row filled as in the single-object insert. Each element must be an AppInfoEntity, or the
     * cast throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(AppInfoEntity.class);
        long tableNativePtr = table.getNativePtr();
        AppInfoEntityColumnInfo columnInfo = (AppInfoEntityColumnInfo) realm.getSchema().getColumnInfo(AppInfoEntity.class);
        AppInfoEntity object = null;
        while (objects.hasNext()) {
            object = (AppInfoEntity) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Recording the existing key here means a repeat of this object later in the
                    // iterator is skipped by the containsKey check.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            String realmGet$packageName = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$packageName();
            if (realmGet$packageName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.packageNameColKey, objKey, realmGet$packageName, false);
            }
            String realmGet$checksum = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$checksum();
            if (realmGet$checksum != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.checksumColKey, objKey, realmGet$checksum, false);
            }
            String realmGet$force_to_install = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$force_to_install();
            if (realmGet$force_to_install != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.force_to_installColKey, objKey, realmGet$force_to_install, false);
            }
            String realmGet$app_name = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$app_name();
            if (realmGet$app_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.app_nameColKey, objKey, realmGet$app_name, false);
            }
            String realmGet$version_name = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$version_name();
            if (realmGet$version_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.version_nameColKey, objKey, realmGet$version_name, false);
            }
            String realmGet$weight = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$weight();
            if (realmGet$weight != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.weightColKey, objKey, realmGet$weight, false);
            }
            String realmGet$is_peripheral = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$is_peripheral();
            if (realmGet$is_peripheral != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.is_peripheralColKey, objKey, realmGet$is_peripheral, false);
            }
            String realmGet$mandatory = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$mandatory();
            if (realmGet$mandatory != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mandatoryColKey, objKey, realmGet$mandatory, false);
            }
            String realmGet$path = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$path();
            if (realmGet$path != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pathColKey, objKey, realmGet$path, false);
            }
            String realmGet$version_code = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$version_code();
            if (realmGet$version_code != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.version_codeColKey, objKey, realmGet$version_code, false);
            }
        }
    }

    /**
     * Same early return and new-row creation as the single-object insert, but every field is
     * written, with nulls stored explicitly. No lookup by primary key happens, so each object not
     * already managed at this path gets a fresh row.
     */
    public static long insertOrUpdate(Realm realm, AppInfoEntity object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(AppInfoEntity.class);
        long tableNativePtr = table.getNativePtr();
        AppInfoEntityColumnInfo columnInfo = (AppInfoEntityColumnInfo) realm.getSchema().getColumnInfo(AppInfoEntity.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$packageName = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$packageName();
        if (realmGet$packageName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packageNameColKey, objKey, realmGet$packageName, false);
        } else {
            // The explicit null write makes the stored column match the object's null field,
            // instead of relying on the new row's initial value.
            Table.nativeSetNull(tableNativePtr, columnInfo.packageNameColKey, objKey, false);
        }
        String realmGet$checksum = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$checksum();
        if (realmGet$checksum != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.checksumColKey, objKey, realmGet$checksum, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.checksumColKey, objKey, false);
        }
        String realmGet$force_to_install = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$force_to_install();
        if (realmGet$force_to_install != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.force_to_installColKey, objKey, realmGet$force_to_install, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.force_to_installColKey, objKey, false);
        }
        String realmGet$app_name = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$app_name();
        if (realmGet$app_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.app_nameColKey, objKey, realmGet$app_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.app_nameColKey, objKey, false);
        }
        String realmGet$version_name = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$version_name();
        if (realmGet$version_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.version_nameColKey, objKey, realmGet$version_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.version_nameColKey, objKey, false);
        }
        String realmGet$weight = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$weight();
        if (realmGet$weight != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weightColKey, objKey, realmGet$weight, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.weightColKey, objKey, false);
        }
        String realmGet$is_peripheral = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$is_peripheral();
        if (realmGet$is_peripheral != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_peripheralColKey, objKey, realmGet$is_peripheral, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_peripheralColKey, objKey, false);
        }
        String realmGet$mandatory = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$mandatory();
        if (realmGet$mandatory != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mandatoryColKey, objKey, realmGet$mandatory, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mandatoryColKey, objKey, false);
        }
        String realmGet$path = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$path();
        if (realmGet$path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pathColKey, objKey, realmGet$path, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pathColKey, objKey, false);
        }
        String realmGet$version_code = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$version_code();
        if (realmGet$version_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.version_codeColKey, objKey, realmGet$version_code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.version_codeColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate: it uses the same skip rules as the batch insert (already
     * cached, or a live proxy at the same path) and writes all ten columns, nulls included, for
     * every other object.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(AppInfoEntity.class);
        long tableNativePtr = table.getNativePtr();
        AppInfoEntityColumnInfo columnInfo = (AppInfoEntityColumnInfo) realm.getSchema().getColumnInfo(AppInfoEntity.class);
        AppInfoEntity object = null;
        while (objects.hasNext()) {
            object = (AppInfoEntity) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            // Cached before the columns are written, so the key is recorded even if a later write
            // in this object throws.
            cache.put(object, objKey);
            String realmGet$packageName = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$packageName();
            if (realmGet$packageName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.packageNameColKey, objKey, realmGet$packageName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.packageNameColKey, objKey, false);
            }
            String realmGet$checksum = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$checksum();
            if (realmGet$checksum != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.checksumColKey, objKey, realmGet$checksum, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.checksumColKey, objKey, false);
            }
            String realmGet$force_to_install = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$force_to_install();
            if (realmGet$force_to_install != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.force_to_installColKey, objKey, realmGet$force_to_install, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.force_to_installColKey, objKey, false);
            }
            String realmGet$app_name = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$app_name();
            if (realmGet$app_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.app_nameColKey, objKey, realmGet$app_name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.app_nameColKey, objKey, false);
            }
            String realmGet$version_name = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$version_name();
            if (realmGet$version_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.version_nameColKey, objKey, realmGet$version_name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.version_nameColKey, objKey, false);
            }
            String realmGet$weight = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$weight();
            if (realmGet$weight != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.weightColKey, objKey, realmGet$weight, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.weightColKey, objKey, false);
            }
            String realmGet$is_peripheral = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$is_peripheral();
            if (realmGet$is_peripheral != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.is_peripheralColKey, objKey, realmGet$is_peripheral, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.is_peripheralColKey, objKey, false);
            }
            String realmGet$mandatory = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$mandatory();
            if (realmGet$mandatory != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mandatoryColKey, objKey, realmGet$mandatory, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.mandatoryColKey, objKey, false);
            }
            String realmGet$path = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$path();
            if (realmGet$path != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pathColKey, objKey, realmGet$path, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pathColKey, objKey, false);
            }
            String realmGet$version_code = ((in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) object).realmGet$version_code();
            if (realmGet$version_code != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.version_codeColKey, objKey, realmGet$version_code, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.version_codeColKey, objKey, false);
            }
        }
    }

    /**
     * Returns null for a null source or when currentDepth exceeds maxDepth; with maxDepth 0, a
     * call at depth 1 yields null. cache maps each managed source to the unmanaged copy and the
     * smallest depth at which it was reached. A cached entry is returned as-is when it was first
     * reached at the same or a smaller depth.
     */
    public static AppInfoEntity createDetachedCopy(AppInfoEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AppInfoEntity unmanagedObject;
        // The new copy is cached before its fields are filled, so a repeated visit in the same
        // detach run finds it.
        if (cachedObject == null) {
            unmanagedObject = new AppInfoEntity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (AppInfoEntity) cachedObject.object;
            }
            // Example: a source first copied at depth 2 and later reached at depth 1 is refilled
            // into the same instance, and minDepth becomes 1; a later visit at depth 3 returns it
            // directly.
            unmanagedObject = (AppInfoEntity) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface unmanagedCopy = (in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) unmanagedObject;
        in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface realmSource = (in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Each value is read through the managed source's getters, which run checkIfValid, so the
        // source's Realm must still be open and usable on this thread.
        unmanagedCopy.realmSet$packageName(realmSource.realmGet$packageName());
        unmanagedCopy.realmSet$checksum(realmSource.realmGet$checksum());
        unmanagedCopy.realmSet$force_to_install(realmSource.realmGet$force_to_install());
        unmanagedCopy.realmSet$app_name(realmSource.realmGet$app_name());
        unmanagedCopy.realmSet$version_name(realmSource.realmGet$version_name());
        unmanagedCopy.realmSet$weight(realmSource.realmGet$weight());
        unmanagedCopy.realmSet$is_peripheral(realmSource.realmGet$is_peripheral());
        unmanagedCopy.realmSet$mandatory(realmSource.realmGet$mandatory());
        unmanagedCopy.realmSet$path(realmSource.realmGet$path());
        unmanagedCopy.realmSet$version_code(realmSource.realmGet$version_code());

        return unmanagedObject;
    }

    /**
     * Order matters: the context is set before the constructor runs, because injection during
     * construction reads it, and it is cleared afterwards so that the row cannot leak into a later
     * construction on this thread. Passing false for acceptDefaultValue means writes made by the
     * model's constructor are not stored on the existing row.
     */
    public static in_dravivo_merchant_common_entities_AppInfoEntityRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(AppInfoEntity.class), false, Collections.<String>emptyList());
        in_dravivo_merchant_common_entities_AppInfoEntityRealmProxy obj = new in_dravivo_merchant_common_entities_AppInfoEntityRealmProxy();
        objectContext.clear();
        return obj;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AppInfoEntity = proxy[");
        stringBuilder.append("{packageName:");
        stringBuilder.append(realmGet$packageName() != null ? realmGet$packageName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{checksum:");
        stringBuilder.append(realmGet$checksum() != null ? realmGet$checksum() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{force_to_install:");
        stringBuilder.append(realmGet$force_to_install() != null ? realmGet$force_to_install() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{app_name:");
        stringBuilder.append(realmGet$app_name() != null ? realmGet$app_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{version_name:");
        stringBuilder.append(realmGet$version_name() != null ? realmGet$version_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weight:");
        stringBuilder.append(realmGet$weight() != null ? realmGet$weight() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_peripheral:");
        stringBuilder.append(realmGet$is_peripheral() != null ? realmGet$is_peripheral() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mandatory:");
        stringBuilder.append(realmGet$mandatory() != null ? realmGet$mandatory() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{path:");
        stringBuilder.append(realmGet$path() != null ? realmGet$path() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{version_code:");
        stringBuilder.append(realmGet$version_code() != null ? realmGet$version_code() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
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

        // 17 and 31 combine the three parts in order, so swapping the path and the table name
        // would give a different hash.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        in_dravivo_merchant_common_entities_AppInfoEntityRealmProxy aAppInfoEntity = (in_dravivo_merchant_common_entities_AppInfoEntityRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aAppInfoEntity.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Objects read at different versions count as different, even when they point at the same
        // row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAppInfoEntity.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key is compared last, after the Realm and table checks that give the key its
        // meaning.
        if (proxyState.getRow$realm().getObjectKey() != aAppInfoEntity.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
