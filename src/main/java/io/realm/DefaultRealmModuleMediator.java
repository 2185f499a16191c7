/*
 * Routes per-model persistence operations of the Realm runtime to the proxy class that handles one
 * of 30 entity types, choosing the target by comparing a Class object, or in getClazzImpl a simple
 * name, against a fixed list. Methods that receive an object first work out its model class: a
 * managed object is an instance of a proxy subclass, so its superclass is taken; otherwise its own
 * class is used. Copying, JSON import, column-info creation, instantiation and inserts then
 * forward to that proxy's static methods, and a class outside the list ends in the exception built
 * by getMissingProxyClassException. The only shared state is the read-only MODEL_CLASSES set,
 * built once in the static initialiser, while getExpectedObjectSchemaInfoMap builds a fresh map on
 * each call. newInstance depends on a strict set, construct, clear sequence on the realm object
 * context.
 */
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no instance fields, so everything it answers comes from its arguments and the static
 * MODEL_CLASSES. The 30 classes appear in the same order in the set and in each dispatch chain,
 * and every chain must cover all of them. A model added to MODEL_CLASSES but left out of one
 * chain, say insertOrUpdate, would still compile and only throw the missing-proxy exception the
 * first time that operation reached it. getClazzImpl and getSimpleClassNameImpl must also stay
 * paired, name for class, and getExpectedObjectSchemaInfoMap needs one entry per class.
 */
