package in.dravivo.merchant.common.entities;

import in.dravivo.network.response.CommonMasterDataResponse;
import in.dravivo.network.response.MasterDataCommonResponse;
import in.dravivo.network.response.RBLMasterDataResponse;
import in.dravivo.network.response.SettlementAndDvaraMasterDataResponse;
import io.realm.Realm;

import java.util.Iterator;

/**
 * Applies server-sent master data deltas to Realm as MasterData rows. Each method reads one list,
 * tags every row with partnerId, upserts INSERT and UPDATE entries, then removes DELETE entries.
 * Every method below repeats this flow over a different list.
 */
public class MasterDataDao {
    // Copy rbl custom configuration to Realm database
    public static void copyRBLCustomConfiguration(RBLMasterDataResponse response, final String partnerId) {


        // Upserts for the whole list go into one transaction, committed before any delete runs. If
        // a response carries INSERT A, UPDATE B and DELETE A, A is written and then removed, so
        // only B remains.
        final Realm realm1 = Realm.getDefaultInstance();
        realm1.beginTransaction();
        // Op codes match without regard to case. An entry whose code is none of INSERT, UPDATE or
        // DELETE is skipped by both passes. Every entry needs a non-null op code, because
        // equalsIgnoreCase is called on it.
        for (RBLMasterDataResponse.MasterDataList.RBLCUSTOMCONFIGURATIONSREMITTANCE masterData : response.getMasterDataList().getRBLCUSTOMCONFIGURATIONSREMITTANCE()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                // A fresh unmanaged object is filled in and then copied. The response's data type
                // is stored as the row's type.
                MasterData data = new MasterData();
                data.setId(masterData.getId());
                data.setCode(masterData.getCode());
                data.setValue(masterData.getValue());
                data.setType(masterData.getDataType());
                data.setDataSubType(masterData.getDataSubType());
                // partnerId is stored on every row, and the delete pass matches on it. Rows with
                // the same code and subtype under another partner are left alone.
                data.setPartnerId(partnerId);
                // copyToRealmOrUpdate overwrites a stored row that has the same primary key rather
                // than adding a second one. Sending the same UPDATE twice leaves one row.
                realm1.copyToRealmOrUpdate(data);
            }
        }
        // The upserts are committed and this instance is closed before the delete pass opens its
        // own instances.
        realm1.commitTransaction();
        realm1.close();


