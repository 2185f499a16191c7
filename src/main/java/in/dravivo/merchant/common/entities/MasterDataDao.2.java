package in.dravivo.merchant.common.entities;

import in.dravivo.network.response.CommonMasterDataResponse;
import in.dravivo.network.response.HealthcareInsuranceMasterDataResponse;
import in.dravivo.network.response.IndusIndMasterDataResponse;
import in.dravivo.network.response.PaytmMasterDataResponse;
import io.realm.Realm;

// Static helpers that copy master data lists from partner responses into Realm,
// and remove entries marked DELETE.
public class MasterDataDao {

    /**
     * Applies one partner's POS_PAYSWIFF_API_KEY list in two passes. First it upserts every INSERT
     * or UPDATE entry, then it removes every DELETE entry. An empty list writes nothing and
     * deletes nothing.
     */
    public static void copyGenericMasterDataPayswiff(CommonMasterDataResponse body, String partnerId) {
        Realm realm = Realm.getDefaultInstance();
        // All upserts of the list share this one transaction, so they become visible together at
        // the commit.
        realm.beginTransaction();
        for (CommonMasterDataResponse.MasterDataList.MASTERDATAGENERIC masterData : body.getMasterDataList().getPOS_PAYSWIFF_API_KEY()) {
            // Op codes match case-insensitively, and any code other than INSERT, UPDATE or DELETE
            // is ignored in both passes. Every entry needs a non-null op code, since
            // equalsIgnoreCase is called on it.
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData mData = new MasterData();
                mData.setId(masterData.getId());
                mData.setCode(masterData.getCode());
                mData.setValue(masterData.getValue());
                mData.setType(masterData.getDataType());
                mData.setDataSubType(masterData.getDataSubType());
                // Rows are tagged with the caller's partnerId. The delete pass looks rows up by
                // this same partnerId, so both passes must be given the same value.
                mData.setPartnerId(partnerId);
                // copyToRealmOrUpdate replaces a stored row that has the same primary key instead
                // of adding a second one. This only works because MasterData declares a primary
                // key.
                realm.copyToRealmOrUpdate(mData);
            }
        }
        // The upserts are committed before any delete runs. So an entry that is upserted and then
        // also listed as DELETE in the same response ends up removed.
        realm.commitTransaction();
        realm.close();

        // Second pass over the same list, handling only DELETE entries.
        for (CommonMasterDataResponse.MasterDataList.MASTERDATAGENERIC masterData : body.getMasterDataList().getPOS_PAYSWIFF_API_KEY()) {
            realm = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    // The row to delete is found by code, sub-type and partner, not by the id sent
                    // with the entry.
                    final MasterData rblMasterData = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
                    // Each delete runs in its own transaction. If the lookup or the delete throws,
                    // the empty catch swallows it, only that entry is skipped, and the remaining
                    // DELETE entries still run.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // deleteFromRealm works on a managed object, so the row must come from
                            // the lookup above and not from the response.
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
     * Same two-pass upsert-then-delete sync as copyGenericMasterDataPayswiff, applied to the
     * FullKycRemittanceC2A list.
     */
    public static void copyGenericMasterDataEkycRemittance(CommonMasterDataResponse body, String partnerId) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (CommonMasterDataResponse.MasterDataList.MASTERDATAGENERIC masterData : body.getMasterDataList().getFullKycRemittanceC2A()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData mData = new MasterData();
                mData.setId(masterData.getId());
                mData.setCode(masterData.getCode());
                mData.setValue(masterData.getValue());
                mData.setType(masterData.getDataType());
                mData.setDataSubType(masterData.getDataSubType());
                mData.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(mData);
            }
        }
        // The upserts are committed before the delete pass, so a DELETE for the same code and
        // sub-type wins.
        realm.commitTransaction();
        realm.close();

        for (CommonMasterDataResponse.MasterDataList.MASTERDATAGENERIC masterData : body.getMasterDataList().getFullKycRemittanceC2A()) {
            realm = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    // Deletes match on code, sub-type and partner. Failures are swallowed per
                    // entry.
                    final MasterData rblMasterData = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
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
     * Same two-pass sync, applied to the EQUITAS_PAYSWIFF_API_KEY list.
     */
    public static void copyGenericMasterDataEquitas(CommonMasterDataResponse body, String partnerId) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (CommonMasterDataResponse.MasterDataList.MASTERDATAGENERIC masterData : body.getMasterDataList().geteQUITAS_PAYSWIFF_API_KEY()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData mData = new MasterData();
                mData.setId(masterData.getId());
                mData.setCode(masterData.getCode());
                mData.setValue(masterData.getValue());
                mData.setType(masterData.getDataType());
                mData.setDataSubType(masterData.getDataSubType());
                mData.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(mData);
            }
        }
        // The upserts are committed before the delete pass, so a DELETE for the same code and
        // sub-type wins.
        realm.commitTransaction();
        realm.close();

