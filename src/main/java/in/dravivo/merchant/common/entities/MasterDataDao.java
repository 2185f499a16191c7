package in.dravivo.merchant.common.entities;

import in.dravivo.network.response.CommonMasterDataResponse;
import in.dravivo.network.response.FingpayMasterDataResponse;
import in.dravivo.network.response.FinoMasterDataResponse;
import in.dravivo.network.response.PaytmMasterDataResponse;
import io.realm.Realm;

/**
 * Applies master data deltas from partner responses to the local MasterData table. Every copy
 * method follows the same two passes: upsert all INSERT and UPDATE entries in one transaction,
 * then remove each DELETE entry in its own transaction.
 */
public class MasterDataDao {
    public static final String MIN = "MIN";
    public static final String MAX = "MAX";

    /**
     * Applies the CDM card entries of a common master data response for the given partner. The
     * list getter must return a non-null list. An empty list commits an empty transaction and
     * deletes nothing.
     */
    public static void copyCdmCardMasterData(CommonMasterDataResponse list,String partnerId){

        final Realm realm = Realm.getDefaultInstance();
        // All INSERT and UPDATE entries are written in one transaction and become visible together
        // on commit.
        realm.beginTransaction();
        for (CommonMasterDataResponse.MasterDataList.CdmCardsMasterData masterData : list.getMasterDataList().getCdmCardsMasterData()) {
            // Op codes compare case-insensitively and every entry needs a non-null op code. Codes
            // other than INSERT, UPDATE and DELETE are ignored in both passes.
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData rblMasterData = new MasterData();
                rblMasterData.setId(masterData.getId());
                rblMasterData.setCode(masterData.getCode());
                rblMasterData.setValue(masterData.getValue());
                // The response's data type is stored in the type field.
                rblMasterData.setType(masterData.getDataType());
                rblMasterData.setDataSubType(masterData.getDataSubType());
                // Every row is stamped with the caller's partner id, which the delete lookup also
                // matches on, so the same code and subtype can exist once per partner.
                rblMasterData.setPartnerId(partnerId);
                // copyToRealmOrUpdate needs MasterData to have a primary key. An entry whose id
                // already exists overwrites that row, so INSERT and UPDATE behave the same.
                realm.copyToRealmOrUpdate(rblMasterData);
            }
        }
        realm.commitTransaction();
        realm.close();

