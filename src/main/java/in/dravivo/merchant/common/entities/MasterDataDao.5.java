package in.dravivo.merchant.common.entities;

import in.dravivo.network.response.CommonMasterDataResponse;
import in.dravivo.network.response.MasterDataLatestVersionResponse;
import in.dravivo.network.response.YBLMasterDataResponse;
import io.realm.Realm;

/**
 * Applies server master-data change sets to the local Realm store. Every row is saved as
 * MasterData tagged with the caller's partnerId. Each change carries an opCode: INSERT and UPDATE
 * both upsert the row, DELETE removes the row found by code, data subtype and partner, and any
 * other opCode is skipped. getOpCode() is used without a null check, so every item must carry an
 * opCode.
 */
public class MasterDataDao {
    /**
     * Syncs the wallet-load prefix list in two passes. First all upserts run in one transaction,
     * then each DELETE runs in its own. Because deletes run after upserts, a code that is both
     * upserted and deleted in one response ends up removed, whatever order the items arrive in.
     */
    public static void copyMasterDataForWalletLoadPrefixIdfc(MasterDataLatestVersionResponse mdlvResponse, String partnerId) {
        Realm realm = Realm.getDefaultInstance();
        // One transaction covers all upserts, so the rows become visible together on commit. An
        // empty list still commits an empty transaction.
        realm.beginTransaction();
        for (MasterDataLatestVersionResponse.MasterDataList.NOVOPAYWALLETLOADPREFIXIDFC masterData : mdlvResponse.getMasterDataList().getnOVOPAYWALLETLOADPREFIXIDFC()) {
            // The match ignores case, so "insert" or "Update" count the same as the upper-case
            // forms.
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData dbInsert = new MasterData();
                dbInsert.setId(masterData.getId());
                dbInsert.setCode(masterData.getCode());
                dbInsert.setValue(masterData.getValue());
                dbInsert.setType(masterData.getDataType());
                dbInsert.setDataSubType(masterData.getDataSubType());
                // Deletes look rows up by this partnerId, so a delete issued for one partner does
                // not match a row written under another.
                dbInsert.setPartnerId(partnerId);
                // copyToRealmOrUpdate replaces the stored row with the same primary key or inserts
                // a new one. This is why INSERT and UPDATE can share one path. MasterData must
                // declare a primary key for this call.
                realm.copyToRealmOrUpdate(dbInsert);
            }
        }
        // Upserts are committed and this instance is closed before the delete pass, which takes a
        // fresh instance for each item.
        realm.commitTransaction();
        realm.close();