        for (CommonMasterDataResponse.MasterDataList.MASTERDATAGENERIC masterData : body.getMasterDataList().geteQUITAS_PAYSWIFF_API_KEY()) {
            realm = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    // Deletes match on code, sub-type and partner. Failures are swallowed per
                    // entry.
                    final MasterData rblMasterData = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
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
     * Same two-pass sync, applied to the NOVOPAYWAITTIMERECHARGE list. These rows are stored in
     * the same MasterData table as the other lists.
     */
    public static void copyGoRechargeResponseTime(CommonMasterDataResponse body, String partnerId) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (CommonMasterDataResponse.MasterDataList.NOVOPAYWAITTIMERECHARGE masterData : body.getMasterDataList().getnOVOPAYWAITTIMERECHARGE()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData mData = new MasterData();
                mData.setId(masterData.getId());
                mData.setCode(masterData.getCode());
                mData.setValue(masterData.getValue());
                mData.setType(masterData.getDataType());
                mData.setDataSubType(masterData.getDataSubType());
                mData.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(mData);
            }
        }
        // The upserts are committed before the delete pass, so a DELETE for the same code and
        // sub-type wins.
        realm.commitTransaction();
        realm.close();

        for (CommonMasterDataResponse.MasterDataList.NOVOPAYWAITTIMERECHARGE masterData : body.getMasterDataList().getnOVOPAYWAITTIMERECHARGE()) {
            realm = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    // Deletes match on code, sub-type and partner. Failures are swallowed per
                    // entry.
                    final MasterData rblMasterData = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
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
     * Same two-pass sync for the mini-statement bank names list of an IndusIndMasterDataResponse.
     */
    public static void copyINDUSINDMinistatementBanksToRealm(IndusIndMasterDataResponse body, String partnerId) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (IndusIndMasterDataResponse.MasterDataList.INDUSINDBANKNAMEMINISTATEMENT masterData : body.getMasterDataList().getrBLBANKNAMEMINISTATEMENT()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData mData = new MasterData();
                mData.setId(masterData.getId());
                mData.setCode(masterData.getCode());
                mData.setValue(masterData.getValue());
                mData.setType(masterData.getDataType());
                mData.setDataSubType(masterData.getDataSubType());
                mData.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(mData);
            }
        }
        // The upserts are committed before the delete pass, so a DELETE for the same code and
        // sub-type wins.
        realm.commitTransaction();
        realm.close();

        for (IndusIndMasterDataResponse.MasterDataList.INDUSINDBANKNAMEMINISTATEMENT masterData : body.getMasterDataList().getrBLBANKNAMEMINISTATEMENT()) {
            realm = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    // Deletes match on code, sub-type and partner. Failures are swallowed per
                    // entry.
                    final MasterData rblMasterData = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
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
     * Same two-pass sync for the AdityaBirlaPlan list of a HealthcareInsuranceMasterDataResponse.
     */
    public static void copyHealthCareAndInsuranceDataAdityaBirlaToRealm(HealthcareInsuranceMasterDataResponse body, String partnerId) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (HealthcareInsuranceMasterDataResponse.HEALTHCAREINSURANCEMASTERDATA masterData : body.getMasterDataList().getAdityaBirlaPlan()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData mData = new MasterData();
                mData.setId(masterData.getId());
                mData.setCode(masterData.getCode());
                mData.setValue(masterData.getValue());
                mData.setType(masterData.getDataType());
                mData.setDataSubType(masterData.getDataSubType());
                mData.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(mData);
            }
        }
        // The upserts are committed before the delete pass, so a DELETE for the same code and
        // sub-type wins.
        realm.commitTransaction();
        realm.close();

        for (HealthcareInsuranceMasterDataResponse.HEALTHCAREINSURANCEMASTERDATA masterData : body.getMasterDataList().getAdityaBirlaPlan()) {
            realm = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    // Deletes match on code, sub-type and partner. Failures are swallowed per
                    // entry.
                    final MasterData rblMasterData = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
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
     * Same two-pass sync for the AdityaBirlaRelation list.
     */
    public static void copyHealthCareAndInsuranceDataAdityaRelationBirlaToRealm(HealthcareInsuranceMasterDataResponse body, String partnerId) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (HealthcareInsuranceMasterDataResponse.HEALTHCAREINSURANCEMASTERDATA masterData : body.getMasterDataList().getAdityaBirlaRelation()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData mData = new MasterData();
                mData.setId(masterData.getId());
                mData.setCode(masterData.getCode());
                mData.setValue(masterData.getValue());
                mData.setType(masterData.getDataType());
                mData.setDataSubType(masterData.getDataSubType());
                mData.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(mData);
            }
        }
        // The upserts are committed before the delete pass, so a DELETE for the same code and
        // sub-type wins.
        realm.commitTransaction();
        realm.close();

