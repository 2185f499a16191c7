package in.dravivo.merchant.common.entities;

import in.dravivo.network.response.CommonMasterDataResponse;
import in.dravivo.network.response.IfscAddressResponse;
import in.dravivo.network.response.MasterDataCommonResponse;
import in.dravivo.network.response.RBLMasterDataResponse;
import io.realm.Realm;

import java.util.Iterator;

/*
 * Copies master data lists from network responses into Realm, and removes entries flagged for deletion.
 */
public class MasterDataDao {

    /**
     * Syncs the NOVOPAYBANK list into MasterData in two passes: first every INSERT or UPDATE entry
     * is saved in one transaction, then every DELETE entry is removed in its own transaction.
     * Entries with any other opCode are skipped in both passes. An empty list still opens and
     * commits an empty transaction.
     */
    public static void copyMasterDataForDravivoBankName(
            final IfscAddressResponse masterDataResponse,
            String partnerId) {

        Realm mRealm = Realm.getDefaultInstance();
        // All upserts share one transaction, so the new rows become visible to other Realm
        // instances together at commit rather than one by one.
        mRealm.beginTransaction();
        for (IfscAddressResponse.MasterDataList.NOVOPAYBANK data : masterDataResponse.getMasterDataList().getNOVOPAYBANK()) {
            // Every entry needs a non-null opCode, because equalsIgnoreCase is called on it. The
            // match ignores case, so "insert" and "Insert" count as INSERT.
            if (data.getOpCode().equalsIgnoreCase("INSERT") ||
                    data.getOpCode().equalsIgnoreCase("UPDATE")) {
                // INSERT and UPDATE are treated the same way. A fresh object is built from the
                // response fields and the upsert below decides whether to add a row or replace
                // one.
                MasterData masterData = new MasterData();
                masterData.setId(data.getId());
                masterData.setCode(data.getCode());
                masterData.setValue(data.getValue());
                masterData.setType(data.getDataType());
                masterData.setDataSubType(data.getDataSubType());
                // Rows are stamped with the caller's partnerId rather than a value from the
                // response. The DELETE lookup below is scoped by the same partnerId.
                masterData.setPartnerId(partnerId);
                // copyToRealmOrUpdate matches on MasterData's primary key and overwrites the
                // existing row with that key. Because of this, an INSERT for a row that already
                // exists replaces it instead of failing.
                mRealm.copyToRealmOrUpdate(masterData);
            }
        }
        // The upserts are committed before any delete runs. As a result, a DELETE entry in the
        // same list can remove a row that was just inserted.
        mRealm.commitTransaction();
        mRealm.close();

        // The second pass walks the same list again and acts only on DELETE entries.
        for (IfscAddressResponse.MasterDataList.NOVOPAYBANK data : masterDataResponse.getMasterDataList().getNOVOPAYBANK()) {
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                Realm realm = Realm.getDefaultInstance();
                try {
                    // Deletes find their row by code, subtype and partner, not by id. A DELETE for
                    // a code stored under another partnerId leaves that row in place.
                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(data.getCode(), data.getDataSubType(), partnerId);
                    // executeTransaction commits when the block returns and cancels the
                    // transaction if the block throws. If the lookup or the delete throws, the
                    // catch below drops the exception and the loop moves on to the next entry.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });

                } catch (Exception e) {

                } finally {
                    // Each DELETE opens its own Realm instance and closes it here, whether or not
                    // the delete succeeded.
                    realm.close();
                }
            }
        }
    }

    /**
     * Runs the same two-pass sync as copyMasterDataForDravivoBankName over the NOVOPAYIFSCSTATE
     * list of an IfscAddressResponse.
     */
    public static void copyMasterDataForDravivoState(
            final IfscAddressResponse masterDataResponse,
            String partnerId) {

        Realm mRealm = Realm.getDefaultInstance();
        mRealm.beginTransaction();
        for (IfscAddressResponse.MasterDataList.NOVOPAYIFSCSTATE data : masterDataResponse.getMasterDataList().getNOVOPAYIFSCSTATE()) {
            if (data.getOpCode().equalsIgnoreCase("INSERT") ||
                    data.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData masterData = new MasterData();
                masterData.setId(data.getId());
                masterData.setCode(data.getCode());
                masterData.setValue(data.getValue());
                masterData.setType(data.getDataType());
                masterData.setDataSubType(data.getDataSubType());
                masterData.setPartnerId(partnerId);
                mRealm.copyToRealmOrUpdate(masterData);
            }
        }
        mRealm.commitTransaction();
        mRealm.close();

        for (IfscAddressResponse.MasterDataList.NOVOPAYIFSCSTATE data : masterDataResponse.getMasterDataList().getNOVOPAYIFSCSTATE()) {
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                Realm realm = Realm.getDefaultInstance();
                try {
                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(data.getCode(), data.getDataSubType(), partnerId);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });

                } catch (Exception e) {

                } finally {
                    realm.close();
                }
            }
        }
    }

    /**
     * Runs the same two-pass sync as copyMasterDataForDravivoBankName over the RBLBANKNAMEBALANCE
     * list of an RBLMasterDataResponse.
     */
    public static void copyMasterDataForRBL(
            final RBLMasterDataResponse masterDataResponse,
            String partnerId) {

        Realm mRealm = Realm.getDefaultInstance();
        mRealm.beginTransaction();
        for (RBLMasterDataResponse.MasterDataList.RBLBANKNAMEBALANCE data : masterDataResponse.getMasterDataList().getRBLBANKNAMEBALANCE()) {
            if (data.getOpCode().equalsIgnoreCase("INSERT") ||
                    data.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData masterData = new MasterData();
                masterData.setId(data.getId());
                masterData.setCode(data.getCode());
                masterData.setValue(data.getValue());
                masterData.setType(data.getDataType());
                masterData.setDataSubType(data.getDataSubType());
                masterData.setPartnerId(partnerId);
                mRealm.copyToRealmOrUpdate(masterData);
            }
        }
        mRealm.commitTransaction();
        mRealm.close();

        for (RBLMasterDataResponse.MasterDataList.RBLBANKNAMEBALANCE data : masterDataResponse.getMasterDataList().getRBLBANKNAMEBALANCE()) {
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                Realm realm = Realm.getDefaultInstance();
                try {
                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(data.getCode(), data.getDataSubType(), partnerId);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });

                } catch (Exception e) {

                } finally {
                    realm.close();
                }
            }
        }
    }

    /**
     * Runs the same two-pass sync as copyMasterDataForDravivoBankName over the RBLBANKNAMEDEPOSIT
     * list, read through getrBLBANKNAMEDEPOSIT.
     */
    public static void copyMasterDataForRBLDeposit(
            final RBLMasterDataResponse masterDataResponse,
            String partnerId) {

        Realm mRealm = Realm.getDefaultInstance();
        mRealm.beginTransaction();
        for (RBLMasterDataResponse.MasterDataList.RBLBANKNAMEDEPOSIT data : masterDataResponse.getMasterDataList().getrBLBANKNAMEDEPOSIT()) {
            if (data.getOpCode().equalsIgnoreCase("INSERT") ||
                    data.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData masterData = new MasterData();
                masterData.setId(data.getId());
                masterData.setCode(data.getCode());
                masterData.setValue(data.getValue());
                masterData.setType(data.getDataType());
                masterData.setDataSubType(data.getDataSubType());
                masterData.setPartnerId(partnerId);
                mRealm.copyToRealmOrUpdate(masterData);
            }
        }
        mRealm.commitTransaction();
        mRealm.close();

        for (RBLMasterDataResponse.MasterDataList.RBLBANKNAMEDEPOSIT data : masterDataResponse.getMasterDataList().getrBLBANKNAMEDEPOSIT()) {
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                Realm realm = Realm.getDefaultInstance();
                try {
                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(data.getCode(), data.getDataSubType(), partnerId);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });

                } catch (Exception e) {

                } finally {
                    realm.close();
                }
            }
        }
    }

    /**
     * Runs the same two-pass sync as copyMasterDataForDravivoBankName over the
     * RBLLIMITREMITTANCEIMPSLIMIT list of an RBLMasterDataResponse.
     */
    public static void copyMasterDataForRBLLimit(
            final RBLMasterDataResponse masterDataResponse,
            String partnerId) {

        Realm mRealm = Realm.getDefaultInstance();
        mRealm.beginTransaction();
        for (RBLMasterDataResponse.MasterDataList.RBLLIMITREMITTANCEIMPSLIMIT data : masterDataResponse.getMasterDataList().getRBLLIMITREMITTANCEIMPSLIMIT()) {
            if (data.getOpCode().equalsIgnoreCase("INSERT") ||
                    data.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData masterData = new MasterData();
                masterData.setId(data.getId());
                masterData.setCode(data.getCode());
                masterData.setValue(data.getValue());
                masterData.setType(data.getDataType());
                masterData.setDataSubType(data.getDataSubType());
                masterData.setPartnerId(partnerId);
                mRealm.copyToRealmOrUpdate(masterData);
            }
        }
        mRealm.commitTransaction();
        mRealm.close();

        for (RBLMasterDataResponse.MasterDataList.RBLLIMITREMITTANCEIMPSLIMIT data : masterDataResponse.getMasterDataList().getRBLLIMITREMITTANCEIMPSLIMIT()) {
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                Realm realm = Realm.getDefaultInstance();
                try {
                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(data.getCode(), data.getDataSubType(), partnerId);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });

                } catch (Exception e) {

                } finally {
                    realm.close();
                }
            }
        }
    }

    /**
     * Runs the same two-pass sync as copyMasterDataForDravivoBankName over the
     * RBLBANKNAMEWITHDRAWAL list, read through getrBLBANKNAMEWITHDRAWAL.
     */
    public static void copyMasterDataForRBLWithdrawal(
            final RBLMasterDataResponse masterDataResponse,
            String partnerId) {
        Realm mRealm = Realm.getDefaultInstance();
        mRealm.beginTransaction();
        for (RBLMasterDataResponse.MasterDataList.RBLBANKNAMEWITHDRAWAL data : masterDataResponse.getMasterDataList().getrBLBANKNAMEWITHDRAWAL()) {
            if (data.getOpCode().equalsIgnoreCase("INSERT") ||
                    data.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData masterData = new MasterData();
                masterData.setId(data.getId());
                masterData.setCode(data.getCode());
                masterData.setValue(data.getValue());
                masterData.setType(data.getDataType());
                masterData.setDataSubType(data.getDataSubType());
                masterData.setPartnerId(partnerId);
                mRealm.copyToRealmOrUpdate(masterData);
            }
        }
        mRealm.commitTransaction();
        mRealm.close();

        for (RBLMasterDataResponse.MasterDataList.RBLBANKNAMEWITHDRAWAL data : masterDataResponse.getMasterDataList().getrBLBANKNAMEWITHDRAWAL()) {
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                Realm realm = Realm.getDefaultInstance();
                try {
                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(data.getCode(), data.getDataSubType(), partnerId);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });

                } catch (Exception e) {

                } finally {
                    realm.close();
                }
            }
        }
    }

    /**
     * Runs the same two-pass sync as copyMasterDataForDravivoBankName over the
     * NOVOPAYPAYMENTMODERAZORPAY list of a CommonMasterDataResponse.
     */
    public static void copyMasterDataForRazorPay(
            final CommonMasterDataResponse masterDataResponse,
            String partnerId) {

        Realm mRealm = Realm.getDefaultInstance();
        mRealm.beginTransaction();
        for (CommonMasterDataResponse.MasterDataList.NOVOPAYPAYMENTMODERAZORPAY data : masterDataResponse.getMasterDataList().getNOVOPAYPAYMENTMODERAZORPAY()) {
            if (data.getOpCode().equalsIgnoreCase("INSERT") ||
                    data.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData masterData = new MasterData();
                masterData.setId(data.getId());
                masterData.setCode(data.getCode());
                masterData.setValue(data.getValue());
                masterData.setType(data.getDataType());
                masterData.setDataSubType(data.getDataSubType());
                masterData.setPartnerId(partnerId);
                mRealm.copyToRealmOrUpdate(masterData);
            }
        }
        mRealm.commitTransaction();
        mRealm.close();

        for (CommonMasterDataResponse.MasterDataList.NOVOPAYPAYMENTMODERAZORPAY data : masterDataResponse.getMasterDataList().getNOVOPAYPAYMENTMODERAZORPAY()) {
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                Realm realm = Realm.getDefaultInstance();
                try {
                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(data.getCode(), data.getDataSubType(), partnerId);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });

                } catch (Exception e) {

                } finally {
                    realm.close();
                }
            }
        }
    }

    /**
     * Runs the same two-pass sync as copyMasterDataForDravivoBankName over the
     * NOVOPAYWAITTIMERAZORPAY list of a CommonMasterDataResponse.
     */
    public static void copyMasterDataForRazorPayWaitTime(
            final CommonMasterDataResponse masterDataResponse,
            String partnerId) {

        Realm mRealm = Realm.getDefaultInstance();
        mRealm.beginTransaction();
        for (CommonMasterDataResponse.MasterDataList.NOVOPAYWAITTIMERAZORPAY data : masterDataResponse.getMasterDataList().getNOVOPAYWAITTIMERAZORPAY()) {
            if (data.getOpCode().equalsIgnoreCase("INSERT") ||
                    data.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData masterData = new MasterData();
                masterData.setId(data.getId());
                masterData.setCode(data.getCode());
                masterData.setValue(data.getValue());
                masterData.setType(data.getDataType());
                masterData.setDataSubType(data.getDataSubType());
                masterData.setPartnerId(partnerId);
                mRealm.copyToRealmOrUpdate(masterData);
            }
        }
        mRealm.commitTransaction();
        mRealm.close();

        for (CommonMasterDataResponse.MasterDataList.NOVOPAYWAITTIMERAZORPAY data : masterDataResponse.getMasterDataList().getNOVOPAYWAITTIMERAZORPAY()) {
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                Realm realm = Realm.getDefaultInstance();
                try {
                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(data.getCode(), data.getDataSubType(), partnerId);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });

                } catch (Exception e) {

                } finally {
                    realm.close();
                }
            }
        }
    }

    /**
     * Runs the same two-pass sync as copyMasterDataForDravivoBankName over the list returned by
     * getNOVOPAYALLOWEDLIMITVALIDATEBENEATTEMPTS, whose element type is
     * NOVOPAYALLOWEDLIMITVALIDATEBENEATTEMPT.
     */
    public static void copyMasterDataForValidateBene(
            final IfscAddressResponse masterDataResponse,
            String partnerId) {

        Realm mRealm = Realm.getDefaultInstance();
        mRealm.beginTransaction();
        for (IfscAddressResponse.MasterDataList.NOVOPAYALLOWEDLIMITVALIDATEBENEATTEMPT data : masterDataResponse.getMasterDataList().getNOVOPAYALLOWEDLIMITVALIDATEBENEATTEMPTS()) {
            if (data.getOpCode().equalsIgnoreCase("INSERT") ||
                    data.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData masterData = new MasterData();
                masterData.setId(data.getId());
                masterData.setCode(data.getCode());
                masterData.setValue(data.getValue());
                masterData.setType(data.getDataType());
                masterData.setDataSubType(data.getDataSubType());
                masterData.setPartnerId(partnerId);
                mRealm.copyToRealmOrUpdate(masterData);
            }
        }
        mRealm.commitTransaction();
        mRealm.close();

        for (IfscAddressResponse.MasterDataList.NOVOPAYALLOWEDLIMITVALIDATEBENEATTEMPT data : masterDataResponse.getMasterDataList().getNOVOPAYALLOWEDLIMITVALIDATEBENEATTEMPTS()) {
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                Realm realm = Realm.getDefaultInstance();
                try {
                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(data.getCode(), data.getDataSubType(), partnerId);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });

                } catch (Exception e) {

                } finally {
                    realm.close();
                }
            }
        }
    }

    /**
     * Runs the same two-pass sync as copyMasterDataForDravivoBankName over the
     * NOVOPAYWALLETLOADBANKACCOUNT list of a CommonMasterDataResponse.
     */
    public static void copyMasterDataForWalletLoadBankAccount(
            final CommonMasterDataResponse masterDataResponse,
            String partnerId) {

        Realm mRealm = Realm.getDefaultInstance();
        mRealm.beginTransaction();
        for (CommonMasterDataResponse.MasterDataList.NOVOPAYWALLETLOADBANKACCOUNT data : masterDataResponse.getMasterDataList().getNOVOPAYWALLETLOADBANKACCOUNT()) {
            if (data.getOpCode().equalsIgnoreCase("INSERT") ||
                    data.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData masterData = new MasterData();
                masterData.setId(data.getId());
                masterData.setCode(data.getCode());
                masterData.setValue(data.getValue());
                masterData.setType(data.getDataType());
                masterData.setDataSubType(data.getDataSubType());
                masterData.setPartnerId(partnerId);
                mRealm.copyToRealmOrUpdate(masterData);
            }
        }
        mRealm.commitTransaction();
        mRealm.close();

        for (CommonMasterDataResponse.MasterDataList.NOVOPAYWALLETLOADBANKACCOUNT data : masterDataResponse.getMasterDataList().getNOVOPAYWALLETLOADBANKACCOUNT()) {
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                Realm realm = Realm.getDefaultInstance();
                try {
                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(data.getCode(), data.getDataSubType(), partnerId);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });

                } catch (Exception e) {

                } finally {
                    realm.close();
                }
            }
        }
    }


}