@io.realm.annotations.RealmModule
class DefaultRealmModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * The module's class list, handed out by getModelClasses. It is assigned once in the static
     * initialiser and never reassigned, so each caller of getModelClasses receives this one
     * shared, read-only set rather than a copy. It holds 30 entries, one per model class, and
     * contains the model classes only, never their proxy classes, which is the same form the
     * dispatch chains compare against.
     */
    private static final java.util.Set<Class<? extends io.realm.RealmModel>> MODEL_CLASSES;
    static {
        // Initial capacity 30 matches the 30 add calls that follow. A HashSet keeps no insertion
        // order, so the order in which getModelClasses iterates need not follow the order written
        // here; nothing in this class relies on that order, because each dispatch chain lists its
        // branches explicitly in its own fixed sequence.
        java.util.Set<Class<? extends io.realm.RealmModel>> modelClasses = new java.util.HashSet<Class<? extends io.realm.RealmModel>>(30);
        // The model class itself is stored, never a proxy. Each dispatch method compares against
        // these same Class literals with equals, so adding an existing class a second time would
        // be ignored by the set, while a class added here but given no branch elsewhere would
        // compile cleanly and only fail at runtime with the missing-proxy exception.
        modelClasses.add(in.dravivo.merchant.common.entities.UserSelfProfile.class);
        modelClasses.add(in.dravivo.merchant.common.entities.UserDocument.class);
        modelClasses.add(in.dravivo.merchant.common.entities.TransactionUsageEntity.class);
        modelClasses.add(in.dravivo.merchant.common.entities.TransactionItemEntity.class);
        modelClasses.add(in.dravivo.merchant.common.entities.TransactionGroupEntity.class);
        modelClasses.add(in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity.class);
        modelClasses.add(in.dravivo.merchant.common.entities.StateEntity.class);
        modelClasses.add(in.dravivo.merchant.common.entities.RemitterStatusEntity.class);
        modelClasses.add(in.dravivo.merchant.common.entities.RemitterEntity.class);
        modelClasses.add(in.dravivo.merchant.common.entities.RemitterAttribute.class);
        modelClasses.add(in.dravivo.merchant.common.entities.ProfileInfoEntity.class);
        modelClasses.add(in.dravivo.merchant.common.entities.Notification.class);
        modelClasses.add(in.dravivo.merchant.common.entities.MockLocationAppsEntity.class);
        modelClasses.add(in.dravivo.merchant.common.entities.MetaDataMap.class);
        modelClasses.add(in.dravivo.merchant.common.entities.MasterDataDownloadAudit.class);
        modelClasses.add(in.dravivo.merchant.common.entities.MasterData.class);
        modelClasses.add(in.dravivo.merchant.common.entities.GenericResponseCache.class);
        modelClasses.add(in.dravivo.merchant.common.entities.GCMDataEntity.class);
        modelClasses.add(in.dravivo.merchant.common.entities.DistrictEntity.class);
        modelClasses.add(in.dravivo.merchant.common.entities.CustomerDataEntity.class);
        modelClasses.add(in.dravivo.merchant.common.entities.CMSBillerEntity.class);
        modelClasses.add(in.dravivo.merchant.common.entities.BusinessTypeListEntity.class);
        modelClasses.add(in.dravivo.merchant.common.entities.BillerCategoryEntity.class);
        modelClasses.add(in.dravivo.merchant.common.entities.BeneficiaryStatusEntity.class);
        modelClasses.add(in.dravivo.merchant.common.entities.BeneficiaryEntity.class);
        modelClasses.add(in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity.class);
        modelClasses.add(in.dravivo.merchant.common.entities.BankListEntity.class);
        modelClasses.add(in.dravivo.merchant.common.entities.AutoCompleteEntity.class);
        modelClasses.add(in.dravivo.merchant.common.entities.AppInfoEntity.class);
        modelClasses.add(in.dravivo.merchant.common.entities.APK.class);
        // After wrapping, add, remove or clear on MODEL_CLASSES throws
        // UnsupportedOperationException. The backing HashSet is referenced only by the local
        // modelClasses, which goes out of scope when this block ends, so once class initialisation
        // finishes no code holds a handle that could change the contents.
        MODEL_CLASSES = java.util.Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Public no-argument constructor that sets nothing; instances are interchangeable, and no
     * method's result depends on which instance it is called on.
     */
    public DefaultRealmModuleMediator() {}

    /**
     * Resolves the model class of obj, fetches that class's column info from the realm's schema
     * and lets the matching proxy's copyOrUpdate do the work, passing update, cache and flags
     * through untouched. Example: a managed UserDocument is a proxy, so getSuperclass yields
     * UserDocument and the second branch runs; an unmanaged UserDocument is not a RealmObjectProxy
     * and resolves to itself, reaching the same branch. A plain subclass of a model class that is
     * not a proxy resolves to that subclass, matches no branch and throws.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends io.realm.RealmModel> E copyOrUpdate(io.realm.Realm realm, E obj, boolean update, java.util.Map<io.realm.RealmModel,io.realm.internal.RealmObjectProxy> cache, java.util.Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof io.realm.internal.RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Comparison uses equals on Class objects, so only the exact model class matches and a
        // subclass never takes this branch. Branches are tested top to bottom, so an object of the
        // last listed class, APK, is compared up to 30 times before its proxy is reached; the
        // order changes only that cost, never the result.
        if (clazz.equals(in.dravivo.merchant.common.entities.UserSelfProfile.class)) {
            // obj is cast to UserSelfProfile, which holds for both the model and its proxy
            // subclass. The column info from realm.getSchema() is cast to
            // UserSelfProfileColumnInfo, so a different ColumnInfo type stored for this class
            // would raise ClassCastException on this line. clazz.cast then checks at runtime that
            // the proxy's result really is a UserSelfProfile before it is returned as E.
            return clazz.cast(in_dravivo_merchant_common_entities_UserSelfProfileRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_UserSelfProfileRealmProxy.UserSelfProfileColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.UserSelfProfile.class), (in.dravivo.merchant.common.entities.UserSelfProfile) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.UserDocument.class)) {
            // Each branch repeats the same schema lookup for its own class; realm must therefore
            // already have a schema entry for UserDocument, because this mediator creates no
            // column info on the fly during a copy.
            return clazz.cast(in_dravivo_merchant_common_entities_UserDocumentRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_UserDocumentRealmProxy.UserDocumentColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.UserDocument.class), (in.dravivo.merchant.common.entities.UserDocument) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionUsageEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_TransactionUsageEntityRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_TransactionUsageEntityRealmProxy.TransactionUsageEntityColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.TransactionUsageEntity.class), (in.dravivo.merchant.common.entities.TransactionUsageEntity) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionItemEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_TransactionItemEntityRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_TransactionItemEntityRealmProxy.TransactionItemEntityColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.TransactionItemEntity.class), (in.dravivo.merchant.common.entities.TransactionItemEntity) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionGroupEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_TransactionGroupEntityRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_TransactionGroupEntityRealmProxy.TransactionGroupEntityColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.TransactionGroupEntity.class), (in.dravivo.merchant.common.entities.TransactionGroupEntity) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_SupportRequestMasterDataEntityRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_SupportRequestMasterDataEntityRealmProxy.SupportRequestMasterDataEntityColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity.class), (in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.StateEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_StateEntityRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_StateEntityRealmProxy.StateEntityColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.StateEntity.class), (in.dravivo.merchant.common.entities.StateEntity) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterStatusEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_RemitterStatusEntityRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_RemitterStatusEntityRealmProxy.RemitterStatusEntityColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.RemitterStatusEntity.class), (in.dravivo.merchant.common.entities.RemitterStatusEntity) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_RemitterEntityRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_RemitterEntityRealmProxy.RemitterEntityColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.RemitterEntity.class), (in.dravivo.merchant.common.entities.RemitterEntity) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterAttribute.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_RemitterAttributeRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_RemitterAttributeRealmProxy.RemitterAttributeColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.RemitterAttribute.class), (in.dravivo.merchant.common.entities.RemitterAttribute) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.ProfileInfoEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_ProfileInfoEntityRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_ProfileInfoEntityRealmProxy.ProfileInfoEntityColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.ProfileInfoEntity.class), (in.dravivo.merchant.common.entities.ProfileInfoEntity) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.Notification.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_NotificationRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_NotificationRealmProxy.NotificationColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.Notification.class), (in.dravivo.merchant.common.entities.Notification) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MockLocationAppsEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_MockLocationAppsEntityRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_MockLocationAppsEntityRealmProxy.MockLocationAppsEntityColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.MockLocationAppsEntity.class), (in.dravivo.merchant.common.entities.MockLocationAppsEntity) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MetaDataMap.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_MetaDataMapRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_MetaDataMapRealmProxy.MetaDataMapColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.MetaDataMap.class), (in.dravivo.merchant.common.entities.MetaDataMap) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterDataDownloadAudit.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_MasterDataDownloadAuditRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_MasterDataDownloadAuditRealmProxy.MasterDataDownloadAuditColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.MasterDataDownloadAudit.class), (in.dravivo.merchant.common.entities.MasterDataDownloadAudit) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterData.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_MasterDataRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_MasterDataRealmProxy.MasterDataColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.MasterData.class), (in.dravivo.merchant.common.entities.MasterData) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.GenericResponseCache.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_GenericResponseCacheRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_GenericResponseCacheRealmProxy.GenericResponseCacheColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.GenericResponseCache.class), (in.dravivo.merchant.common.entities.GenericResponseCache) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.GCMDataEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_GCMDataEntityRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_GCMDataEntityRealmProxy.GCMDataEntityColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.GCMDataEntity.class), (in.dravivo.merchant.common.entities.GCMDataEntity) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.DistrictEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_DistrictEntityRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_DistrictEntityRealmProxy.DistrictEntityColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.DistrictEntity.class), (in.dravivo.merchant.common.entities.DistrictEntity) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.CustomerDataEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_CustomerDataEntityRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_CustomerDataEntityRealmProxy.CustomerDataEntityColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.CustomerDataEntity.class), (in.dravivo.merchant.common.entities.CustomerDataEntity) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.CMSBillerEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxy.CMSBillerEntityColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.CMSBillerEntity.class), (in.dravivo.merchant.common.entities.CMSBillerEntity) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BusinessTypeListEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_BusinessTypeListEntityRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_BusinessTypeListEntityRealmProxy.BusinessTypeListEntityColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.BusinessTypeListEntity.class), (in.dravivo.merchant.common.entities.BusinessTypeListEntity) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BillerCategoryEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxy.BillerCategoryEntityColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.BillerCategoryEntity.class), (in.dravivo.merchant.common.entities.BillerCategoryEntity) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryStatusEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_BeneficiaryStatusEntityRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_BeneficiaryStatusEntityRealmProxy.BeneficiaryStatusEntityColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.BeneficiaryStatusEntity.class), (in.dravivo.merchant.common.entities.BeneficiaryStatusEntity) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_BeneficiaryEntityRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_BeneficiaryEntityRealmProxy.BeneficiaryEntityColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.BeneficiaryEntity.class), (in.dravivo.merchant.common.entities.BeneficiaryEntity) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_BeneficiaryAllowedNetworkEntityRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_BeneficiaryAllowedNetworkEntityRealmProxy.BeneficiaryAllowedNetworkEntityColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity.class), (in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BankListEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_BankListEntityRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_BankListEntityRealmProxy.BankListEntityColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.BankListEntity.class), (in.dravivo.merchant.common.entities.BankListEntity) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.AutoCompleteEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_AutoCompleteEntityRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_AutoCompleteEntityRealmProxy.AutoCompleteEntityColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.AutoCompleteEntity.class), (in.dravivo.merchant.common.entities.AutoCompleteEntity) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.AppInfoEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_AppInfoEntityRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_AppInfoEntityRealmProxy.AppInfoEntityColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.AppInfoEntity.class), (in.dravivo.merchant.common.entities.AppInfoEntity) obj, update, cache, flags));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.APK.class)) {
            // Last listed class, reached only after the 29 earlier equals tests fail. Like every
            // other branch it performs one getColumnInfo lookup per call; this mediator keeps no
            // copy of the column info between calls, so each copyOrUpdate for an APK object goes
            // back to the realm's schema.
            return clazz.cast(in_dravivo_merchant_common_entities_APKRealmProxy.copyOrUpdate(realm, (in_dravivo_merchant_common_entities_APKRealmProxy.APKColumnInfo) realm.getSchema().getColumnInfo(in.dravivo.merchant.common.entities.APK.class), (in.dravivo.merchant.common.entities.APK) obj, update, cache, flags));
        } else {
            // Any class outside the 30 ends here. getMissingProxyClassException only returns the
            // exception object; the throw on this line is what ends the call, so copyOrUpdate
            // never returns null for an unknown class and never falls back to a default proxy.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds the ColumnInfo for one model class from schemaInfo by delegating to that class's
     * proxy. Unlike copyOrUpdate it receives a Class directly and does no proxy-to-model
     * resolution: passing the proxy class of StateEntity instead of StateEntity.class matches none
     * of the branches below, because equals is exact, and ends in the missing-proxy exception.
     */
    @Override
    public io.realm.internal.ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Validation from the base mediator runs once, before the first comparison, so a rejected
        // argument never reaches the chain. The JSON, instance and simple-name methods make the
        // same kind of call first; copyOrUpdate, createDetachedCopy, isEmbedded,
        // hasPrimaryKeyImpl, updateEmbeddedObject and the insert methods do not.
        io.realm.internal.RealmProxyMediator.checkClass(clazz);

        if (clazz.equals(in.dravivo.merchant.common.entities.UserSelfProfile.class)) {
            // schemaInfo is handed to the proxy unchanged and its ColumnInfo is returned as-is,
            // with no cast here. The declared return type is the common ColumnInfo base, so a
            // caller that needs the class-specific subtype, as copyOrUpdate does when it reads
            // column info back from the schema, has to cast it itself.
            return in_dravivo_merchant_common_entities_UserSelfProfileRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.UserDocument.class)) {
            return in_dravivo_merchant_common_entities_UserDocumentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionUsageEntity.class)) {
            return in_dravivo_merchant_common_entities_TransactionUsageEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionItemEntity.class)) {
            return in_dravivo_merchant_common_entities_TransactionItemEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionGroupEntity.class)) {
            return in_dravivo_merchant_common_entities_TransactionGroupEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity.class)) {
            return in_dravivo_merchant_common_entities_SupportRequestMasterDataEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.StateEntity.class)) {
            return in_dravivo_merchant_common_entities_StateEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterStatusEntity.class)) {
            return in_dravivo_merchant_common_entities_RemitterStatusEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterEntity.class)) {
            return in_dravivo_merchant_common_entities_RemitterEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterAttribute.class)) {
            return in_dravivo_merchant_common_entities_RemitterAttributeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.ProfileInfoEntity.class)) {
            return in_dravivo_merchant_common_entities_ProfileInfoEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.Notification.class)) {
            return in_dravivo_merchant_common_entities_NotificationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MockLocationAppsEntity.class)) {
            return in_dravivo_merchant_common_entities_MockLocationAppsEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MetaDataMap.class)) {
            return in_dravivo_merchant_common_entities_MetaDataMapRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterDataDownloadAudit.class)) {
            return in_dravivo_merchant_common_entities_MasterDataDownloadAuditRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterData.class)) {
            return in_dravivo_merchant_common_entities_MasterDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.GenericResponseCache.class)) {
            return in_dravivo_merchant_common_entities_GenericResponseCacheRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.GCMDataEntity.class)) {
            return in_dravivo_merchant_common_entities_GCMDataEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.DistrictEntity.class)) {
            return in_dravivo_merchant_common_entities_DistrictEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.CustomerDataEntity.class)) {
            return in_dravivo_merchant_common_entities_CustomerDataEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.CMSBillerEntity.class)) {
            return in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BusinessTypeListEntity.class)) {
            return in_dravivo_merchant_common_entities_BusinessTypeListEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BillerCategoryEntity.class)) {
            return in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryStatusEntity.class)) {
            return in_dravivo_merchant_common_entities_BeneficiaryStatusEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryEntity.class)) {
            return in_dravivo_merchant_common_entities_BeneficiaryEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity.class)) {
            return in_dravivo_merchant_common_entities_BeneficiaryAllowedNetworkEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BankListEntity.class)) {
            return in_dravivo_merchant_common_entities_BankListEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.AutoCompleteEntity.class)) {
            return in_dravivo_merchant_common_entities_AutoCompleteEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.AppInfoEntity.class)) {
            return in_dravivo_merchant_common_entities_AppInfoEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.APK.class)) {
            // APK is the final branch. Because each of the 30 classes can satisfy exactly one
            // equals test, moving branches around would not change any result; it only decides how
            // many comparisons run before a given class is found.
            return in_dravivo_merchant_common_entities_APKRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached when clazz got past checkClass yet is not one of the 30 listed model
            // classes, which includes any proxy class passed by mistake.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes an unmanaged copy of a managed object by handing it to its proxy's createDetachedCopy
     * with a starting depth of 0, the caller's maxDepth and the cache. The class is taken as the
     * superclass with no instanceof test, so realmObject is expected to be a proxy instance: for a
     * managed BankListEntity the superclass is BankListEntity and that branch runs, while an
     * unmanaged BankListEntity resolves to whatever BankListEntity extends and falls through to
     * the missing-proxy exception unless that parent is itself a listed model.
     */
    @Override
    public <E extends io.realm.RealmModel> E createDetachedCopy(E realmObject, int maxDepth, java.util.Map<io.realm.RealmModel, io.realm.internal.RealmObjectProxy.CacheData<io.realm.RealmModel>> cache) {
        // getSuperclass returns the immediate parent of the proxy class, which is the model class;
        // the unchecked cast to Class<E> only satisfies the compiler and adds no runtime check of
        // its own.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // The cache map, keyed by source objects with CacheData values, is passed to the proxy
        // unchanged; this mediator neither reads nor writes it, so any entries a caller placed in
        // it beforehand reach the proxy as they were.
        if (clazz.equals(in.dravivo.merchant.common.entities.UserSelfProfile.class)) {
            // The literal 0 is the current depth handed to the proxy alongside maxDepth.
            // clazz.cast performs the runtime type check; the extra (E) cast is erased at compile
            // time and changes nothing at runtime, since clazz is Class<E> and clazz.cast already
            // returns E.
            return (E) clazz.cast(in_dravivo_merchant_common_entities_UserSelfProfileRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.UserSelfProfile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.UserDocument.class)) {
            // As in every branch of this method, realmObject is cast to the model type before the
            // call; this succeeds for a proxy instance because the branch was chosen from the
            // proxy's own superclass.
            return (E) clazz.cast(in_dravivo_merchant_common_entities_UserDocumentRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.UserDocument) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionUsageEntity.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_TransactionUsageEntityRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.TransactionUsageEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionItemEntity.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_TransactionItemEntityRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.TransactionItemEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionGroupEntity.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_TransactionGroupEntityRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.TransactionGroupEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_SupportRequestMasterDataEntityRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.StateEntity.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_StateEntityRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.StateEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterStatusEntity.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_RemitterStatusEntityRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.RemitterStatusEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterEntity.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_RemitterEntityRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.RemitterEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterAttribute.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_RemitterAttributeRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.RemitterAttribute) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.ProfileInfoEntity.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_ProfileInfoEntityRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.ProfileInfoEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.Notification.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_NotificationRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.Notification) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MockLocationAppsEntity.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_MockLocationAppsEntityRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.MockLocationAppsEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MetaDataMap.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_MetaDataMapRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.MetaDataMap) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterDataDownloadAudit.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_MasterDataDownloadAuditRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.MasterDataDownloadAudit) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterData.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_MasterDataRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.MasterData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.GenericResponseCache.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_GenericResponseCacheRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.GenericResponseCache) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.GCMDataEntity.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_GCMDataEntityRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.GCMDataEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.DistrictEntity.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_DistrictEntityRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.DistrictEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.CustomerDataEntity.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_CustomerDataEntityRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.CustomerDataEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.CMSBillerEntity.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.CMSBillerEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BusinessTypeListEntity.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_BusinessTypeListEntityRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.BusinessTypeListEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BillerCategoryEntity.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.BillerCategoryEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryStatusEntity.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_BeneficiaryStatusEntityRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.BeneficiaryStatusEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryEntity.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_BeneficiaryEntityRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.BeneficiaryEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_BeneficiaryAllowedNetworkEntityRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BankListEntity.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_BankListEntityRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.BankListEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.AutoCompleteEntity.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_AutoCompleteEntityRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.AutoCompleteEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.AppInfoEntity.class)) {
            return (E) clazz.cast(in_dravivo_merchant_common_entities_AppInfoEntityRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.AppInfoEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.APK.class)) {
            // The APK branch, like the others, passes realmObject cast to APK; the cast cannot
            // fail here, because clazz equals APK only when the object's class extends APK.
            return (E) clazz.cast(in_dravivo_merchant_common_entities_APKRealmProxy.createDetachedCopy((in.dravivo.merchant.common.entities.APK) realmObject, 0, maxDepth, cache));
        } else {
            // Reached when the superclass of realmObject's class is not one of the 30 models, for
            // example an unmanaged object of a model whose direct parent is not itself a listed
            // model class.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates or updates one object of the given class from a JSONObject by delegating to the
     * proxy. clazz comes from the caller and must be the model class itself, not a proxy class,
     * since no resolution is done. update is passed through unchanged, and any JSONException
     * raised while the proxy reads json propagates straight out, because no branch catches it.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends io.realm.RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, io.realm.Realm realm, org.json.JSONObject json, boolean update)
        throws org.json.JSONException {
        // The class is not derived from an object here, so this base-mediator check is the only
        // validation clazz gets before the chain compares it.
        io.realm.internal.RealmProxyMediator.checkClass(clazz);

        if (clazz.equals(in.dravivo.merchant.common.entities.UserSelfProfile.class)) {
            // The proxy receives realm, json and update in that order. Its return value is passed
            // through clazz.cast, so a result that was not a UserSelfProfile would fail with
            // ClassCastException here rather than later at the caller.
            return clazz.cast(in_dravivo_merchant_common_entities_UserSelfProfileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.UserDocument.class)) {
            // Each branch forwards the same three arguments; the mediator does not inspect json,
            // so which keys are required or ignored for UserDocument is decided entirely by that
            // proxy.
            return clazz.cast(in_dravivo_merchant_common_entities_UserDocumentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionUsageEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_TransactionUsageEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionItemEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_TransactionItemEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionGroupEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_TransactionGroupEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_SupportRequestMasterDataEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.StateEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_StateEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterStatusEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_RemitterStatusEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_RemitterEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterAttribute.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_RemitterAttributeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.ProfileInfoEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_ProfileInfoEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.Notification.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_NotificationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MockLocationAppsEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_MockLocationAppsEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MetaDataMap.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_MetaDataMapRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterDataDownloadAudit.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_MasterDataDownloadAuditRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterData.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_MasterDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.GenericResponseCache.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_GenericResponseCacheRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.GCMDataEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_GCMDataEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.DistrictEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_DistrictEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.CustomerDataEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_CustomerDataEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.CMSBillerEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BusinessTypeListEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_BusinessTypeListEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BillerCategoryEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryStatusEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_BeneficiaryStatusEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_BeneficiaryEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_BeneficiaryAllowedNetworkEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BankListEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_BankListEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.AutoCompleteEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_AutoCompleteEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.AppInfoEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_AppInfoEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.APK.class)) {
            // APK is the last candidate; a clazz that reaches this test has already failed 29
            // comparisons.
            return clazz.cast(in_dravivo_merchant_common_entities_APKRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // An unlisted clazz throws before json is handed to any proxy, so for an unknown class
            // this method adds nothing to the realm.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds one object of clazz from an android.util.JsonReader by delegating to the proxy's
     * createUsingJsonStream. There is no update flag here, unlike createOrUpdateUsingJsonObject,
     * so the proxy receives only realm and reader; an IOException from reading the stream
     * propagates unchanged because no branch catches it.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, android.util.JsonReader reader) throws java.io.IOException{
        // Validates clazz before the reader is handed on, and the mediator itself never reads from
        // it, so a rejected class leaves the reader where the caller left it.
        io.realm.internal.RealmProxyMediator.checkClass(clazz);

        if (clazz.equals(in.dravivo.merchant.common.entities.UserSelfProfile.class)) {
            // The same JsonReader instance is passed on, not a copy, so whatever the proxy
            // consumes advances the caller's reader too; the result is checked with clazz.cast
            // before it is returned.
            return clazz.cast(in_dravivo_merchant_common_entities_UserSelfProfileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.UserDocument.class)) {
            // Branch selection depends only on clazz, never on the stream's content, so a stream
            // describing some other type is still given to the UserDocument proxy when clazz is
            // UserDocument.
            return clazz.cast(in_dravivo_merchant_common_entities_UserDocumentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionUsageEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_TransactionUsageEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionItemEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_TransactionItemEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionGroupEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_TransactionGroupEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_SupportRequestMasterDataEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.StateEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_StateEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterStatusEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_RemitterStatusEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_RemitterEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterAttribute.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_RemitterAttributeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.ProfileInfoEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_ProfileInfoEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.Notification.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_NotificationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MockLocationAppsEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_MockLocationAppsEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MetaDataMap.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_MetaDataMapRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterDataDownloadAudit.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_MasterDataDownloadAuditRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterData.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_MasterDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.GenericResponseCache.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_GenericResponseCacheRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.GCMDataEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_GCMDataEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.DistrictEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_DistrictEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.CustomerDataEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_CustomerDataEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.CMSBillerEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BusinessTypeListEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_BusinessTypeListEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BillerCategoryEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryStatusEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_BeneficiaryStatusEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_BeneficiaryEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_BeneficiaryAllowedNetworkEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BankListEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_BankListEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.AutoCompleteEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_AutoCompleteEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.AppInfoEntity.class)) {
            return clazz.cast(in_dravivo_merchant_common_entities_AppInfoEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(in.dravivo.merchant.common.entities.APK.class)) {
            // APK branch; like the others it returns whatever object the proxy built from the
            // stream, cast to APK.
            return clazz.cast(in_dravivo_merchant_common_entities_APKRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // An unlisted class fails here before any proxy sees the reader, so no stream content
            // has been consumed by this call.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a simple class name to its model class, the reverse of getSimpleClassNameImpl. Matching
     * uses String.equals, so it is exact and case-sensitive: "APK" returns APK.class, while "apk"
     * or a fully qualified name matches nothing and throws the missing-proxy exception.
     */
    @Override
    public Class<? extends io.realm.RealmModel> getClazzImpl(String className) {
        // Name validation from the base mediator, the String counterpart of checkClass, runs
        // before any comparison.
        io.realm.internal.RealmProxyMediator.checkClassName(className);

        // All 30 names are distinct, so at most one branch can match and the order only affects
        // how many comparisons run; a name near the end, such as "APK", costs up to 30 equals
        // calls.
        if (className.equals("UserSelfProfile")) {
            // Returns the model class itself, never a proxy class, which is the same form used as
            // keys in MODEL_CLASSES and in getExpectedObjectSchemaInfoMap.
            return in.dravivo.merchant.common.entities.UserSelfProfile.class;
        } else if (className.equals("UserDocument")) {
            // Each literal here must be the string that getSimpleClassNameImpl returns for the
            // same class, or the name-to-class round trip for UserDocument would break.
            return in.dravivo.merchant.common.entities.UserDocument.class;
        } else if (className.equals("TransactionUsageEntity")) {
            return in.dravivo.merchant.common.entities.TransactionUsageEntity.class;
        } else if (className.equals("TransactionItemEntity")) {
            return in.dravivo.merchant.common.entities.TransactionItemEntity.class;
        } else if (className.equals("TransactionGroupEntity")) {
            return in.dravivo.merchant.common.entities.TransactionGroupEntity.class;
        } else if (className.equals("SupportRequestMasterDataEntity")) {
            return in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity.class;
        } else if (className.equals("StateEntity")) {
            return in.dravivo.merchant.common.entities.StateEntity.class;
        } else if (className.equals("RemitterStatusEntity")) {
            return in.dravivo.merchant.common.entities.RemitterStatusEntity.class;
        } else if (className.equals("RemitterEntity")) {
            return in.dravivo.merchant.common.entities.RemitterEntity.class;
        } else if (className.equals("RemitterAttribute")) {
            return in.dravivo.merchant.common.entities.RemitterAttribute.class;
        } else if (className.equals("ProfileInfoEntity")) {
            return in.dravivo.merchant.common.entities.ProfileInfoEntity.class;
        } else if (className.equals("Notification")) {
            return in.dravivo.merchant.common.entities.Notification.class;
        } else if (className.equals("MockLocationAppsEntity")) {
            return in.dravivo.merchant.common.entities.MockLocationAppsEntity.class;
        } else if (className.equals("MetaDataMap")) {
            return in.dravivo.merchant.common.entities.MetaDataMap.class;
        } else if (className.equals("MasterDataDownloadAudit")) {
            return in.dravivo.merchant.common.entities.MasterDataDownloadAudit.class;
        } else if (className.equals("MasterData")) {
            // Whole-string equality keeps prefixes from colliding: "MasterData" did not match the
            // MasterDataDownloadAudit test just before, because equals compares the full strings,
            // so it arrives at this branch and returns MasterData.class.
            return in.dravivo.merchant.common.entities.MasterData.class;
        } else if (className.equals("GenericResponseCache")) {
            return in.dravivo.merchant.common.entities.GenericResponseCache.class;
        } else if (className.equals("GCMDataEntity")) {
            return in.dravivo.merchant.common.entities.GCMDataEntity.class;
        } else if (className.equals("DistrictEntity")) {
            return in.dravivo.merchant.common.entities.DistrictEntity.class;
        } else if (className.equals("CustomerDataEntity")) {
            return in.dravivo.merchant.common.entities.CustomerDataEntity.class;
        } else if (className.equals("CMSBillerEntity")) {
            return in.dravivo.merchant.common.entities.CMSBillerEntity.class;
        } else if (className.equals("BusinessTypeListEntity")) {
            return in.dravivo.merchant.common.entities.BusinessTypeListEntity.class;
        } else if (className.equals("BillerCategoryEntity")) {
            return in.dravivo.merchant.common.entities.BillerCategoryEntity.class;
        } else if (className.equals("BeneficiaryStatusEntity")) {
            return in.dravivo.merchant.common.entities.BeneficiaryStatusEntity.class;
        } else if (className.equals("BeneficiaryEntity")) {
            return in.dravivo.merchant.common.entities.BeneficiaryEntity.class;
        } else if (className.equals("BeneficiaryAllowedNetworkEntity")) {
            return in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity.class;
        } else if (className.equals("BankListEntity")) {
            return in.dravivo.merchant.common.entities.BankListEntity.class;
        } else if (className.equals("AutoCompleteEntity")) {
            return in.dravivo.merchant.common.entities.AutoCompleteEntity.class;
        } else if (className.equals("AppInfoEntity")) {
            return in.dravivo.merchant.common.entities.AppInfoEntity.class;
        } else if (className.equals("APK")) {
            // APK is the final name tested; any other string falls through to the exception.
            return in.dravivo.merchant.common.entities.APK.class;
        } else {
            // Uses the String overload of getMissingProxyClassException, since no Class is
            // available; getClazzImpl therefore never returns null for an unknown name.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(className);
        }
    }

    /**
     * Builds a new map on every call from each proxy's getExpectedObjectSchemaInfo, keyed by model
     * class. Because the map is fresh, a caller may add to or remove from it without affecting
     * MODEL_CLASSES or later calls. The 30 keys are distinct, so the map ends with 30 entries, one
     * for each class in MODEL_CLASSES.
     */
    @Override
    public java.util.Map<Class<? extends io.realm.RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Initial capacity 30 matches the 30 puts below; the map is a HashMap, so iterating it
        // does not follow the order of the put calls.
        java.util.Map<Class<? extends io.realm.RealmModel>, OsObjectSchemaInfo> map = new java.util.HashMap<Class<? extends io.realm.RealmModel>, OsObjectSchemaInfo>(30);
        // Each put calls the proxy's getExpectedObjectSchemaInfo at that moment. A model in
        // MODEL_CLASSES without a put here would simply be absent from the returned map, with no
        // error raised by this method.
        map.put(in.dravivo.merchant.common.entities.UserSelfProfile.class, in_dravivo_merchant_common_entities_UserSelfProfileRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.UserDocument.class, in_dravivo_merchant_common_entities_UserDocumentRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.TransactionUsageEntity.class, in_dravivo_merchant_common_entities_TransactionUsageEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.TransactionItemEntity.class, in_dravivo_merchant_common_entities_TransactionItemEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.TransactionGroupEntity.class, in_dravivo_merchant_common_entities_TransactionGroupEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity.class, in_dravivo_merchant_common_entities_SupportRequestMasterDataEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.StateEntity.class, in_dravivo_merchant_common_entities_StateEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.RemitterStatusEntity.class, in_dravivo_merchant_common_entities_RemitterStatusEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.RemitterEntity.class, in_dravivo_merchant_common_entities_RemitterEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.RemitterAttribute.class, in_dravivo_merchant_common_entities_RemitterAttributeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.ProfileInfoEntity.class, in_dravivo_merchant_common_entities_ProfileInfoEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.Notification.class, in_dravivo_merchant_common_entities_NotificationRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.MockLocationAppsEntity.class, in_dravivo_merchant_common_entities_MockLocationAppsEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.MetaDataMap.class, in_dravivo_merchant_common_entities_MetaDataMapRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.MasterDataDownloadAudit.class, in_dravivo_merchant_common_entities_MasterDataDownloadAuditRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.MasterData.class, in_dravivo_merchant_common_entities_MasterDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.GenericResponseCache.class, in_dravivo_merchant_common_entities_GenericResponseCacheRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.GCMDataEntity.class, in_dravivo_merchant_common_entities_GCMDataEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.DistrictEntity.class, in_dravivo_merchant_common_entities_DistrictEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.CustomerDataEntity.class, in_dravivo_merchant_common_entities_CustomerDataEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.CMSBillerEntity.class, in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.BusinessTypeListEntity.class, in_dravivo_merchant_common_entities_BusinessTypeListEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.BillerCategoryEntity.class, in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.BeneficiaryStatusEntity.class, in_dravivo_merchant_common_entities_BeneficiaryStatusEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.BeneficiaryEntity.class, in_dravivo_merchant_common_entities_BeneficiaryEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity.class, in_dravivo_merchant_common_entities_BeneficiaryAllowedNetworkEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.BankListEntity.class, in_dravivo_merchant_common_entities_BankListEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.AutoCompleteEntity.class, in_dravivo_merchant_common_entities_AutoCompleteEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(in.dravivo.merchant.common.entities.AppInfoEntity.class, in_dravivo_merchant_common_entities_AppInfoEntityRealmProxy.getExpectedObjectSchemaInfo());
        // Last of the 30 entries, in the same order as MODEL_CLASSES and the dispatch chains.
        map.put(in.dravivo.merchant.common.entities.APK.class, in_dravivo_merchant_common_entities_APKRealmProxy.getExpectedObjectSchemaInfo());
        // Returned as the plain HashMap itself, not wrapped as MODEL_CLASSES is, so the caller
        // receives a modifiable map that it alone holds.
        return map;
    }

    /**
     * Returns the shared read-only set, not a copy: repeated calls yield the same object, and any
     * attempt to modify it throws UnsupportedOperationException.
     */
    @Override
    public java.util.Set<Class<? extends io.realm.RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Returns the simple name for a model class, hard-coded as a literal per branch rather than
     * read from Class.getSimpleName. For each listed class it is the exact inverse of
     * getClazzImpl: CMSBillerEntity.class gives "CMSBillerEntity", and
     * getClazzImpl("CMSBillerEntity") gives CMSBillerEntity.class back. Changing one literal
     * without the matching one in getClazzImpl breaks that round trip.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends io.realm.RealmModel> clazz) {
        // Class validation precedes the chain; a proxy class passed here still matches no branch,
        // because equals is exact, so callers must pass the model class.
        io.realm.internal.RealmProxyMediator.checkClass(clazz);

        // Each returned literal equals the class's own simple name, here "UserSelfProfile", and
        // none includes the package.
        if (clazz.equals(in.dravivo.merchant.common.entities.UserSelfProfile.class)) {
            return "UserSelfProfile";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.UserDocument.class)) {
            // Like every branch, returns a constant string, so the name reported for UserDocument
            // stays fixed even if the Java class were renamed.
            return "UserDocument";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionUsageEntity.class)) {
            return "TransactionUsageEntity";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionItemEntity.class)) {
            return "TransactionItemEntity";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionGroupEntity.class)) {
            return "TransactionGroupEntity";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity.class)) {
            return "SupportRequestMasterDataEntity";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.StateEntity.class)) {
            return "StateEntity";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterStatusEntity.class)) {
            return "RemitterStatusEntity";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterEntity.class)) {
            return "RemitterEntity";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterAttribute.class)) {
            return "RemitterAttribute";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.ProfileInfoEntity.class)) {
            return "ProfileInfoEntity";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.Notification.class)) {
            return "Notification";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MockLocationAppsEntity.class)) {
            return "MockLocationAppsEntity";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MetaDataMap.class)) {
            return "MetaDataMap";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterDataDownloadAudit.class)) {
            return "MasterDataDownloadAudit";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterData.class)) {
            return "MasterData";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.GenericResponseCache.class)) {
            return "GenericResponseCache";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.GCMDataEntity.class)) {
            return "GCMDataEntity";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.DistrictEntity.class)) {
            return "DistrictEntity";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.CustomerDataEntity.class)) {
            return "CustomerDataEntity";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.CMSBillerEntity.class)) {
            return "CMSBillerEntity";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BusinessTypeListEntity.class)) {
            return "BusinessTypeListEntity";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BillerCategoryEntity.class)) {
            return "BillerCategoryEntity";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryStatusEntity.class)) {
            return "BeneficiaryStatusEntity";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryEntity.class)) {
            return "BeneficiaryEntity";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity.class)) {
            return "BeneficiaryAllowedNetworkEntity";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BankListEntity.class)) {
            return "BankListEntity";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.AutoCompleteEntity.class)) {
            return "AutoCompleteEntity";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.AppInfoEntity.class)) {
            return "AppInfoEntity";
        } else if (clazz.equals(in.dravivo.merchant.common.entities.APK.class)) {
            // APK is the last branch; its literal "APK" is all upper case, and getClazzImpl
            // matches it with the same casing.
            return "APK";
        } else {
            // Thrown for any clazz outside the 30; the method never returns null or an empty
            // string.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reports whether a class has a primary key. Only SupportRequestMasterDataEntity and
     * MasterData are named, and isAssignableFrom is used instead of equals, so the answer is true
     * for those two and any subclass of them, including their proxy classes, and false for the
     * other 28 models and for unlisted classes alike. Example: MasterData's proxy class gives true
     * because it extends MasterData; StateEntity.class gives false. No checkClass call is made and
     * nothing is thrown for an unknown class; a null clazz raises NullPointerException from
     * isAssignableFrom.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends io.realm.RealmModel> clazz) {
        // The || short-circuits, so when the first test is true the MasterData test is skipped.
        // Any model other than these two answers false here regardless of how its proxy is
        // defined, because the result depends only on these two names.
        return in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity.class.isAssignableFrom(clazz) || in.dravivo.merchant.common.entities.MasterData.class.isAssignableFrom(clazz);
    }

    /**
     * Inserts one object through its proxy's insert and returns the long that call produces. The
     * model class is resolved as in copyOrUpdate, so both proxies and unmanaged instances reach
     * the right branch. cache maps objects to long values and is passed unchanged, so a caller
     * reusing one map across calls shares those entries with every proxy insert it reaches.
     */
    @Override
    public long insert(Realm realm, io.realm.RealmModel object, java.util.Map<io.realm.RealmModel,Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original one extending directly RealmObject
        @SuppressWarnings("unchecked") Class<io.realm.RealmModel> clazz = (Class<io.realm.RealmModel>) ((object instanceof io.realm.internal.RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // No checkClass here; the class comes from the object, and the chain alone decides, so a
        // resolved class outside the 30 reaches the throw at the end.
        if (clazz.equals(in.dravivo.merchant.common.entities.UserSelfProfile.class)) {
            // object is cast to UserSelfProfile, which cannot fail because clazz equals
            // UserSelfProfile and object is an instance of it or of its proxy subclass; the
            // proxy's long result is returned directly.
            return in_dravivo_merchant_common_entities_UserSelfProfileRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.UserSelfProfile) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.UserDocument.class)) {
            // Every branch passes the caller's cache map itself, so entries the proxy records
            // there remain visible to the caller after the call returns.
            return in_dravivo_merchant_common_entities_UserDocumentRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.UserDocument) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionUsageEntity.class)) {
            return in_dravivo_merchant_common_entities_TransactionUsageEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.TransactionUsageEntity) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionItemEntity.class)) {
            return in_dravivo_merchant_common_entities_TransactionItemEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.TransactionItemEntity) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionGroupEntity.class)) {
            return in_dravivo_merchant_common_entities_TransactionGroupEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.TransactionGroupEntity) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity.class)) {
            // SupportRequestMasterDataEntity is one of the two classes for which hasPrimaryKeyImpl
            // answers true, yet this method treats it no differently from the other 29: same cast,
            // same cache, same proxy insert call.
            return in_dravivo_merchant_common_entities_SupportRequestMasterDataEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.StateEntity.class)) {
            return in_dravivo_merchant_common_entities_StateEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.StateEntity) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterStatusEntity.class)) {
            return in_dravivo_merchant_common_entities_RemitterStatusEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.RemitterStatusEntity) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterEntity.class)) {
            return in_dravivo_merchant_common_entities_RemitterEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.RemitterEntity) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterAttribute.class)) {
            return in_dravivo_merchant_common_entities_RemitterAttributeRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.RemitterAttribute) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.ProfileInfoEntity.class)) {
            return in_dravivo_merchant_common_entities_ProfileInfoEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.ProfileInfoEntity) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.Notification.class)) {
            return in_dravivo_merchant_common_entities_NotificationRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.Notification) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MockLocationAppsEntity.class)) {
            return in_dravivo_merchant_common_entities_MockLocationAppsEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.MockLocationAppsEntity) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MetaDataMap.class)) {
            return in_dravivo_merchant_common_entities_MetaDataMapRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.MetaDataMap) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterDataDownloadAudit.class)) {
            return in_dravivo_merchant_common_entities_MasterDataDownloadAuditRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.MasterDataDownloadAudit) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterData.class)) {
            // MasterData is the other class reported as having a primary key; its dispatch here
            // follows exactly the same pattern as every other branch.
            return in_dravivo_merchant_common_entities_MasterDataRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.MasterData) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.GenericResponseCache.class)) {
            return in_dravivo_merchant_common_entities_GenericResponseCacheRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.GenericResponseCache) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.GCMDataEntity.class)) {
            return in_dravivo_merchant_common_entities_GCMDataEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.GCMDataEntity) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.DistrictEntity.class)) {
            return in_dravivo_merchant_common_entities_DistrictEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.DistrictEntity) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.CustomerDataEntity.class)) {
            return in_dravivo_merchant_common_entities_CustomerDataEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.CustomerDataEntity) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.CMSBillerEntity.class)) {
            return in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.CMSBillerEntity) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BusinessTypeListEntity.class)) {
            return in_dravivo_merchant_common_entities_BusinessTypeListEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.BusinessTypeListEntity) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BillerCategoryEntity.class)) {
            return in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.BillerCategoryEntity) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryStatusEntity.class)) {
            return in_dravivo_merchant_common_entities_BeneficiaryStatusEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.BeneficiaryStatusEntity) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryEntity.class)) {
            return in_dravivo_merchant_common_entities_BeneficiaryEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.BeneficiaryEntity) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity.class)) {
            return in_dravivo_merchant_common_entities_BeneficiaryAllowedNetworkEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BankListEntity.class)) {
            return in_dravivo_merchant_common_entities_BankListEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.BankListEntity) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.AutoCompleteEntity.class)) {
            return in_dravivo_merchant_common_entities_AutoCompleteEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.AutoCompleteEntity) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.AppInfoEntity.class)) {
            return in_dravivo_merchant_common_entities_AppInfoEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.AppInfoEntity) object, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.APK.class)) {
            // APK branch; the long it returns is the method's result unchanged.
            return in_dravivo_merchant_common_entities_APKRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.APK) object, cache);
        } else {
            // Thrown before any proxy is called, so nothing is inserted for an unlisted class and
            // cache is left as it was.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Single-object counterpart of insert that calls each proxy's insertOrUpdate instead; class
     * resolution, cache handling and the long result follow the same pattern, and only the proxy
     * method differs.
     */
    @Override
    public long insertOrUpdate(Realm realm, io.realm.RealmModel obj, java.util.Map<io.realm.RealmModel,Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof io.realm.internal.RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Same exact-equals chain as insert, in the same class order; each chain must reach a
        // branch for every listed model, so the two have to be kept in step when a model is added.
        if (clazz.equals(in.dravivo.merchant.common.entities.UserSelfProfile.class)) {
            return in_dravivo_merchant_common_entities_UserSelfProfileRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.UserSelfProfile) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.UserDocument.class)) {
            // obj is cast to the branch's model type, which holds for a proxy instance because the
            // branch was chosen from its superclass.
            return in_dravivo_merchant_common_entities_UserDocumentRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.UserDocument) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionUsageEntity.class)) {
            return in_dravivo_merchant_common_entities_TransactionUsageEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.TransactionUsageEntity) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionItemEntity.class)) {
            return in_dravivo_merchant_common_entities_TransactionItemEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.TransactionItemEntity) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionGroupEntity.class)) {
            return in_dravivo_merchant_common_entities_TransactionGroupEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.TransactionGroupEntity) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity.class)) {
            // One of the two classes with a primary key according to hasPrimaryKeyImpl; the
            // mediator passes it on like any other class, with no special case here.
            return in_dravivo_merchant_common_entities_SupportRequestMasterDataEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.StateEntity.class)) {
            return in_dravivo_merchant_common_entities_StateEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.StateEntity) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterStatusEntity.class)) {
            return in_dravivo_merchant_common_entities_RemitterStatusEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.RemitterStatusEntity) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterEntity.class)) {
            return in_dravivo_merchant_common_entities_RemitterEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.RemitterEntity) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterAttribute.class)) {
            return in_dravivo_merchant_common_entities_RemitterAttributeRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.RemitterAttribute) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.ProfileInfoEntity.class)) {
            return in_dravivo_merchant_common_entities_ProfileInfoEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.ProfileInfoEntity) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.Notification.class)) {
            return in_dravivo_merchant_common_entities_NotificationRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.Notification) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MockLocationAppsEntity.class)) {
            return in_dravivo_merchant_common_entities_MockLocationAppsEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.MockLocationAppsEntity) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MetaDataMap.class)) {
            return in_dravivo_merchant_common_entities_MetaDataMapRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.MetaDataMap) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterDataDownloadAudit.class)) {
            return in_dravivo_merchant_common_entities_MasterDataDownloadAuditRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.MasterDataDownloadAudit) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterData.class)) {
            // MasterData, the other class with a primary key per hasPrimaryKeyImpl, takes the same
            // plain path through the proxy's insertOrUpdate.
            return in_dravivo_merchant_common_entities_MasterDataRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.MasterData) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.GenericResponseCache.class)) {
            return in_dravivo_merchant_common_entities_GenericResponseCacheRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.GenericResponseCache) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.GCMDataEntity.class)) {
            return in_dravivo_merchant_common_entities_GCMDataEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.GCMDataEntity) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.DistrictEntity.class)) {
            return in_dravivo_merchant_common_entities_DistrictEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.DistrictEntity) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.CustomerDataEntity.class)) {
            return in_dravivo_merchant_common_entities_CustomerDataEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.CustomerDataEntity) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.CMSBillerEntity.class)) {
            return in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.CMSBillerEntity) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BusinessTypeListEntity.class)) {
            return in_dravivo_merchant_common_entities_BusinessTypeListEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.BusinessTypeListEntity) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BillerCategoryEntity.class)) {
            return in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.BillerCategoryEntity) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryStatusEntity.class)) {
            return in_dravivo_merchant_common_entities_BeneficiaryStatusEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.BeneficiaryStatusEntity) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryEntity.class)) {
            return in_dravivo_merchant_common_entities_BeneficiaryEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.BeneficiaryEntity) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity.class)) {
            return in_dravivo_merchant_common_entities_BeneficiaryAllowedNetworkEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BankListEntity.class)) {
            return in_dravivo_merchant_common_entities_BankListEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.BankListEntity) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.AutoCompleteEntity.class)) {
            return in_dravivo_merchant_common_entities_AutoCompleteEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.AutoCompleteEntity) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.AppInfoEntity.class)) {
            return in_dravivo_merchant_common_entities_AppInfoEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.AppInfoEntity) obj, cache);
        } else if (clazz.equals(in.dravivo.merchant.common.entities.APK.class)) {
            // APK branch; its long result is returned unchanged, as in the other 29.
            return in_dravivo_merchant_common_entities_APKRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.APK) obj, cache);
        } else {
            // Any other resolved class throws here before a proxy runs, so nothing is inserted or
            // updated and cache is not touched.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Answers false for each of the 30 model classes, so none of them is treated as embedded,
     * which agrees with updateEmbeddedObject throwing the not-embedded exception for every listed
     * class. An unlisted class, a proxy class included, throws instead of answering false. There
     * is no checkClass call, so a null clazz raises NullPointerException at the first equals.
     */
    @Override
    public <E extends io.realm.RealmModel> boolean isEmbedded(Class<E> clazz) {
        // Each branch returns a fixed false; no property of the class is inspected at runtime.
        if (clazz.equals(in.dravivo.merchant.common.entities.UserSelfProfile.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.UserDocument.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionUsageEntity.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionItemEntity.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionGroupEntity.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.StateEntity.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterStatusEntity.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterEntity.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterAttribute.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.ProfileInfoEntity.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.Notification.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MockLocationAppsEntity.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MetaDataMap.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterDataDownloadAudit.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterData.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.GenericResponseCache.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.GCMDataEntity.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.DistrictEntity.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.CustomerDataEntity.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.CMSBillerEntity.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BusinessTypeListEntity.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BillerCategoryEntity.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryStatusEntity.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryEntity.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BankListEntity.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.AutoCompleteEntity.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.AppInfoEntity.class)) {
            return false;
        } else if (clazz.equals(in.dravivo.merchant.common.entities.APK.class)) {
            // APK, the last listed class, also answers false.
            return false;
        } else {
            // Reached for a class outside the 30, so isEmbedded never returns false for an unknown
            // class.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates the proxy object for a class and links it to baseRealm, row and columnInfo through
     * the realm object context rather than constructor arguments: the context is filled, the
     * no-argument proxy constructor runs, and the context is cleared in finally. Example: for
     * Notification.class, set(realm, row, columnInfo, acceptDefaultValue, excludeFields) runs,
     * then new NotificationRealmProxy(), then clear(). acceptDefaultValue and excludeFields go
     * into the context alongside the other three.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends io.realm.RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, io.realm.internal.ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // objectContext is obtained once and used both to set and to clear, so the clear in
        // finally acts on the same context that set filled.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The try begins before set, so the finally clear runs even if set, the BaseRealm cast or
        // checkClass throws.
        try {
            // baseRealm arrives as Object and is cast to BaseRealm; a value of another type fails
            // with ClassCastException here, inside the try, so the context is still cleared. This
            // call must come before the constructor calls below: the proxies are built with no
            // arguments, so this mediator supplies the realm, row and column info only through
            // this context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Validation comes after set, so a rejected class still passes through finally and
            // leaves the context cleared.
            io.realm.internal.RealmProxyMediator.checkClass(clazz);

            if (clazz.equals(in.dravivo.merchant.common.entities.UserSelfProfile.class)) {
                // The proxy is constructed with no arguments while the context is filled;
                // clazz.cast checks the new object is a UserSelfProfile, and the finally clear
                // runs only after that return value has been computed.
                return clazz.cast(new in_dravivo_merchant_common_entities_UserSelfProfileRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.UserDocument.class)) {
                // Each branch constructs a brand-new proxy; this method keeps no pool of
                // instances, so two calls always yield two distinct objects.
                return clazz.cast(new in_dravivo_merchant_common_entities_UserDocumentRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionUsageEntity.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_TransactionUsageEntityRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionItemEntity.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_TransactionItemEntityRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionGroupEntity.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_TransactionGroupEntityRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_SupportRequestMasterDataEntityRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.StateEntity.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_StateEntityRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterStatusEntity.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_RemitterStatusEntityRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterEntity.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_RemitterEntityRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterAttribute.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_RemitterAttributeRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.ProfileInfoEntity.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_ProfileInfoEntityRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.Notification.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_NotificationRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.MockLocationAppsEntity.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_MockLocationAppsEntityRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.MetaDataMap.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_MetaDataMapRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterDataDownloadAudit.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_MasterDataDownloadAuditRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterData.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_MasterDataRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.GenericResponseCache.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_GenericResponseCacheRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.GCMDataEntity.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_GCMDataEntityRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.DistrictEntity.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_DistrictEntityRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.CustomerDataEntity.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_CustomerDataEntityRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.CMSBillerEntity.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.BusinessTypeListEntity.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_BusinessTypeListEntityRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.BillerCategoryEntity.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryStatusEntity.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_BeneficiaryStatusEntityRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryEntity.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_BeneficiaryEntityRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_BeneficiaryAllowedNetworkEntityRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.BankListEntity.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_BankListEntityRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.AutoCompleteEntity.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_AutoCompleteEntityRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.AppInfoEntity.class)) {
                return clazz.cast(new in_dravivo_merchant_common_entities_AppInfoEntityRealmProxy());
            } else if (clazz.equals(in.dravivo.merchant.common.entities.APK.class)) {
                // APK branch; built under the same filled context as every other branch.
                return clazz.cast(new in_dravivo_merchant_common_entities_APKRealmProxy());
            } else {
                // Thrown inside the try, so the context set above is cleared before the exception
                // leaves the method.
                throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on each exit, return or throw, so values from this call stay in the context
            // only while the proxy is constructed; without it, the realm, row and excluded fields
            // set here would remain in the context after the method returned.
            objectContext.clear();
        }
    }

    /**
     * Always ends in an exception: for each of the 30 models it throws the not-embedded exception
     * named with the class's fully qualified name, and for anything else the missing-proxy
     * exception, so no object is ever updated through this method. The class comes from
     * managedDstObject's superclass, so a managed proxy destination resolves to its model class.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedSrcObject, E managedDstObject, java.util.Map<RealmModel,RealmObjectProxy> cache, java.util.Set<ImportFlag> flags) {
        // getSuperclass with no instanceof test: the destination is expected to be a managed
        // proxy, whose parent is the model class.
        Class<? super E> clazz = (Class<? super E>) managedDstObject.getClass().getSuperclass();

        if (clazz.equals(in.dravivo.merchant.common.entities.UserSelfProfile.class)) {
            // The argument is the fully qualified class name as a literal string, not the simple
            // name used by getSimpleClassNameImpl.
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.UserSelfProfile");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.UserDocument.class)) {
            // As with every branch, the exception is thrown before unmanagedSrcObject is read, so
            // the source object is left as it was.
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.UserDocument");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionUsageEntity.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.TransactionUsageEntity");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionItemEntity.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.TransactionItemEntity");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionGroupEntity.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.TransactionGroupEntity");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.StateEntity.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.StateEntity");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterStatusEntity.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.RemitterStatusEntity");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterEntity.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.RemitterEntity");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterAttribute.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.RemitterAttribute");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.ProfileInfoEntity.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.ProfileInfoEntity");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.Notification.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.Notification");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MockLocationAppsEntity.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.MockLocationAppsEntity");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MetaDataMap.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.MetaDataMap");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterDataDownloadAudit.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.MasterDataDownloadAudit");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterData.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.MasterData");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.GenericResponseCache.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.GenericResponseCache");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.GCMDataEntity.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.GCMDataEntity");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.DistrictEntity.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.DistrictEntity");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.CustomerDataEntity.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.CustomerDataEntity");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.CMSBillerEntity.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.CMSBillerEntity");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BusinessTypeListEntity.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.BusinessTypeListEntity");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BillerCategoryEntity.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.BillerCategoryEntity");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryStatusEntity.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.BeneficiaryStatusEntity");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryEntity.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.BeneficiaryEntity");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.BankListEntity.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.BankListEntity");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.AutoCompleteEntity.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.AutoCompleteEntity");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.AppInfoEntity.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.AppInfoEntity");
        } else if (clazz.equals(in.dravivo.merchant.common.entities.APK.class)) {
            // APK branch; it throws the not-embedded exception like every other listed class.
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("in.dravivo.merchant.common.entities.APK");
        } else {
            // Reached for a destination whose superclass is not a listed model; this uses the
            // Class overload of the missing-proxy exception.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk insert that dispatches once, on the class of the first element: that element goes
     * through the proxy's single-object insert and the rest through its iterator-based insert, so
     * the collection is expected to hold one model class. Example: for three RemitterEntity
     * objects a, b and c, a is inserted with insert(realm, a, cache), then the proxy receives the
     * iterator positioned at b. An empty collection returns without calling any proxy, and an
     * unlisted first element throws before anything is inserted.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The single iterator serves both steps: next() takes the first element, and the same
        // iterator, now past it, is handed to the proxy for the rest.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Sized to the collection, one slot per element. The one map goes to both proxy calls, so
        // entries recorded for the first element are visible while the rest are inserted; being
        // local, it is dropped when the method returns.
        java.util.Map<RealmModel, Long> cache = new java.util.HashMap<RealmModel, Long>(objects.size());
        // Guard for the empty case: with no elements no class can be determined, so the method
        // does nothing and throws nothing.
        if (iterator.hasNext()) {
            //  the first element determines the table to use.
            RealmModel first = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((first instanceof io.realm.internal.RealmObjectProxy) ? first.getClass().getSuperclass() : first.getClass());

            // Single-object insert for the first element; the long returned by the proxy is
            // dropped, since the bulk method returns void.
            if (clazz.equals(in.dravivo.merchant.common.entities.UserSelfProfile.class)) {
                in_dravivo_merchant_common_entities_UserSelfProfileRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.UserSelfProfile) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.UserDocument.class)) {
                // The first element's own class alone picks this branch; later elements play no
                // part in choosing the proxy.
                in_dravivo_merchant_common_entities_UserDocumentRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.UserDocument) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionUsageEntity.class)) {
                in_dravivo_merchant_common_entities_TransactionUsageEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.TransactionUsageEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionItemEntity.class)) {
                in_dravivo_merchant_common_entities_TransactionItemEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.TransactionItemEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionGroupEntity.class)) {
                in_dravivo_merchant_common_entities_TransactionGroupEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.TransactionGroupEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity.class)) {
                in_dravivo_merchant_common_entities_SupportRequestMasterDataEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.StateEntity.class)) {
                in_dravivo_merchant_common_entities_StateEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.StateEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterStatusEntity.class)) {
                in_dravivo_merchant_common_entities_RemitterStatusEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.RemitterStatusEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterEntity.class)) {
                in_dravivo_merchant_common_entities_RemitterEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.RemitterEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterAttribute.class)) {
                in_dravivo_merchant_common_entities_RemitterAttributeRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.RemitterAttribute) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.ProfileInfoEntity.class)) {
                in_dravivo_merchant_common_entities_ProfileInfoEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.ProfileInfoEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.Notification.class)) {
                in_dravivo_merchant_common_entities_NotificationRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.Notification) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.MockLocationAppsEntity.class)) {
                in_dravivo_merchant_common_entities_MockLocationAppsEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.MockLocationAppsEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.MetaDataMap.class)) {
                in_dravivo_merchant_common_entities_MetaDataMapRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.MetaDataMap) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterDataDownloadAudit.class)) {
                in_dravivo_merchant_common_entities_MasterDataDownloadAuditRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.MasterDataDownloadAudit) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterData.class)) {
                in_dravivo_merchant_common_entities_MasterDataRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.MasterData) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.GenericResponseCache.class)) {
                in_dravivo_merchant_common_entities_GenericResponseCacheRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.GenericResponseCache) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.GCMDataEntity.class)) {
                in_dravivo_merchant_common_entities_GCMDataEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.GCMDataEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.DistrictEntity.class)) {
                in_dravivo_merchant_common_entities_DistrictEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.DistrictEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.CustomerDataEntity.class)) {
                in_dravivo_merchant_common_entities_CustomerDataEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.CustomerDataEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.CMSBillerEntity.class)) {
                in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.CMSBillerEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.BusinessTypeListEntity.class)) {
                in_dravivo_merchant_common_entities_BusinessTypeListEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.BusinessTypeListEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.BillerCategoryEntity.class)) {
                in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.BillerCategoryEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryStatusEntity.class)) {
                in_dravivo_merchant_common_entities_BeneficiaryStatusEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.BeneficiaryStatusEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryEntity.class)) {
                in_dravivo_merchant_common_entities_BeneficiaryEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.BeneficiaryEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity.class)) {
                in_dravivo_merchant_common_entities_BeneficiaryAllowedNetworkEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.BankListEntity.class)) {
                in_dravivo_merchant_common_entities_BankListEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.BankListEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.AutoCompleteEntity.class)) {
                in_dravivo_merchant_common_entities_AutoCompleteEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.AutoCompleteEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.AppInfoEntity.class)) {
                in_dravivo_merchant_common_entities_AppInfoEntityRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.AppInfoEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.APK.class)) {
                in_dravivo_merchant_common_entities_APKRealmProxy.insert(realm, (in.dravivo.merchant.common.entities.APK) first, cache);
            } else {
                // An unlisted first element throws before any proxy call, so no element of the
                // collection is inserted.
                throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
            }
            // With a one-element collection hasNext is false here and the method ends after the
            // first insert.
            if (iterator.hasNext()) {
                // The class chosen from the first element now selects the iterator overload; clazz
                // is not recomputed, so later elements are not checked by this mediator.
                if (clazz.equals(in.dravivo.merchant.common.entities.UserSelfProfile.class)) {
                    // The iterator passed here already stands after the first element, so the
                    // proxy sees only the remaining ones, and cache still holds whatever the first
                    // insert added.
                    in_dravivo_merchant_common_entities_UserSelfProfileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.UserDocument.class)) {
                    // Each branch of this second chain must name the same proxy as the matching
                    // branch above, so first and remaining elements land in the same place.
                    in_dravivo_merchant_common_entities_UserDocumentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionUsageEntity.class)) {
                    in_dravivo_merchant_common_entities_TransactionUsageEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionItemEntity.class)) {
                    in_dravivo_merchant_common_entities_TransactionItemEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionGroupEntity.class)) {
                    in_dravivo_merchant_common_entities_TransactionGroupEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity.class)) {
                    in_dravivo_merchant_common_entities_SupportRequestMasterDataEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.StateEntity.class)) {
                    in_dravivo_merchant_common_entities_StateEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterStatusEntity.class)) {
                    in_dravivo_merchant_common_entities_RemitterStatusEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterEntity.class)) {
                    in_dravivo_merchant_common_entities_RemitterEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterAttribute.class)) {
                    in_dravivo_merchant_common_entities_RemitterAttributeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.ProfileInfoEntity.class)) {
                    in_dravivo_merchant_common_entities_ProfileInfoEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.Notification.class)) {
                    in_dravivo_merchant_common_entities_NotificationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.MockLocationAppsEntity.class)) {
                    in_dravivo_merchant_common_entities_MockLocationAppsEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.MetaDataMap.class)) {
                    in_dravivo_merchant_common_entities_MetaDataMapRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterDataDownloadAudit.class)) {
                    in_dravivo_merchant_common_entities_MasterDataDownloadAuditRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterData.class)) {
                    in_dravivo_merchant_common_entities_MasterDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.GenericResponseCache.class)) {
                    in_dravivo_merchant_common_entities_GenericResponseCacheRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.GCMDataEntity.class)) {
                    in_dravivo_merchant_common_entities_GCMDataEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.DistrictEntity.class)) {
                    in_dravivo_merchant_common_entities_DistrictEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.CustomerDataEntity.class)) {
                    in_dravivo_merchant_common_entities_CustomerDataEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.CMSBillerEntity.class)) {
                    in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.BusinessTypeListEntity.class)) {
                    in_dravivo_merchant_common_entities_BusinessTypeListEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.BillerCategoryEntity.class)) {
                    in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryStatusEntity.class)) {
                    in_dravivo_merchant_common_entities_BeneficiaryStatusEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryEntity.class)) {
                    in_dravivo_merchant_common_entities_BeneficiaryEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity.class)) {
                    in_dravivo_merchant_common_entities_BeneficiaryAllowedNetworkEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.BankListEntity.class)) {
                    in_dravivo_merchant_common_entities_BankListEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.AutoCompleteEntity.class)) {
                    in_dravivo_merchant_common_entities_AutoCompleteEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.AppInfoEntity.class)) {
                    in_dravivo_merchant_common_entities_AppInfoEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.APK.class)) {
                    // APK branch of the iterator step; like every branch in this chain it relies
                    // on clazz from the first element.
                    in_dravivo_merchant_common_entities_APKRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Bulk insert-or-update with the same shape as the bulk insert: the first element's class
     * picks the proxy, the first element goes through the single-object insertOrUpdate and the
     * remaining ones through the iterator overload, all sharing one cache. Example: for x and y of
     * MasterData, x is handled by insertOrUpdate(realm, x, cache), then the proxy gets the
     * iterator positioned at y. An empty collection does nothing.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator for the whole call; after next() takes the first element it is passed on
        // already advanced.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Local cache sized to the collection and shared by the single-object call and the
        // iterator call.
        java.util.Map<RealmModel, Long> cache = new java.util.HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything below, so no class is resolved and no exception is
        // possible.
        if (iterator.hasNext()) {
            //  the first element determines the table to use.
            RealmModel first = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((first instanceof io.realm.internal.RealmObjectProxy) ? first.getClass().getSuperclass() : first.getClass());

            // The first element is resolved like the single-object insertOrUpdate, proxy or
            // unmanaged, before any branch is tested.
            if (clazz.equals(in.dravivo.merchant.common.entities.UserSelfProfile.class)) {
                in_dravivo_merchant_common_entities_UserSelfProfileRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.UserSelfProfile) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.UserDocument.class)) {
                in_dravivo_merchant_common_entities_UserDocumentRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.UserDocument) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionUsageEntity.class)) {
                in_dravivo_merchant_common_entities_TransactionUsageEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.TransactionUsageEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionItemEntity.class)) {
                in_dravivo_merchant_common_entities_TransactionItemEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.TransactionItemEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionGroupEntity.class)) {
                in_dravivo_merchant_common_entities_TransactionGroupEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.TransactionGroupEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity.class)) {
                // SupportRequestMasterDataEntity, one of the two classes hasPrimaryKeyImpl reports
                // as keyed, gets no special handling in the bulk path either.
                in_dravivo_merchant_common_entities_SupportRequestMasterDataEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.StateEntity.class)) {
                in_dravivo_merchant_common_entities_StateEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.StateEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterStatusEntity.class)) {
                in_dravivo_merchant_common_entities_RemitterStatusEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.RemitterStatusEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterEntity.class)) {
                in_dravivo_merchant_common_entities_RemitterEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.RemitterEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterAttribute.class)) {
                in_dravivo_merchant_common_entities_RemitterAttributeRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.RemitterAttribute) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.ProfileInfoEntity.class)) {
                in_dravivo_merchant_common_entities_ProfileInfoEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.ProfileInfoEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.Notification.class)) {
                in_dravivo_merchant_common_entities_NotificationRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.Notification) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.MockLocationAppsEntity.class)) {
                in_dravivo_merchant_common_entities_MockLocationAppsEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.MockLocationAppsEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.MetaDataMap.class)) {
                in_dravivo_merchant_common_entities_MetaDataMapRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.MetaDataMap) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterDataDownloadAudit.class)) {
                in_dravivo_merchant_common_entities_MasterDataDownloadAuditRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.MasterDataDownloadAudit) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterData.class)) {
                // MasterData, the other keyed class per hasPrimaryKeyImpl, likewise goes straight
                // to its proxy's insertOrUpdate.
                in_dravivo_merchant_common_entities_MasterDataRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.MasterData) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.GenericResponseCache.class)) {
                in_dravivo_merchant_common_entities_GenericResponseCacheRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.GenericResponseCache) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.GCMDataEntity.class)) {
                in_dravivo_merchant_common_entities_GCMDataEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.GCMDataEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.DistrictEntity.class)) {
                in_dravivo_merchant_common_entities_DistrictEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.DistrictEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.CustomerDataEntity.class)) {
                in_dravivo_merchant_common_entities_CustomerDataEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.CustomerDataEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.CMSBillerEntity.class)) {
                in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.CMSBillerEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.BusinessTypeListEntity.class)) {
                in_dravivo_merchant_common_entities_BusinessTypeListEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.BusinessTypeListEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.BillerCategoryEntity.class)) {
                in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.BillerCategoryEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryStatusEntity.class)) {
                in_dravivo_merchant_common_entities_BeneficiaryStatusEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.BeneficiaryStatusEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryEntity.class)) {
                in_dravivo_merchant_common_entities_BeneficiaryEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.BeneficiaryEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity.class)) {
                in_dravivo_merchant_common_entities_BeneficiaryAllowedNetworkEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.BankListEntity.class)) {
                in_dravivo_merchant_common_entities_BankListEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.BankListEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.AutoCompleteEntity.class)) {
                in_dravivo_merchant_common_entities_AutoCompleteEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.AutoCompleteEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.AppInfoEntity.class)) {
                in_dravivo_merchant_common_entities_AppInfoEntityRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.AppInfoEntity) first, cache);
            } else if (clazz.equals(in.dravivo.merchant.common.entities.APK.class)) {
                in_dravivo_merchant_common_entities_APKRealmProxy.insertOrUpdate(realm, (in.dravivo.merchant.common.entities.APK) first, cache);
            } else {
                // An unlisted first element throws here, before any insert or update, leaving the
                // realm and cache as they were.
                throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
            }
            // A one-element collection finishes after the first insertOrUpdate, because hasNext is
            // now false.
            if (iterator.hasNext()) {
                // clazz from the first element picks the iterator overload; the remaining elements
                // are passed on without this mediator checking their classes.
                if (clazz.equals(in.dravivo.merchant.common.entities.UserSelfProfile.class)) {
                    // The proxy receives the iterator positioned after the first element, together
                    // with the cache already filled by that first call.
                    in_dravivo_merchant_common_entities_UserSelfProfileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.UserDocument.class)) {
                    in_dravivo_merchant_common_entities_UserDocumentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionUsageEntity.class)) {
                    in_dravivo_merchant_common_entities_TransactionUsageEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionItemEntity.class)) {
                    in_dravivo_merchant_common_entities_TransactionItemEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.TransactionGroupEntity.class)) {
                    in_dravivo_merchant_common_entities_TransactionGroupEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity.class)) {
                    in_dravivo_merchant_common_entities_SupportRequestMasterDataEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.StateEntity.class)) {
                    in_dravivo_merchant_common_entities_StateEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterStatusEntity.class)) {
                    in_dravivo_merchant_common_entities_RemitterStatusEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterEntity.class)) {
                    in_dravivo_merchant_common_entities_RemitterEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.RemitterAttribute.class)) {
                    in_dravivo_merchant_common_entities_RemitterAttributeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.ProfileInfoEntity.class)) {
                    in_dravivo_merchant_common_entities_ProfileInfoEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.Notification.class)) {
                    in_dravivo_merchant_common_entities_NotificationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.MockLocationAppsEntity.class)) {
                    in_dravivo_merchant_common_entities_MockLocationAppsEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.MetaDataMap.class)) {
                    in_dravivo_merchant_common_entities_MetaDataMapRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterDataDownloadAudit.class)) {
                    in_dravivo_merchant_common_entities_MasterDataDownloadAuditRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.MasterData.class)) {
                    in_dravivo_merchant_common_entities_MasterDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.GenericResponseCache.class)) {
                    in_dravivo_merchant_common_entities_GenericResponseCacheRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.GCMDataEntity.class)) {
                    in_dravivo_merchant_common_entities_GCMDataEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.DistrictEntity.class)) {
                    in_dravivo_merchant_common_entities_DistrictEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.CustomerDataEntity.class)) {
                    in_dravivo_merchant_common_entities_CustomerDataEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.CMSBillerEntity.class)) {
                    in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.BusinessTypeListEntity.class)) {
                    in_dravivo_merchant_common_entities_BusinessTypeListEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.BillerCategoryEntity.class)) {
                    in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryStatusEntity.class)) {
                    in_dravivo_merchant_common_entities_BeneficiaryStatusEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryEntity.class)) {
                    in_dravivo_merchant_common_entities_BeneficiaryEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity.class)) {
                    in_dravivo_merchant_common_entities_BeneficiaryAllowedNetworkEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.BankListEntity.class)) {
                    in_dravivo_merchant_common_entities_BankListEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.AutoCompleteEntity.class)) {
                    in_dravivo_merchant_common_entities_AutoCompleteEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.AppInfoEntity.class)) {
                    in_dravivo_merchant_common_entities_AppInfoEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(in.dravivo.merchant.common.entities.APK.class)) {
                    // APK branch of the iterator step, matching the APK branch of the first step
                    // above.
                    in_dravivo_merchant_common_entities_APKRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Returns a constant true; no state or argument affects it, so every instance gives the same
     * answer.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