        for (HealthcareInsuranceMasterDataResponse.HEALTHCAREINSURANCEMASTERDATA masterData : body.getMasterDataList().getAdityaBirlaRelation()) {
            realm = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    // Deletes match on code, sub-type and partner. Failures are swallowed per
                    // entry.
                    final MasterData rblMasterData = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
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
     * Same two-pass sync for the ZopperTeramInsurancePlanDisplay list.
     */
    public static void copyHealthCareAndInsuranceDataZopperToRealm(HealthcareInsuranceMasterDataResponse body, String partnerId) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (HealthcareInsuranceMasterDataResponse.HEALTHCAREINSURANCEMASTERDATA masterData : body.getMasterDataList().getZopperTeramInsurancePlanDisplay()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData mData = new MasterData();
                mData.setId(masterData.getId());
                mData.setCode(masterData.getCode());
                mData.setValue(masterData.getValue());
                mData.setType(masterData.getDataType());
                mData.setDataSubType(masterData.getDataSubType());
                mData.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(mData);
            }
        }
        // The upserts are committed before the delete pass, so a DELETE for the same code and
        // sub-type wins.
        realm.commitTransaction();
        realm.close();

        for (HealthcareInsuranceMasterDataResponse.HEALTHCAREINSURANCEMASTERDATA masterData : body.getMasterDataList().getZopperTeramInsurancePlanDisplay()) {
            realm = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    // Deletes match on code, sub-type and partner. Failures are swallowed per
                    // entry.
                    final MasterData rblMasterData = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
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
     * Same two-pass sync for the ZopperTermInsuranceRelation list.
     */
    public static void copyHealthCareAndInsuranceDataZopperRelationToRealm(HealthcareInsuranceMasterDataResponse body, String partnerId) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (HealthcareInsuranceMasterDataResponse.HEALTHCAREINSURANCEMASTERDATA masterData : body.getMasterDataList().getZopperTermInsuranceRelation()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData mData = new MasterData();
                mData.setId(masterData.getId());
                mData.setCode(masterData.getCode());
                mData.setValue(masterData.getValue());
                mData.setType(masterData.getDataType());
                mData.setDataSubType(masterData.getDataSubType());
                mData.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(mData);
            }
        }
        // The upserts are committed before the delete pass, so a DELETE for the same code and
        // sub-type wins.
        realm.commitTransaction();
        realm.close();

        for (HealthcareInsuranceMasterDataResponse.HEALTHCAREINSURANCEMASTERDATA masterData : body.getMasterDataList().getZopperTermInsuranceRelation()) {
            realm = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    // Deletes match on code, sub-type and partner. Failures are swallowed per
                    // entry.
                    final MasterData rblMasterData = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(), masterData.getDataSubType(), partnerId);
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
     * Handles a single Paytm remittance limit entry rather than a list. It is either upserted or
     * deleted depending on its op code, and any other op code changes nothing.
     */
    public static void copyLimitForPaytmRemitance(PaytmMasterDataResponse.MasterDataList.PAYTMLIMITPAYTMREMITTANCEC2A body, String partnerId) {
        if (body.getOpCode().equalsIgnoreCase("INSERT") || body.getOpCode().equalsIgnoreCase("UPDATE")) {
            // The Realm instance is opened only inside a matching branch, so each opened instance
            // is closed by its own finally.
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.beginTransaction();
                MasterData mData = new MasterData();
                mData.setId(body.getId());
                mData.setCode(body.getCode());
                mData.setValue(body.getValue());
                mData.setType(body.getDataType());
                mData.setDataSubType(body.getDataSubType());
                mData.setPartnerId(partnerId);
                // The upsert replaces the stored row that has the same primary key. An exception
                // here goes to the empty catch, so the caller is not told whether the write
                // happened.
                realm.copyToRealmOrUpdate(mData);
                realm.commitTransaction();
            } catch (Exception e) {
            } finally {
                realm.close();
            }
        } else if (body.getOpCode().equalsIgnoreCase("DELETE")) {
            // The delete uses its own instance and transaction, independent of the upsert branch.
            Realm realm = Realm.getDefaultInstance();
            try {
                // The row is matched on code, sub-type and partner, as in the list methods. A
                // failed lookup or delete is swallowed.
                final MasterData rblMasterData = MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner(body.getCode(), body.getDataSubType(), partnerId);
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
