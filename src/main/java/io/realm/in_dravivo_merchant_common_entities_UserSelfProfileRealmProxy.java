/*
 * Maps the UserSelfProfile model onto a Realm table with fourteen columns: thirteen nullable
 * strings and one required integer id. UserSelfProfileColumnInfo looks up each column key from the
 * live schema. Every proxy instance reads and writes its own row through those keys, using
 * proxyState to find the Realm and the row. Static helpers bring data in from JSON objects, JSON
 * streams, object copies (copy and copyOrUpdate) and direct row writes (insert and
 * insertOrUpdate), and each shares a cache map so an object already handled in the same operation
 * is not written twice. newProxyInstance and realm$injectObjectContext pass state through the
 * thread-local BaseRealm.objectContext, which must be set before a proxy is constructed and
 * cleared afterwards, while createDetachedCopy turns a managed row back into a plain object.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import in.dravivo.merchant.common.entities.UserSelfProfile;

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

@SuppressWarnings("all")
public class in_dravivo_merchant_common_entities_UserSelfProfileRealmProxy extends UserSelfProfile
    implements RealmObjectProxy, in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface {

  /**
   * Holds the storage key of every column in the UserSelfProfile table, resolved by name against
   * the schema actually opened. Proxies read these keys on every get and set, so one instance is
   * shared by all proxies of a schema rather than rebuilt per object.
   */
  public static final class UserSelfProfileColumnInfo extends ColumnInfo {
    /**
     * Each ColKey field is the key of the column with the matching name. It is only meaningful for
     * the schema it was read from, and a fresh instance keeps 0 until a constructor or copy fills
     * it.
     */
    public long mobileColKey;
    public long referrerMobileColKey;
    public long shopTypeCodeColKey;
    public long otherShopTypeColKey;
    public long shopNameColKey;
    public long shopOwnerNameColKey;
    public long shopAddressColKey;
    public long shopStateCodeColKey;
    public long shopDistrictCodeColKey;
    public long shopPinCodeColKey;
    public long applicationStatusColKey;
    public long idProofTypeColKey;
    public long idProofNumberColKey;
    /**
     * The only integer column; the other thirteen keys point at string columns.
     */
    public long idColKey;

    public UserSelfProfileColumnInfo(OsSchemaInfo schemaInfo) {
      // Sizes the base class for the fourteen columns registered by the addColumnDetails calls
      // below.
      super(14);
      // The lookup name must match INTERNAL_CLASS_NAME and the class name given to the schema
      // builder in createExpectedObjectSchemaInfo, or no schema entry will be found for this
      // model.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserSelfProfile");
      // addColumnDetails takes the Java field name and the stored column name, which are the same
      // here for every column. It returns the column key and also records the name mapping in the
      // base class.
      this.mobileColKey = addColumnDetails("mobile", "mobile", objectSchemaInfo);
      this.referrerMobileColKey = addColumnDetails("referrerMobile", "referrerMobile", objectSchemaInfo);
      this.shopTypeCodeColKey = addColumnDetails("shopTypeCode", "shopTypeCode", objectSchemaInfo);
      this.otherShopTypeColKey = addColumnDetails("otherShopType", "otherShopType", objectSchemaInfo);
      this.shopNameColKey = addColumnDetails("shopName", "shopName", objectSchemaInfo);
      this.shopOwnerNameColKey = addColumnDetails("shopOwnerName", "shopOwnerName", objectSchemaInfo);
      this.shopAddressColKey = addColumnDetails("shopAddress", "shopAddress", objectSchemaInfo);
      this.shopStateCodeColKey = addColumnDetails("shopStateCode", "shopStateCode", objectSchemaInfo);
      this.shopDistrictCodeColKey = addColumnDetails("shopDistrictCode", "shopDistrictCode", objectSchemaInfo);
      this.shopPinCodeColKey = addColumnDetails("shopPinCode", "shopPinCode", objectSchemaInfo);
      this.applicationStatusColKey = addColumnDetails("applicationStatus", "applicationStatus", objectSchemaInfo);
      this.idProofTypeColKey = addColumnDetails("idProofType", "idProofType", objectSchemaInfo);
      this.idProofNumberColKey = addColumnDetails("idProofNumber", "idProofNumber", objectSchemaInfo);
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
    }

    @SuppressWarnings("unused")
    public UserSelfProfileColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      // Runs after super so the key fields are filled last and do not keep their default of 0.
      copy(src, this);
    }

    @Override
    public final ColumnInfo copy(boolean mutable) {
      return new UserSelfProfileColumnInfo(this, mutable);
    }

    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final UserSelfProfileColumnInfo src = (UserSelfProfileColumnInfo) rawSrc;
      final UserSelfProfileColumnInfo dst = (UserSelfProfileColumnInfo) rawDst;
      dst.mobileColKey = src.mobileColKey;
      dst.referrerMobileColKey = src.referrerMobileColKey;
      dst.shopTypeCodeColKey = src.shopTypeCodeColKey;
      dst.otherShopTypeColKey = src.otherShopTypeColKey;
      dst.shopNameColKey = src.shopNameColKey;
      dst.shopOwnerNameColKey = src.shopOwnerNameColKey;
      dst.shopAddressColKey = src.shopAddressColKey;
      dst.shopStateCodeColKey = src.shopStateCodeColKey;
      dst.shopDistrictCodeColKey = src.shopDistrictCodeColKey;
      dst.shopPinCodeColKey = src.shopPinCodeColKey;
      dst.applicationStatusColKey = src.applicationStatusColKey;
      dst.idProofTypeColKey = src.idProofTypeColKey;
      dst.idProofNumberColKey = src.idProofNumberColKey;
      dst.idColKey = src.idColKey;
    }
  }

  /**
   * Exposes the table's internal class name as a constant, matching the name used for the schema
   * lookup and the schema builder.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "UserSelfProfile";
  }

  private static final String NO_ALIAS = "";
  /**
   * Built once during class initialization, before any proxy or Realm uses it;
   * getExpectedObjectSchemaInfo hands out this same instance on every call.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Set only by realm$injectObjectContext from the thread-local context, so it is the shared
   * instance for the Realm's schema and not a private copy.
   */
  private UserSelfProfileColumnInfo columnInfo;
  /**
   * Links this proxy to its Realm and row; it stays null until realm$injectObjectContext runs, and
   * every accessor below dereferences it.
   */
  private ProxyState<UserSelfProfile> proxyState;

  /**
   * The body dereferences proxyState, so realm$injectObjectContext must already have filled it
   * from the context that newProxyInstance sets up. Marking construction finished switches the
   * setters from their under-construction branch to normal writes.
   */
  public in_dravivo_merchant_common_entities_UserSelfProfileRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Makes repeated calls harmless: once proxyState exists, the first context read wins and later
    // calls do not overwrite it.
    if (this.proxyState != null) {
      return;
    }
    // Reads the per-thread context that newProxyInstance fills just before constructing a proxy
    // and clears right after.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (UserSelfProfileColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<UserSelfProfile>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // This flag decides whether setter calls made while the object is still being built are
    // written to the row or dropped.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$mobile() {
    // Throws if the Realm is closed or used from another thread, so the getters never read from a
    // released row.
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mobileColKey);
  }

  @Override
  public void realmSet$mobile(String value) {
    // While the object is under construction, setter calls come from object initialization rather
    // than from user code.
    if (proxyState.isUnderConstruction()) {
      // newProxyInstance sets this flag to false, so initial values assigned while a proxy is
      // being built through that path are discarded and the stored row value stays unchanged.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        // Goes through the Table with the final flag set to true, which records the write as a
        // default value instead of an ordinary user write.
        row.getTable().setNull(columnInfo.mobileColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.mobileColKey, row.getObjectKey(), value, true);
      return;
    }
    // After construction the Realm must still be valid, and Realm requires an open write
    // transaction for the row write that follows.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      // A null argument stores a null cell rather than an empty string; the column is nullable, so
      // this is allowed.
      proxyState.getRow$realm().setNull(columnInfo.mobileColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.mobileColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$referrerMobile() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.referrerMobileColKey);
  }

  @Override
  public void realmSet$referrerMobile(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        // Null is allowed because every string column is declared non-required in the schema.
        row.getTable().setNull(columnInfo.referrerMobileColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.referrerMobileColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.referrerMobileColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.referrerMobileColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$shopTypeCode() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shopTypeCodeColKey);
  }

  @Override
  public void realmSet$shopTypeCode(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.shopTypeCodeColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.shopTypeCodeColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.shopTypeCodeColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.shopTypeCodeColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$otherShopType() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.otherShopTypeColKey);
  }

  @Override
  public void realmSet$otherShopType(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.otherShopTypeColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.otherShopTypeColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.otherShopTypeColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.otherShopTypeColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$shopName() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shopNameColKey);
  }

  @Override
  public void realmSet$shopName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.shopNameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.shopNameColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.shopNameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.shopNameColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$shopOwnerName() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shopOwnerNameColKey);
  }

  @Override
  public void realmSet$shopOwnerName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.shopOwnerNameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.shopOwnerNameColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.shopOwnerNameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.shopOwnerNameColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$shopAddress() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shopAddressColKey);
  }

  @Override
  public void realmSet$shopAddress(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.shopAddressColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.shopAddressColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.shopAddressColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.shopAddressColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$shopStateCode() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shopStateCodeColKey);
  }

  @Override
  public void realmSet$shopStateCode(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.shopStateCodeColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.shopStateCodeColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.shopStateCodeColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.shopStateCodeColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$shopDistrictCode() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shopDistrictCodeColKey);
  }

  @Override
  public void realmSet$shopDistrictCode(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.shopDistrictCodeColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.shopDistrictCodeColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.shopDistrictCodeColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.shopDistrictCodeColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$shopPinCode() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shopPinCodeColKey);
  }

  @Override
  public void realmSet$shopPinCode(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.shopPinCodeColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.shopPinCodeColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.shopPinCodeColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.shopPinCodeColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$applicationStatus() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.applicationStatusColKey);
  }

  @Override
  public void realmSet$applicationStatus(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.applicationStatusColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.applicationStatusColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.applicationStatusColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.applicationStatusColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$idProofType() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idProofTypeColKey);
  }

  @Override
  public void realmSet$idProofType(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.idProofTypeColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.idProofTypeColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.idProofTypeColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.idProofTypeColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$idProofNumber() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idProofNumberColKey);
  }

  @Override
  public void realmSet$idProofNumber(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.idProofNumberColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.idProofNumberColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.idProofNumberColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.idProofNumberColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$id() {
    proxyState.getRealm$realm().checkIfValid();
    // The narrowing cast keeps only the low 32 bits: a stored 4294967297 reads back as 1. Values
    // written through realmSet$id always fit, because they start as int.
    return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
  }

  @Override
  public void realmSet$id(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // The int is widened to long for storage, with the final flag marking it as a default-value
      // write, as in the string setters.
      row.getTable().setLong(columnInfo.idColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    // Normal write after construction; it needs the Realm to be valid and inside a write
    // transaction.
    proxyState.getRow$realm().setLong(columnInfo.idColKey, value);
  }

  /**
   * Describes the table layout this class expects, which is checked against or used to create the
   * file's schema. The count 14 matches the fourteen properties added below.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "UserSelfProfile", false, 14, 0);
    // All string properties are added with every flag false; in particular the last flag, which id
    // sets to true, is false here, so these columns accept null.
    builder.addPersistedProperty("", "mobile", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "referrerMobile", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "shopTypeCode", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "otherShopType", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "shopName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "shopOwnerName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "shopAddress", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "shopStateCode", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "shopDistrictCode", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "shopPinCode", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "applicationStatus", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "idProofType", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "idProofNumber", RealmFieldType.STRING, false, false, false);
    // id is the only property with the last flag set, which marks it required; this is why both
    // JSON readers reject a null id.
    builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, false, false, true);
    // Built once and cached in expectedObjectSchemaInfo through the static initializer.
    return builder.build();
  }

  /**
   * Returns the shared instance built at class initialization, not a fresh one.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves column keys against the given schema; call it again for a different schema, because
   * keys are not portable between schemas.
   */
  public static UserSelfProfileColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new UserSelfProfileColumnInfo(schemaInfo);
  }

  /**
   * Returns the model name, the same text as INTERNAL_CLASS_NAME.
   */
  public static String getSimpleClassName() {
    return "UserSelfProfile";
  }

  /**
   * Creates a new managed row and fills it from a JSONObject, touching only the keys that are
   * present. The update argument is not read in the body shown, so every call creates a new
   * object.
   */
  public static UserSelfProfile createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // No fields are excluded, so every column may receive a value from the JSON below.
    final List<String> excludeFields = Collections.<String> emptyList();
    // The row exists in the Realm from this point on, so this method has to run inside a write
    // transaction.
    UserSelfProfile obj = realm.createObjectInternal(UserSelfProfile.class, true, excludeFields);
    // Casting to the proxy interface lets the realmSet$ methods write through to the new row.
    final in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface objProxy = (in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface) obj;
    // Three cases for each key: an absent key leaves the column as created, an explicit JSON null
    // stores null, and any other value is stored as a string.
    if (json.has("mobile")) {
      if (json.isNull("mobile")) {
        objProxy.realmSet$mobile(null);
      } else {
        // Android's JSONObject.getString converts non-string values, so a JSON number such as 42
        // is stored as the text "42".
        objProxy.realmSet$mobile((String) json.getString("mobile"));
      }
    }
    if (json.has("referrerMobile")) {
      if (json.isNull("referrerMobile")) {
        objProxy.realmSet$referrerMobile(null);
      } else {
        objProxy.realmSet$referrerMobile((String) json.getString("referrerMobile"));
      }
    }
    if (json.has("shopTypeCode")) {
      if (json.isNull("shopTypeCode")) {
        objProxy.realmSet$shopTypeCode(null);
      } else {
        objProxy.realmSet$shopTypeCode((String) json.getString("shopTypeCode"));
      }
    }
    if (json.has("otherShopType")) {
      if (json.isNull("otherShopType")) {
        objProxy.realmSet$otherShopType(null);
      } else {
        objProxy.realmSet$otherShopType((String) json.getString("otherShopType"));
      }
    }
    if (json.has("shopName")) {
      if (json.isNull("shopName")) {
        objProxy.realmSet$shopName(null);
      } else {
        objProxy.realmSet$shopName((String) json.getString("shopName"));
      }
    }
    if (json.has("shopOwnerName")) {
      if (json.isNull("shopOwnerName")) {
        objProxy.realmSet$shopOwnerName(null);
      } else {
        objProxy.realmSet$shopOwnerName((String) json.getString("shopOwnerName"));
      }
    }
    if (json.has("shopAddress")) {
      if (json.isNull("shopAddress")) {
        objProxy.realmSet$shopAddress(null);
      } else {
        objProxy.realmSet$shopAddress((String) json.getString("shopAddress"));
      }
    }
    if (json.has("shopStateCode")) {
      if (json.isNull("shopStateCode")) {
        objProxy.realmSet$shopStateCode(null);
      } else {
        objProxy.realmSet$shopStateCode((String) json.getString("shopStateCode"));
      }
    }
    if (json.has("shopDistrictCode")) {
      if (json.isNull("shopDistrictCode")) {
        objProxy.realmSet$shopDistrictCode(null);
      } else {
        objProxy.realmSet$shopDistrictCode((String) json.getString("shopDistrictCode"));
      }
    }
    if (json.has("shopPinCode")) {
      if (json.isNull("shopPinCode")) {
        objProxy.realmSet$shopPinCode(null);
      } else {
        objProxy.realmSet$shopPinCode((String) json.getString("shopPinCode"));
      }
    }
    if (json.has("applicationStatus")) {
      if (json.isNull("applicationStatus")) {
        objProxy.realmSet$applicationStatus(null);
      } else {
        objProxy.realmSet$applicationStatus((String) json.getString("applicationStatus"));
      }
    }
    if (json.has("idProofType")) {
      if (json.isNull("idProofType")) {
        objProxy.realmSet$idProofType(null);
      } else {
        objProxy.realmSet$idProofType((String) json.getString("idProofType"));
      }
    }
    if (json.has("idProofNumber")) {
      if (json.isNull("idProofNumber")) {
        objProxy.realmSet$idProofNumber(null);
      } else {
        objProxy.realmSet$idProofNumber((String) json.getString("idProofNumber"));
      }
    }
    // id has no null form, so it is handled differently from the string keys.
    if (json.has("id")) {
      if (json.isNull("id")) {
        // A JSON null for id throws, but the row created above already exists; what happens to it
        // depends on the caller's transaction.
        throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
      } else {
        // getInt converts numeric values, so 3.7 is stored as 3. A value that cannot be read as a
        // number throws JSONException.
        objProxy.realmSet$id((int) json.getInt("id"));
      }
    }
    // Returns the managed proxy, not an unmanaged copy.
    return obj;
  }

  /**
   * Parses one JSON object from a stream into a plain object first, and writes to the Realm only
   * once parsing has finished.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static UserSelfProfile createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // The object is unmanaged until copyToRealm, so the setters below only fill Java fields and no
    // transaction is needed while reading.
    UserSelfProfile obj = new UserSelfProfile();
    final in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface objProxy = (in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface) obj;
    // The stream must be positioned at the start of a JSON object; any other token makes
    // beginObject throw.
    reader.beginObject();
    // Fields are handled in whatever order they appear; if a key repeats, the last value wins.
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("mobile")) {
        // A JSON null must still be consumed with skipValue; otherwise the reader would not
        // advance and the next nextName call would fail.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$mobile(null);
        } else {
          // Android's JsonReader.nextString also returns numbers as their text, so a numeric
          // mobile becomes a string like the JSONObject path.
          objProxy.realmSet$mobile((String) reader.nextString());
        }
      } else if (name.equals("referrerMobile")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$referrerMobile(null);
        } else {
          objProxy.realmSet$referrerMobile((String) reader.nextString());
        }
      } else if (name.equals("shopTypeCode")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$shopTypeCode(null);
        } else {
          objProxy.realmSet$shopTypeCode((String) reader.nextString());
        }
      } else if (name.equals("otherShopType")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$otherShopType(null);
        } else {
          objProxy.realmSet$otherShopType((String) reader.nextString());
        }
      } else if (name.equals("shopName")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$shopName(null);
        } else {
          objProxy.realmSet$shopName((String) reader.nextString());
        }
      } else if (name.equals("shopOwnerName")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$shopOwnerName(null);
        } else {
          objProxy.realmSet$shopOwnerName((String) reader.nextString());
        }
      } else if (name.equals("shopAddress")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$shopAddress(null);
        } else {
          objProxy.realmSet$shopAddress((String) reader.nextString());
        }
      } else if (name.equals("shopStateCode")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$shopStateCode(null);
        } else {
          objProxy.realmSet$shopStateCode((String) reader.nextString());
        }
      } else if (name.equals("shopDistrictCode")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$shopDistrictCode(null);
        } else {
          objProxy.realmSet$shopDistrictCode((String) reader.nextString());
        }
      } else if (name.equals("shopPinCode")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$shopPinCode(null);
        } else {
          objProxy.realmSet$shopPinCode((String) reader.nextString());
        }
      } else if (name.equals("applicationStatus")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$applicationStatus(null);
        } else {
          objProxy.realmSet$applicationStatus((String) reader.nextString());
        }
      } else if (name.equals("idProofType")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$idProofType(null);
        } else {
          objProxy.realmSet$idProofType((String) reader.nextString());
        }
      } else if (name.equals("idProofNumber")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$idProofNumber(null);
        } else {
          objProxy.realmSet$idProofNumber((String) reader.nextString());
        }
      } else if (name.equals("id")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          // The null token is consumed before throwing, and because nothing has been copied to the
          // Realm yet, a null id leaves the database untouched.
          throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
        } else {
          // nextInt accepts a numeric string such as "12" but throws NumberFormatException for a
          // non-integral value like 1.5.
          objProxy.realmSet$id((int) reader.nextInt());
        }
      } else {
        // Unknown keys are skipped, including nested objects or arrays, so extra server fields do
        // not break parsing.
        reader.skipValue();
      }
    }
    // Consumes the closing brace; the reader is left positioned after this object.
    reader.endObject();
    // Copies the finished plain object into the Realm and returns the managed version; this step
    // needs a write transaction.
    return realm.copyToRealm(obj);
  }

  /**
   * Returns a managed UserSelfProfile for object, reusing it when it already lives in this Realm
   * file, else taking it from the cache or copying it. The update argument is only passed on to
   * copy.
   */
  public static UserSelfProfile copyOrUpdate(Realm realm, UserSelfProfileColumnInfo columnInfo,
      UserSelfProfile object, boolean update, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // Frozen objects fall through to the copy path even when they come from this Realm, so a new
    // row is produced for them.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
        final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
        // A live object from another thread's Realm cannot be read safely here, so this throws
        // instead of copying.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
              " threads cannot be copied into this Realm instance.");
        }
        // Same file and same thread means the object already belongs here, so it is returned
        // unchanged and nothing is written.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache holds objects already copied during this operation, so a repeated reference
    // returns the existing copy instead of a second row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (UserSelfProfile) cachedRealmObject;
    } else {
      // Reached for unmanaged objects, frozen objects and live objects from another Realm file on
      // the same thread.
      return copy(realm, columnInfo, object, update, cache, flags);
    }
  }

  /**
   * Creates a new row holding all fourteen values of newObject and returns its managed proxy,
   * recording the pair in cache.
   */
  public static UserSelfProfile copy(Realm realm, UserSelfProfileColumnInfo columnInfo,
      UserSelfProfile newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // Checked again because callers can reach copy without going through copyOrUpdate.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (UserSelfProfile) cachedRealmObject;
    } else {
      // OsObjectBuilder gathers all column values first and creates the row with them in a single
      // step, instead of writing cell by cell.
      Table table = realm.getTable(UserSelfProfile.class);
      OsObjectBuilder builder = new OsObjectBuilder(table, flags);
      // Values are read through the proxy interface, so the source can be an unmanaged object or a
      // proxy of another Realm.
      builder.addString(columnInfo.mobileColKey, ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface) newObject).realmGet$mobile());
      builder.addString(columnInfo.referrerMobileColKey, ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface) newObject).realmGet$referrerMobile());
      builder.addString(columnInfo.shopTypeCodeColKey, ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface) newObject).realmGet$shopTypeCode());
      builder.addString(columnInfo.otherShopTypeColKey, ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface) newObject).realmGet$otherShopType());
      builder.addString(columnInfo.shopNameColKey, ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface) newObject).realmGet$shopName());
      builder.addString(columnInfo.shopOwnerNameColKey, ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface) newObject).realmGet$shopOwnerName());
      builder.addString(columnInfo.shopAddressColKey, ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface) newObject).realmGet$shopAddress());
      builder.addString(columnInfo.shopStateCodeColKey, ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface) newObject).realmGet$shopStateCode());
      builder.addString(columnInfo.shopDistrictCodeColKey, ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface) newObject).realmGet$shopDistrictCode());
      builder.addString(columnInfo.shopPinCodeColKey, ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface) newObject).realmGet$shopPinCode());
      builder.addString(columnInfo.applicationStatusColKey, ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface) newObject).realmGet$applicationStatus());
      builder.addString(columnInfo.idProofTypeColKey, ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface) newObject).realmGet$idProofType());
      builder.addString(columnInfo.idProofNumberColKey, ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface) newObject).realmGet$idProofNumber());
      // The int id is added as a 64-bit integer.
      builder.addInteger(columnInfo.idColKey, ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface) newObject).realmGet$id());

      // Create the underlying object and cache it.
      Row row = builder.createNewObject();
      // Wraps the new row in a proxy through the thread-local context, with default values
      // ignored.
      in_dravivo_merchant_common_entities_UserSelfProfileRealmProxy realmObjectCopy = newProxyInstance(realm, row);
      // Cached under the source object so later references in the same operation reuse this copy.
      cache.put(newObject, realmObjectCopy);

      return realmObjectCopy;
    }
  }

  /**
   * Writes object as a new row using direct table calls, with no proxy created, and returns the
   * row's object key.
   */
  public static long insert(Realm realm, UserSelfProfile object,
      Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      // An object already managed by this Realm file needs no write, so its existing key is
      // returned.
      if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(UserSelfProfile.class);
    // The native table pointer is reused for each cell write below instead of going through the
    // Table wrapper.
    long tableNativePtr = table.getNativePtr();
    UserSelfProfileColumnInfo columnInfo = (UserSelfProfileColumnInfo) realm.getSchema().getColumnInfo(UserSelfProfile.class);
    // Always creates a new row for objects that reach this point; nothing looks for an existing
    // row to reuse.
    long objectKey = OsObject.createRow(table);
    // Recorded before the cell writes so the key is in cache even while fields are still being
    // filled.
    cache.put(object, objectKey);
    String realmGet$mobile = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$mobile();
    // A null string is skipped, so the column keeps whatever value the new row was created with
    // rather than being set explicitly.
    if (realmGet$mobile != null) {
      // The final false marks this as an ordinary write, unlike the true flag the setters pass
      // while an object is under construction.
      Table.nativeSetString(tableNativePtr, columnInfo.mobileColKey, objectKey, realmGet$mobile, false);
    }
    String realmGet$referrerMobile = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$referrerMobile();
    if (realmGet$referrerMobile != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.referrerMobileColKey, objectKey, realmGet$referrerMobile, false);
    }
    String realmGet$shopTypeCode = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopTypeCode();
    if (realmGet$shopTypeCode != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.shopTypeCodeColKey, objectKey, realmGet$shopTypeCode, false);
    }
    String realmGet$otherShopType = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$otherShopType();
    if (realmGet$otherShopType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.otherShopTypeColKey, objectKey, realmGet$otherShopType, false);
    }
    String realmGet$shopName = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopName();
    if (realmGet$shopName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.shopNameColKey, objectKey, realmGet$shopName, false);
    }
    String realmGet$shopOwnerName = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopOwnerName();
    if (realmGet$shopOwnerName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.shopOwnerNameColKey, objectKey, realmGet$shopOwnerName, false);
    }
    String realmGet$shopAddress = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopAddress();
    if (realmGet$shopAddress != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.shopAddressColKey, objectKey, realmGet$shopAddress, false);
    }
    String realmGet$shopStateCode = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopStateCode();
    if (realmGet$shopStateCode != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.shopStateCodeColKey, objectKey, realmGet$shopStateCode, false);
    }
    String realmGet$shopDistrictCode = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopDistrictCode();
    if (realmGet$shopDistrictCode != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.shopDistrictCodeColKey, objectKey, realmGet$shopDistrictCode, false);
    }
    String realmGet$shopPinCode = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopPinCode();
    if (realmGet$shopPinCode != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.shopPinCodeColKey, objectKey, realmGet$shopPinCode, false);
    }
    String realmGet$applicationStatus = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$applicationStatus();
    if (realmGet$applicationStatus != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.applicationStatusColKey, objectKey, realmGet$applicationStatus, false);
    }
    String realmGet$idProofType = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$idProofType();
    if (realmGet$idProofType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.idProofTypeColKey, objectKey, realmGet$idProofType, false);
    }
    String realmGet$idProofNumber = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$idProofNumber();
    if (realmGet$idProofNumber != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.idProofNumberColKey, objectKey, realmGet$idProofNumber, false);
    }
    // id is always written because a primitive int has no null case.
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, objectKey, ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$id(), false);
    // The returned key identifies the row within this table only.
    return objectKey;
  }

  /**
   * Bulk form of insert: table, native pointer and column info are looked up once for the whole
   * batch instead of once per object.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(UserSelfProfile.class);
    long tableNativePtr = table.getNativePtr();
    UserSelfProfileColumnInfo columnInfo = (UserSelfProfileColumnInfo) realm.getSchema().getColumnInfo(UserSelfProfile.class);
    UserSelfProfile object = null;
    while (objects.hasNext()) {
      object = (UserSelfProfile) objects.next();
      // Objects already in cache, whether repeated in this batch or seen earlier in the operation,
      // are skipped so they do not get a second row.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy objectProxy = (RealmObjectProxy) object;
        // Objects already managed by this Realm file are only recorded with their existing key; no
        // row is written for them.
        if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
      }
      // Each remaining object gets a new row, and the same cell-write steps as single insert
      // follow.
      long objectKey = OsObject.createRow(table);
      cache.put(object, objectKey);
      String realmGet$mobile = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$mobile();
      if (realmGet$mobile != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.mobileColKey, objectKey, realmGet$mobile, false);
      }
      String realmGet$referrerMobile = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$referrerMobile();
      if (realmGet$referrerMobile != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.referrerMobileColKey, objectKey, realmGet$referrerMobile, false);
      }
      String realmGet$shopTypeCode = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopTypeCode();
      if (realmGet$shopTypeCode != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.shopTypeCodeColKey, objectKey, realmGet$shopTypeCode, false);
      }
      String realmGet$otherShopType = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$otherShopType();
      if (realmGet$otherShopType != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.otherShopTypeColKey, objectKey, realmGet$otherShopType, false);
      }
      String realmGet$shopName = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopName();
      if (realmGet$shopName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.shopNameColKey, objectKey, realmGet$shopName, false);
      }
      String realmGet$shopOwnerName = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopOwnerName();
      if (realmGet$shopOwnerName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.shopOwnerNameColKey, objectKey, realmGet$shopOwnerName, false);
      }
      String realmGet$shopAddress = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopAddress();
      if (realmGet$shopAddress != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.shopAddressColKey, objectKey, realmGet$shopAddress, false);
      }
      String realmGet$shopStateCode = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopStateCode();
      if (realmGet$shopStateCode != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.shopStateCodeColKey, objectKey, realmGet$shopStateCode, false);
      }
      String realmGet$shopDistrictCode = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopDistrictCode();
      if (realmGet$shopDistrictCode != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.shopDistrictCodeColKey, objectKey, realmGet$shopDistrictCode, false);
      }
      String realmGet$shopPinCode = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopPinCode();
      if (realmGet$shopPinCode != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.shopPinCodeColKey, objectKey, realmGet$shopPinCode, false);
      }
      String realmGet$applicationStatus = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$applicationStatus();
      if (realmGet$applicationStatus != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.applicationStatusColKey, objectKey, realmGet$applicationStatus, false);
      }
      String realmGet$idProofType = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$idProofType();
      if (realmGet$idProofType != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.idProofTypeColKey, objectKey, realmGet$idProofType, false);
      }
      String realmGet$idProofNumber = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$idProofNumber();
      if (realmGet$idProofNumber != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.idProofNumberColKey, objectKey, realmGet$idProofNumber, false);
      }
      // Writes id last for each object, as the single-object insert does.
      Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, objectKey, ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$id(), false);
    }
  }

  /**
   * Like insert, but every null string is written as an explicit null. For an object not managed
   * here, a new row is still created.
   */
  public static long insertOrUpdate(Realm realm, UserSelfProfile object,
      Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      // As in insert, an object already managed by this Realm file only has its key returned.
      if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(UserSelfProfile.class);
    long tableNativePtr = table.getNativePtr();
    UserSelfProfileColumnInfo columnInfo = (UserSelfProfileColumnInfo) realm.getSchema().getColumnInfo(UserSelfProfile.class);
    // A new row is created for this object; this branch never looks up or reuses an existing row.
    long objectKey = OsObject.createRow(table);
    cache.put(object, objectKey);
    String realmGet$mobile = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$mobile();
    if (realmGet$mobile != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.mobileColKey, objectKey, realmGet$mobile, false);
    } else {
      // Unlike insert, a null field is stored as an explicit null, so every column is written for
      // each object.
      Table.nativeSetNull(tableNativePtr, columnInfo.mobileColKey, objectKey, false);
    }
    String realmGet$referrerMobile = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$referrerMobile();
    if (realmGet$referrerMobile != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.referrerMobileColKey, objectKey, realmGet$referrerMobile, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.referrerMobileColKey, objectKey, false);
    }
    String realmGet$shopTypeCode = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopTypeCode();
    if (realmGet$shopTypeCode != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.shopTypeCodeColKey, objectKey, realmGet$shopTypeCode, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.shopTypeCodeColKey, objectKey, false);
    }
    String realmGet$otherShopType = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$otherShopType();
    if (realmGet$otherShopType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.otherShopTypeColKey, objectKey, realmGet$otherShopType, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.otherShopTypeColKey, objectKey, false);
    }
    String realmGet$shopName = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopName();
    if (realmGet$shopName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.shopNameColKey, objectKey, realmGet$shopName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.shopNameColKey, objectKey, false);
    }
    String realmGet$shopOwnerName = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopOwnerName();
    if (realmGet$shopOwnerName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.shopOwnerNameColKey, objectKey, realmGet$shopOwnerName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.shopOwnerNameColKey, objectKey, false);
    }
    String realmGet$shopAddress = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopAddress();
    if (realmGet$shopAddress != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.shopAddressColKey, objectKey, realmGet$shopAddress, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.shopAddressColKey, objectKey, false);
    }
    String realmGet$shopStateCode = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopStateCode();
    if (realmGet$shopStateCode != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.shopStateCodeColKey, objectKey, realmGet$shopStateCode, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.shopStateCodeColKey, objectKey, false);
    }
    String realmGet$shopDistrictCode = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopDistrictCode();
    if (realmGet$shopDistrictCode != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.shopDistrictCodeColKey, objectKey, realmGet$shopDistrictCode, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.shopDistrictCodeColKey, objectKey, false);
    }
    String realmGet$shopPinCode = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopPinCode();
    if (realmGet$shopPinCode != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.shopPinCodeColKey, objectKey, realmGet$shopPinCode, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.shopPinCodeColKey, objectKey, false);
    }
    String realmGet$applicationStatus = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$applicationStatus();
    if (realmGet$applicationStatus != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.applicationStatusColKey, objectKey, realmGet$applicationStatus, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.applicationStatusColKey, objectKey, false);
    }
    String realmGet$idProofType = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$idProofType();
    if (realmGet$idProofType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.idProofTypeColKey, objectKey, realmGet$idProofType, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.idProofTypeColKey, objectKey, false);
    }
    String realmGet$idProofNumber = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$idProofNumber();
    if (realmGet$idProofNumber != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.idProofNumberColKey, objectKey, realmGet$idProofNumber, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.idProofNumberColKey, objectKey, false);
    }
    // id is written unconditionally; the int value is stored in the 64-bit column.
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, objectKey, ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$id(), false);
    // Returns the key of the row just written.
    return objectKey;
  }

  /**
   * Bulk form of insertOrUpdate, with lookups done once per batch and explicit nulls written for
   * null strings.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(UserSelfProfile.class);
    long tableNativePtr = table.getNativePtr();
    UserSelfProfileColumnInfo columnInfo = (UserSelfProfileColumnInfo) realm.getSchema().getColumnInfo(UserSelfProfile.class);
    UserSelfProfile object = null;
    while (objects.hasNext()) {
      object = (UserSelfProfile) objects.next();
      // Skips objects already handled in this operation, so duplicates in the iterator are written
      // once.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy objectProxy = (RealmObjectProxy) object;
        // Managed objects of this file only record their existing key and are not written again.
        if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
      }
      // Each new object gets a fresh row before its fields are written.
      long objectKey = OsObject.createRow(table);
      cache.put(object, objectKey);
      String realmGet$mobile = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$mobile();
      if (realmGet$mobile != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.mobileColKey, objectKey, realmGet$mobile, false);
      } else {
        // Explicit null, as in the single-object insertOrUpdate.
        Table.nativeSetNull(tableNativePtr, columnInfo.mobileColKey, objectKey, false);
      }
      String realmGet$referrerMobile = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$referrerMobile();
      if (realmGet$referrerMobile != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.referrerMobileColKey, objectKey, realmGet$referrerMobile, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.referrerMobileColKey, objectKey, false);
      }
      String realmGet$shopTypeCode = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopTypeCode();
      if (realmGet$shopTypeCode != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.shopTypeCodeColKey, objectKey, realmGet$shopTypeCode, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.shopTypeCodeColKey, objectKey, false);
      }
      String realmGet$otherShopType = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$otherShopType();
      if (realmGet$otherShopType != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.otherShopTypeColKey, objectKey, realmGet$otherShopType, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.otherShopTypeColKey, objectKey, false);
      }
      String realmGet$shopName = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopName();
      if (realmGet$shopName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.shopNameColKey, objectKey, realmGet$shopName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.shopNameColKey, objectKey, false);
      }
      String realmGet$shopOwnerName = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopOwnerName();
      if (realmGet$shopOwnerName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.shopOwnerNameColKey, objectKey, realmGet$shopOwnerName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.shopOwnerNameColKey, objectKey, false);
      }
      String realmGet$shopAddress = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopAddress();
      if (realmGet$shopAddress != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.shopAddressColKey, objectKey, realmGet$shopAddress, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.shopAddressColKey, objectKey, false);
      }
      String realmGet$shopStateCode = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopStateCode();
      if (realmGet$shopStateCode != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.shopStateCodeColKey, objectKey, realmGet$shopStateCode, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.shopStateCodeColKey, objectKey, false);
      }
      String realmGet$shopDistrictCode = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopDistrictCode();
      if (realmGet$shopDistrictCode != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.shopDistrictCodeColKey, objectKey, realmGet$shopDistrictCode, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.shopDistrictCodeColKey, objectKey, false);
      }
      String realmGet$shopPinCode = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$shopPinCode();
      if (realmGet$shopPinCode != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.shopPinCodeColKey, objectKey, realmGet$shopPinCode, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.shopPinCodeColKey, objectKey, false);
      }
      String realmGet$applicationStatus = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$applicationStatus();
      if (realmGet$applicationStatus != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.applicationStatusColKey, objectKey, realmGet$applicationStatus, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.applicationStatusColKey, objectKey, false);
      }
      String realmGet$idProofType = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$idProofType();
      if (realmGet$idProofType != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.idProofTypeColKey, objectKey, realmGet$idProofType, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.idProofTypeColKey, objectKey, false);
      }
      String realmGet$idProofNumber = ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$idProofNumber();
      if (realmGet$idProofNumber != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.idProofNumberColKey, objectKey, realmGet$idProofNumber, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.idProofNumberColKey, objectKey, false);
      }
      // id closes each object's write; the loop then moves on to the next element.
      Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, objectKey, ((in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface)object).realmGet$id(), false);
    }
  }

  /**
   * Builds a managed proxy for an existing row by filling the thread-local context, constructing
   * the proxy and clearing the context again.
   */
  public static in_dravivo_merchant_common_entities_UserSelfProfileRealmProxy newProxyInstance(
      BaseRealm realm, Row row) {
    // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // Passes false for accepting default values and no excluded fields, so setter calls made
    // during construction are dropped and the stored row keeps its values.
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(UserSelfProfile.class), false, Collections.<String>emptyList());
    // The constructor path reads the context set just above through realm$injectObjectContext.
    in_dravivo_merchant_common_entities_UserSelfProfileRealmProxy obj = new in_dravivo_merchant_common_entities_UserSelfProfileRealmProxy();
    // Cleared at once so a later construction on this thread cannot pick up this Realm and row by
    // mistake.
    objectContext.clear();
    return obj;
  }

  /**
   * Makes an unmanaged copy of a managed object, using currentDepth and maxDepth to bound how far
   * the copy goes and cache to reuse copies already made.
   */
  public static UserSelfProfile createDetachedCopy(UserSelfProfile realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    // Past the depth limit or given null, this returns null instead of a copy; with currentDepth 3
    // and maxDepth 2 the result is null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // Check if object is already cached.
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    UserSelfProfile unmanagedObject;
    if (cachedObject == null) {
      // If not cached, create a new object.
      unmanagedObject = new UserSelfProfile();
      // Add it to the cache immediately, before exploring the rest of the graph,
      // otherwise circular references can cause issues.
      cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // If cached, verify if the new depth is lower than the previously cached one. If so, use the
      // cache data and update the object.
      if (currentDepth >= cachedObject.minDepth) {
        // An object already copied at the same or a shallower depth is reused as is; first seen at
        // depth 1 and reached again at depth 2, the cached copy is returned.
        return (UserSelfProfile) cachedObject.object;
      }
      unmanagedObject = (UserSelfProfile) cachedObject.object;
      // Reached at a shallower depth than before, for example depth 1 after depth 3: the existing
      // copy is refreshed and minDepth drops to 1.
      cachedObject.minDepth = currentDepth;
    }
    in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface unmanagedCopy = (in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface) unmanagedObject;
    in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface realmSource = (in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface) realmObject;
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
    // The target is a plain object, so these setters only fill Java fields; the getters read the
    // source row and need a valid Realm.
    unmanagedCopy.realmSet$mobile(realmSource.realmGet$mobile());
    unmanagedCopy.realmSet$referrerMobile(realmSource.realmGet$referrerMobile());
    unmanagedCopy.realmSet$shopTypeCode(realmSource.realmGet$shopTypeCode());
    unmanagedCopy.realmSet$otherShopType(realmSource.realmGet$otherShopType());
    unmanagedCopy.realmSet$shopName(realmSource.realmGet$shopName());
    unmanagedCopy.realmSet$shopOwnerName(realmSource.realmGet$shopOwnerName());
    unmanagedCopy.realmSet$shopAddress(realmSource.realmGet$shopAddress());
    unmanagedCopy.realmSet$shopStateCode(realmSource.realmGet$shopStateCode());
    unmanagedCopy.realmSet$shopDistrictCode(realmSource.realmGet$shopDistrictCode());
    unmanagedCopy.realmSet$shopPinCode(realmSource.realmGet$shopPinCode());
    unmanagedCopy.realmSet$applicationStatus(realmSource.realmGet$applicationStatus());
    unmanagedCopy.realmSet$idProofType(realmSource.realmGet$idProofType());
    unmanagedCopy.realmSet$idProofNumber(realmSource.realmGet$idProofNumber());
    // id is copied as the int already narrowed by realmGet$id.
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());

    // Returns the same instance stored in cache, so every reference to the source in this
    // operation resolves to one copy.
    return unmanagedObject;
  }

  @Override
  public String toString() {
    // Checked first because the getters below would throw on a deleted object or closed Realm.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Produces text like UserSelfProfile = proxy[{mobile:98},{referrerMobile:null},...,{id:5}],
    // with null strings shown as the word null.
    StringBuilder stringBuilder = new StringBuilder("UserSelfProfile = proxy[");
    stringBuilder.append("{mobile:");
    stringBuilder.append(realmGet$mobile() != null ? realmGet$mobile() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{referrerMobile:");
    stringBuilder.append(realmGet$referrerMobile() != null ? realmGet$referrerMobile() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{shopTypeCode:");
    stringBuilder.append(realmGet$shopTypeCode() != null ? realmGet$shopTypeCode() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{otherShopType:");
    stringBuilder.append(realmGet$otherShopType() != null ? realmGet$otherShopType() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{shopName:");
    stringBuilder.append(realmGet$shopName() != null ? realmGet$shopName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{shopOwnerName:");
    stringBuilder.append(realmGet$shopOwnerName() != null ? realmGet$shopOwnerName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{shopAddress:");
    stringBuilder.append(realmGet$shopAddress() != null ? realmGet$shopAddress() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{shopStateCode:");
    stringBuilder.append(realmGet$shopStateCode() != null ? realmGet$shopStateCode() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{shopDistrictCode:");
    stringBuilder.append(realmGet$shopDistrictCode() != null ? realmGet$shopDistrictCode() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{shopPinCode:");
    stringBuilder.append(realmGet$shopPinCode() != null ? realmGet$shopPinCode() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{applicationStatus:");
    stringBuilder.append(realmGet$applicationStatus() != null ? realmGet$applicationStatus() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{idProofType:");
    stringBuilder.append(realmGet$idProofType() != null ? realmGet$idProofType() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{idProofNumber:");
    stringBuilder.append(realmGet$idProofNumber() != null ? realmGet$idProofNumber() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{id:");
    // id is printed as a number and never as null, because it is a primitive int.
    stringBuilder.append(realmGet$id());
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

    // Uses the 17 and 31 multiply-and-add scheme; a null path or table name adds 0.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key into an int: key 0x100000002 XOR its upper half 0x1 gives 0x100000003,
    // which the cast reduces to 3.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // getClass is compared strictly, so an unmanaged UserSelfProfile is never equal to a proxy,
    // even with identical field values.
    if (o == null || getClass() != o.getClass()) return false;
    in_dravivo_merchant_common_entities_UserSelfProfileRealmProxy aUserSelfProfile = (in_dravivo_merchant_common_entities_UserSelfProfileRealmProxy)o;

    BaseRealm baseRealm = proxyState.getRealm$realm();
    BaseRealm otherBaseRealm = aUserSelfProfile.proxyState.getRealm$realm();
    String path = baseRealm.getPath();
    String otherPath = otherBaseRealm.getPath();
    // Compares paths in a null-safe way: two null paths match, and one null path against a
    // non-null one does not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    // A frozen and a live Realm can share a path, so compare frozen state and version too.
    boolean isFrozen = baseRealm.isFrozen();
    boolean otherIsFrozen = otherBaseRealm.isFrozen();
    if (isFrozen != otherIsFrozen) return false;
    // Live Realms at different versions give unequal proxies even for the same row; for example
    // two frozen snapshots of the same row taken at different versions are not equal.
    boolean versionIDEqual = baseRealm.sharedRealm.getVersionID().equals(otherBaseRealm.sharedRealm.getVersionID());
    if (!versionIDEqual) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aUserSelfProfile.proxyState.getRow$realm().getTable().getName();

    // Table names are compared in the same null-safe way as the paths.
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // The object key decides the result last; it identifies the row only within the table already
    // compared above.
    return proxyState.getRow$realm().getObjectKey() == aUserSelfProfile.proxyState.getRow$realm().getObjectKey();
  }
}
