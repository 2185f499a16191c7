package in.dravivo.merchant.common.entities;

import in.dravivo.network.response.CommonMasterDataResponse;
import in.dravivo.network.response.FingpayMasterDataResponse;
import in.dravivo.network.response.FinoMasterDataResponse;
import in.dravivo.network.response.IfscAddressResponse;
import in.dravivo.network.response.IndusIndMasterDataResponse;
import in.dravivo.network.response.MasterDataLatestVersionResponse;
import in.dravivo.network.response.YBLMasterDataResponse;
import io.realm.Realm;

import java.util.List;

public class MasterDataDao {

    /**
     * Mirrors the C2A limit entries of a Fino response into Realm as MasterData rows tagged with
     * partnerName. Opcodes are matched ignoring case: INSERT and UPDATE are applied together as
     * upserts, DELETE afterwards one entry at a time, and any other opcode is ignored. The
     * response, its master data list and every opcode must be non-null, since nothing here checks
     * them.
     */
    public static void copyLimitc2a(FinoMasterDataResponse finoMasterDataResponse,String partnerName) {
        Realm realm = Realm.getDefaultInstance();
        // All upserts share one transaction, so they become visible together when it commits.
        realm.beginTransaction();
        for (FinoMasterDataResponse.MasterDataList.FINOLIMITPAYTMREMITTANCEC2A data : finoMasterDataResponse.getMasterDataList().getfINOLIMITPAYTMREMITTANCEC2A()) {
            if (data.getOpCode().equalsIgnoreCase("INSERT") || data.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData masterData = new MasterData();
                masterData.setId(data.getId());
                masterData.setCode(data.getCode());
                masterData.setValue(data.getValue());
                masterData.setType(data.getDataType());
                masterData.setDataSubType(data.getDataSubType());
                masterData.setPartnerId(partnerName);
                // copyToRealmOrUpdate replaces a stored row with the same primary key, which lets
                // INSERT and UPDATE share one path and keeps a repeated INSERT from failing.
                realm.copyToRealmOrUpdate(masterData);
            }
        }
        realm.commitTransaction();

        // This instance is closed before the delete pass, which opens a fresh instance for every
        // DELETE entry.
        realm.close();

        // Deletes run only after the upserts are committed, so an entry marked DELETE removes the
        // stored row even when the same batch also inserted or updated it.
        for (FinoMasterDataResponse.MasterDataList.FINOLIMITPAYTMREMITTANCEC2A data :
                finoMasterDataResponse.getMasterDataList().getfINOLIMITPAYTMREMITTANCEC2A()) {
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                realm = Realm.getDefaultInstance();
                // Each DELETE gets its own Realm instance and transaction. If one throws,
                // executeTransaction cancels it, the empty catch swallows the exception and the
                // loop goes on with the next entry, while deletes already done stay committed.
                try {
                    // The row is found by code, sub type and partner rather than by id, so rows
                    // with the same code under another partner are left in place.
                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(data.getCode(), data.getDataSubType(),partnerName);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception ex) {
                } finally {
                    // Closing in finally balances the getDefaultInstance call above even when the
                    // lookup or the delete throws.
                    realm.close();
                }
            }
        }
    }
    /**
     * Same two-pass sync as copyLimitc2a, applied to the common bank list of an IFSC address
     * response; all upserts commit before any delete is looked up.
     */
    public static void copyMasterData(IfscAddressResponse ifscAddressResponse,String partnerName) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (IfscAddressResponse.MasterDataList.NOVOPAYCOMMONBANKLIST data : ifscAddressResponse.getMasterDataList().getNOVOPAYCOMMONBANKLIST()) {
            if (data.getOpCode().equalsIgnoreCase("INSERT") || data.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData masterData = new MasterData();
                masterData.setId(data.getId());
                masterData.setCode(data.getCode());
                masterData.setValue(data.getValue());
                masterData.setType(data.getDataType());
                masterData.setDataSubType(data.getDataSubType());
                masterData.setPartnerId(partnerName);
                realm.copyToRealmOrUpdate(masterData);
            }
        }
        realm.commitTransaction();

        realm.close();

        for (IfscAddressResponse.MasterDataList.NOVOPAYCOMMONBANKLIST data : ifscAddressResponse.getMasterDataList().getNOVOPAYCOMMONBANKLIST()) {
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                realm = Realm.getDefaultInstance();
                try {
                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(data.getCode(), data.getDataSubType(),partnerName);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception ex) {
                } finally {
                    realm.close();
                }
            }
        }
    }

    /**
     * Same two-pass sync for the Fingpay withdrawal bank names, read through
     * getrBLBANKNAMEWITHDRAWAL. Rows are keyed for deletion by code, sub type and partnerName.
     */
    public static void copyMasterDataFINGPAYWithdrawal(FingpayMasterDataResponse finGpayMasterDataResponse,String partnerName) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (FingpayMasterDataResponse.MasterDataList.FINGPAYBANKNAMEWITHDRAWAL data : finGpayMasterDataResponse.getMasterDataList().getrBLBANKNAMEWITHDRAWAL()) {
            if (data.getOpCode().equalsIgnoreCase("INSERT") || data.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData masterData = new MasterData();
                masterData.setId(data.getId());
                masterData.setCode(data.getCode());
                masterData.setValue(data.getValue());
                masterData.setType(data.getDataType());
                masterData.setDataSubType(data.getDataSubType());
                masterData.setPartnerId(partnerName);
                realm.copyToRealmOrUpdate(masterData);
            }
        }
        realm.commitTransaction();

        realm.close();

        for (FingpayMasterDataResponse.MasterDataList.FINGPAYBANKNAMEWITHDRAWAL data : finGpayMasterDataResponse.getMasterDataList().getrBLBANKNAMEWITHDRAWAL()) {
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                realm = Realm.getDefaultInstance();
                try {
                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(data.getCode(), data.getDataSubType(),partnerName);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception ex) {
                } finally {
                    realm.close();
                }
            }
        }


    }

    /**
     * Same two-pass sync for deposit types from a common master data response. The response and
     * its list must be non-null.
     */
    public static void copyMasterDataForDepositType(CommonMasterDataResponse commonMasterDataResponse, String partnerName) {

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (CommonMasterDataResponse.MasterDataList.NOVOPAYDEPOSITTYPE data : commonMasterDataResponse.getMasterDataList().getNOVOPAYDEPOSITTYPE()) {
            if (data.getOpCode().equalsIgnoreCase("INSERT") || data.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData masterData = new MasterData();
                masterData.setId(data.getId());
                masterData.setCode(data.getCode());
                masterData.setValue(data.getValue());
                masterData.setType(data.getDataType());
                masterData.setDataSubType(data.getDataSubType());
                masterData.setPartnerId(partnerName);
                realm.copyToRealmOrUpdate(masterData);
            }
        }
        realm.commitTransaction();

        realm.close();

        for (CommonMasterDataResponse.MasterDataList.NOVOPAYDEPOSITTYPE data : commonMasterDataResponse.getMasterDataList().getNOVOPAYDEPOSITTYPE()) {
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                realm = Realm.getDefaultInstance();
                try {
                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(data.getCode(), data.getDataSubType(),partnerName);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception ex) {
                } finally {
                    realm.close();
                }
            }
        }
    }
    /**
     * Unlike the other copies, this one tolerates missing input. A null response, a null list or
     * an empty list leaves Realm untouched and opens no instance. Null entries and null opcodes
     * are skipped in both passes, and so is a DELETE missing its code or sub type.
     */
    public static void copyMasterDataForEzypayFinancialConfig(YBLMasterDataResponse yBLMasterDataResponse, String partnerName) {
        if(yBLMasterDataResponse != null) {
            if(yBLMasterDataResponse.getMasterDataList() != null) {
                List<YBLMasterDataResponse.MasterDataList.EZYPAYFINANCIALCONFIGURATIONREMITTANCE> masterDataList = yBLMasterDataResponse.getMasterDataList().getEzypayFINANCIALCONFIGURATIONREMITTANCE();
                if(masterDataList != null && (!masterDataList.isEmpty())) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    for (YBLMasterDataResponse.MasterDataList.EZYPAYFINANCIALCONFIGURATIONREMITTANCE data :
                            masterDataList) {
                        if (data != null && data.getOpCode() != null &&
                                (data.getOpCode().equalsIgnoreCase("INSERT")
                                        || data.getOpCode().equalsIgnoreCase("UPDATE"))) {
                            MasterData masterData = new MasterData();
                            masterData.setId(data.getId());
                            masterData.setCode(data.getCode());
                            masterData.setValue(data.getValue());
                            masterData.setType(data.getDataType());
                            masterData.setDataSubType(data.getDataSubType());
                            masterData.setPartnerId(partnerName);
                            realm.copyToRealmOrUpdate(masterData);
                        }
                    }
                    realm.commitTransaction();
                    realm.close();

                    for (YBLMasterDataResponse.MasterDataList.EZYPAYFINANCIALCONFIGURATIONREMITTANCE data :
                            masterDataList) {
                        if (data != null && data.getOpCode() != null &&
                                data.getOpCode().equalsIgnoreCase("DELETE")) {
                            realm = Realm.getDefaultInstance();
                            try {
                                if (data.getCode() != null &&
                                        data.getDataSubType() != null) {
                                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(data.getCode(), data.getDataSubType(),partnerName);
                                    // A DELETE whose row is not stored is skipped here instead of
                                    // reaching deleteFromRealm and the swallowed exception.
                                    if (rblMasterData != null) {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                rblMasterData.deleteFromRealm();
                                            }
                                        });
                                    }
                                }
                            } catch (Exception ex) {
                            } finally {
                                realm.close();
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Same two-pass sync for the Fingpay balance bank names, read through getRBLBANKNAMEBALANCE;
     * entries with a null opcode stop the upsert pass with an exception.
     */
    public static void copyMasterDataForFINGPAY(FingpayMasterDataResponse FingpayMasterDataResponse,String partnerName) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (FingpayMasterDataResponse.MasterDataList.FINGPAYBANKNAMEBALANCE data : FingpayMasterDataResponse.getMasterDataList().getRBLBANKNAMEBALANCE()) {
            if (data.getOpCode().equalsIgnoreCase("INSERT") || data.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData masterData = new MasterData();
                masterData.setId(data.getId());
                masterData.setCode(data.getCode());
                masterData.setValue(data.getValue());
                masterData.setType(data.getDataType());
                masterData.setDataSubType(data.getDataSubType());
                masterData.setPartnerId(partnerName);
                realm.copyToRealmOrUpdate(masterData);
            }
        }

        realm.commitTransaction();
        realm.close();
        for (FingpayMasterDataResponse.MasterDataList.FINGPAYBANKNAMEBALANCE data : FingpayMasterDataResponse.getMasterDataList().getRBLBANKNAMEBALANCE()) {
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                realm = Realm.getDefaultInstance();
                try {
                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(data.getCode(), data.getDataSubType(),partnerName);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception ex) {
                } finally {
                    realm.close();
                }
            }
        }

    }
    /**
     * Same two-pass sync for the IndusInd balance bank names, read through getRBLBANKNAMEBALANCE.
     */
    public static void copyMasterDataForINDUSIND(IndusIndMasterDataResponse indusIndMasterDataResponse,String partnerName) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (IndusIndMasterDataResponse.MasterDataList.INDUSINDBANKNAMEBALANCE data : indusIndMasterDataResponse.getMasterDataList().getRBLBANKNAMEBALANCE()) {
            if (data.getOpCode().equalsIgnoreCase("INSERT") || data.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData masterData = new MasterData();
                masterData.setId(data.getId());
                masterData.setCode(data.getCode());
                masterData.setValue(data.getValue());
                masterData.setType(data.getDataType());
                masterData.setDataSubType(data.getDataSubType());
                masterData.setPartnerId(partnerName);
                realm.copyToRealmOrUpdate(masterData);
            }
        }

        realm.commitTransaction();
        realm.close();
        for (IndusIndMasterDataResponse.MasterDataList.INDUSINDBANKNAMEBALANCE data : indusIndMasterDataResponse.getMasterDataList().getRBLBANKNAMEBALANCE()) {
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                realm = Realm.getDefaultInstance();
                try {
                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(data.getCode(), data.getDataSubType(),partnerName);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception ex) {
                } finally {
                    realm.close();
                }
            }
        }
    }

    /**
     * Same two-pass sync for the IndusInd withdrawal bank names, read through
     * getrBLBANKNAMEWITHDRAWAL.
     */
    public static void copyMasterDataForINDUSINDWithdrawal(IndusIndMasterDataResponse IndusIndMasterDataResponse,String partnerName) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (IndusIndMasterDataResponse.MasterDataList.IndusIndBANKNAMEWITHDRAWAL data : IndusIndMasterDataResponse.getMasterDataList().getrBLBANKNAMEWITHDRAWAL()) {
            if (data.getOpCode().equalsIgnoreCase("INSERT") || data.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData masterData = new MasterData();
                masterData.setId(data.getId());
                masterData.setCode(data.getCode());
                masterData.setValue(data.getValue());
                masterData.setType(data.getDataType());
                masterData.setDataSubType(data.getDataSubType());
                masterData.setPartnerId(partnerName);
                realm.copyToRealmOrUpdate(masterData);
            }
        }
        realm.commitTransaction();
        realm.close();
        for (IndusIndMasterDataResponse.MasterDataList.IndusIndBANKNAMEWITHDRAWAL data : IndusIndMasterDataResponse.getMasterDataList().getrBLBANKNAMEWITHDRAWAL()) {
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                realm = Realm.getDefaultInstance();
                try {
                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(data.getCode(), data.getDataSubType(),partnerName);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception ex) {
                } finally {
                    realm.close();
                }
            }
        }


    }

    /**
     * Same two-pass sync for the latest-version entries. Nothing here compares versions; each
     * entry is applied by its opcode alone, and the last upsert for a given key wins.
     */
    public static void copyMasterDataForLatestVersion(MasterDataLatestVersionResponse masterDataLatestVersionResponse,String partnerName) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (MasterDataLatestVersionResponse.MasterDataList.NOVOPAYMASTERDATALATESTVERSION data : masterDataLatestVersionResponse.getMasterDataList().getnOVOPAYMASTERDATALATESTVERSION()) {
            if (data.getOpCode().equalsIgnoreCase("INSERT") || data.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData masterData = new MasterData();
                masterData.setId(data.getId());
                masterData.setCode(data.getCode());
                masterData.setValue(data.getValue());
                masterData.setType(data.getDataType());
                masterData.setDataSubType(data.getDataSubType());
                masterData.setPartnerId(partnerName);
                realm.copyToRealmOrUpdate(masterData);
            }
        }
        realm.commitTransaction();
        realm.close();
        for (MasterDataLatestVersionResponse.MasterDataList.NOVOPAYMASTERDATALATESTVERSION data : masterDataLatestVersionResponse.getMasterDataList().getnOVOPAYMASTERDATALATESTVERSION()) {
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                realm = Realm.getDefaultInstance();
                try {
                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(data.getCode(), data.getDataSubType(),partnerName);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception ex) {
                } finally {
                    realm.close();
                }
            }
        }


    }
}