        // Deletes locate rows by code, subtype and partner, not by the id that upserts set. A
        // DELETE entry's id is never read.
        for (final RBLMasterDataResponse.MasterDataList.RBLCUSTOMCONFIGURATIONSREMITTANCE masterData : response.getMasterDataList().getRBLCUSTOMCONFIGURATIONSREMITTANCE()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                // This instance is opened before the lookup. A Realm instance on a thread is
                // reference counted, and managed objects become invalid once the last one on that
                // thread closes. Keeping this one open lets the found row still be deleted.
                final Realm realm2 = Realm.getDefaultInstance();
                try {

                    // Any exception from the lookup or the delete is caught below, and the loop
                    // moves on to the next entry. If the lookup yields null, deleteFromRealm
                    // throws inside the transaction. executeTransaction cancels that transaction
                    // and rethrows, and the catch absorbs it.
                    final MasterData masterData1 = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
                    // Each delete runs in its own transaction. One failed delete undoes neither
                    // the earlier deletes nor the committed upserts.
                    realm2.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            masterData1.deleteFromRealm();
                        }
                    });
                } catch (Exception e) {


                } finally {
                    // Closed on every path, including after a caught exception, so each DELETE
                    // entry opens and releases exactly one instance.
                    realm2.close();
                }
            }
        }


    }


    // Copy rbl Financial  to Realm database
    public static void copyRBLFinancialConfiguration(RBLMasterDataResponse response, final String partnerId) {


        // The flow matches copyRBLCustomConfiguration, over the financial configuration list. Rows
        // from both lists share the MasterData table and are told apart only by the fields copied
        // from the response.
        final Realm realm1 = Realm.getDefaultInstance();
        realm1.beginTransaction();
        for (RBLMasterDataResponse.MasterDataList.RBLFINANCIALCONFIGURATIONREMITTANCE masterData : response.getMasterDataList().getrBLFINANCIALCONFIGURATIONREMITTANCE()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData data = new MasterData();
                data.setId(masterData.getId());
                data.setCode(masterData.getCode());
                data.setValue(masterData.getValue());
                data.setType(masterData.getDataType());
                data.setDataSubType(masterData.getDataSubType());
                data.setPartnerId(partnerId);
                realm1.copyToRealmOrUpdate(data);
            }
        }
        realm1.commitTransaction();
        realm1.close();


        // The delete pass reads the same list again, so the upserts above are already committed
        // when these lookups run.
        for (final RBLMasterDataResponse.MasterDataList.RBLFINANCIALCONFIGURATIONREMITTANCE masterData : response.getMasterDataList().getrBLFINANCIALCONFIGURATIONREMITTANCE()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm2 = Realm.getDefaultInstance();
                try {

                    final MasterData masterData1 = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
                    realm2.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            masterData1.deleteFromRealm();
                        }
                    });
                } catch (Exception e) {


                } finally {
                    realm2.close();
                }
            }
        }


    }

    // Copy rbl Limit  to Realm database
    public static void copyRBLLimit(RBLMasterDataResponse response, final String partnerId) {


        // The flow matches copyRBLCustomConfiguration, over the C2A limit list.
        final Realm realm1 = Realm.getDefaultInstance();
        realm1.beginTransaction();
        for (RBLMasterDataResponse.MasterDataList.RBLLIMITRBLREMITTANCEC2A masterData : response.getMasterDataList().getrBLLIMITRBLREMITTANCEC2A()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData data = new MasterData();
                data.setId(masterData.getId());
                data.setCode(masterData.getCode());
                data.setValue(masterData.getValue());
                data.setType(masterData.getDataType());
                data.setDataSubType(masterData.getDataSubType());
                data.setPartnerId(partnerId);
                realm1.copyToRealmOrUpdate(data);
            }
        }
        realm1.commitTransaction();
        realm1.close();


        // Delete entries here go through the same code, subtype and partner lookup, and failures
        // are absorbed the same way.
        for (final RBLMasterDataResponse.MasterDataList.RBLLIMITRBLREMITTANCEC2A masterData : response.getMasterDataList().getrBLLIMITRBLREMITTANCEC2A()) {

            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm2 = Realm.getDefaultInstance();
                try {

                    final MasterData masterData1 = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
                    realm2.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            masterData1.deleteFromRealm();
                        }
                    });
                } catch (Exception e) {


                } finally {
                    realm2.close();
                }
            }
        }

    }

    /**
     * Upserts and deletes rows from the mini-statement bank name list for partnerId, in the same
     * two-pass order as the other methods.
     */
    public static void copyRBLMinistatementBanksToRealm(RBLMasterDataResponse response, final String partnerId) {
        Realm realm1 = Realm.getDefaultInstance();
        realm1.beginTransaction();
        for (RBLMasterDataResponse.MasterDataList.RBLBANKNAMEMINISTATEMENT masterData : response.getMasterDataList().getrBLBANKNAMEMINISTATEMENT()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData data = new MasterData();
                data.setId(masterData.getId());
                data.setCode(masterData.getCode());
                data.setValue(masterData.getValue());
                data.setType(masterData.getDataType());
                data.setDataSubType(masterData.getDataSubType());
                data.setPartnerId(partnerId);
                realm1.copyToRealmOrUpdate(data);
            }
        }
        realm1.commitTransaction();
        realm1.close();


        // Runs only after the upsert transaction above has committed and its instance has closed.
        for (RBLMasterDataResponse.MasterDataList.RBLBANKNAMEMINISTATEMENT masterData : response.getMasterDataList().getrBLBANKNAMEMINISTATEMENT()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm3 = Realm.getDefaultInstance();
                try {

                    final MasterData masterData1 = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
                    realm3.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            masterData1.deleteFromRealm();
                        }
                    });
                } catch (Exception e) {


                } finally {
                    realm3.close();
                }
            }
        }
    }


    /**
     * Upserts and deletes rows from the min/max limit list of CommonMasterDataResponse for
     * partnerId. Upserts are committed before any delete is attempted.
     */
    public static void copyRazorPayMinMaxDataToRealm(CommonMasterDataResponse response, final String partnerId) {

        final Realm realm1 = Realm.getDefaultInstance();
        realm1.beginTransaction();
        for (CommonMasterDataResponse.MasterDataList.RazorpayMinMaxLimitsData masterData : response.getMasterDataList().getRAZOR_PAY_MIN_MAX_LIMIT()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData data = new MasterData();
                data.setId(masterData.getId());
                data.setCode(masterData.getCode());
                data.setValue(masterData.getValue());
                data.setType(masterData.getDataType());
                data.setDataSubType(masterData.getDataSubType());
                data.setPartnerId(partnerId);
                realm1.copyToRealmOrUpdate(data);
            }
        }
        realm1.commitTransaction();
        realm1.close();


        // An empty list skips this loop entirely, and the upsert pass above then commits an empty
        // transaction.
        for (final CommonMasterDataResponse.MasterDataList.RazorpayMinMaxLimitsData masterData : response.getMasterDataList().getRAZOR_PAY_MIN_MAX_LIMIT()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm2 = Realm.getDefaultInstance();
                try {

                    final MasterData masterData1 = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
                    realm2.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            masterData1.deleteFromRealm();
                        }
                    });
                } catch (Exception e) {

                } finally {
                    realm2.close();
                }
            }
        }

    }

    /**
     * This method and the four below differ only in which list of
     * SettlementAndDvaraMasterDataResponse they read. This one takes the bank name list. All five
     * share one element type and the same upsert-then-delete order.
     */
    public static void copySettlementAndDvaraGoldDataToRealmBankNameRbi(SettlementAndDvaraMasterDataResponse response, final String partnerId) {
        final Realm realm1 = Realm.getDefaultInstance();
        realm1.beginTransaction();
        for (SettlementAndDvaraMasterDataResponse.SETTLEMENTANDDVARAGOLDMASTERDATA masterData : response.getMasterDataList().getDvaraGoldBankName()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData data = new MasterData();
                data.setId(masterData.getId());
                data.setCode(masterData.getCode());
                data.setValue(masterData.getValue());
                data.setType(masterData.getDataType());
                data.setDataSubType(masterData.getDataSubType());
                data.setPartnerId(partnerId);
                realm1.copyToRealmOrUpdate(data);
            }
        }
        realm1.commitTransaction();
        realm1.close();


        // Deletes match on code, subtype and partnerId. An entry whose row cannot be found or
        // removed is skipped silently.
        for (final SettlementAndDvaraMasterDataResponse.SETTLEMENTANDDVARAGOLDMASTERDATA masterData : response.getMasterDataList().getDvaraGoldBankName()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm2 = Realm.getDefaultInstance();
                try {

                    final MasterData masterData1 = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
                    realm2.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            masterData1.deleteFromRealm();
                        }
                    });
                } catch (Exception e) {

                } finally {
                    realm2.close();
                }
            }
        }
    }

    /**
     * Reads the settlement financial configuration list through the same upsert-then-delete flow.
     */
    public static void copySettlementAndDvaraGoldDataToRealmConfigurationSettlement(SettlementAndDvaraMasterDataResponse response, final String partnerId) {
        final Realm realm1 = Realm.getDefaultInstance();
        realm1.beginTransaction();
        for (SettlementAndDvaraMasterDataResponse.SETTLEMENTANDDVARAGOLDMASTERDATA masterData : response.getMasterDataList().getDravivoFinancialConfigurationSettlement()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData data = new MasterData();
                data.setId(masterData.getId());
                data.setCode(masterData.getCode());
                data.setValue(masterData.getValue());
                data.setType(masterData.getDataType());
                data.setDataSubType(masterData.getDataSubType());
                data.setPartnerId(partnerId);
                realm1.copyToRealmOrUpdate(data);
            }
        }
        realm1.commitTransaction();
        realm1.close();


        for (final SettlementAndDvaraMasterDataResponse.SETTLEMENTANDDVARAGOLDMASTERDATA masterData : response.getMasterDataList().getDravivoFinancialConfigurationSettlement()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm2 = Realm.getDefaultInstance();
                try {

                    final MasterData masterData1 = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
                    realm2.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            masterData1.deleteFromRealm();
                        }
                    });
                } catch (Exception e) {

                } finally {
                    realm2.close();
                }
            }
        }
    }

    /**
     * Reads the state list through the same upsert-then-delete flow.
     */
    public static void copySettlementAndDvaraGoldDataToRealmIsoInState(SettlementAndDvaraMasterDataResponse response, final String partnerId) {
        final Realm realm1 = Realm.getDefaultInstance();
        realm1.beginTransaction();
        for (SettlementAndDvaraMasterDataResponse.SETTLEMENTANDDVARAGOLDMASTERDATA masterData : response.getMasterDataList().getDvaraGoldState()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData data = new MasterData();
                data.setId(masterData.getId());
                data.setCode(masterData.getCode());
                data.setValue(masterData.getValue());
                data.setType(masterData.getDataType());
                data.setDataSubType(masterData.getDataSubType());
                data.setPartnerId(partnerId);
                realm1.copyToRealmOrUpdate(data);
            }
        }
        realm1.commitTransaction();
        realm1.close();


        for (final SettlementAndDvaraMasterDataResponse.SETTLEMENTANDDVARAGOLDMASTERDATA masterData : response.getMasterDataList().getDvaraGoldState()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm2 = Realm.getDefaultInstance();
                try {

                    final MasterData masterData1 = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
                    realm2.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            masterData1.deleteFromRealm();
                        }
                    });
                } catch (Exception e) {

                } finally {
                    realm2.close();
                }
            }
        }
    }

    /**
     * Reads the language list through the same upsert-then-delete flow.
     */
    public static void copySettlementAndDvaraGoldDataToRealmLanguage(SettlementAndDvaraMasterDataResponse response, final String partnerId) {
        final Realm realm1 = Realm.getDefaultInstance();
        realm1.beginTransaction();
        for (SettlementAndDvaraMasterDataResponse.SETTLEMENTANDDVARAGOLDMASTERDATA masterData : response.getMasterDataList().getDvaraGoldLanguage()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData data = new MasterData();
                data.setId(masterData.getId());
                data.setCode(masterData.getCode());
                data.setValue(masterData.getValue());
                data.setType(masterData.getDataType());
                data.setDataSubType(masterData.getDataSubType());
                data.setPartnerId(partnerId);
                realm1.copyToRealmOrUpdate(data);
            }
        }
        realm1.commitTransaction();
        realm1.close();


        for (final SettlementAndDvaraMasterDataResponse.SETTLEMENTANDDVARAGOLDMASTERDATA masterData : response.getMasterDataList().getDvaraGoldLanguage()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm2 = Realm.getDefaultInstance();
                try {

                    final MasterData masterData1 = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
                    realm2.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            masterData1.deleteFromRealm();
                        }
                    });
                } catch (Exception e) {

                } finally {
                    realm2.close();
                }
            }
        }
    }

    /**
     * Reads the link list through the same upsert-then-delete flow.
     */
    public static void copySettlementAndDvaraGoldDataToRealmLinkOvaraGold(SettlementAndDvaraMasterDataResponse response, final String partnerId) {
        final Realm realm1 = Realm.getDefaultInstance();
        realm1.beginTransaction();
        for (SettlementAndDvaraMasterDataResponse.SETTLEMENTANDDVARAGOLDMASTERDATA masterData : response.getMasterDataList().getDvaraGoldLink()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData data = new MasterData();
                data.setId(masterData.getId());
                data.setCode(masterData.getCode());
                data.setValue(masterData.getValue());
                data.setType(masterData.getDataType());
                data.setDataSubType(masterData.getDataSubType());
                data.setPartnerId(partnerId);
                realm1.copyToRealmOrUpdate(data);
            }
        }
        realm1.commitTransaction();
        realm1.close();


        // An UPDATE and a DELETE for one code and subtype in the same response leave no row,
        // because the deletes always run last.
        for (final SettlementAndDvaraMasterDataResponse.SETTLEMENTANDDVARAGOLDMASTERDATA masterData : response.getMasterDataList().getDvaraGoldLink()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm2 = Realm.getDefaultInstance();
                try {

                    final MasterData masterData1 = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
                    realm2.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            masterData1.deleteFromRealm();
                        }
                    });
                } catch (Exception e) {

                } finally {
                    realm2.close();
                }
            }
        }
    }
}