        // Deletes run only after the upsert transaction has committed, so an entry upserted and
        // deleted for the same key in one response ends up removed.
        for (CommonMasterDataResponse.MasterDataList.CdmCardsMasterData masterData : list.getMasterDataList().getCdmCardsMasterData()) {

            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                // Each DELETE opens its own default Realm instance and transaction, and the
                // finally block closes it whether or not the delete succeeded.
                final Realm realm1 = Realm.getDefaultInstance();
                // Any exception from the lookup or the delete is swallowed, so one failing DELETE
                // entry skips only itself and the remaining entries still run.
                try {

                    // Deletes match on code, data subtype and partner instead of the id, so a
                    // DELETE entry only needs those three fields to find its row.
                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(),masterData.getDataSubType(),partnerId);
                    // deleteFromRealm is only allowed inside a write transaction, so the removal
                    // runs through executeTransaction on this instance.
                    realm1.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception e) {

                } finally {
                    realm1.close();
                }
            }
        }
    }

    /**
     * Applies the FEDERALBRANCHNAMECDM entries of a common master data response, with the same
     * upsert-then-delete order and per-partner keying as the CDM card copy.
     */
    public static void copyCommonFederalBranchNameCdm(CommonMasterDataResponse list,String partnerId){

        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (CommonMasterDataResponse.MasterDataList.FEDERALBRANCHNAMECDM masterData : list.getMasterDataList().getfEDERALBRANCHNAMECDM()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData rblMasterData = new MasterData();
                rblMasterData.setId(masterData.getId());
                rblMasterData.setCode(masterData.getCode());
                rblMasterData.setValue(masterData.getValue());
                rblMasterData.setType(masterData.getDataType());
                rblMasterData.setDataSubType(masterData.getDataSubType());
                rblMasterData.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(rblMasterData);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (CommonMasterDataResponse.MasterDataList.FEDERALBRANCHNAMECDM masterData : list.getMasterDataList().getfEDERALBRANCHNAMECDM()) {

            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm1 = Realm.getDefaultInstance();
                try {

                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(),masterData.getDataSubType(),partnerId);
                    realm1.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception e) {

                } finally {
                    realm1.close();
                }
            }
        }
    }
    /**
     * Applies the NOVOPAYFINANCIALCONFIGURATIONCASHOUTONDEMANDSETTLEMENT entries of a common
     * master data response. Upserts commit together before any delete runs.
     */
    public static void copyCommonFinancialConfiguration(CommonMasterDataResponse list,String partnerId){

        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (CommonMasterDataResponse.MasterDataList.NOVOPAYFINANCIALCONFIGURATIONCASHOUTONDEMANDSETTLEMENT masterData : list.getMasterDataList().getnOVOPAYFINANCIALCONFIGURATIONCASHOUTONDEMANDSETTLEMENT()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData rblMasterData = new MasterData();
                rblMasterData.setId(masterData.getId());
                rblMasterData.setCode(masterData.getCode());
                rblMasterData.setValue(masterData.getValue());
                rblMasterData.setType(masterData.getDataType());
                rblMasterData.setDataSubType(masterData.getDataSubType());
                rblMasterData.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(rblMasterData);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (CommonMasterDataResponse.MasterDataList.NOVOPAYFINANCIALCONFIGURATIONCASHOUTONDEMANDSETTLEMENT masterData : list.getMasterDataList().getnOVOPAYFINANCIALCONFIGURATIONCASHOUTONDEMANDSETTLEMENT()) {

            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm1 = Realm.getDefaultInstance();
                try {

                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(),masterData.getDataSubType(),partnerId);
                    realm1.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception e) {

                } finally {
                    realm1.close();
                }
            }
        }
    }

    /**
     * Applies the PAYTMFINANCIALCONFIGURATIONREMITTANCE entries of a Paytm master data response. A
     * failed DELETE entry is skipped silently.
     */
    public static void copyCustomConfiForPaytm(PaytmMasterDataResponse list,String partnerId){

        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (PaytmMasterDataResponse.MasterDataList.PAYTMFINANCIALCONFIGURATIONREMITTANCE masterData : list.getMasterDataList().getPAYTMFINANCIALCONFIGURATIONREMITTANCE()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData rblMasterData = new MasterData();
                rblMasterData.setId(masterData.getId());
                rblMasterData.setCode(masterData.getCode());
                rblMasterData.setValue(masterData.getValue());
                rblMasterData.setType(masterData.getDataType());
                rblMasterData.setDataSubType(masterData.getDataSubType());
                rblMasterData.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(rblMasterData);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (PaytmMasterDataResponse.MasterDataList.PAYTMFINANCIALCONFIGURATIONREMITTANCE masterData : list.getMasterDataList().getPAYTMFINANCIALCONFIGURATIONREMITTANCE()) {

            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm1 = Realm.getDefaultInstance();
                try {

                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(),masterData.getDataSubType(),partnerId);
                    realm1.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception e) {

                } finally {
                    realm1.close();
                }
            }
        }
    }

    /**
     * Applies the PAYTMCUSTOMCONFIGURATIONSREMITTANCE entries of a Paytm master data response.
     * This list is separate from the one read by copyCustomConfiForPaytm.
     */
    public static void copyCustomConfiForPaytmRemitance(PaytmMasterDataResponse list,String partnerId){

        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (PaytmMasterDataResponse.MasterDataList.PAYTMCUSTOMCONFIGURATIONSREMITTANCE masterData : list.getMasterDataList().getpAYTMCUSTOMCONFIGURATIONSREMITTANCE()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData rblMasterData = new MasterData();
                rblMasterData.setId(masterData.getId());
                rblMasterData.setCode(masterData.getCode());
                rblMasterData.setValue(masterData.getValue());
                rblMasterData.setType(masterData.getDataType());
                rblMasterData.setDataSubType(masterData.getDataSubType());
                rblMasterData.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(rblMasterData);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (PaytmMasterDataResponse.MasterDataList.PAYTMCUSTOMCONFIGURATIONSREMITTANCE masterData : list.getMasterDataList().getpAYTMCUSTOMCONFIGURATIONSREMITTANCE()) {

            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm1 = Realm.getDefaultInstance();
                try {

                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(),masterData.getDataSubType(),partnerId);
                    realm1.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception e) {

                } finally {
                    realm1.close();
                }
            }
        }
    }
    /**
     * Applies the FINOCUSTOMCONFIGURATIONREMITTANCE entries of a Fino master data response for the
     * given partner.
     */
    public static void copyCustomConfigData(FinoMasterDataResponse list,String partnerId){
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (FinoMasterDataResponse.MasterDataList.FINOCUSTOMCONFIGURATIONREMITTANCE masterData : list.getMasterDataList().getfINOCUSTOMCONFIGURATIONREMITTANCE()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData rblMasterData = new MasterData();
                rblMasterData.setId(masterData.getId());
                rblMasterData.setCode(masterData.getCode());
                rblMasterData.setValue(masterData.getValue());
                rblMasterData.setType(masterData.getDataType());
                rblMasterData.setDataSubType(masterData.getDataSubType());
                rblMasterData.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(rblMasterData);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (FinoMasterDataResponse.MasterDataList.FINOCUSTOMCONFIGURATIONREMITTANCE masterData : list.getMasterDataList().getfINOCUSTOMCONFIGURATIONREMITTANCE()) {

            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm1 = Realm.getDefaultInstance();
                try {

                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(),masterData.getDataSubType(),partnerId);
                    realm1.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception e) {

                } finally {
                    realm1.close();
                }
            }
        }
    }

    /**
     * Applies the ministatement bank entries of a Fingpay master data response for the given
     * partner.
     */
    public static void copyFINGPAYMinistatementBanksToRealm(FingpayMasterDataResponse list,String partnerId) {

        final Realm realm = Realm.getDefaultInstance();

        realm.beginTransaction();


        // The entries are read through getrBLBANKNAMEMINISTATEMENT even though their type is
        // FINGPAYBANKNAMEMINISTATEMENT. The delete pass reads the same getter.
        for (FingpayMasterDataResponse.MasterDataList.FINGPAYBANKNAMEMINISTATEMENT masterData : list.getMasterDataList().getrBLBANKNAMEMINISTATEMENT()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData rblMasterData = new MasterData();
                rblMasterData.setId(masterData.getId());
                rblMasterData.setCode(masterData.getCode());
                rblMasterData.setValue(masterData.getValue());
                rblMasterData.setType(masterData.getDataType());
                rblMasterData.setDataSubType(masterData.getDataSubType());
                rblMasterData.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(rblMasterData);
            }
        }
        realm.commitTransaction();
        realm.close();


        for (FingpayMasterDataResponse.MasterDataList.FINGPAYBANKNAMEMINISTATEMENT masterData : list.getMasterDataList().getrBLBANKNAMEMINISTATEMENT()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm1 = Realm.getDefaultInstance();
                try {
                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(),partnerId);
                    realm1.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception e) {

                } finally {
                    realm1.close();
                }
            }
        }
    }

    /**
     * Applies the FINOFINANCIALCONFIGURATIONREMITTANCE entries of a Fino master data response.
     * This list is separate from the custom configuration list.
     */
    public static void copyFiniancialConfigData(FinoMasterDataResponse list,String partnerId){

        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (FinoMasterDataResponse.MasterDataList.FINOFINANCIALCONFIGURATIONREMITTANCE masterData : list.getMasterDataList().getfINOFINANCIALCONFIGURATIONREMITTANCE()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData rblMasterData = new MasterData();
                rblMasterData.setId(masterData.getId());
                rblMasterData.setCode(masterData.getCode());
                rblMasterData.setValue(masterData.getValue());
                rblMasterData.setType(masterData.getDataType());
                rblMasterData.setDataSubType(masterData.getDataSubType());
                rblMasterData.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(rblMasterData);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (FinoMasterDataResponse.MasterDataList.FINOFINANCIALCONFIGURATIONREMITTANCE masterData : list.getMasterDataList().getfINOFINANCIALCONFIGURATIONREMITTANCE()) {

            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm1 = Realm.getDefaultInstance();
                try {

                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(),masterData.getDataSubType(),partnerId);
                    realm1.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception e) {

                } finally {
                    realm1.close();
                }
            }
        }
    }

    /**
     * Applies the FINOLIMITFINOAEPS entries of a Fino master data response. Limit values are
     * stored as the response gives them, with no range check.
     */
    public static void copyFinoAmountLimitMasterData(FinoMasterDataResponse list,String partnerId) {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (FinoMasterDataResponse.MasterDataList.FINOLIMITFINOAEPS masterData : list.getMasterDataList().getfINOLIMITFINOAEPS()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData rblMasterData = new MasterData();
                rblMasterData.setId(masterData.getId());
                rblMasterData.setCode(masterData.getCode());
                rblMasterData.setValue(masterData.getValue());
                rblMasterData.setType(masterData.getDataType());
                rblMasterData.setDataSubType(masterData.getDataSubType());
                rblMasterData.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(rblMasterData);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (FinoMasterDataResponse.MasterDataList.FINOLIMITFINOAEPS masterData : list.getMasterDataList().getfINOLIMITFINOAEPS()) {

            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm1 = Realm.getDefaultInstance();
                try {

                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(),masterData.getDataSubType(),partnerId);
                    realm1.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception e) {

                } finally {
                    realm1.close();
                }
            }
        }
    }

    /**
     * Applies the NOVOPAYWAITTIMEFINO entries of a Fino master data response. Values are stored as
     * the response gives them, with no parsing.
     */
    public static void copyFinoWaitTime(FinoMasterDataResponse list,String partnerId) {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (FinoMasterDataResponse.MasterDataList.NOVOPAYWAITTIMEFINO masterData : list.getMasterDataList().getnOVOPAYWAITTIMEFINO()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData rblMasterData = new MasterData();
                rblMasterData.setId(masterData.getId());
                rblMasterData.setCode(masterData.getCode());
                rblMasterData.setValue(masterData.getValue());
                rblMasterData.setType(masterData.getDataType());
                rblMasterData.setDataSubType(masterData.getDataSubType());
                rblMasterData.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(rblMasterData);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (FinoMasterDataResponse.MasterDataList.NOVOPAYWAITTIMEFINO masterData : list.getMasterDataList().getnOVOPAYWAITTIMEFINO()) {

            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm1 = Realm.getDefaultInstance();
                try {

                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(),masterData.getDataSubType(),partnerId);
                    realm1.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception e) {

                } finally {
                    realm1.close();
                }
            }
        }
    }
}
