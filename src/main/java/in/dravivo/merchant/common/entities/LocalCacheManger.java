/*
 * Static helpers over the default Realm for cached reference data and user data: banks, business
 * types, states, districts, user documents and the shop profile. The code-to-name and name-to-code
 * lookups let a screen show display names while storing codes, and districts are always matched
 * together with their state code. The entity getters return either the stored managed row or a
 * fresh unmanaged placeholder, so they never return null. The string lookups return null instead.
 * The delete methods query first and then delete the live results inside a transaction.
 */
package in.dravivo.merchant.common.entities;

import android.text.TextUtils;

import in.dravivo.merchant.common.utils.ModelsUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * This class is strictly for local Cache
 */

public class LocalCacheManger {

    /**
     * The private constructor stops instantiation, since every member is static.
     */
    private LocalCacheManger(){
    }

    /**
     * Removes every UserDocument whose mobile equals the argument. With no match the results are
     * empty and the delete does nothing. Any exception is caught, so the caller gets no sign of
     * whether rows were removed.
     */
    public static void clearAllUserDocs(String mobile){
        try {
            // The results are found outside the transaction and deleted inside it, because Realm
            // allows deletes only in a write transaction. They are final so that the anonymous
            // Transaction can capture them.
            final RealmResults<UserDocument> realmResults = Realm.getDefaultInstance().where(UserDocument.class)
                    .equalTo("mobile", mobile)
                    .findAll();
            Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realmResults.deleteAllFromRealm();
                }
            });
        }catch(Exception e){
        }
    }

    /**
     * Same query-then-delete pattern as clearAllUserDocs, applied to every UserSelfProfile row for
     * the given mobile.
     */
    public static void deleteUser(String msisdn){
        try {
            final RealmResults<UserSelfProfile> realmResults = Realm.getDefaultInstance().where(UserSelfProfile.class)
                    .equalTo("mobile", msisdn)
                    .findAll();
            Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realmResults.deleteAllFromRealm();
                }
            });
        }catch(Exception e){

        }
    }

    /**
     * Returns the first stored bank whose code matches. For a null or empty code, or when nothing
     * matches, it returns a new unmanaged BankListEntity that carries only that code. For example,
     * an absent "XYZ" yields an entity with code "XYZ" and no other fields set.
     */
    public static BankListEntity getBankFromCode(String bankCode){
        BankListEntity bankListEntity = null;
        // TextUtils.isEmpty treats null and "" alike, so both skip the query and fall through to
        // the placeholder.
        if(TextUtils.isEmpty(bankCode) == false) {
            bankListEntity = Realm.getDefaultInstance().where(BankListEntity.class)
                    .equalTo("code", bankCode)
                    .findFirst();
        }
        if(bankListEntity == null) {
            bankListEntity = new BankListEntity();
            bankListEntity.setCode(bankCode);
        }
        return bankListEntity;
    }

    /**
     * Same contract as getBankFromCode, applied to business types: it returns the stored row or an
     * unmanaged placeholder holding the given code.
     */
    public static BusinessTypeListEntity getBusinessFromCode(String businessCode){
        BusinessTypeListEntity businessTypeListEntity = null;
        if(TextUtils.isEmpty(businessCode) == false) {
            businessTypeListEntity = Realm.getDefaultInstance().where(BusinessTypeListEntity.class)
                    .equalTo("code", businessCode)
                    .findFirst();
        }
        if(businessTypeListEntity == null) {
            businessTypeListEntity = new BusinessTypeListEntity();
            businessTypeListEntity.setCode(businessCode);
        }
        return businessTypeListEntity;
    }

    /**
     * Collects the name of every stored business type, in the order Realm returns them. Three rows
     * give a length-3 array. It returns null, not an empty array, when none are stored.
     */
    public static String[] getBusinessTypes(){
        List<BusinessTypeListEntity> businessTypeListEntities = Realm.getDefaultInstance().where(BusinessTypeListEntity.class).findAll();
        if(ModelsUtils.isNotEmpty(businessTypeListEntities)){
            String[] result = new String[businessTypeListEntities.size()];
            // i tracks the array slot because the for-each loop gives no index. The array size and
            // the loop both come from the same results, so the index stays within bounds.
            int i = 0;
            for(BusinessTypeListEntity businessTypeListEntity : businessTypeListEntities){
                result[i++] = businessTypeListEntity.getName();
            }
            return result;
        }
        return null;
    }

    /**
     * Inverse of getNameFromBusinessTypeCode: it needs an exact name match and returns null for
     * empty input or no match.
     */
    public static String getCodeForABusinessTypeName(String businessTypeName){
        if(TextUtils.isEmpty(businessTypeName) == false) {
            BusinessTypeListEntity businessTypeListEntity = Realm.getDefaultInstance().where(BusinessTypeListEntity.class)
                    .equalTo("name", businessTypeName)
                    .findFirst();
            if(businessTypeListEntity != null){
                return businessTypeListEntity.getCode();
            }
        }
        return null;
    }

    /**
     * Both name and stateCode must match, so a district name is resolved only within the given
     * state. It returns null if either argument is empty or no row matches.
     */
    public static String getCodeForADistrict(String stateCode, String districtName){
        if(TextUtils.isEmpty(stateCode) == false && TextUtils.isEmpty(districtName) == false) {
            DistrictEntity districtEntity = Realm.getDefaultInstance().where(DistrictEntity.class)
                    .equalTo("name", districtName).and()
                    .equalTo("stateCode", stateCode)
                    .findFirst();
            if (districtEntity != null) {
                return districtEntity.getCode();
            }
        }
        return null;
    }

    /**
     * Returns the code of the first state whose name matches exactly, or null for empty input or
     * no match.
     */
    public static String getCodeForAState(String stateName){
        if(TextUtils.isEmpty(stateName) == false) {
            StateEntity stateEntity = Realm.getDefaultInstance().where(StateEntity.class)
                    .equalTo("name", stateName)
                    .findFirst();
            if(stateEntity != null){
                return stateEntity.getCode();
            }
        }
        return null;
    }

    /**
     * Unlike the other lookups, this one does not check stateCode for emptiness before querying.
     * It returns the district names in query order, or null when no district matches.
     */
    public static String[] getDistrictsForAState(String stateCode){
        List<DistrictEntity> districtEntities = Realm.getDefaultInstance().where(DistrictEntity.class)
                .equalTo("stateCode", stateCode)
                .findAll();
        if(ModelsUtils.isNotEmpty(districtEntities)){
            String[] result = new String[districtEntities.size()];
            int i = 0;
            for(DistrictEntity districtEntity : districtEntities){
                result[i++] = districtEntity.getName();
            }
            return result;
        }
        return null;
    }

    /**
     * Inverse of getCodeForADistrict: it finds the district by code within the given state and
     * returns its name, or null.
     */
    public static String getNameFromADistrictCode(String stateCode, String districtCode){
        if(TextUtils.isEmpty(stateCode) == false && TextUtils.isEmpty(districtCode) == false) {
            DistrictEntity districtEntity = Realm.getDefaultInstance().where(DistrictEntity.class)
                    .equalTo("code", districtCode).and()
                    .equalTo("stateCode", stateCode)
                    .findFirst();
            if (districtEntity != null) {
                return districtEntity.getName();
            }
        }
        return null;
    }

    /**
     * Returns the name for a business type code, or null for empty input or an unknown code.
     */
    public static String getNameFromBusinessTypeCode(String businessTypeCode){
        if(TextUtils.isEmpty(businessTypeCode) == false) {
            BusinessTypeListEntity businessTypeListEntity = Realm.getDefaultInstance().where(BusinessTypeListEntity.class)
                    .equalTo("code", businessTypeCode)
                    .findFirst();
            if(businessTypeListEntity != null){
                return businessTypeListEntity.getName();
            }
        }
        return null;
    }

    /**
     * Returns the name for a state code, or null for empty input or an unknown code.
     */
    public static String getNameFromStateCode(String stateCode){
        if(TextUtils.isEmpty(stateCode) == false) {
            StateEntity stateEntity = Realm.getDefaultInstance().where(StateEntity.class)
                    .equalTo("code", stateCode)
                    .findFirst();
            if(stateEntity != null){
                return stateEntity.getName();
            }
        }
        return null;
    }

    /**
     * The docNumber argument is matched against the docName field. The live RealmResults is
     * returned directly, so the list reflects later writes while its Realm stays open. It returns
     * null only when the query throws.
     */
    public static List<UserDocument> getPages(String mobile, String docNumber) {
        try {
            final RealmResults<UserDocument> realmResults = Realm.getDefaultInstance().where(UserDocument.class)
                    .equalTo("mobile", mobile).and()
                    .equalTo("docName", docNumber)
                    .findAll();
            return realmResults;
        }catch(Exception e){
        }
        return null;
    }

    /**
     * Same array building as getBusinessTypes, over states: it returns every state name, or null
     * when none are stored.
     */
    public static String[] getStates(){
        List<StateEntity> stateEntities = Realm.getDefaultInstance().where(StateEntity.class).findAll();
        if(ModelsUtils.isNotEmpty(stateEntities)){
            String[] result = new String[stateEntities.size()];
            int i = 0;
            for(StateEntity stateEntity : stateEntities){
                result[i++] = stateEntity.getName();
            }
            return result;
        }
        return null;
    }

    /**
     * Returns the stored profile for the mobile, or a new unmanaged one with only the mobile set.
     * That placeholder is not persisted by this method.
     */
    public static UserSelfProfile getUserSelfProfile(String mobile){
        UserSelfProfile userSelfProfile = Realm.getDefaultInstance().where(UserSelfProfile.class)
                .equalTo("mobile", mobile)
                .findFirst();
        if(userSelfProfile == null){
            userSelfProfile = new UserSelfProfile();
            userSelfProfile.setMobile(mobile);
        }
        return userSelfProfile;
    }

    /**
     * Each call creates a new UserSelfProfile row without looking up an existing one for the same
     * mobile. The shopAreaCode argument is stored as the pin code.
     */
    public static void saveUserSelfProfile(String mobile, String shopTypeCode, String shopName,
                                           String shopOwnerName, String shopAddress,
                                           String shopStateCode, String shopDistrictCode,
                                           String shopAreaCode){
        // This method opens the instance itself, so it closes it after the commit.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        UserSelfProfile userSelfProfile = realm.createObject(UserSelfProfile.class);
        userSelfProfile.setMobile(mobile);
        userSelfProfile.setShopTypeCode(shopTypeCode);
        userSelfProfile.setShopName(shopName);
        userSelfProfile.setShopOwnerName(shopOwnerName);
        userSelfProfile.setShopAddress(shopAddress);
        userSelfProfile.setShopStateCode(shopStateCode);
        userSelfProfile.setShopDistrictCode(shopDistrictCode);
        userSelfProfile.setShopPinCode(shopAreaCode);
        realm.copyToRealm(userSelfProfile);
        realm.commitTransaction();
        realm.close();
    }

}