        for (MasterDataLatestVersionResponse.MasterDataList.NOVOPAYWALLETLOADPREFIXIDFC masterData : mdlvResponse.getMasterDataList().getnOVOPAYWALLETLOADPREFIXIDFC()) {
            Realm realm2 = Realm.getDefaultInstance();
            // In this pass only DELETE items act; INSERT, UPDATE and unknown opCodes fall through.
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    // The lookup uses code, subtype and partner, not the item's id. If nothing
                    // matches or the lookup fails, the exception is caught below and the remaining
                    // items are still processed.
                    final MasterData rblMasterData = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
                    // executeTransaction commits when execute returns and cancels the transaction
                    // if it throws, so a failed delete leaves the store as it was.
                    realm2.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception ex) {

                }finally {
                    // Runs for every DELETE item, whether the delete succeeded or not.
                    realm2.close();
                }
            }
        }
    }

    /**
     * Same two-pass sync as the wallet-load prefix method, applied to the withdrawal bank-name
     * list. Upserts are committed before any delete runs.
     */
    public static void copyMasterDataForYBL(YBLMasterDataResponse mdResponse, String partnerId) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (YBLMasterDataResponse.MasterDataList.YBLBANKNAMEWITHDRAWAL masterData : mdResponse.getMasterDataList().getYBLBANKNAMEWITHDRAWAL()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData dbInsert = new MasterData();
                dbInsert.setId(masterData.getId());
                dbInsert.setCode(masterData.getCode());
                dbInsert.setValue(masterData.getValue());
                dbInsert.setType(masterData.getDataType());
                dbInsert.setDataSubType(masterData.getDataSubType());
                dbInsert.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(dbInsert);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (YBLMasterDataResponse.MasterDataList.YBLBANKNAMEWITHDRAWAL masterData : mdResponse.getMasterDataList().getYBLBANKNAMEWITHDRAWAL()) {
            Realm realm2 = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    final MasterData rblMasterData = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(),partnerId);
                    realm2.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception ex) {

                }finally {
                    realm2.close();
                }
            }
        }
    }

    /**
     * Same two-pass sync, applied to the balance bank-name list.
     */
    public static void copyMasterDataForYBLBalance(YBLMasterDataResponse mdResponse, String partnerId) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (YBLMasterDataResponse.MasterDataList.YBLBANKNAMEBALANCE masterData : mdResponse.getMasterDataList().getYBLBANKNAMEBALANCE()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData dbInsert = new MasterData();
                dbInsert.setId(masterData.getId());
                dbInsert.setCode(masterData.getCode());
                dbInsert.setValue(masterData.getValue());
                dbInsert.setType(masterData.getDataType());
                dbInsert.setDataSubType(masterData.getDataSubType());
                dbInsert.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(dbInsert);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (YBLMasterDataResponse.MasterDataList.YBLBANKNAMEBALANCE masterData : mdResponse.getMasterDataList().getYBLBANKNAMEBALANCE()) {
            Realm realm2 = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    final MasterData rblMasterData = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
                    realm2.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception ex) {

                }finally {
                    realm2.close();
                }
            }
        }
    }

    /**
     * Same two-pass sync, applied to the custom remittance configuration list.
     */
    public static void copyMasterDataForYBLCustomConfig(YBLMasterDataResponse mdResponse, String partnerId) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (YBLMasterDataResponse.MasterDataList.YBLCUSTOMCONFIGURATIONREMMITANCE masterData : mdResponse.getMasterDataList().getyBLCUSTOMCONFIGURATIONREMMITANCE()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData dbInsert = new MasterData();
                dbInsert.setId(masterData.getId());
                dbInsert.setCode(masterData.getCode());
                dbInsert.setValue(masterData.getValue());
                dbInsert.setType(masterData.getDataType());
                dbInsert.setDataSubType(masterData.getDataSubType());
                dbInsert.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(dbInsert);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (YBLMasterDataResponse.MasterDataList.YBLCUSTOMCONFIGURATIONREMMITANCE masterData : mdResponse.getMasterDataList().getyBLCUSTOMCONFIGURATIONREMMITANCE()) {
            Realm realm2 = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    final MasterData rblMasterData = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
                    realm2.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception ex) {

                }finally {
                    realm2.close();
                }
            }
        }
    }

    /**
     * Same two-pass sync, applied to the deposit bank-name list.
     */
    public static void copyMasterDataForYBLDeposit(YBLMasterDataResponse mdResponse, String partnerId) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (YBLMasterDataResponse.MasterDataList.YBLBANKNAMEDEPOSIT masterData : mdResponse.getMasterDataList().getYBLBANKNAMEDEPOSIT()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData dbInsert = new MasterData();
                dbInsert.setId(masterData.getId());
                dbInsert.setCode(masterData.getCode());
                dbInsert.setValue(masterData.getValue());
                dbInsert.setType(masterData.getDataType());
                dbInsert.setDataSubType(masterData.getDataSubType());
                dbInsert.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(dbInsert);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (YBLMasterDataResponse.MasterDataList.YBLBANKNAMEDEPOSIT masterData : mdResponse.getMasterDataList().getYBLBANKNAMEDEPOSIT()) {
            Realm realm2 = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    final MasterData yblMasterData = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
                    realm2.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            yblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception ex) {

                }finally {
                    realm2.close();
                }
            }
        }
    }

    /**
     * Same two-pass sync, applied to the financial remittance configuration list.
     */
    public static void copyMasterDataForYBLFinancialConfig(YBLMasterDataResponse mdResponse, String partnerId) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (YBLMasterDataResponse.MasterDataList.YBLFINANCIALCONFIGURATIONREMITTANCE masterData : mdResponse.getMasterDataList().getyBLFINANCIALCONFIGURATIONREMITTANCE()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData dbInsert = new MasterData();
                dbInsert.setId(masterData.getId());
                dbInsert.setCode(masterData.getCode());
                dbInsert.setValue(masterData.getValue());
                dbInsert.setType(masterData.getDataType());
                dbInsert.setDataSubType(masterData.getDataSubType());
                dbInsert.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(dbInsert);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (YBLMasterDataResponse.MasterDataList.YBLFINANCIALCONFIGURATIONREMITTANCE masterData : mdResponse.getMasterDataList().getyBLFINANCIALCONFIGURATIONREMITTANCE()) {
            Realm realm2 = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    final MasterData rblMasterData = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
                    realm2.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception ex) {

                }finally {
                    realm2.close();
                }
            }
        }
    }

    /**
     * Applies one item rather than a list, so there is no ordering between upserts and deletes.
     * Each branch has its own try, so a failure is caught and the Realm is still closed. Any
     * opCode other than INSERT, UPDATE or DELETE does nothing.
     */
    public static void copyMasterDataForYoutubeApiKey(CommonMasterDataResponse.MasterDataList.DravivoGcpRetailerApp retailerApp, String partnerId) {
        if (retailerApp.getOpCode().equalsIgnoreCase("INSERT") || retailerApp.getOpCode().equalsIgnoreCase("UPDATE")) {
            Realm realm = Realm.getDefaultInstance();
            try {
                // The transaction begins inside the try, so the finally block closes the Realm
                // even when beginTransaction itself throws.
                realm.beginTransaction();
                MasterData dbInsert = new MasterData();
                dbInsert.setId(retailerApp.getId());
                dbInsert.setCode(retailerApp.getCode());
                dbInsert.setValue(retailerApp.getValue());
                dbInsert.setType(retailerApp.getDataType());
                dbInsert.setDataSubType(retailerApp.getDataSubType());
                dbInsert.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(dbInsert);
                // Commit is the last step, so it is not reached if building or upserting the row
                // throws.
                realm.commitTransaction();
            } catch (Exception ignored) {

            } finally {
                realm.close();
            }
        } else if (retailerApp.getOpCode().equalsIgnoreCase("DELETE")) {
            Realm realm2 = Realm.getDefaultInstance();
            try {
                // Found by code, subtype and partner as in the list methods. A missing row or a
                // failed lookup ends up in the catch below.
                final MasterData rblMasterData = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(retailerApp.getCode(), retailerApp.getDataSubType(), partnerId);
                realm2.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        rblMasterData.deleteFromRealm();
                    }
                });
            } catch (Exception ex) {

            } finally {
                realm2.close();
            }
        }
    }

    /**
     * Same single-item upsert-or-delete as the method above, for the self-onboarding item.
     */
    public static void copyDravivoSelfOnboardingRetailerToRealm(CommonMasterDataResponse.MasterDataList.DravivoSelfOnboardingRetailer selfOnboarding, String partnerId) {
        if (selfOnboarding.getOpCode().equalsIgnoreCase("INSERT") || selfOnboarding.getOpCode().equalsIgnoreCase("UPDATE")) {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.beginTransaction();
                MasterData dbInsert = new MasterData();
                dbInsert.setId(selfOnboarding.getId());
                dbInsert.setCode(selfOnboarding.getCode());
                dbInsert.setValue(selfOnboarding.getValue());
                dbInsert.setType(selfOnboarding.getDataType());
                dbInsert.setDataSubType(selfOnboarding.getDataSubType());
                dbInsert.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(dbInsert);
                realm.commitTransaction();
            } catch (Exception ignored) {

            } finally {
                realm.close();
            }
        } else if (selfOnboarding.getOpCode().equalsIgnoreCase("DELETE")) {
            Realm realm2 = Realm.getDefaultInstance();
            try {
                final MasterData rblMasterData = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(selfOnboarding.getCode(), selfOnboarding.getDataSubType(), partnerId);
                realm2.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        rblMasterData.deleteFromRealm();
                    }
                });
            } catch (Exception ex) {

            } finally {
                realm2.close();
            }
        }
    }

    /**
     * Same two-pass sync, applied to the customer-code list. Every row is stamped with the given
     * partnerId.
     */
    public static void copyPartnerIDDravivoCustomerCode(CommonMasterDataResponse mdResponse, String partnerId) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (CommonMasterDataResponse.MasterDataList.PARTNERIDNOVOPAY masterData : mdResponse.getMasterDataList().getDravivoIciciCmsCustomerCode()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData dbInsert = new MasterData();
                dbInsert.setId(masterData.getId());
                dbInsert.setCode(masterData.getCode());
                dbInsert.setValue(masterData.getValue());
                dbInsert.setType(masterData.getDataType());
                dbInsert.setDataSubType(masterData.getDataSubType());
                dbInsert.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(dbInsert);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (CommonMasterDataResponse.MasterDataList.PARTNERIDNOVOPAY masterData : mdResponse.getMasterDataList().getDravivoIciciCmsCustomerCode()) {
            Realm realm2 = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    final MasterData rblMasterData = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
                    realm2.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception ex) {

                }finally {
                    realm2.close();
                }
            }
        }
    }

    /**
     * Same two-pass sync, applied to the remittance-limit list.
     */
    public static void copyPartnerIDDravivoRemittance(CommonMasterDataResponse mdResponse, String partnerId) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (CommonMasterDataResponse.MasterDataList.PARTNERIDNOVOPAY masterData : mdResponse.getMasterDataList().getRemmitanceLimit()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData dbInsert = new MasterData();
                dbInsert.setId(masterData.getId());
                dbInsert.setCode(masterData.getCode());
                dbInsert.setValue(masterData.getValue());
                dbInsert.setType(masterData.getDataType());
                dbInsert.setDataSubType(masterData.getDataSubType());
                dbInsert.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(dbInsert);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (CommonMasterDataResponse.MasterDataList.PARTNERIDNOVOPAY masterData : mdResponse.getMasterDataList().getRemmitanceLimit()) {
            Realm realm2 = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    final MasterData rblMasterData = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
                    realm2.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception ex) {

                }finally {
                    realm2.close();
                }
            }
        }
    }

    /**
     * Same two-pass sync, applied to the status-enquiry transaction-type list.
     */
    public static void copyPartnerIDDravivoTransaction(CommonMasterDataResponse mdResponse, String partnerId) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (CommonMasterDataResponse.MasterDataList.PARTNERIDNOVOPAY masterData : mdResponse.getMasterDataList().getDravivoStatusEnuiryTxnType()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData dbInsert = new MasterData();
                dbInsert.setId(masterData.getId());
                dbInsert.setCode(masterData.getCode());
                dbInsert.setValue(masterData.getValue());
                dbInsert.setType(masterData.getDataType());
                dbInsert.setDataSubType(masterData.getDataSubType());
                dbInsert.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(dbInsert);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (CommonMasterDataResponse.MasterDataList.PARTNERIDNOVOPAY masterData : mdResponse.getMasterDataList().getDravivoStatusEnuiryTxnType()) {
            Realm realm2 = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    final MasterData rblMasterData = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
                    realm2.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception ex) {

                }finally {
                    realm2.close();
                }
            }
        }
    }
}
