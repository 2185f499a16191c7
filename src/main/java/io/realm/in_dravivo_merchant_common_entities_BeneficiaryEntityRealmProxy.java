/*
 * Maps the BeneficiaryEntity model onto a Realm table of seventeen columns: twelve nullable
 * strings and five required integers. It lets instances be read, written, imported and exported
 * through that table. A managed instance gets its Realm, row and column keys from a thread-local
 * context that newProxyInstance fills just before construction and clears right after; each
 * accessor then reads or writes the bound row through those keys. Imports either build a row
 * directly (JSON object, copy and insert paths) or fill a plain entity and copy it in at the end
 * (JSON stream). createDetachedCopy goes the other way and produces an unmanaged entity, while
 * toString, equals and hashCode describe or identify an instance by its Realm path, table and
 * object key.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import in.dravivo.merchant.common.entities.BeneficiaryEntity;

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
 * Extends the entity so a managed instance can be used wherever a BeneficiaryEntity is expected.
 * Each realmGet$/realmSet$ method here replaces the entity's own accessor of the same signature
 * and goes to the database row instead of a Java field, which is why code such as the JSON import
 * can call realmSet$ on a variable typed as the plain entity.
 */
@SuppressWarnings("all")
public class in_dravivo_merchant_common_entities_BeneficiaryEntityRealmProxy extends BeneficiaryEntity
        implements RealmObjectProxy, in_dravivo_merchant_common_entities_BeneficiaryEntityRealmProxyInterface{

    /**
     * Holds one column key per persisted property, resolved once from the schema by name. The
     * accessors and the insert and copy paths look up every column through these longs rather than
     * by name on each access, so the keys must match the table the proxy's row belongs to.
     */
    public static final class BeneficiaryEntityColumnInfo extends ColumnInfo {
        /**
         * Each key is filled by the schema constructor and transferred by copy(ColumnInfo,
         * ColumnInfo). Both must name the same seventeen fields, or a copied ColumnInfo would keep
         * a key at its initial 0.
         */
        public long remitterMobileColKey;
        public long accountNumberColKey;
        public long handleTypeColKey;
        public long accountTypeColKey;
        public long handleValueColKey;
        public long accountValueColKey;
        public long bankNameColKey;
        public long accountRoutingTypeColKey;
        public long accountHolderNameColKey;
        public long beneNickNameColKey;
        public long bankIdColKey;
        public long accountRoutingValueColKey;
        public long isVerifiedColKey;
        public long isRegisteredColKey;
        public long idColKey;
        public long isEligibleForDeleteColKey;
        public long isEditableColKey;

        /**
         * Resolves every key against the supplied schema; the schema must already contain the
         * class under the name used in the next lines.
         */
        public BeneficiaryEntityColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity 17 is the column count. It has to change together with the
            // addColumnDetails calls below, the property list in createExpectedObjectSchemaInfo
            // and the field list in copy.
            super(17);
            // Uses the same class name string that getSimpleClassName and ClassNameHelper return
            // and that createExpectedObjectSchemaInfo registers, so these strings must stay
            // identical.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BeneficiaryEntity");
            // addColumnDetails records the Java field name against the schema property name (here
            // both are the same) and returns the column key that the accessors later pass to the
            // row.
            this.remitterMobileColKey = addColumnDetails("remitterMobile", "remitterMobile", objectSchemaInfo);
            this.accountNumberColKey = addColumnDetails("accountNumber", "accountNumber", objectSchemaInfo);
            this.handleTypeColKey = addColumnDetails("handleType", "handleType", objectSchemaInfo);
            this.accountTypeColKey = addColumnDetails("accountType", "accountType", objectSchemaInfo);
            this.handleValueColKey = addColumnDetails("handleValue", "handleValue", objectSchemaInfo);
            this.accountValueColKey = addColumnDetails("accountValue", "accountValue", objectSchemaInfo);
            this.bankNameColKey = addColumnDetails("bankName", "bankName", objectSchemaInfo);
            this.accountRoutingTypeColKey = addColumnDetails("accountRoutingType", "accountRoutingType", objectSchemaInfo);
            this.accountHolderNameColKey = addColumnDetails("accountHolderName", "accountHolderName", objectSchemaInfo);
            this.beneNickNameColKey = addColumnDetails("beneNickName", "beneNickName", objectSchemaInfo);
            this.bankIdColKey = addColumnDetails("bankId", "bankId", objectSchemaInfo);
            this.accountRoutingValueColKey = addColumnDetails("accountRoutingValue", "accountRoutingValue", objectSchemaInfo);
            this.isVerifiedColKey = addColumnDetails("isVerified", "isVerified", objectSchemaInfo);
            this.isRegisteredColKey = addColumnDetails("isRegistered", "isRegistered", objectSchemaInfo);
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.isEligibleForDeleteColKey = addColumnDetails("isEligibleForDelete", "isEligibleForDelete", objectSchemaInfo);
            this.isEditableColKey = addColumnDetails("isEditable", "isEditable", objectSchemaInfo);
        }

        /**
         * Copy constructor: the superclass copies its own state with the requested mutability,
         * then copy(src, this) transfers the seventeen keys, so the new instance resolves columns
         * exactly as src does.
         */
        public BeneficiaryEntityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh instance through the copy constructor, so changing the copy's keys never
         * touches the original.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new BeneficiaryEntityColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this model's ColumnInfo, so passing the ColumnInfo of another
         * model throws ClassCastException before any key is copied.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final BeneficiaryEntityColumnInfo src = (BeneficiaryEntityColumnInfo) rawSrc;
            final BeneficiaryEntityColumnInfo dst = (BeneficiaryEntityColumnInfo) rawDst;
            dst.remitterMobileColKey = src.remitterMobileColKey;
            dst.accountNumberColKey = src.accountNumberColKey;
            dst.handleTypeColKey = src.handleTypeColKey;
            dst.accountTypeColKey = src.accountTypeColKey;
            dst.handleValueColKey = src.handleValueColKey;
            dst.accountValueColKey = src.accountValueColKey;
            dst.bankNameColKey = src.bankNameColKey;
            dst.accountRoutingTypeColKey = src.accountRoutingTypeColKey;
            dst.accountHolderNameColKey = src.accountHolderNameColKey;
            dst.beneNickNameColKey = src.beneNickNameColKey;
            dst.bankIdColKey = src.bankIdColKey;
            dst.accountRoutingValueColKey = src.accountRoutingValueColKey;
            dst.isVerifiedColKey = src.isVerifiedColKey;
            dst.isRegisteredColKey = src.isRegisteredColKey;
            dst.idColKey = src.idColKey;
            dst.isEligibleForDeleteColKey = src.isEligibleForDeleteColKey;
            dst.isEditableColKey = src.isEditableColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once, when the class is initialised, by createExpectedObjectSchemaInfo and afterwards
     * handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs. The accessors, toString, equals
     * and hashCode dereference them without null checks.
     */
    private BeneficiaryEntityColumnInfo columnInfo;
    /**
     * Carries the Realm, the row, the acceptDefaultValue flag and the excluded fields of this
     * instance. It also tracks whether construction has finished, which decides the path each
     * setter takes.
     */
    private ProxyState<BeneficiaryEntity> proxyState;

    /**
     * proxyState has no field initializer, so any value assigned before this body runs, for
     * example by realm$injectObjectContext, is still present here. If nothing assigned it, this
     * call throws NullPointerException.
     */
    public in_dravivo_merchant_common_entities_BeneficiaryEntityRealmProxy() {
        // Marks construction as finished. From here on the setters skip their isUnderConstruction
        // branch and take the checked write path.
        proxyState.setConstructionFinished();
    }

    /**
     * Takes its state from the thread-local context only once. A second call returns at the null
     * check, so a proxy stays bound to the first Realm and row it received.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // newProxyInstance sets this context on the current thread just before constructing a
        // proxy and clears it afterwards, so the values read here belong to that call.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast relies on the context carrying this model's ColumnInfo; newProxyInstance
        // supplies it from the Realm schema for BeneficiaryEntity.
        this.columnInfo = (BeneficiaryEntityColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<BeneficiaryEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether realmSet$ calls made while the proxy is still under
        // construction reach the row; newProxyInstance passes false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // The excluded-field list is passed through as received; newProxyInstance passes an empty
        // list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter first calls checkIfValid, which throws if the Realm is closed or used from the
     * wrong thread, so a read fails fast instead of touching a stale row. The string is then read
     * from the bound row by column key; a null column yields null.
     */
    @SuppressWarnings("cast")
    public String realmGet$remitterMobile() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.remitterMobileColKey);
    }

    /**
     * Writes take one of two paths. While the proxy is under construction, the value is either
     * dropped or written to the table as a default. After construction, the Realm is validated and
     * the value goes through the row. Null is written with setNull because the column is nullable.
     */
    public void realmSet$remitterMobile(String value) {
        if (proxyState.isUnderConstruction()) {
            // When acceptDefaultValue is false, as newProxyInstance sets it, a value assigned
            // during construction is discarded and the value already stored in the row is kept.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks the write as a default value. The table call is
                // addressed by column key and object key, since the row handle alone is used only
                // after construction.
                row.getTable().setNull(columnInfo.remitterMobileColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.remitterMobileColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // This is the normal path after construction: it throws on a closed Realm or a wrong
        // thread before anything is written.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.remitterMobileColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.remitterMobileColKey, value);
        }
    }

    /**
     * Same read path as realmGet$remitterMobile, keyed by accountNumberColKey; returns null when
     * the column holds null.
     */
    @SuppressWarnings("cast")
    public String realmGet$accountNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.accountNumberColKey);
    }

    /**
     * Same two-path write as realmSet$remitterMobile for accountNumberColKey: dropped or
     * default-flagged during construction, otherwise validated and written, with null stored
     * through setNull.
     */
    public void realmSet$accountNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.accountNumberColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.accountNumberColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.accountNumberColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.accountNumberColKey, value);
        }
    }

    /**
     * Reads handleTypeColKey from the bound row after the validity check; a null column comes back
     * as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$handleType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.handleTypeColKey);
    }

    /**
     * Writes handleTypeColKey. During construction the value is dropped unless default values are
     * accepted; after construction the Realm is checked before the row is changed.
     */
    public void realmSet$handleType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.handleTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.handleTypeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.handleTypeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.handleTypeColKey, value);
        }
    }

    /**
     * Reads accountTypeColKey from the bound row after checkIfValid; a null column comes back as
     * null.
     */
    @SuppressWarnings("cast")
    public String realmGet$accountType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.accountTypeColKey);
    }

    /**
     * Writes accountTypeColKey through the same construction-time and normal paths as the other
     * string setters; null maps to setNull on either path.
     */
    public void realmSet$accountType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.accountTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.accountTypeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.accountTypeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.accountTypeColKey, value);
        }
    }

    /**
     * Reads handleValueColKey after the validity check; a null column comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$handleValue() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.handleValueColKey);
    }

    /**
     * Writes handleValueColKey. The default-flagged table write applies only while under
     * construction with default values accepted.
     */
    public void realmSet$handleValue(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.handleValueColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.handleValueColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.handleValueColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.handleValueColKey, value);
        }
    }

    /**
     * Reads accountValueColKey after checkIfValid; a null column comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$accountValue() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.accountValueColKey);
    }

    /**
     * Writes accountValueColKey. Null is stored through setNull, so the column can be cleared as
     * well as set.
     */
    public void realmSet$accountValue(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.accountValueColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.accountValueColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.accountValueColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.accountValueColKey, value);
        }
    }

    /**
     * Reads bankNameColKey after the validity check; a null column comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$bankName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bankNameColKey);
    }

    /**
     * Writes bankNameColKey. After construction, a closed Realm or a wrong-thread call throws
     * before the row is changed.
     */
    public void realmSet$bankName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bankNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.bankNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bankNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.bankNameColKey, value);
        }
    }

    /**
     * Reads accountRoutingTypeColKey after checkIfValid; a null column comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$accountRoutingType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.accountRoutingTypeColKey);
    }

    /**
     * Writes accountRoutingTypeColKey using the same construction guard as the other string
     * setters.
     */
    public void realmSet$accountRoutingType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.accountRoutingTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.accountRoutingTypeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.accountRoutingTypeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.accountRoutingTypeColKey, value);
        }
    }

    /**
     * Reads accountHolderNameColKey after the validity check; a null column comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$accountHolderName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.accountHolderNameColKey);
    }

    /**
     * Writes accountHolderNameColKey. If default values are not accepted, calls made during
     * construction return early.
     */
    public void realmSet$accountHolderName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.accountHolderNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.accountHolderNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.accountHolderNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.accountHolderNameColKey, value);
        }
    }

    /**
     * Reads beneNickNameColKey after checkIfValid; a null column comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$beneNickName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.beneNickNameColKey);
    }

    /**
     * Writes beneNickNameColKey, storing null through setNull on both the construction-time and
     * the normal path.
     */
    public void realmSet$beneNickName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.beneNickNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.beneNickNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.beneNickNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.beneNickNameColKey, value);
        }
    }

    /**
     * Reads bankIdColKey after the validity check. The column is a string column, so no numeric
     * conversion happens here.
     */
    @SuppressWarnings("cast")
    public String realmGet$bankId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bankIdColKey);
    }

    /**
     * Writes bankIdColKey as a string using the same two write paths as the other string setters.
     */
    public void realmSet$bankId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bankIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.bankIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bankIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.bankIdColKey, value);
        }
    }

    /**
     * Reads accountRoutingValueColKey after checkIfValid; a null column comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$accountRoutingValue() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.accountRoutingValueColKey);
    }

    /**
     * Writes accountRoutingValueColKey; this is the last of the twelve nullable string columns.
     */
    public void realmSet$accountRoutingValue(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.accountRoutingValueColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.accountRoutingValueColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.accountRoutingValueColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.accountRoutingValueColKey, value);
        }
    }

    /**
     * INTEGER columns are read as long and narrowed to int, so only the low 32 bits survive: a
     * stored 4294967297 (2^32 + 1) reads back as 1. The column is required, so there is no null
     * case.
     */
    public int realmGet$isVerified() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isVerifiedColKey);
    }

    /**
     * The int widens to long on write. Unlike the string setters there is no null branch, because
     * the parameter is a primitive and the column is required.
     */
    public void realmSet$isVerified(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The trailing true marks this as a default-value write, exactly as in the string
            // setters.
            row.getTable().setLong(columnInfo.isVerifiedColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isVerifiedColKey, value);
    }

    /**
     * Same long-to-int narrowing read as realmGet$isVerified, keyed by isRegisteredColKey.
     */
    public int realmGet$isRegistered() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isRegisteredColKey);
    }

    /**
     * Same construction guard and widening write as realmSet$isVerified, for isRegisteredColKey.
     */
    public void realmSet$isRegistered(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isRegisteredColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isRegisteredColKey, value);
    }

    /**
     * Reads the id column as long and narrows it to int. The schema entry for id passes false for
     * the primary-key flag, and no path in this class looks a row up by id, so nothing here keeps
     * id values unique.
     */
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * Writes id like the other integer setters. Setting the same id on two objects produces two
     * rows with that value.
     */
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.idColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idColKey, value);
    }

    /**
     * Same narrowing read, keyed by isEligibleForDeleteColKey.
     */
    public int realmGet$isEligibleForDelete() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isEligibleForDeleteColKey);
    }

    /**
     * Same guarded widening write, for isEligibleForDeleteColKey.
     */
    public void realmSet$isEligibleForDelete(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isEligibleForDeleteColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isEligibleForDeleteColKey, value);
    }

    /**
     * Same narrowing read, keyed by isEditableColKey.
     */
    public int realmGet$isEditable() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isEditableColKey);
    }

    /**
     * Same guarded widening write for isEditableColKey; this is the last of the five required
     * integer columns.
     */
    public void realmSet$isEditable(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isEditableColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isEditableColKey, value);
    }

    /**
     * Lets the static helpers reach the Realm and row of any RealmObjectProxy through the
     * interface. It returns null for an instance whose context was never injected.
     */
    @SuppressWarnings("cast")
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Describes the table this proxy expects: one entry per persisted property, in the same order
     * as the ColumnInfo keys.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 17 matches the number of addPersistedProperty calls that follow; the 0 reserves no
        // computed properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", 
            "BeneficiaryEntity", false, 17, 0);

        // Every string column passes false for all three trailing flags (primary key, indexed,
        // required), so string columns are nullable and unindexed.
        builder.addPersistedProperty("", "remitterMobile", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "accountNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "handleType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "accountType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "handleValue", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "accountValue", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "bankName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "accountRoutingType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "accountHolderName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "beneNickName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "bankId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "accountRoutingValue", RealmFieldType.STRING, false, false, false);
        // Integer columns pass true in the last flag, which makes them required. That is why both
        // JSON import paths throw on null for exactly these five fields, and why their setters
        // have no null branch.
        builder.addPersistedProperty("", "isVerified", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "isRegistered", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "isEligibleForDelete", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "isEditable", RealmFieldType.INTEGER, false, false, true);

        return builder.build();
    }

    /**
     * Returns the shared instance built at class initialisation, so every caller receives the same
     * object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the given schema by constructing a new
     * BeneficiaryEntityColumnInfo. The schema must contain the BeneficiaryEntity class, or the
     * lookup in that constructor has nothing to resolve.
     */
    public static BeneficiaryEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BeneficiaryEntityColumnInfo(schemaInfo);
    }

    /**
     * Returns the class name under which the table and schema entries are registered; it matches
     * the string used in the ColumnInfo constructor and in the schema builder.
     */
    public static String getSimpleClassName() {
        return "BeneficiaryEntity";
    }

    /**
     * Exposes the same internal name as a compile-time constant, so it can be used where a
     * constant expression is required.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "BeneficiaryEntity";
    }

    /**
     * Creates a new managed row first, then writes only the keys present in json. A key that is
     * absent leaves its column as the new row holds it, while an explicit JSON null clears a
     * string column and throws for an integer column.
     */
    @SuppressWarnings("cast")
    public static BeneficiaryEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded, so the list passed on is empty.
        final List<String> excludeFields = Collections.<String> emptyList();

        // The true flag asks for default values to be accepted. The object already owns a row at
        // this point, so an exception thrown by a later field leaves that row partly filled inside
        // the caller's transaction.
        BeneficiaryEntity obj = realm.createObjectInternal(BeneficiaryEntity.class, true, excludeFields);

        // has() separates a missing key from an explicit null. For example, {} leaves
        // remitterMobile untouched, while {"remitterMobile":null} sets it to null.
        if (json.has("remitterMobile")) {
            if (json.isNull("remitterMobile")) {
                obj.realmSet$remitterMobile(null);
            } else {
                // getString coerces non-string JSON values, so a number 5 is stored as the string
                // "5".
                obj.realmSet$remitterMobile((String) json.getString("remitterMobile"));
            }
        }
        // The remaining string keys follow the same present/null/value pattern, each written
        // through the proxy's setter.
        if (json.has("accountNumber")) {
            if (json.isNull("accountNumber")) {
                obj.realmSet$accountNumber(null);
            } else {
                obj.realmSet$accountNumber((String) json.getString("accountNumber"));
            }
        }
        if (json.has("handleType")) {
            if (json.isNull("handleType")) {
                obj.realmSet$handleType(null);
            } else {
                obj.realmSet$handleType((String) json.getString("handleType"));
            }
        }
        if (json.has("accountType")) {
            if (json.isNull("accountType")) {
                obj.realmSet$accountType(null);
            } else {
                obj.realmSet$accountType((String) json.getString("accountType"));
            }
        }
        if (json.has("handleValue")) {
            if (json.isNull("handleValue")) {
                obj.realmSet$handleValue(null);
            } else {
                obj.realmSet$handleValue((String) json.getString("handleValue"));
            }
        }
        if (json.has("accountValue")) {
            if (json.isNull("accountValue")) {
                obj.realmSet$accountValue(null);
            } else {
                obj.realmSet$accountValue((String) json.getString("accountValue"));
            }
        }
        if (json.has("bankName")) {
            if (json.isNull("bankName")) {
                obj.realmSet$bankName(null);
            } else {
                obj.realmSet$bankName((String) json.getString("bankName"));
            }
        }
        if (json.has("accountRoutingType")) {
            if (json.isNull("accountRoutingType")) {
                obj.realmSet$accountRoutingType(null);
            } else {
                obj.realmSet$accountRoutingType((String) json.getString("accountRoutingType"));
            }
        }
        if (json.has("accountHolderName")) {
            if (json.isNull("accountHolderName")) {
                obj.realmSet$accountHolderName(null);
            } else {
                obj.realmSet$accountHolderName((String) json.getString("accountHolderName"));
            }
        }
        if (json.has("beneNickName")) {
            if (json.isNull("beneNickName")) {
                obj.realmSet$beneNickName(null);
            } else {
                obj.realmSet$beneNickName((String) json.getString("beneNickName"));
            }
        }
        if (json.has("bankId")) {
            if (json.isNull("bankId")) {
                obj.realmSet$bankId(null);
            } else {
                // bankId is read with getString like the other text keys, so a numeric JSON value
                // is stored in its string form.
                obj.realmSet$bankId((String) json.getString("bankId"));
            }
        }
        if (json.has("accountRoutingValue")) {
            if (json.isNull("accountRoutingValue")) {
                obj.realmSet$accountRoutingValue(null);
            } else {
                obj.realmSet$accountRoutingValue((String) json.getString("accountRoutingValue"));
            }
        }
        // Required integer: an explicit null throws IllegalArgumentException, and a value that
        // getInt cannot read as an int makes it throw JSONException. Either way, the fields
        // written before this point stay in the row.
        if (json.has("isVerified")) {
            if (json.isNull("isVerified")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isVerified' to null.");
            } else {
                obj.realmSet$isVerified((int) json.getInt("isVerified"));
            }
        }
        // Same null rejection and int parsing as isVerified, for isRegistered.
        if (json.has("isRegistered")) {
            if (json.isNull("isRegistered")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isRegistered' to null.");
            } else {
                obj.realmSet$isRegistered((int) json.getInt("isRegistered"));
            }
        }
        // id follows the integer pattern. A missing id leaves the new row's id as created, and the
        // value is not checked for uniqueness.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                obj.realmSet$id((int) json.getInt("id"));
            }
        }
        // Same null rejection and int parsing for isEligibleForDelete.
        if (json.has("isEligibleForDelete")) {
            if (json.isNull("isEligibleForDelete")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isEligibleForDelete' to null.");
            } else {
                obj.realmSet$isEligibleForDelete((int) json.getInt("isEligibleForDelete"));
            }
        }
        // Same null rejection and int parsing for isEditable, the last key read.
        if (json.has("isEditable")) {
            if (json.isNull("isEditable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isEditable' to null.");
            } else {
                obj.realmSet$isEditable((int) json.getInt("isEditable"));
            }
        }
        // Returns the managed object created at the start, not a copy of it.
        return obj;
    }

    /**
     * Reads one JSON object into a plain, unmanaged entity and copies it into the Realm only after
     * the whole object has been parsed, so a failure while parsing adds no row. Keys may appear in
     * any order, a repeated key overwrites the earlier value, and unknown keys are skipped.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static BeneficiaryEntity createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // A plain entity rather than a proxy, so the realmSet$ calls below go to the entity's own
        // accessors and touch no row.
        final BeneficiaryEntity obj = new BeneficiaryEntity();

        // Throws if the next token is not the start of an object, so the reader must be positioned
        // on one.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("remitterMobile")) {
                // A NULL token is consumed with skipValue before the field is set to null, which
                // keeps the reader aligned on the next name.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$remitterMobile((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$remitterMobile(null);
                }
            } else if (name.equals("accountNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$accountNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$accountNumber(null);
                }
            } else if (name.equals("handleType")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$handleType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$handleType(null);
                }
            } else if (name.equals("accountType")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$accountType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$accountType(null);
                }
            } else if (name.equals("handleValue")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$handleValue((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$handleValue(null);
                }
            } else if (name.equals("accountValue")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$accountValue((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$accountValue(null);
                }
            } else if (name.equals("bankName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$bankName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$bankName(null);
                }
            } else if (name.equals("accountRoutingType")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$accountRoutingType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$accountRoutingType(null);
                }
            } else if (name.equals("accountHolderName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$accountHolderName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$accountHolderName(null);
                }
            } else if (name.equals("beneNickName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$beneNickName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$beneNickName(null);
                }
            } else if (name.equals("bankId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$bankId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$bankId(null);
                }
            } else if (name.equals("accountRoutingValue")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$accountRoutingValue((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$accountRoutingValue(null);
                }
            } else if (name.equals("isVerified")) {
                // For required integers, the null is consumed before the throw, so a caller that
                // catches the exception finds the reader at the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isVerified' to null.");
                } else {
                    // nextInt throws NumberFormatException for a value that is not an exact int,
                    // such as 1.5.
                    obj.realmSet$isVerified((int) reader.nextInt());
                }
            } else if (name.equals("isRegistered")) {
                // Same null handling for isRegistered: consume, then reject.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isRegistered' to null.");
                } else {
                    obj.realmSet$isRegistered((int) reader.nextInt());
                }
            } else if (name.equals("id")) {
                // Same for id. A stream without an id leaves the field at whatever the plain
                // entity holds.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("isEligibleForDelete")) {
                // Same null handling for isEligibleForDelete.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isEligibleForDelete' to null.");
                } else {
                    obj.realmSet$isEligibleForDelete((int) reader.nextInt());
                }
            } else if (name.equals("isEditable")) {
                // Same null handling for isEditable.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isEditable' to null.");
                } else {
                    obj.realmSet$isEditable((int) reader.nextInt());
                }
            } else {
                // skipValue consumes the whole value of an unknown key, including nested objects
                // or arrays, so the loop stays on name tokens.
                reader.skipValue();
            }
        }
        // Consumes the closing brace; if the object has more tokens than the loop consumed, the
        // reader throws here.
        reader.endObject();
        // The managed copy is returned; obj itself stays unmanaged and is not linked to the new
        // row.
        return realm.copyToRealm(obj);
    }


    /**
     * Returns a managed object for the input. An object already managed by a Realm at the same
     * path is returned as is, an object seen earlier in this operation returns its cached copy,
     * and anything else gets a new row through copy.
     */
    public static BeneficiaryEntity copyOrUpdate(Realm realm, BeneficiaryEntityColumnInfo columnInfo, BeneficiaryEntity object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A frozen object never takes this shortcut and is always copied, even when it comes from
        // the same Realm file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Objects managed by a Realm on another thread are rejected before any row is created.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file path means the object already lives in this Realm, so no new row is made.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object. When one source appears several times in a
        // single operation, it maps to one managed copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (BeneficiaryEntity) cachedRealmObject;
        } else {
            // The update flag and the import flags are passed on to copy unchanged.
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Collects all seventeen values in an OsObjectBuilder and creates the row in one step, then
     * wraps that row in a new proxy and records it in the cache.
     */
    public static BeneficiaryEntity copy(Realm realm, BeneficiaryEntityColumnInfo columnInfo, BeneficiaryEntity newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (BeneficiaryEntity) cachedRealmObject;
        } else {
            Table table = realm.getTable(BeneficiaryEntity.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            // Values are read through the source's own getters. A managed source from another
            // Realm path is therefore read from its own row, and a plain entity from its fields.
            builder.addString(columnInfo.remitterMobileColKey, newObject.realmGet$remitterMobile());
            builder.addString(columnInfo.accountNumberColKey, newObject.realmGet$accountNumber());
            builder.addString(columnInfo.handleTypeColKey, newObject.realmGet$handleType());
            builder.addString(columnInfo.accountTypeColKey, newObject.realmGet$accountType());
            builder.addString(columnInfo.handleValueColKey, newObject.realmGet$handleValue());
            builder.addString(columnInfo.accountValueColKey, newObject.realmGet$accountValue());
            builder.addString(columnInfo.bankNameColKey, newObject.realmGet$bankName());
            builder.addString(columnInfo.accountRoutingTypeColKey, newObject.realmGet$accountRoutingType());
            builder.addString(columnInfo.accountHolderNameColKey, newObject.realmGet$accountHolderName());
            builder.addString(columnInfo.beneNickNameColKey, newObject.realmGet$beneNickName());
            builder.addString(columnInfo.bankIdColKey, newObject.realmGet$bankId());
            builder.addString(columnInfo.accountRoutingValueColKey, newObject.realmGet$accountRoutingValue());
            // The ints are added as integers; a plain entity that never set these fields
            // contributes whatever its own fields hold.
            builder.addInteger(columnInfo.isVerifiedColKey, newObject.realmGet$isVerified());
            builder.addInteger(columnInfo.isRegisteredColKey, newObject.realmGet$isRegistered());
            builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
            builder.addInteger(columnInfo.isEligibleForDeleteColKey, newObject.realmGet$isEligibleForDelete());
            builder.addInteger(columnInfo.isEditableColKey, newObject.realmGet$isEditable());

            // createNewObject writes the collected values into a new row, and newProxyInstance
            // binds a proxy to that row.
            io.realm.in_dravivo_merchant_common_entities_BeneficiaryEntityRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
            // Caching after creation means a second encounter of the same source in this call
            // returns this copy instead of adding another row.
            cache.put(newObject, realmObjectCopy);
            return realmObjectCopy;
        }
    }

    /**
     * Binds a new proxy to an existing row. It sets the thread-local context, constructs the proxy
     * so that realm$injectObjectContext can read the context, and then clears it.
     */
    public static in_dravivo_merchant_common_entities_BeneficiaryEntityRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue is false and no fields are excluded, so any realmSet$ call made while
        // the proxy is under construction returns early and the row keeps its stored values.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(BeneficiaryEntity.class), false, Collections.<String>emptyList());
        in_dravivo_merchant_common_entities_BeneficiaryEntityRealmProxy obj = new in_dravivo_merchant_common_entities_BeneficiaryEntityRealmProxy();
        // Clearing right after construction keeps a later construction on this thread from picking
        // up this Realm and row.
        objectContext.clear();
        return obj;
    }

    /**
     * Writes one object into a new row by column key and returns that row's object key. An object
     * already managed by a Realm at the same path is not written again; its existing key is
     * returned instead.
     */
    public static long insert(Realm realm, BeneficiaryEntity object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(BeneficiaryEntity.class);
        // The native table pointer is fetched once and reused by the static native setters below.
        long tableNativePtr = table.getNativePtr();
        // Column keys come from the Realm's schema rather than from any ColumnInfo the object
        // carries.
        BeneficiaryEntityColumnInfo columnInfo = (BeneficiaryEntityColumnInfo) realm.getSchema().getColumnInfo(BeneficiaryEntity.class);
        // createRow adds an empty row and returns its key; the columns are then filled one by one.
        long rowIndex = OsObject.createRow(table);
        // The source is mapped to its new key before any field is written, so callers that share
        // this cache can find it.
        cache.put(object, rowIndex);
        // A null string is skipped and the column keeps the value the new row was created with;
        // insertOrUpdate writes the null explicitly instead.
        String realmGet$remitterMobile = object.realmGet$remitterMobile();
        if (realmGet$remitterMobile != null) {
            // The final false marks this as an ordinary write, not a default value.
            Table.nativeSetString(tableNativePtr, columnInfo.remitterMobileColKey, rowIndex, realmGet$remitterMobile, false);
        }
        String realmGet$accountNumber = object.realmGet$accountNumber();
        if (realmGet$accountNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accountNumberColKey, rowIndex, realmGet$accountNumber, false);
        }
        String realmGet$handleType = object.realmGet$handleType();
        if (realmGet$handleType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.handleTypeColKey, rowIndex, realmGet$handleType, false);
        }
        String realmGet$accountType = object.realmGet$accountType();
        if (realmGet$accountType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accountTypeColKey, rowIndex, realmGet$accountType, false);
        }
        String realmGet$handleValue = object.realmGet$handleValue();
        if (realmGet$handleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.handleValueColKey, rowIndex, realmGet$handleValue, false);
        }
        String realmGet$accountValue = object.realmGet$accountValue();
        if (realmGet$accountValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accountValueColKey, rowIndex, realmGet$accountValue, false);
        }
        String realmGet$bankName = object.realmGet$bankName();
        if (realmGet$bankName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bankNameColKey, rowIndex, realmGet$bankName, false);
        }
        String realmGet$accountRoutingType = object.realmGet$accountRoutingType();
        if (realmGet$accountRoutingType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accountRoutingTypeColKey, rowIndex, realmGet$accountRoutingType, false);
        }
        String realmGet$accountHolderName = object.realmGet$accountHolderName();
        if (realmGet$accountHolderName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accountHolderNameColKey, rowIndex, realmGet$accountHolderName, false);
        }
        String realmGet$beneNickName = object.realmGet$beneNickName();
        if (realmGet$beneNickName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.beneNickNameColKey, rowIndex, realmGet$beneNickName, false);
        }
        String realmGet$bankId = object.realmGet$bankId();
        if (realmGet$bankId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bankIdColKey, rowIndex, realmGet$bankId, false);
        }
        String realmGet$accountRoutingValue = object.realmGet$accountRoutingValue();
        if (realmGet$accountRoutingValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accountRoutingValueColKey, rowIndex, realmGet$accountRoutingValue, false);
        }
        // Integers are written unconditionally, since these columns are required and the getters
        // return primitives.
        Table.nativeSetLong(tableNativePtr, columnInfo.isVerifiedColKey, rowIndex, object.realmGet$isVerified(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isRegisteredColKey, rowIndex, object.realmGet$isRegistered(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, object.realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isEligibleForDeleteColKey, rowIndex, object.realmGet$isEligibleForDelete(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isEditableColKey, rowIndex, object.realmGet$isEditable(), false);
        return rowIndex;
    }

    /**
     * Inserts many objects with a single table and ColumnInfo lookup. An object already in the
     * cache is skipped, so an object that appears twice in the iterator produces one row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(BeneficiaryEntity.class);
        long tableNativePtr = table.getNativePtr();
        BeneficiaryEntityColumnInfo columnInfo = (BeneficiaryEntityColumnInfo) realm.getSchema().getColumnInfo(BeneficiaryEntity.class);
        BeneficiaryEntity object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields a model of another class.
            object = (BeneficiaryEntity) objects.next();
            if(!cache.containsKey(object)) {
                // An object already managed at this Realm path gets no new row; it is cached with
                // its existing key and the loop moves on.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                // Each remaining object gets a new row, keyed into the cache before its fields are
                // written.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                // As in the single insert, null strings are skipped and leave the new row's column
                // as created.
                String realmGet$remitterMobile = object.realmGet$remitterMobile();
                if (realmGet$remitterMobile != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remitterMobileColKey, rowIndex, realmGet$remitterMobile, false);
                }
                String realmGet$accountNumber = object.realmGet$accountNumber();
                if (realmGet$accountNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.accountNumberColKey, rowIndex, realmGet$accountNumber, false);
                }
                String realmGet$handleType = object.realmGet$handleType();
                if (realmGet$handleType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.handleTypeColKey, rowIndex, realmGet$handleType, false);
                }
                String realmGet$accountType = object.realmGet$accountType();
                if (realmGet$accountType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.accountTypeColKey, rowIndex, realmGet$accountType, false);
                }
                String realmGet$handleValue = object.realmGet$handleValue();
                if (realmGet$handleValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.handleValueColKey, rowIndex, realmGet$handleValue, false);
                }
                String realmGet$accountValue = object.realmGet$accountValue();
                if (realmGet$accountValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.accountValueColKey, rowIndex, realmGet$accountValue, false);
                }
                String realmGet$bankName = object.realmGet$bankName();
                if (realmGet$bankName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bankNameColKey, rowIndex, realmGet$bankName, false);
                }
                String realmGet$accountRoutingType = object.realmGet$accountRoutingType();
                if (realmGet$accountRoutingType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.accountRoutingTypeColKey, rowIndex, realmGet$accountRoutingType, false);
                }
                String realmGet$accountHolderName = object.realmGet$accountHolderName();
                if (realmGet$accountHolderName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.accountHolderNameColKey, rowIndex, realmGet$accountHolderName, false);
                }
                String realmGet$beneNickName = object.realmGet$beneNickName();
                if (realmGet$beneNickName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.beneNickNameColKey, rowIndex, realmGet$beneNickName, false);
                }
                String realmGet$bankId = object.realmGet$bankId();
                if (realmGet$bankId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bankIdColKey, rowIndex, realmGet$bankId, false);
                }
                String realmGet$accountRoutingValue = object.realmGet$accountRoutingValue();
                if (realmGet$accountRoutingValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.accountRoutingValueColKey, rowIndex, realmGet$accountRoutingValue, false);
                }
                // The five required integers are always written for each object.
                Table.nativeSetLong(tableNativePtr, columnInfo.isVerifiedColKey, rowIndex, object.realmGet$isVerified(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.isRegisteredColKey, rowIndex, object.realmGet$isRegistered(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, object.realmGet$id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.isEligibleForDeleteColKey, rowIndex, object.realmGet$isEligibleForDelete(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.isEditableColKey, rowIndex, object.realmGet$isEditable(), false);
            }
        }
    }

    /**
     * Same flow as the single insert, returning the row's object key. The difference is that a
     * null string is written explicitly with nativeSetNull instead of being skipped. An object not
     * already managed at this Realm path always gets a newly created row.
     */
    public static long insertOrUpdate(Realm realm, BeneficiaryEntity object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(BeneficiaryEntity.class);
        long tableNativePtr = table.getNativePtr();
        BeneficiaryEntityColumnInfo columnInfo = (BeneficiaryEntityColumnInfo) realm.getSchema().getColumnInfo(BeneficiaryEntity.class);
        // createRow returns the new key, which is cached and then used for every write below.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$remitterMobile = object.realmGet$remitterMobile();
        if (realmGet$remitterMobile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remitterMobileColKey, rowIndex, realmGet$remitterMobile, false);
        } else {
            // Explicit null write, keeping the column null even if the row holds another value.
            Table.nativeSetNull(tableNativePtr, columnInfo.remitterMobileColKey, rowIndex, false);
        }
        String realmGet$accountNumber = object.realmGet$accountNumber();
        if (realmGet$accountNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accountNumberColKey, rowIndex, realmGet$accountNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.accountNumberColKey, rowIndex, false);
        }
        String realmGet$handleType = object.realmGet$handleType();
        if (realmGet$handleType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.handleTypeColKey, rowIndex, realmGet$handleType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.handleTypeColKey, rowIndex, false);
        }
        String realmGet$accountType = object.realmGet$accountType();
        if (realmGet$accountType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accountTypeColKey, rowIndex, realmGet$accountType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.accountTypeColKey, rowIndex, false);
        }
        String realmGet$handleValue = object.realmGet$handleValue();
        if (realmGet$handleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.handleValueColKey, rowIndex, realmGet$handleValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.handleValueColKey, rowIndex, false);
        }
        String realmGet$accountValue = object.realmGet$accountValue();
        if (realmGet$accountValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accountValueColKey, rowIndex, realmGet$accountValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.accountValueColKey, rowIndex, false);
        }
        String realmGet$bankName = object.realmGet$bankName();
        if (realmGet$bankName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bankNameColKey, rowIndex, realmGet$bankName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bankNameColKey, rowIndex, false);
        }
        String realmGet$accountRoutingType = object.realmGet$accountRoutingType();
        if (realmGet$accountRoutingType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accountRoutingTypeColKey, rowIndex, realmGet$accountRoutingType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.accountRoutingTypeColKey, rowIndex, false);
        }
        String realmGet$accountHolderName = object.realmGet$accountHolderName();
        if (realmGet$accountHolderName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accountHolderNameColKey, rowIndex, realmGet$accountHolderName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.accountHolderNameColKey, rowIndex, false);
        }
        String realmGet$beneNickName = object.realmGet$beneNickName();
        if (realmGet$beneNickName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.beneNickNameColKey, rowIndex, realmGet$beneNickName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.beneNickNameColKey, rowIndex, false);
        }
        String realmGet$bankId = object.realmGet$bankId();
        if (realmGet$bankId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bankIdColKey, rowIndex, realmGet$bankId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bankIdColKey, rowIndex, false);
        }
        String realmGet$accountRoutingValue = object.realmGet$accountRoutingValue();
        if (realmGet$accountRoutingValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accountRoutingValueColKey, rowIndex, realmGet$accountRoutingValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.accountRoutingValueColKey, rowIndex, false);
        }
        // Required integers are written unconditionally, as in insert.
        Table.nativeSetLong(tableNativePtr, columnInfo.isVerifiedColKey, rowIndex, object.realmGet$isVerified(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isRegisteredColKey, rowIndex, object.realmGet$isRegistered(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, object.realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isEligibleForDeleteColKey, rowIndex, object.realmGet$isEligibleForDelete(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isEditableColKey, rowIndex, object.realmGet$isEditable(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: one table and ColumnInfo lookup, cached objects skipped,
     * managed same-path objects recorded with their existing key, and explicit null writes for
     * null strings.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(BeneficiaryEntity.class);
        long tableNativePtr = table.getNativePtr();
        BeneficiaryEntityColumnInfo columnInfo = (BeneficiaryEntityColumnInfo) realm.getSchema().getColumnInfo(BeneficiaryEntity.class);
        BeneficiaryEntity object = null;
        while (objects.hasNext()) {
            object = (BeneficiaryEntity) objects.next();
            // The cache check comes first, so an object repeated in the iterator is handled only
            // once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                // A new row is created for each object not otherwise handled, and its key is
                // cached before the fields are filled.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$remitterMobile = object.realmGet$remitterMobile();
                if (realmGet$remitterMobile != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remitterMobileColKey, rowIndex, realmGet$remitterMobile, false);
                } else {
                    // Null strings become explicit nulls here as well.
                    Table.nativeSetNull(tableNativePtr, columnInfo.remitterMobileColKey, rowIndex, false);
                }
                String realmGet$accountNumber = object.realmGet$accountNumber();
                if (realmGet$accountNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.accountNumberColKey, rowIndex, realmGet$accountNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.accountNumberColKey, rowIndex, false);
                }
                String realmGet$handleType = object.realmGet$handleType();
                if (realmGet$handleType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.handleTypeColKey, rowIndex, realmGet$handleType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.handleTypeColKey, rowIndex, false);
                }
                String realmGet$accountType = object.realmGet$accountType();
                if (realmGet$accountType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.accountTypeColKey, rowIndex, realmGet$accountType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.accountTypeColKey, rowIndex, false);
                }
                String realmGet$handleValue = object.realmGet$handleValue();
                if (realmGet$handleValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.handleValueColKey, rowIndex, realmGet$handleValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.handleValueColKey, rowIndex, false);
                }
                String realmGet$accountValue = object.realmGet$accountValue();
                if (realmGet$accountValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.accountValueColKey, rowIndex, realmGet$accountValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.accountValueColKey, rowIndex, false);
                }
                String realmGet$bankName = object.realmGet$bankName();
                if (realmGet$bankName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bankNameColKey, rowIndex, realmGet$bankName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bankNameColKey, rowIndex, false);
                }
                String realmGet$accountRoutingType = object.realmGet$accountRoutingType();
                if (realmGet$accountRoutingType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.accountRoutingTypeColKey, rowIndex, realmGet$accountRoutingType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.accountRoutingTypeColKey, rowIndex, false);
                }
                String realmGet$accountHolderName = object.realmGet$accountHolderName();
                if (realmGet$accountHolderName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.accountHolderNameColKey, rowIndex, realmGet$accountHolderName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.accountHolderNameColKey, rowIndex, false);
                }
                String realmGet$beneNickName = object.realmGet$beneNickName();
                if (realmGet$beneNickName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.beneNickNameColKey, rowIndex, realmGet$beneNickName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.beneNickNameColKey, rowIndex, false);
                }
                String realmGet$bankId = object.realmGet$bankId();
                if (realmGet$bankId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bankIdColKey, rowIndex, realmGet$bankId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bankIdColKey, rowIndex, false);
                }
                String realmGet$accountRoutingValue = object.realmGet$accountRoutingValue();
                if (realmGet$accountRoutingValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.accountRoutingValueColKey, rowIndex, realmGet$accountRoutingValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.accountRoutingValueColKey, rowIndex, false);
                }
                // The integer writes close out each object's row.
                Table.nativeSetLong(tableNativePtr, columnInfo.isVerifiedColKey, rowIndex, object.realmGet$isVerified(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.isRegisteredColKey, rowIndex, object.realmGet$isRegistered(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, object.realmGet$id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.isEligibleForDeleteColKey, rowIndex, object.realmGet$isEligibleForDelete(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.isEditableColKey, rowIndex, object.realmGet$isEditable(), false);
            }
        }
    }

    /**
     * Produces an unmanaged copy of a managed instance, with its values read now; later changes to
     * the row do not reach the copy. It returns null past maxDepth or for null input.
     */
    public static BeneficiaryEntity createDetachedCopy(BeneficiaryEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For example, maxDepth 0 with currentDepth 0 copies the object, while currentDepth 1
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        BeneficiaryEntity unmanagedObject;
        // First encounter: a new unmanaged entity is cached together with the depth at which it
        // was found.
        if (cachedObject == null) {
            unmanagedObject = new BeneficiaryEntity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (BeneficiaryEntity)cachedObject.object;
            }
            // Worked case: an object first copied at depth 2 has minDepth 2. Met again at depth 3,
            // it is returned as is (3 ≥ 2); met at depth 1, its fields are copied again and
            // minDepth drops to 1.
            unmanagedObject = (BeneficiaryEntity)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Each field is copied by value through the getters, which run checkIfValid on a managed
        // source. This model has no link fields, so depth only limits the top-level copy.
        unmanagedObject.realmSet$remitterMobile(realmObject.realmGet$remitterMobile());
        unmanagedObject.realmSet$accountNumber(realmObject.realmGet$accountNumber());
        unmanagedObject.realmSet$handleType(realmObject.realmGet$handleType());
        unmanagedObject.realmSet$accountType(realmObject.realmGet$accountType());
        unmanagedObject.realmSet$handleValue(realmObject.realmGet$handleValue());
        unmanagedObject.realmSet$accountValue(realmObject.realmGet$accountValue());
        unmanagedObject.realmSet$bankName(realmObject.realmGet$bankName());
        unmanagedObject.realmSet$accountRoutingType(realmObject.realmGet$accountRoutingType());
        unmanagedObject.realmSet$accountHolderName(realmObject.realmGet$accountHolderName());
        unmanagedObject.realmSet$beneNickName(realmObject.realmGet$beneNickName());
        unmanagedObject.realmSet$bankId(realmObject.realmGet$bankId());
        unmanagedObject.realmSet$accountRoutingValue(realmObject.realmGet$accountRoutingValue());
        unmanagedObject.realmSet$isVerified(realmObject.realmGet$isVerified());
        unmanagedObject.realmSet$isRegistered(realmObject.realmGet$isRegistered());
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$isEligibleForDelete(realmObject.realmGet$isEligibleForDelete());
        unmanagedObject.realmSet$isEditable(realmObject.realmGet$isEditable());

        // Returns the cached entity, so repeated calls with the same cache share one copy per
        // source.
        return unmanagedObject;
    }


    /**
     * Reports every field in declaration order. An invalid object is checked first because the
     * getters would throw on it.
     */
    @Override
    public String toString() {
        // For a deleted row or a closed Realm, this returns the fixed text instead of reading any
        // column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like: BeneficiaryEntity = proxy[{remitterMobile:...},...,{isEditable:0}].
        StringBuilder stringBuilder = new StringBuilder("BeneficiaryEntity = proxy[");
        stringBuilder.append("{remitterMobile:");
        // A null string is printed as the word null, so it looks the same as a stored string
        // "null".
        stringBuilder.append(realmGet$remitterMobile() != null ? realmGet$remitterMobile() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accountNumber:");
        stringBuilder.append(realmGet$accountNumber() != null ? realmGet$accountNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{handleType:");
        stringBuilder.append(realmGet$handleType() != null ? realmGet$handleType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accountType:");
        stringBuilder.append(realmGet$accountType() != null ? realmGet$accountType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{handleValue:");
        stringBuilder.append(realmGet$handleValue() != null ? realmGet$handleValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accountValue:");
        stringBuilder.append(realmGet$accountValue() != null ? realmGet$accountValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bankName:");
        stringBuilder.append(realmGet$bankName() != null ? realmGet$bankName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accountRoutingType:");
        stringBuilder.append(realmGet$accountRoutingType() != null ? realmGet$accountRoutingType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accountHolderName:");
        stringBuilder.append(realmGet$accountHolderName() != null ? realmGet$accountHolderName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{beneNickName:");
        stringBuilder.append(realmGet$beneNickName() != null ? realmGet$beneNickName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bankId:");
        stringBuilder.append(realmGet$bankId() != null ? realmGet$bankId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accountRoutingValue:");
        stringBuilder.append(realmGet$accountRoutingValue() != null ? realmGet$accountRoutingValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isVerified:");
        // Integers are appended directly, as their narrowed int values.
        stringBuilder.append(realmGet$isVerified());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRegistered:");
        stringBuilder.append(realmGet$isRegistered());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isEligibleForDelete:");
        stringBuilder.append(realmGet$isEligibleForDelete());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isEditable:");
        stringBuilder.append(realmGet$isEditable());
        stringBuilder.append("}");
        // Closes the list; every field, including the last, is wrapped in braces, and the fields
        // are joined by commas.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Two proxies are equal only when they point at the same object key in the same table, in
     * Realms at the same path, in the same frozen state and at the same version.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a plain BeneficiaryEntity never equals a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        in_dravivo_merchant_common_entities_BeneficiaryEntityRealmProxy aBeneficiaryEntity = (in_dravivo_merchant_common_entities_BeneficiaryEntityRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aBeneficiaryEntity.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Path comparison that also handles null, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A live and a frozen view of the same row are unequal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // The same row read at two different versions compares unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aBeneficiaryEntity.proxyState.getRow$realm().getTable().getName();
        // Table names are compared with the same null-handling pattern.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The final check is the object key: same file, table and key means the same stored
        // object.
        if (proxyState.getRow$realm().getObjectKey() != aBeneficiaryEntity.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Hashes path, table name and object key. It leaves out the frozen state and version that
     * equals also checks; objects that equals accepts share all three inputs, so equal objects
     * still hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // With a null path and table name and object key 5: 17, then 31×17 = 527, then 31×527 =
        // 16337, then 31×16337 + 5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. Key 5 gives 5, while key 2^32 + 3 gives (2^32 + 3) ^ 1
        // = 2^32 + 2, which narrows to 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
