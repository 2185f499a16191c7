/*
 * Keeps a local Realm table of MasterData rows in step with server answers and reads those rows
 * back for the rest of the app. Most copy methods take one list from a response, turn every INSERT
 * or UPDATE entry into a MasterData row tagged with the caller's partner id, commit them together,
 * and only then walk the list again to remove DELETE entries in separate transactions. Removal and
 * several readers share getMasterDataFromCodeAndSubTypeAndPartner, which never returns null: when
 * no row matches it hands back an unsaved placeholder carrying only the code, so some callers test
 * getId() to tell a stored row from a miss. The query helpers filter the same table by the
 * partnerId, type, dataSubType, code and value fields that the copy methods fill, so a reader sees
 * a row only once the copy method's commit has landed. No field of the class holds state; the only
 * shared state is the default Realm itself.
 */
package in.dravivo.merchant.common.entities;

import in.dravivo.network.response.CommonMasterDataResponse;
import in.dravivo.network.response.FingpayMasterDataResponse;
import in.dravivo.network.response.FinoMasterDataResponse;
import in.dravivo.network.response.PaytmMasterDataResponse;
import io.realm.Realm;

import android.text.TextUtils;
import androidx.core.util.Pair;
import in.dravivo.network.response.HealthcareInsuranceMasterDataResponse;
import in.dravivo.network.response.IfscAddressResponse;
import in.dravivo.network.response.IndusIndMasterDataResponse;
import in.dravivo.network.response.MasterDataCommonResponse;
import in.dravivo.network.response.MasterDataLatestVersionResponse;
import in.dravivo.network.response.MasterDataResponse;
import in.dravivo.network.request.GetMasterDataRequest;
import in.dravivo.network.response.MockLocationResponse;
import in.dravivo.network.response.RBLMasterDataResponse;
import in.dravivo.network.response.SettlementAndDvaraMasterDataResponse;
import in.dravivo.network.response.YBLMasterDataResponse;
import io.realm.Case;
import io.realm.RealmResults;
import java.util.Iterator;
import java.util.List;

/**
 * Applies master data deltas from partner responses to the local MasterData table. Every copy
 * method follows the same two passes: upsert all INSERT and UPDATE entries in one transaction,
 * then remove each DELETE entry in its own transaction.
 *
 * Static helpers that copy master data lists from partner responses into Realm,
 * and remove entries marked DELETE.
 *
 * Copies master data lists from network responses into Realm, and removes entries flagged for deletion.
 *
 * Applies server master-data change sets to the local Realm store. Every row is saved as
 * MasterData tagged with the caller's partnerId. Each change carries an opCode: INSERT and UPDATE
 * both upsert the row, DELETE removes the row found by code, data subtype and partner, and any
 * other opCode is skipped. getOpCode() is used without a null check, so every item must carry an
 * opCode.
 *
 * Applies server-sent master data deltas to Realm as MasterData rows. Each method reads one list,
 * tags every row with partnerId, upserts INSERT and UPDATE entries, then removes DELETE entries.
 * Every method below repeats this flow over a different list.
 *
 * Helper class to perform actions on MasterData objects using a Data Access
 * Object. This helper class can be used across application
 */
public class MasterDataDao {
    /**
     * Code text of the lower-bound row inside a LIMIT sub-type; getMinMaxAmountForTxnCode compares
     * row codes against the same text, "MIN", written there as a literal, so the two must stay
     * equal.
     */
    public static final String MIN = "MIN";
    /**
     * Code text of the upper-bound row; when a LIMIT sub-type has no row with this code,
     * getMinMaxAmountForTxnCode falls back to -1 for the maximum instead of failing.
     */
    public static final String MAX = "MAX";

    /**
     * Syncs one list of a CommonMasterDataResponse into rows owned by partnerId. Example: entries
     * INSERT X, UPDATE Y and DELETE Z give one committed transaction that holds X and Y, followed
     * by one short transaction that removes the stored row with Z's code and sub-type for this
     * partner. Entries are taken as they come; nothing is sorted or de-duplicated first.
     */
    public static void copyCdmCardMasterData(CommonMasterDataResponse list,String partnerId){

        final Realm realm = Realm.getDefaultInstance();
        // The whole upsert pass shares this single transaction, so its rows land in one commit
        // instead of one commit per entry, and readers never see half of the pass.
        realm.beginTransaction();
        for (CommonMasterDataResponse.MasterDataList.CdmCardsMasterData masterData : list.getMasterDataList().getCdmCardsMasterData()) {
            // equalsIgnoreCase makes the test case-blind, so "update" or "Insert" also qualify.
            // DELETE entries and any other opCode are passed over in this loop and handled, or
            // ignored, by the second walk.
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                // A fresh unmanaged object is filled field by field; copyToRealmOrUpdate stores a
                // managed copy of it, so this local object itself stays detached from Realm and is
                // dropped after the call.
                MasterData rblMasterData = new MasterData();
                rblMasterData.setId(masterData.getId());
                rblMasterData.setCode(masterData.getCode());
                rblMasterData.setValue(masterData.getValue());
                rblMasterData.setType(masterData.getDataType());
                rblMasterData.setDataSubType(masterData.getDataSubType());
                // The partner comes from the caller, not from the entry. The DELETE lookup later
                // filters on this same field, so rows of other partners that share the code and
                // sub-type are never touched by this partner's list.
                rblMasterData.setPartnerId(partnerId);
                // copyToRealmOrUpdate overwrites a stored row that has the same primary key or
                // inserts a new one, which is why INSERT and UPDATE can share one branch: an
                // UPDATE for a row never stored simply creates it.
                realm.copyToRealmOrUpdate(rblMasterData);
            }
        }
        // Committing before the delete pass means that when the list holds an UPDATE and a DELETE
        // for the same code and sub-type, the row is written first and then removed, so the DELETE
        // wins whatever their order in the list.
        realm.commitTransaction();
        // The upsert instance is released here; each DELETE entry below opens an instance of its
        // own instead of reusing this one.
        realm.close();

        // Second walk over the same list, acting only on DELETE entries. With an empty list both
        // walks do nothing beyond the empty begin and commit above.
        for (CommonMasterDataResponse.MasterDataList.CdmCardsMasterData masterData : list.getMasterDataList().getCdmCardsMasterData()) {

            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                // One instance and one transaction per DELETE entry keeps removals independent: a
                // failure on one entry neither undoes the removals before it nor stops the ones
                // after it.
                final Realm realm1 = Realm.getDefaultInstance();
                try {

                    // Matches by code, sub-type and partner, not by the entry's id. On a miss the
                    // helper returns an unsaved placeholder; deleteFromRealm on an unmanaged
                    // object throws IllegalStateException, which the empty catch absorbs, so a
                    // DELETE for an absent row leaves the table unchanged.
                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(masterData.getCode(),masterData.getDataSubType(),partnerId);
                    realm1.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // The row is declared final above because the anonymous Transaction
                            // captures it. executeTransaction commits once this call returns, or
                            // cancels the transaction and rethrows if it throws.
                            rblMasterData.deleteFromRealm();
                        }
                    });
                } catch (Exception e) {

                } finally {
                    // Runs whether the removal succeeded, hit the placeholder or threw, so the
                    // per-entry instance opened above is released in every case.
                    realm1.close();
                }
            }
        }
    }

    /**
     * Same two passes as copyCdmCardMasterData over another list of the CommonMasterDataResponse,
     * with the same field mapping and the same partner tagging.
     */
    public static void copyCommonFederalBranchNameCdm(CommonMasterDataResponse list,String partnerId){

        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // With an empty list this loop body never runs, yet the transaction is still begun and
        // committed, and the delete walk then has nothing to do.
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
        // The DELETE lookups below query through fresh default instances after this commit, so
        // they already see the rows this method has just written.
        realm.commitTransaction();
        realm.close();

        for (CommonMasterDataResponse.MasterDataList.FEDERALBRANCHNAMECDM masterData : list.getMasterDataList().getfEDERALBRANCHNAMECDM()) {

            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm1 = Realm.getDefaultInstance();
                try {

                    // The lookup does not filter on dataType: if this partner holds two rows with
                    // the same code and sub-type under different types, findFirst returns one of
                    // them and only that one is removed.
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
     * Applies a configuration list of the CommonMasterDataResponse for partnerId, keeping the
     * usual order of all upserts first and all removals after.
     */
    public static void copyCommonFinancialConfiguration(CommonMasterDataResponse list,String partnerId){

        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Entries are applied in list order inside one transaction: two UPDATE entries that
        // resolve to the same stored row, with values "10" then "20", leave it at "20", because
        // the later copyToRealmOrUpdate overwrites the earlier one.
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

            // Only a DELETE opCode, in any letter case, reaches the removal; entries already
            // handled as INSERT or UPDATE in the first walk are skipped here.
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm1 = Realm.getDefaultInstance();
                try {

                    // The DELETE entry's id and value play no part: code, sub-type and the
                    // caller's partnerId alone select the row to remove.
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
     * Applies the financial-configuration list of the response passed in, read through the getter
     * in the loop below, to rows owned by partnerId.
     */
    public static void copyCustomConfiForPaytm(PaytmMasterDataResponse list,String partnerId){

        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (PaytmMasterDataResponse.MasterDataList.PAYTMFINANCIALCONFIGURATIONREMITTANCE masterData : list.getMasterDataList().getPAYTMFINANCIALCONFIGURATIONREMITTANCE()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData rblMasterData = new MasterData();
                rblMasterData.setId(masterData.getId());
                rblMasterData.setCode(masterData.getCode());
                // The value string is stored exactly as received, with no trimming or parsing;
                // readers convert it only when they need a number, as getMinAmountForFirstCashIn
                // does.
                rblMasterData.setValue(masterData.getValue());
                rblMasterData.setType(masterData.getDataType());
                rblMasterData.setDataSubType(masterData.getDataSubType());
                rblMasterData.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(rblMasterData);
            }
        }
        // After this commit the upserts stay even if every removal below fails; the two passes are
        // separate changes, not one atomic one.
        realm.commitTransaction();
        realm.close();

        for (PaytmMasterDataResponse.MasterDataList.PAYTMFINANCIALCONFIGURATIONREMITTANCE masterData : list.getMasterDataList().getPAYTMFINANCIALCONFIGURATIONREMITTANCE()) {

            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm1 = Realm.getDefaultInstance();
                try {

                    // If this lookup or the removal throws, only the current entry is affected;
                    // later DELETE entries still get their own attempt in their own instance.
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
     * Applies the custom-configuration list of the same response type with the same two passes as
     * the method above.
     */
    public static void copyCustomConfiForPaytmRemitance(PaytmMasterDataResponse list,String partnerId){

        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (PaytmMasterDataResponse.MasterDataList.PAYTMCUSTOMCONFIGURATIONSREMITTANCE masterData : list.getMasterDataList().getpAYTMCUSTOMCONFIGURATIONSREMITTANCE()) {
            // An opCode such as "NOOP" fails both this test and the DELETE test below, so such an
            // entry is ignored by both walks and leaves no trace.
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

                    // Example: a DELETE with code K and sub-type S under partner P removes the
                    // stored row whose code is K, dataSubType is S and partnerId is P, whatever
                    // its id, value or type.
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
     * Applies a custom-configuration list from the response passed in, tagging every stored row
     * with partnerId and removing DELETE entries afterwards.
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
                // dataSubType is one of the three keys the DELETE lookup matches with a
                // case-sensitive equalTo, so a later DELETE entry finds this row only if its
                // sub-type is spelled exactly the same.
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

                    // The lookup runs before the transaction opens; the row it returns is then
                    // removed inside executeTransaction on the instance opened for this entry.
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
     * Applies a ministatement bank-name list of the response passed in, tagging every stored row
     * with partnerId.
     */
    public static void copyFINGPAYMinistatementBanksToRealm(FingpayMasterDataResponse list,String partnerId) {

        final Realm realm = Realm.getDefaultInstance();

        realm.beginTransaction();


        // The list is fetched through the getter once per walk; both loops expect it to return a
        // non-null list, and a null one would throw before anything is written.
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
        // Once committed, these rows can be returned by fetchBanks and the other readers that
        // filter on partnerId, type and dataSubType.
        realm.commitTransaction();
        realm.close();


        for (FingpayMasterDataResponse.MasterDataList.FINGPAYBANKNAMEMINISTATEMENT masterData : list.getMasterDataList().getrBLBANKNAMEMINISTATEMENT()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm1 = Realm.getDefaultInstance();
                try {
                    // On a miss the placeholder's failed deleteFromRealm lands in the empty catch,
                    // so unknown codes are skipped without any sign to the caller.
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
     * Applies a financial-configuration list of the response passed in, following the same two
     * passes as copyCustomConfigData.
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
                // type is filled from the entry's getDataType and is the field that
                // getMasterForDataType, fetchBanks and most other readers below match on.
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

                    // Each DELETE costs one lookup and one short transaction, so a list with n
                    // deletions makes n transactions after the single bulk commit.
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
     * Applies an amount-limit list of the response passed in; values are stored as strings with no
     * range or format check.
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
        // Rows committed here are read back as strings; getMinMaxAmountForTxnCode, for one, parses
        // LIMIT-type values with Double.parseDouble, so a stored value that is not a number makes
        // that reader throw rather than this writer.
        realm.commitTransaction();
        realm.close();

        for (FinoMasterDataResponse.MasterDataList.FINOLIMITFINOAEPS masterData : list.getMasterDataList().getfINOLIMITFINOAEPS()) {

            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm1 = Realm.getDefaultInstance();
                try {

                    // executeTransaction cancels the transaction and rethrows when the removal
                    // throws; the rethrown exception then ends in the empty catch below.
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
     * Applies a wait-time list of the response passed in to rows owned by partnerId.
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
        // A list holding only DELETE entries reaches this commit with nothing written; all of its
        // work then happens in the loop below.
        realm.commitTransaction();
        realm.close();

        for (FinoMasterDataResponse.MasterDataList.NOVOPAYWAITTIMEFINO masterData : list.getMasterDataList().getnOVOPAYWAITTIMEFINO()) {

            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm1 = Realm.getDefaultInstance();
                try {

                    // Several DELETE entries with the same code and sub-type remove one matching
                    // row each, in list order, until none is left; any extra ones then hit the
                    // placeholder and are skipped.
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
     * Applies one list of MASTERDATAGENERIC entries from a CommonMasterDataResponse;
     * copyGenericMasterDataEkycRemittance and copyQrCodeTemplate read the same element type from
     * other getters.
     */
    public static void copyGenericMasterDataPayswiff(CommonMasterDataResponse body, String partnerId) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (CommonMasterDataResponse.MasterDataList.MASTERDATAGENERIC masterData : body.getMasterDataList().getPOS_PAYSWIFF_API_KEY()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData mData = new MasterData();
                mData.setId(masterData.getId());
                mData.setCode(masterData.getCode());
                // The value is kept exactly as received; nothing here trims, checks or transforms
                // it before it is stored.
                mData.setValue(masterData.getValue());
                mData.setType(masterData.getDataType());
                mData.setDataSubType(masterData.getDataSubType());
                mData.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(mData);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (CommonMasterDataResponse.MasterDataList.MASTERDATAGENERIC masterData : body.getMasterDataList().getPOS_PAYSWIFF_API_KEY()) {
            realm = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    // Uses the same code, sub-type and partner lookup as the other copy methods; a
                    // miss ends in the empty catch below.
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
     * Applies another MASTERDATAGENERIC list of the CommonMasterDataResponse to rows owned by
     * partnerId.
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
        // The local realm variable is reused below: after this instance is closed it is reassigned
        // to a fresh instance for each DELETE entry.
        realm.commitTransaction();
        realm.close();

        for (CommonMasterDataResponse.MasterDataList.MASTERDATAGENERIC masterData : body.getMasterDataList().getFullKycRemittanceC2A()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                realm = Realm.getDefaultInstance();
                try {
                    // Removes at most one row per DELETE entry, since the lookup stops at the
                    // first match through findFirst.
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
     * The template image the shared merchant QR card carries at its top (its URL is the value).
     */
    public static void copyQrCodeTemplate(CommonMasterDataResponse body, String partnerId) {
        // Reads the template list of the CommonMasterDataResponse; each INSERT or UPDATE entry is
        // stored as its own row under partnerId.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (CommonMasterDataResponse.MasterDataList.MASTERDATAGENERIC masterData : body.getMasterDataList().getQrCodeTemplateUpi()) {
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
        // Committed before the removals, so a list that both rewrites and deletes the same
        // template row ends with that row gone.
        realm.commitTransaction();
        realm.close();

        for (CommonMasterDataResponse.MasterDataList.MASTERDATAGENERIC masterData : body.getMasterDataList().getQrCodeTemplateUpi()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                realm = Realm.getDefaultInstance();
                try {
                    // The template row is picked by code, sub-type and partner; two rows that
                    // share those keys but differ in type cannot both be removed by a single
                    // DELETE entry.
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
     * Applies a further MASTERDATAGENERIC list of the CommonMasterDataResponse, committing the
     * upsert pass before any removal.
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
                // copyToRealmOrUpdate needs an open transaction, which beginTransaction above
                // provides; the commit below publishes every row of the pass together.
                realm.copyToRealmOrUpdate(mData);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (CommonMasterDataResponse.MasterDataList.MASTERDATAGENERIC masterData : body.getMasterDataList().geteQUITAS_PAYSWIFF_API_KEY()) {
            realm = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    // Code and sub-type come from the DELETE entry and the partner from the
                    // caller, so a DELETE sent under one partner leaves the same row of other
                    // partners in place.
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
     * Applies a wait-time list of the CommonMasterDataResponse for partnerId with the usual
     * upsert-then-delete order.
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
        // Closing right after the commit keeps the upsert instance open only for the bulk write.
        realm.commitTransaction();
        realm.close();

        for (CommonMasterDataResponse.MasterDataList.NOVOPAYWAITTIMERECHARGE masterData : body.getMasterDataList().getnOVOPAYWAITTIMERECHARGE()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                realm = Realm.getDefaultInstance();
                try {
                    // A DELETE for a wait-time row that was never stored reaches the placeholder
                    // and the empty catch, so it changes nothing.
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
     * Applies a ministatement bank-name list of the response passed in to rows of partnerId.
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
                // Rows of this list go to the same MasterData table as every other list, kept
                // apart only by type, sub-type, code and partner.
                realm.copyToRealmOrUpdate(mData);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (IndusIndMasterDataResponse.MasterDataList.INDUSINDBANKNAMEMINISTATEMENT masterData : body.getMasterDataList().getrBLBANKNAMEMINISTATEMENT()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                realm = Realm.getDefaultInstance();
                try {
                    // The DELETE entry only needs a code and a sub-type; any other fields it
                    // carries are ignored.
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
     * Applies the plan list of a HealthcareInsuranceMasterDataResponse; the three methods after it
     * run the same flow over that response's relation and display lists.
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
                // Plan rows are tagged with partnerId like every other row, so the same plan code
                // can exist once per partner.
                realm.copyToRealmOrUpdate(mData);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (HealthcareInsuranceMasterDataResponse.HEALTHCAREINSURANCEMASTERDATA masterData : body.getMasterDataList().getAdityaBirlaPlan()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                realm = Realm.getDefaultInstance();
                try {
                    // Plan rows are removed only after the upsert commit, so an UPDATE and a
                    // DELETE for one plan in the same list end with the plan removed.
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
     * Applies a relation list of the HealthcareInsuranceMasterDataResponse, whose entries share
     * the plan list's element type.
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
                // Every field of the row is rebuilt from the entry, so an UPDATE replaces value,
                // code, type and sub-type together rather than merging them.
                realm.copyToRealmOrUpdate(mData);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (HealthcareInsuranceMasterDataResponse.HEALTHCAREINSURANCEMASTERDATA masterData : body.getMasterDataList().getAdityaBirlaRelation()) {
            realm = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    // On a miss the placeholder's removal throws and is absorbed by the catch,
                    // leaving the relation rows as they were.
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
     * Applies a plan-display list of the HealthcareInsuranceMasterDataResponse to rows owned by
     * partnerId.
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
                // Upserts land in the transaction begun above and become visible together at the
                // commit below.
                realm.copyToRealmOrUpdate(mData);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (HealthcareInsuranceMasterDataResponse.HEALTHCAREINSURANCEMASTERDATA masterData : body.getMasterDataList().getZopperTeramInsurancePlanDisplay()) {
            realm = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    // Looks up by code, sub-type and partner; a row of another type with the same
                    // keys could be the one findFirst returns.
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
     * Applies the remaining relation list of the HealthcareInsuranceMasterDataResponse in the same
     * two passes.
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
                // A null value in the entry is stored as null;
                // getMasterDataForMultiAccountSupport, for one, skips such rows.
                realm.copyToRealmOrUpdate(mData);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (HealthcareInsuranceMasterDataResponse.HEALTHCAREINSURANCEMASTERDATA masterData : body.getMasterDataList().getZopperTermInsuranceRelation()) {
            realm = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    // Each DELETE entry gets its own lookup and its own short transaction.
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
     * Applies one limit entry rather than a list. INSERT or UPDATE upserts it in its own
     * transaction, DELETE removes the stored row with its code, sub-type and partner, and any
     * other opCode does nothing.
     */
    public static void copyLimitForPaytmRemitance(PaytmMasterDataResponse.MasterDataList.PAYTMLIMITPAYTMREMITTANCEC2A body, String partnerId) {
        // The opCode selects exactly one branch, so a single call never both writes and removes.
        if (body.getOpCode().equalsIgnoreCase("INSERT") || body.getOpCode().equalsIgnoreCase("UPDATE")) {
            Realm realm = Realm.getDefaultInstance();
            // The write sits in a try, so a failure while storing the row is swallowed and the
            // instance is still closed in finally.
            try {
                realm.beginTransaction();
                MasterData mData = new MasterData();
                mData.setId(body.getId());
                mData.setCode(body.getCode());
                mData.setValue(body.getValue());
                mData.setType(body.getDataType());
                mData.setDataSubType(body.getDataSubType());
                mData.setPartnerId(partnerId);
                // A single entry means a single row per transaction here, unlike the bulk passes
                // of the list methods.
                realm.copyToRealmOrUpdate(mData);
                realm.commitTransaction();
            } catch (Exception e) {
            } finally {
                realm.close();
            }
        } else if (body.getOpCode().equalsIgnoreCase("DELETE")) {
            Realm realm = Realm.getDefaultInstance();
            try {
                // As in the list methods, a miss yields the placeholder, whose removal throws into
                // the empty catch, so deleting an absent limit is a no-op.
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

    /**
     * Applies a C2A limit list of the response passed in; the partner parameter is named
     * partnerName but fills partnerId exactly as in the other methods.
     */
    public static void copyLimitc2a(FinoMasterDataResponse finoMasterDataResponse,String partnerName) {
        Realm realm = Realm.getDefaultInstance();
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
                realm.copyToRealmOrUpdate(masterData);
            }
        }
        // The limit upserts become visible at this commit; the close that follows ends the write
        // phase.
        realm.commitTransaction();

        realm.close();

        for (FinoMasterDataResponse.MasterDataList.FINOLIMITPAYTMREMITTANCEC2A data :
                finoMasterDataResponse.getMasterDataList().getfINOLIMITPAYTMREMITTANCEC2A()) {
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                realm = Realm.getDefaultInstance();
                try {
                    // The same partnerName used for tagging selects the row to remove, so DELETE
                    // entries reach only this partner's limits.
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
     * Applies a common bank list of an IfscAddressResponse under the caller's partner name.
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
        // Commit, then close, then delete; the delete walk reassigns the realm variable to a new
        // instance for each DELETE entry.
        realm.commitTransaction();

        realm.close();

        for (IfscAddressResponse.MasterDataList.NOVOPAYCOMMONBANKLIST data : ifscAddressResponse.getMasterDataList().getNOVOPAYCOMMONBANKLIST()) {
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                realm = Realm.getDefaultInstance();
                try {
                    // Bank rows are removed by code, sub-type and partner; the bank's value text
                    // plays no part in finding them.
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
     * Stores the rows answered for one asked list (a GetMasterDataRequest entry) under its partner,
     * and stamps that list's download audit, partnerId_type_subType, with the time.
     */
    public static void copyMasterData(MasterDataResponse response, GetMasterDataRequest.MasterDataList asked) {
        // Unlike the delta methods, this one reads no opCode: every entry in the response is
        // upserted and nothing is ever removed.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (MasterDataResponse.MasterData data : response.getMasterDataList()) {
            // The constructor takes value, code and type in that order; sub-type, partner and id
            // are set after it.
            MasterData masterData = new MasterData(data.getValue(), data.getCode(), data.getDataType());
            masterData.setDataSubType(data.getDataSubType());
            masterData.setPartnerId(asked.getPartnerId());
            // The id is built locally instead of taken from the server. Example: partner P1, type
            // LIST, sub-type SUB and code C7 give "P1_LIST_SUB_C7", so entries that differ in any
            // of the four parts get distinct ids, while a repeat download of the same entry writes
            // to the same id.
            masterData.setId(asked.getPartnerId() + "_" + data.getDataType() + "_" + data.getDataSubType() + "_" + data.getCode());
            realm.copyToRealmOrUpdate(masterData);
        }
        realm.commitTransaction();
        realm.close();
        // The audit key uses the asked entry's type and sub-type, not the rows' own fields, and is
        // read after the rows are committed, so the audit is stamped even when the response list
        // was empty.
        MasterDataDownloadAudit audit = MasterDataDownloadAuditDao.getDownloadInfoForMasterDataType(asked.getPartnerId() + "_" + asked.getType() + "_" + asked.getSubType());
        audit.update(audit);
    }

    /**
     * Applies a withdrawal bank-name list of the response passed in under partnerName, which fills
     * partnerId.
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
                // Each upsert joins the one open transaction; nothing is visible to other
                // instances until the commit below.
                realm.copyToRealmOrUpdate(masterData);
            }
        }
        realm.commitTransaction();

        realm.close();

        for (FingpayMasterDataResponse.MasterDataList.FINGPAYBANKNAMEWITHDRAWAL data : finGpayMasterDataResponse.getMasterDataList().getrBLBANKNAMEWITHDRAWAL()) {
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                realm = Realm.getDefaultInstance();
                try {
                    // A DELETE entry whose code or sub-type differs in letter case from the stored
                    // row is not matched, since equalTo compares case-sensitively.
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
     * Applies the deposit-type list of the CommonMasterDataResponse to rows of partnerName.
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
                // Tagging with partnerName keeps deposit types of different partners apart in the
                // shared table.
                realm.copyToRealmOrUpdate(masterData);
            }
        }
        realm.commitTransaction();

        realm.close();

        for (CommonMasterDataResponse.MasterDataList.NOVOPAYDEPOSITTYPE data : commonMasterDataResponse.getMasterDataList().getNOVOPAYDEPOSITTYPE()) {
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                realm = Realm.getDefaultInstance();
                try {
                    // A miss returns the placeholder and its removal is caught, so unknown deposit
                    // types are skipped.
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
     * Unlike the other copy methods, this one guards against missing input: a null response, a
     * null list holder, a null or empty list, a null entry or an entry without an opCode is
     * skipped instead of throwing.
     */
    public static void copyMasterDataForEzypayFinancialConfig(YBLMasterDataResponse yBLMasterDataResponse, String partnerName) {
        if(yBLMasterDataResponse != null) {
            if(yBLMasterDataResponse.getMasterDataList() != null) {
                List<YBLMasterDataResponse.MasterDataList.EZYPAYFINANCIALCONFIGURATIONREMITTANCE> masterDataList = yBLMasterDataResponse.getMasterDataList().getEzypayFINANCIALCONFIGURATIONREMITTANCE();
                // An empty list returns before any Realm instance is opened, so no empty
                // transaction is committed.
                if(masterDataList != null && (!masterDataList.isEmpty())) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    for (YBLMasterDataResponse.MasterDataList.EZYPAYFINANCIALCONFIGURATIONREMITTANCE data :
                            masterDataList) {
                        // Null entries and entries without an opCode are left out of the upsert;
                        // the same test guards the DELETE walk below.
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
                    // All guarded upserts are published together here, before any removal starts.
                    realm.commitTransaction();
                    realm.close();

                    for (YBLMasterDataResponse.MasterDataList.EZYPAYFINANCIALCONFIGURATIONREMITTANCE data :
                            masterDataList) {
                        if (data != null && data.getOpCode() != null &&
                                data.getOpCode().equalsIgnoreCase("DELETE")) {
                            realm = Realm.getDefaultInstance();
                            try {
                                // A DELETE entry lacking a code or sub-type is skipped without a
                                // lookup; only complete keys reach
                                // getMasterDataFromCodeAndSubTypeAndPartner.
                                if (data.getCode() != null &&
                                        data.getDataSubType() != null) {
                                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(data.getCode(), data.getDataSubType(),partnerName);
                                    // On a miss the helper supplies a placeholder rather than
                                    // null; its removal throws into the catch below, leaving the
                                    // table unchanged.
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
     * Applies a balance bank-name list of the response passed in to rows of partnerName.
     */
    public static void copyMasterDataForFINGPAY(FingpayMasterDataResponse fingpayMasterDataResponse,String partnerName) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (FingpayMasterDataResponse.MasterDataList.FINGPAYBANKNAMEBALANCE data : fingpayMasterDataResponse.getMasterDataList().getRBLBANKNAMEBALANCE()) {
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

        // Once committed, these rows can be returned by fetchBanks for this partner, type and
        // sub-type, sorted there by value.
        realm.commitTransaction();
        realm.close();
        for (FingpayMasterDataResponse.MasterDataList.FINGPAYBANKNAMEBALANCE data : fingpayMasterDataResponse.getMasterDataList().getRBLBANKNAMEBALANCE()) {
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                realm = Realm.getDefaultInstance();
                try {
                    // Removal happens one entry at a time, each inside its own executeTransaction.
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
     * Applies a balance bank-name list of another response type in the same two passes.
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
                // Rows are written in list order, so a later duplicate of an entry overwrites an
                // earlier one within this transaction.
                realm.copyToRealmOrUpdate(masterData);
            }
        }

        realm.commitTransaction();
        realm.close();
        for (IndusIndMasterDataResponse.MasterDataList.INDUSINDBANKNAMEBALANCE data : indusIndMasterDataResponse.getMasterDataList().getRBLBANKNAMEBALANCE()) {
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                realm = Realm.getDefaultInstance();
                try {
                    // The lookup and the removal for one entry run before the next entry's
                    // instance is opened.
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
     * Applies a withdrawal bank-name list of the response passed in.
     */
    public static void copyMasterDataForINDUSINDWithdrawal(IndusIndMasterDataResponse indusIndMasterDataResponse,String partnerName) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (IndusIndMasterDataResponse.MasterDataList.IndusIndBANKNAMEWITHDRAWAL data : indusIndMasterDataResponse.getMasterDataList().getrBLBANKNAMEWITHDRAWAL()) {
            if (data.getOpCode().equalsIgnoreCase("INSERT") || data.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData masterData = new MasterData();
                masterData.setId(data.getId());
                masterData.setCode(data.getCode());
                masterData.setValue(data.getValue());
                masterData.setType(data.getDataType());
                masterData.setDataSubType(data.getDataSubType());
                masterData.setPartnerId(partnerName);
                // The upsert leaves rows of other partners untouched, since only rows with
                // matching keys are replaced.
                realm.copyToRealmOrUpdate(masterData);
            }
        }
        realm.commitTransaction();
        realm.close();
        for (IndusIndMasterDataResponse.MasterDataList.IndusIndBANKNAMEWITHDRAWAL data : indusIndMasterDataResponse.getMasterDataList().getrBLBANKNAMEWITHDRAWAL()) {
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                realm = Realm.getDefaultInstance();
                try {
                    // A DELETE that finds nothing ends in the empty catch; the caller is not told.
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
     * Applies the latest-version list of a MasterDataLatestVersionResponse to rows of partnerName.
     */
    public static void copyMasterDataForLatestVersion(MasterDataLatestVersionResponse masterDataLatestVersionResponse,String partnerName) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (MasterDataLatestVersionResponse.MasterDataList.NOVOPAYMASTERDATALATESTVERSION data : masterDataLatestVersionResponse.getMasterDataList().getnOVOPAYMASTERDATALATESTVERSION()) {
            // An UPDATE replaces every field of the stored row at once, since the object below is
            // rebuilt wholly from the entry.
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
                    // Version rows are removed only after all upserts are committed, so a version
                    // that is both updated and deleted in one list ends up removed.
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
     * Applies the bank list of an IfscAddressResponse; several methods after it repeat this exact
     * layout over other lists.
     */
    public static void copyMasterDataForDravivoBankName(
            final IfscAddressResponse masterDataResponse,
            String partnerId) {

        // The upsert pass uses mRealm, while each DELETE entry opens a fresh local realm, so the
        // two passes never share an instance.
        Realm mRealm = Realm.getDefaultInstance();
        mRealm.beginTransaction();
        for (IfscAddressResponse.MasterDataList.NOVOPAYBANK data : masterDataResponse.getMasterDataList().getNOVOPAYBANK()) {
            if (data.getOpCode().equalsIgnoreCase("INSERT") ||
                    data.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData masterData = new MasterData();
                masterData.setId(data.getId());
                masterData.setCode(data.getCode());
                masterData.setValue(data.getValue());
                masterData.setType(data.getDataType());
                masterData.setDataSubType(data.getDataSubType());
                masterData.setPartnerId(partnerId);
                // Bank rows carry the caller's partnerId, the key the removal below filters on.
                mRealm.copyToRealmOrUpdate(masterData);
            }
        }
        mRealm.commitTransaction();
        mRealm.close();

        for (IfscAddressResponse.MasterDataList.NOVOPAYBANK data : masterDataResponse.getMasterDataList().getNOVOPAYBANK()) {
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                Realm realm = Realm.getDefaultInstance();
                try {
                    // A DELETE entry for an unknown bank code reaches the catch through the
                    // placeholder and leaves the table as it was.
                    final MasterData rblMasterData = getMasterDataFromCodeAndSubTypeAndPartner(data.getCode(), data.getDataSubType(), partnerId);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            rblMasterData.deleteFromRealm();
                        }
                    });

                } catch (Exception e) {

                } finally {
                    // Released in every case, including after a caught failure.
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

        // Upserts every INSERT or UPDATE state entry in one transaction before any state row is
        // removed.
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
                    // State rows are removed one per DELETE entry, each in its own transaction on
                    // its own instance.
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

        // Balance bank-name entries are upserted together here and tagged with partnerId.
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
                    // The removal matches the code and sub-type of the DELETE entry against stored
                    // rows of this partner only.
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

        // Deposit bank-name entries are upserted in this single transaction before any removal.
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
                    // When several stored rows share the code and sub-type, findFirst picks one
                    // and only that row is removed.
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

        // Limit entries are upserted together; values are stored as the strings received.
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
                    // A limit DELETE for a row never stored changes nothing, thanks to the
                    // placeholder and the catch.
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
        // Withdrawal bank-name entries are upserted first, in one commit.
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
                    // Each removal is independent; an exception here does not stop later DELETE
                    // entries.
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

        // Payment-mode entries are upserted together and tagged with partnerId.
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
                    // Payment-mode rows are chosen by code and sub-type under this partner; type
                    // is not checked.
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

        // Wait-time entries are upserted in one transaction before removals.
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
                    // The entry's id is not used to pick the row; code, sub-type and partner are.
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

        // Entries from the list returned by the plural-named getter are upserted together here.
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
                    // The removal happens inside executeTransaction, which cancels and rethrows on
                    // failure; the catch below then swallows it.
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

        // Wallet-load bank-account entries are upserted together under partnerId.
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
                    // An unknown account code yields the placeholder, whose removal is caught, so
                    // the table is left as it was.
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
     * Applies a wallet-load prefix list of a MasterDataLatestVersionResponse to rows owned by
     * partnerId.
     */
    public static void copyMasterDataForWalletLoadPrefixIdfc(MasterDataLatestVersionResponse mdlvResponse, String partnerId) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (MasterDataLatestVersionResponse.MasterDataList.NOVOPAYWALLETLOADPREFIXIDFC masterData : mdlvResponse.getMasterDataList().getnOVOPAYWALLETLOADPREFIXIDFC()) {
            if (masterData.getOpCode().equalsIgnoreCase("INSERT") || masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData dbInsert = new MasterData();
                dbInsert.setId(masterData.getId());
                dbInsert.setCode(masterData.getCode());
                dbInsert.setValue(masterData.getValue());
                dbInsert.setType(masterData.getDataType());
                dbInsert.setDataSubType(masterData.getDataSubType());
                dbInsert.setPartnerId(partnerId);
                // Prefix rows keep their value strings verbatim; nothing here checks their format.
                realm.copyToRealmOrUpdate(dbInsert);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (MasterDataLatestVersionResponse.MasterDataList.NOVOPAYWALLETLOADPREFIXIDFC masterData : mdlvResponse.getMasterDataList().getnOVOPAYWALLETLOADPREFIXIDFC()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                Realm realm2 = Realm.getDefaultInstance();
                try {
                    // The lookup uses MasterDataDao's helper, which never returns null, so a miss
                    // ends in the empty catch.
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
     * Applies a withdrawal bank-name list of the response passed in; the next four methods read
     * its balance, custom-configuration, deposit and financial-configuration lists in the same
     * way.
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
                // Upserts join the open transaction and appear to readers only at the commit
                // below.
                realm.copyToRealmOrUpdate(dbInsert);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (YBLMasterDataResponse.MasterDataList.YBLBANKNAMEWITHDRAWAL masterData : mdResponse.getMasterDataList().getYBLBANKNAMEWITHDRAWAL()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                Realm realm2 = Realm.getDefaultInstance();
                try {
                    // Rows of other partners with the same code and sub-type are out of reach of
                    // this lookup.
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
     * Applies the balance bank-name list of the same response type.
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
                // A repeated entry in the list overwrites the row written by its earlier copy
                // within this transaction.
                realm.copyToRealmOrUpdate(dbInsert);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (YBLMasterDataResponse.MasterDataList.YBLBANKNAMEBALANCE masterData : mdResponse.getMasterDataList().getYBLBANKNAMEBALANCE()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                Realm realm2 = Realm.getDefaultInstance();
                try {
                    // One DELETE entry removes at most one row, the first found.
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
     * Applies the custom-configuration list of the same response type.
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
                // Configuration rows are stored as plain strings; readers decide how to interpret
                // them.
                realm.copyToRealmOrUpdate(dbInsert);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (YBLMasterDataResponse.MasterDataList.YBLCUSTOMCONFIGURATIONREMMITANCE masterData : mdResponse.getMasterDataList().getyBLCUSTOMCONFIGURATIONREMMITANCE()) {
            Realm realm2 = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    // The row is picked by code, sub-type and partner, with the catch absorbing a
                    // miss.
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
     * Applies the deposit bank-name list of the same response type.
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
                // All deposit upserts share the one transaction begun above.
                realm.copyToRealmOrUpdate(dbInsert);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (YBLMasterDataResponse.MasterDataList.YBLBANKNAMEDEPOSIT masterData : mdResponse.getMasterDataList().getYBLBANKNAMEDEPOSIT()) {
            Realm realm2 = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    // Removal uses the same lookup as every other DELETE pass in this class.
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
     * Applies the financial-configuration list of the same response type.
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
                // An UPDATE rebuilds the whole row, so fields missing from the entry are stored as
                // whatever its getters return.
                realm.copyToRealmOrUpdate(dbInsert);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (YBLMasterDataResponse.MasterDataList.YBLFINANCIALCONFIGURATIONREMITTANCE masterData : mdResponse.getMasterDataList().getyBLFINANCIALCONFIGURATIONREMITTANCE()) {
            Realm realm2 = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    // A DELETE that matches nothing changes nothing; the failure of the
                    // placeholder's removal is caught.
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
     * Applies a single entry rather than a list: INSERT or UPDATE upserts it in its own
     * transaction, DELETE removes the row with its code, sub-type and partner, and any other
     * opCode does nothing.
     */
    public static void copyMasterDataForYoutubeApiKey(CommonMasterDataResponse.MasterDataList.DravivoGcpRetailerApp retailerApp, String partnerId) {
        if (retailerApp.getOpCode().equalsIgnoreCase("INSERT") || retailerApp.getOpCode().equalsIgnoreCase("UPDATE")) {
            Realm realm = Realm.getDefaultInstance();
            try {
                // The transaction is begun inside the try, so an exception while storing the row
                // is swallowed and the instance is still closed in finally.
                realm.beginTransaction();
                MasterData dbInsert = new MasterData();
                dbInsert.setId(retailerApp.getId());
                dbInsert.setCode(retailerApp.getCode());
                dbInsert.setValue(retailerApp.getValue());
                dbInsert.setType(retailerApp.getDataType());
                dbInsert.setDataSubType(retailerApp.getDataSubType());
                dbInsert.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(dbInsert);
                realm.commitTransaction();
            } catch (Exception ignored) {

            } finally {
                realm.close();
            }
        } else if (retailerApp.getOpCode().equalsIgnoreCase("DELETE")) {
            Realm realm2 = Realm.getDefaultInstance();
            try {
                // A miss yields the placeholder, whose removal throws and is caught, so deleting
                // an absent entry does nothing.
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
     * Same single-entry handling as the method above, for another entry type of the
     * CommonMasterDataResponse.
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
                // The commit publishes just this one row.
                realm.commitTransaction();
            } catch (Exception ignored) {

            } finally {
                realm.close();
            }
        } else if (selfOnboarding.getOpCode().equalsIgnoreCase("DELETE")) {
            Realm realm2 = Realm.getDefaultInstance();
            try {
                // Only one stored row, the first match for code, sub-type and partner, can be
                // removed per call.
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
     * Applies a customer-code list of the CommonMasterDataResponse; the next two methods read
     * other lists with the same element type.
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
                // The customer-code row is tagged with the caller's partnerId, separating it from
                // rows of other partners.
                realm.copyToRealmOrUpdate(dbInsert);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (CommonMasterDataResponse.MasterDataList.PARTNERIDNOVOPAY masterData : mdResponse.getMasterDataList().getDravivoIciciCmsCustomerCode()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                Realm realm2 = Realm.getDefaultInstance();
                try {
                    // Removal matches the entry's code and sub-type within this partner only.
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
     * Applies a remittance-limit list with the shared element type.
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
                // Limit values are stored as received strings; parsing is left to readers.
                realm.copyToRealmOrUpdate(dbInsert);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (CommonMasterDataResponse.MasterDataList.PARTNERIDNOVOPAY masterData : mdResponse.getMasterDataList().getRemmitanceLimit()) {
            Realm realm2 = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    // A limit DELETE that finds nothing ends in the empty catch.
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
     * Applies a status-enquiry transaction-type list with the shared element type.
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
                // Transaction-type rows are upserted together and become visible at the commit
                // below.
                realm.copyToRealmOrUpdate(dbInsert);
            }
        }
        realm.commitTransaction();
        realm.close();

        for (CommonMasterDataResponse.MasterDataList.PARTNERIDNOVOPAY masterData : mdResponse.getMasterDataList().getDravivoStatusEnuiryTxnType()) {
            Realm realm2 = Realm.getDefaultInstance();
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                try {
                    // Each DELETE entry is looked up and removed in its own transaction.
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
    // Copy rbl custom configuration to Realm database
    public static void copyRBLCustomConfiguration(RBLMasterDataResponse response, final String partnerId) {


        // The upsert pass runs on realm1 in one transaction; removals follow on a separate realm2
        // per DELETE entry.
        final Realm realm1 = Realm.getDefaultInstance();
        realm1.beginTransaction();
        for (RBLMasterDataResponse.MasterDataList.RBLCUSTOMCONFIGURATIONSREMITTANCE masterData : response.getMasterDataList().getRBLCUSTOMCONFIGURATIONSREMITTANCE()) {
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


        for (final RBLMasterDataResponse.MasterDataList.RBLCUSTOMCONFIGURATIONSREMITTANCE masterData : response.getMasterDataList().getRBLCUSTOMCONFIGURATIONSREMITTANCE()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm2 = Realm.getDefaultInstance();
                try {

                    // Found by code, sub-type and partner; a miss leads to the placeholder and the
                    // empty catch.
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


    // Copy rbl Financial  to Realm database
    public static void copyRBLFinancialConfiguration(RBLMasterDataResponse response, final String partnerId) {


        // Financial-configuration entries are upserted together on realm1 before any removal.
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


        for (final RBLMasterDataResponse.MasterDataList.RBLFINANCIALCONFIGURATIONREMITTANCE masterData : response.getMasterDataList().getrBLFINANCIALCONFIGURATIONREMITTANCE()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm2 = Realm.getDefaultInstance();
                try {

                    // Removal for one entry cannot undo the committed upserts or other removals.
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


        // Limit entries are upserted together on realm1 and tagged with partnerId.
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


        for (final RBLMasterDataResponse.MasterDataList.RBLLIMITRBLREMITTANCEC2A masterData : response.getMasterDataList().getrBLLIMITRBLREMITTANCEC2A()) {

            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm2 = Realm.getDefaultInstance();
                try {

                    // A limit DELETE removes at most the first matching row of this partner.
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
     * Ministatement bank-name entries are upserted in one transaction on realm1.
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


        for (RBLMasterDataResponse.MasterDataList.RBLBANKNAMEMINISTATEMENT masterData : response.getMasterDataList().getrBLBANKNAMEMINISTATEMENT()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm3 = Realm.getDefaultInstance();
                try {

                    // Each DELETE entry uses its own realm3 instance, closed in finally whatever
                    // happens.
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
     * Applies a min and max limit list of the CommonMasterDataResponse; if its rows are typed
     * LIMIT and coded MIN or MAX, they are what getMinMaxAmountForTxnCode reads.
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
                // Limit values are kept as strings here and parsed only by the reader.
                realm1.copyToRealmOrUpdate(data);
            }
        }
        realm1.commitTransaction();
        realm1.close();


        for (final CommonMasterDataResponse.MasterDataList.RazorpayMinMaxLimitsData masterData : response.getMasterDataList().getRAZOR_PAY_MIN_MAX_LIMIT()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm2 = Realm.getDefaultInstance();
                try {

                    // Removal of a limit row follows the usual per-entry lookup and transaction.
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
     * Applies a bank-name list of the settlement response passed in; the four methods after it
     * read its configuration, state, language and link lists, all with the same element type.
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
                // Bank-name rows are tagged with partnerId and upserted together.
                realm1.copyToRealmOrUpdate(data);
            }
        }
        realm1.commitTransaction();
        realm1.close();


        for (final SettlementAndDvaraMasterDataResponse.SETTLEMENTANDDVARAGOLDMASTERDATA masterData : response.getMasterDataList().getDvaraGoldBankName()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm2 = Realm.getDefaultInstance();
                try {

                    // Rows are matched on code, sub-type and partner; a miss ends in the catch.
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
     * Applies the settlement configuration list of the same response type.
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
                // Configuration values are stored verbatim; nothing is parsed or validated here.
                realm1.copyToRealmOrUpdate(data);
            }
        }
        realm1.commitTransaction();
        realm1.close();


        for (final SettlementAndDvaraMasterDataResponse.SETTLEMENTANDDVARAGOLDMASTERDATA masterData : response.getMasterDataList().getDravivoFinancialConfigurationSettlement()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm2 = Realm.getDefaultInstance();
                try {

                    // A DELETE entry removes the first stored row of this partner with its code
                    // and sub-type.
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
     * Applies the state list of the same response type.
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
                // State rows join the single upsert transaction begun above.
                realm1.copyToRealmOrUpdate(data);
            }
        }
        realm1.commitTransaction();
        realm1.close();


        for (final SettlementAndDvaraMasterDataResponse.SETTLEMENTANDDVARAGOLDMASTERDATA masterData : response.getMasterDataList().getDvaraGoldState()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm2 = Realm.getDefaultInstance();
                try {

                    // An unknown state code reaches the placeholder and is skipped via the catch.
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
     * Applies the language list of the same response type.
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
                // Language rows are replaced or inserted by primary key within this transaction.
                realm1.copyToRealmOrUpdate(data);
            }
        }
        realm1.commitTransaction();
        realm1.close();


        for (final SettlementAndDvaraMasterDataResponse.SETTLEMENTANDDVARAGOLDMASTERDATA masterData : response.getMasterDataList().getDvaraGoldLanguage()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm2 = Realm.getDefaultInstance();
                try {

                    // Each language removal runs in its own transaction after all upserts are
                    // committed.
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
     * Applies the link list of the same response type.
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
                // A link row's value is stored exactly as received.
                realm1.copyToRealmOrUpdate(data);
            }
        }
        realm1.commitTransaction();
        realm1.close();


        for (final SettlementAndDvaraMasterDataResponse.SETTLEMENTANDDVARAGOLDMASTERDATA masterData : response.getMasterDataList().getDvaraGoldLink()) {
            if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
                final Realm realm2 = Realm.getDefaultInstance();
                try {

                    // Removal picks the link row by code, sub-type and partner only.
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
     * Applies the getTncDistributor list with explicit iterators; the passes and their order match
     * the for-each methods.
     */
    public static void copyTncDataDistributor(final CommonMasterDataResponse customerResponse, String partnerId) {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        Iterator<CommonMasterDataResponse.MasterDataList.TncData>
                iterator = customerResponse.getMasterDataList().getTncDistributor().iterator();
        while (iterator.hasNext()) {
            CommonMasterDataResponse.MasterDataList.TncData review = iterator.next();
            if (review.getOpCode().equalsIgnoreCase("INSERT") || review.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData appInfoResponse = new MasterData();
                appInfoResponse.setId(review.getId());
                appInfoResponse.setCode(review.getCode());
                appInfoResponse.setValue(review.getValue());
                appInfoResponse.setType(review.getDataType());
                appInfoResponse.setDataSubType(review.getDataSubType());
                appInfoResponse.setPartnerId(partnerId);
                // Every INSERT or UPDATE element is upserted into the one open transaction.
                realm.copyToRealmOrUpdate(appInfoResponse);
            }
        }
        realm.commitTransaction();
        realm.close();

        Iterator<CommonMasterDataResponse.MasterDataList.TncData>
                iteratorDelete = customerResponse.getMasterDataList().getTncDistributor().iterator();
        while (iteratorDelete.hasNext()) {
            CommonMasterDataResponse.MasterDataList.TncData review = iteratorDelete.next();
            // Every element, not only DELETE ones, opens and closes its own instance here, because
            // the opCode test sits inside the try.
            Realm realmDelete = Realm.getDefaultInstance();
            try {
                // Being inside the try, an exception from this test itself is swallowed as well.
                if (review.getOpCode().equalsIgnoreCase("DELETE")) {
                    final MasterData masterData = getMasterDataFromCodeAndSubTypeAndPartner(review.getCode(),
                            review.getDataSubType(), partnerId);
                    realmDelete.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            masterData.deleteFromRealm();
                        }
                    });
                }
            } catch (Exception e) {
            } finally {
                // Closes the per-element instance whatever the opCode was.
                realmDelete.close();
            }
        }
    }

    /**
     * Applies the getTncRetailerMasterData list with explicit iterators, in the same two passes.
     */
    public static void copyTncDataRetailer(final CommonMasterDataResponse customerResponse, String partnerId) {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        Iterator<CommonMasterDataResponse.MasterDataList.TncData>
                iterator = customerResponse.getMasterDataList().getTncRetailerMasterData().iterator();
        while (iterator.hasNext()) {
            CommonMasterDataResponse.MasterDataList.TncData review = iterator.next();
            if (review.getOpCode().equalsIgnoreCase("INSERT") || review.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData appInfoResponse = new MasterData();
                appInfoResponse.setId(review.getId());
                appInfoResponse.setCode(review.getCode());
                appInfoResponse.setValue(review.getValue());
                appInfoResponse.setType(review.getDataType());
                appInfoResponse.setDataSubType(review.getDataSubType());
                appInfoResponse.setPartnerId(partnerId);
                // Retailer rows are tagged with the caller's partnerId.
                realm.copyToRealmOrUpdate(appInfoResponse);
            }
        }
        realm.commitTransaction();
        realm.close();

        Iterator<CommonMasterDataResponse.MasterDataList.TncData>
                iteratorDelete = customerResponse.getMasterDataList().getTncRetailerMasterData().iterator();
        while (iteratorDelete.hasNext()) {
            CommonMasterDataResponse.MasterDataList.TncData review = iteratorDelete.next();
            // Each element gets its own instance, closed in finally, whether or not it is a
            // DELETE.
            Realm realmDelete = Realm.getDefaultInstance();
            try {
                if (review.getOpCode().equalsIgnoreCase("DELETE")) {
                    // A miss returns the placeholder; its removal throws and is swallowed below.
                    final MasterData masterData = getMasterDataFromCodeAndSubTypeAndPartner(review.getCode(),
                            review.getDataSubType(), partnerId);
                    realmDelete.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            masterData.deleteFromRealm();
                        }
                    });
                }
            } catch (Exception e) {
            } finally {
                realmDelete.close();
            }
        }
    }

    /**
     * Applies a training video-link list of the CommonMasterDataResponse in the same two passes.
     */
    public static void copyTraninngContentVedioLink(final CommonMasterDataResponse customerResponse, String partnerId) {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        Iterator<CommonMasterDataResponse.MasterDataList.NOVOPAYTRAININGCONTENTVIDEOLINK>
                iterator = customerResponse.getMasterDataList().getNOVOPAYTRAININGCONTENTVIDEOLINK().iterator();
        while (iterator.hasNext()) {
            CommonMasterDataResponse.MasterDataList.NOVOPAYTRAININGCONTENTVIDEOLINK review = iterator.next();
            if (review.getOpCode().equalsIgnoreCase("INSERT") || review.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData appInfoResponse = new MasterData();
                appInfoResponse.setId(review.getId());
                appInfoResponse.setCode(review.getCode());
                appInfoResponse.setValue(review.getValue());
                appInfoResponse.setType(review.getDataType());
                appInfoResponse.setDataSubType(review.getDataSubType());
                appInfoResponse.setPartnerId(partnerId);
                // Video-link values are stored as the strings received.
                realm.copyToRealmOrUpdate(appInfoResponse);
            }
        }
        realm.commitTransaction();
        realm.close();

        Iterator<CommonMasterDataResponse.MasterDataList.NOVOPAYTRAININGCONTENTVIDEOLINK>
                iteratorDelete = customerResponse.getMasterDataList().getNOVOPAYTRAININGCONTENTVIDEOLINK().iterator();
        while (iteratorDelete.hasNext()) {
            CommonMasterDataResponse.MasterDataList.NOVOPAYTRAININGCONTENTVIDEOLINK review = iteratorDelete.next();
            // One instance per element, opened before the opCode is checked.
            Realm realmDelete = Realm.getDefaultInstance();
            try {
                if (review.getOpCode().equalsIgnoreCase("DELETE")) {
                    // Only DELETE elements reach this lookup by code, sub-type and partner.
                    final MasterData masterData = getMasterDataFromCodeAndSubTypeAndPartner(review.getCode(),
                            review.getDataSubType(), partnerId);
                    realmDelete.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            masterData.deleteFromRealm();
                        }
                    });
                }
            } catch (Exception e) {
            } finally {
                realmDelete.close();
            }
        }
    }

    /**
     * Applies a list of UpdateAddressCloseButtonEnable entries in the same two passes.
     */
    public static void copyUpdateAddressCloseButtonEnable(final CommonMasterDataResponse customerResponse, String partnerId) {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        Iterator<CommonMasterDataResponse.MasterDataList.UpdateAddressCloseButtonEnable>
                iterator = customerResponse.getMasterDataList().getUpdateAddressCloseButtonEnables().iterator();
        while (iterator.hasNext()) {
            CommonMasterDataResponse.MasterDataList.UpdateAddressCloseButtonEnable review = iterator.next();
            if (review.getOpCode().equalsIgnoreCase("INSERT") || review.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData appInfoResponse = new MasterData();
                appInfoResponse.setId(review.getId());
                appInfoResponse.setCode(review.getCode());
                appInfoResponse.setValue(review.getValue());
                appInfoResponse.setType(review.getDataType());
                appInfoResponse.setDataSubType(review.getDataSubType());
                appInfoResponse.setPartnerId(partnerId);
                // The flag-like value is stored as a string; readers interpret it.
                realm.copyToRealmOrUpdate(appInfoResponse);
            }
        }
        realm.commitTransaction();
        realm.close();

        Iterator<CommonMasterDataResponse.MasterDataList.UpdateAddressCloseButtonEnable>
                iteratorDelete = customerResponse.getMasterDataList().getUpdateAddressCloseButtonEnables().iterator();
        while (iteratorDelete.hasNext()) {
            CommonMasterDataResponse.MasterDataList.UpdateAddressCloseButtonEnable review = iteratorDelete.next();
            // An instance is opened for each element and closed in finally.
            Realm realmDelete = Realm.getDefaultInstance();
            try {
                if (review.getOpCode().equalsIgnoreCase("DELETE")) {
                    // The removal lookup ignores type, matching only code, sub-type and partner.
                    final MasterData masterData = getMasterDataFromCodeAndSubTypeAndPartner(review.getCode(),
                            review.getDataSubType(), partnerId);
                    realmDelete.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            masterData.deleteFromRealm();
                        }
                    });
                }
            } catch (Exception e) {
            } finally {
                realmDelete.close();
            }
        }
    }

    /**
     * Applies a ministatement list of the response passed in using explicit iterators.
     */
    public static void copyYBLMinistatementBanksToRealm(final YBLMasterDataResponse customerResponse, String partnerId) {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        Iterator<YBLMasterDataResponse.MasterDataList.YblMiniStatment>
                iterator = customerResponse.getMasterDataList().getyBLMINISTATEMENT().iterator();
        while (iterator.hasNext()) {
            YBLMasterDataResponse.MasterDataList.YblMiniStatment review = iterator.next();
            if (review.getOpCode().equalsIgnoreCase("INSERT") || review.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData appInfoResponse = new MasterData();
                appInfoResponse.setId(review.getId());
                appInfoResponse.setCode(review.getCode());
                appInfoResponse.setValue(review.getValue());
                appInfoResponse.setType(review.getDataType());
                appInfoResponse.setDataSubType(review.getDataSubType());
                appInfoResponse.setPartnerId(partnerId);
                // Rows are upserted together and tagged with partnerId.
                realm.copyToRealmOrUpdate(appInfoResponse);
            }
        }
        realm.commitTransaction();
        realm.close();

        Iterator<YBLMasterDataResponse.MasterDataList.YblMiniStatment>
                iteratorDelete = customerResponse.getMasterDataList().getyBLMINISTATEMENT().iterator();
        while (iteratorDelete.hasNext()) {
            YBLMasterDataResponse.MasterDataList.YblMiniStatment review = iteratorDelete.next();
            // Every element opens and closes its own instance, DELETE or not.
            Realm realmDelete = Realm.getDefaultInstance();
            try {
                if (review.getOpCode().equalsIgnoreCase("DELETE")) {
                    // A miss yields the placeholder, whose removal is caught.
                    final MasterData masterData = getMasterDataFromCodeAndSubTypeAndPartner(review.getCode(),
                            review.getDataSubType(), partnerId);
                    realmDelete.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            masterData.deleteFromRealm();
                        }
                    });
                }
            } catch (Exception e) {
            } finally {
                realmDelete.close();
            }
        }
    }

    /**
     * Applies a tutorial list carried by a MockLocationResponse, using the same two passes as the
     * other iterator-based methods.
     */
    public static void copyYBLRemmitanceTutorial(final MockLocationResponse customerResponse, String partnerId) {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        Iterator<MockLocationResponse.MasterDataList.YBLREMITTANCETUTORIALANDROIDAPP>
                iterator = customerResponse.getMasterDataList().getyBLREMITTANCETUTORIALANDROIDAPP().iterator();
        while (iterator.hasNext()) {
            MockLocationResponse.MasterDataList.YBLREMITTANCETUTORIALANDROIDAPP review = iterator.next();
            if (review.getOpCode().equalsIgnoreCase("INSERT") || review.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData appInfoResponse = new MasterData();
                appInfoResponse.setId(review.getId());
                appInfoResponse.setCode(review.getCode());
                appInfoResponse.setValue(review.getValue());
                appInfoResponse.setType(review.getDataType());
                appInfoResponse.setDataSubType(review.getDataSubType());
                appInfoResponse.setPartnerId(partnerId);
                // Tutorial rows become visible at the commit below.
                realm.copyToRealmOrUpdate(appInfoResponse);
            }
        }
        realm.commitTransaction();
        realm.close();

        Iterator<MockLocationResponse.MasterDataList.YBLREMITTANCETUTORIALANDROIDAPP>
                iteratorDelete = customerResponse.getMasterDataList().getyBLREMITTANCETUTORIALANDROIDAPP().iterator();
        while (iteratorDelete.hasNext()) {
            MockLocationResponse.MasterDataList.YBLREMITTANCETUTORIALANDROIDAPP review = iteratorDelete.next();
            // A new instance per element, closed in finally.
            Realm realmDelete = Realm.getDefaultInstance();
            try {
                if (review.getOpCode().equalsIgnoreCase("DELETE")) {
                    // Only DELETE elements look up and remove a row.
                    final MasterData masterData = getMasterDataFromCodeAndSubTypeAndPartner(review.getCode(),
                            review.getDataSubType(), partnerId);
                    realmDelete.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            masterData.deleteFromRealm();
                        }
                    });
                }
            } catch (Exception e) {
            } finally {
                realmDelete.close();
            }
        }
    }

    /**
     * Applies a C2A limit list of the response passed in with explicit iterators.
     */
    public static void copyYBLc2ALimit(final YBLMasterDataResponse customerResponse, String partnerId) {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        Iterator<YBLMasterDataResponse.MasterDataList.YBLLIMITYBLREMITTANCEC2A>
                iterator = customerResponse.getMasterDataList().getYBLLIMITYBLREMITTANCEC2A().iterator();
        while (iterator.hasNext()) {
            YBLMasterDataResponse.MasterDataList.YBLLIMITYBLREMITTANCEC2A review = iterator.next();
            if (review.getOpCode().equalsIgnoreCase("INSERT") || review.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData appInfoResponse = new MasterData();
                appInfoResponse.setId(review.getId());
                appInfoResponse.setCode(review.getCode());
                appInfoResponse.setValue(review.getValue());
                appInfoResponse.setType(review.getDataType());
                appInfoResponse.setDataSubType(review.getDataSubType());
                appInfoResponse.setPartnerId(partnerId);
                // Limit values are stored as received strings.
                realm.copyToRealmOrUpdate(appInfoResponse);
            }
        }
        realm.commitTransaction();
        realm.close();

        Iterator<YBLMasterDataResponse.MasterDataList.YBLLIMITYBLREMITTANCEC2A>
                iteratorDelete = customerResponse.getMasterDataList().getYBLLIMITYBLREMITTANCEC2A().iterator();
        while (iteratorDelete.hasNext()) {
            YBLMasterDataResponse.MasterDataList.YBLLIMITYBLREMITTANCEC2A review = iteratorDelete.next();
            // Each element opens and closes its own instance here.
            Realm realmDelete = Realm.getDefaultInstance();
            try {
                if (review.getOpCode().equalsIgnoreCase("DELETE")) {
                    // Removal matches code, sub-type and partner; an absent row is skipped via the
                    // catch.
                    final MasterData masterData = getMasterDataFromCodeAndSubTypeAndPartner(review.getCode(),
                            review.getDataSubType(), partnerId);
                    realmDelete.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            masterData.deleteFromRealm();
                        }
                    });
                }
            } catch (Exception e) {
            } finally {
                realmDelete.close();
            }
        }
    }

    /**
     * Applies one list of a partner's master data answer (the IDFC and Axis account-opening lists)
     * in one transaction: INSERT and UPDATE store the entry as a row of partnerId, DELETE removes the
     * stored row of that code, sub-type and partner.
     */
    public static void copyMasterDataList(List<MasterDataCommonResponse> list, String partnerId) {
        // Unlike the two-pass methods, upserts and removals share this one transaction and are
        // applied in list order.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (MasterDataCommonResponse data : list) {
            // A DELETE entry is handled as soon as it is reached, so an INSERT later in the list
            // for the same code and sub-type stores the row again.
            if (data.getOpCode().equalsIgnoreCase("DELETE")) {
                // stored is either a managed row or the unsaved placeholder; only a managed row
                // has an id, which the test below relies on.
                MasterData stored = getMasterDataFromCodeAndSubTypeAndPartner(data.getCode(), data.getDataSubType(), partnerId);
                // The getId() check keeps the placeholder away from deleteFromRealm, so a DELETE
                // for an absent row is skipped without an exception; the removal itself needs no
                // transaction of its own because this one is already open.
                if (stored.getId() != null) stored.deleteFromRealm();
            } else if (data.getOpCode().equalsIgnoreCase("INSERT") || data.getOpCode().equalsIgnoreCase("UPDATE")) {
                // The constructor takes value, code and type; id, sub-type and partner are set
                // right after.
                MasterData row = new MasterData(data.getValue(), data.getCode(), data.getDataType());
                row.setId(data.getId());
                row.setDataSubType(data.getDataSubType());
                row.setPartnerId(partnerId);
                realm.copyToRealmOrUpdate(row);
            }
        }
        // One commit for the whole list; entries with any other opCode were ignored.
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Empties the MasterData table for every partner, type and sub-type; any exception is
     * swallowed, so callers get no signal of failure.
     */
    public static void deleteAll() {
        try {
            Realm realm = Realm.getDefaultInstance();
            // The query runs before the transaction; the live results are then deleted inside it.
            final RealmResults<MasterData> results = realm.where(MasterData.class).findAll();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Delete all matches
                    results.deleteAllFromRealm();
                }
            });
            realm.close();
        } catch (Exception e) {

        }
    }

    /**
     * Narrows rows of one type to those whose code or value starts with data, ignoring letter case
     * and partner. Example: data "ab" keeps a row with code "AB12" or value "Able Street" and
     * drops one with code "XY9" and value "Yard".
     */
    public static List<MasterData> federalBankBranchData(String type, String data) {

        RealmResults<MasterData> masterData = Realm.getDefaultInstance().where(MasterData.class).
                equalTo("type", type).findAll();

        // where() on the results builds a second query over the first result set, so the type
        // filter and the prefix test both apply.
        return masterData.where().beginsWith("code", data, Case.INSENSITIVE)
                .or().beginsWith("value", data, Case.INSENSITIVE).findAll();
    }

    /**
     * Returns rows of one partner, type and sub-type, sorted by value in ascending order.
     */
    public static List<MasterData> fetchBanks(String partnerId, String dataType, String subType) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<MasterData> banks = realm.where(MasterData.class).equalTo("partnerId", partnerId).and().
                equalTo("type", dataType).and().equalTo("dataSubType", subType).findAll();
        // sort returns a new sorted RealmResults and leaves banks as it was; the result is bound
        // to the instance opened here, so it must be read on this thread.
        return banks.sort("value");
    }

    /**
     * Same type filter and case-blind prefix match on code or value as federalBankBranchData,
     * across all partners.
     */
    public static List<MasterData> filterCommonIFSCBankData(String type, String data) {
        RealmResults<MasterData> masterDataList = Realm.getDefaultInstance().where(MasterData.class).
                equalTo("type", type).findAll();

        return masterDataList.where().beginsWith("code", data, Case.INSENSITIVE)
                .or().beginsWith("value", data, Case.INSENSITIVE).findAll();
    }

    /**
     * Finds a row matching all four keys, or null through findFirst when none does; unlike
     * getMasterDataFromCodeAndSubTypeAndPartner it also filters on type and never builds a
     * placeholder.
     */
    public static MasterData getMasterDataByPartnerTypeSubtypeCode(String partnerId, String dataType,
                                                                   String subType, String code) {
        Realm realm = Realm.getDefaultInstance();
        MasterData masterData = realm.where(MasterData.class)
                .equalTo("partnerId", partnerId)
                .and()
                .equalTo("type", dataType)
                .and()
                .equalTo("dataSubType", subType)
                .and()
                .equalTo("code", code)
                .findFirst();
        return masterData;
    }

    /**
     * Finds the first row with this exact code across all partners, types and sub-types, or null.
     */
    private static MasterData getMasterDataForCode(String code) {
        Realm realm = Realm.getDefaultInstance();
        MasterData masterData = realm.where(MasterData.class)
                .equalTo("code", code)
                .findFirst();
        return masterData;
    }

    /**
     * Same four-key match as getMasterDataByPartnerTypeSubtypeCode, but rows whose value is null
     * are skipped, so null comes back when only such rows exist.
     */
    public static MasterData getMasterDataForMultiAccountSupport(String partnerId, String dataType,
                                                                 String subType, String code) {
        Realm realm = Realm.getDefaultInstance();
        MasterData masterData = realm.where(MasterData.class)
                .equalTo("partnerId", partnerId)
                .and()
                .equalTo("type", dataType)
                .and()
                .equalTo("dataSubType", subType)
                .and()
                .equalTo("code", code)
                .isNotNull("value")
                .findFirst();
        return masterData;
    }

    /**
     * Ignores code: returns whichever row of the partner, type and sub-type the query yields
     * first, or null when there is none.
     */
    public static MasterData getMasterDataForPartnerTypeSubtype(String partnerId, String dataType,
                                                                String subType) {
        Realm realm = Realm.getDefaultInstance();
        MasterData masterData = realm.where(MasterData.class)
                .equalTo("partnerId", partnerId)
                .and()
                .equalTo("type", dataType)
                .and()
                .equalTo("dataSubType", subType)
                .findFirst();
        return masterData;
    }

    /**
     * Same four-key lookup as getMasterDataByPartnerTypeSubtypeCode, returning null when nothing
     * matches.
     */
    public static MasterData getMasterDataForPartnerTypeSubtypeCode(String partnerId, String dataType,
                                                                    String subType, String code) {
        Realm realm = Realm.getDefaultInstance();
        MasterData masterData = realm.where(MasterData.class)
                .equalTo("partnerId", partnerId)
                .and()
                .equalTo("type", dataType)
                .and()
                .equalTo("dataSubType", subType)
                .and()
                .equalTo("code", code)
                .findFirst();
        return masterData;
    }

    /**
     * Matches partner, type and code but not sub-type, so when two sub-types hold the same code
     * the query's first hit is returned.
     */
    public static MasterData getMasterDataForPartnerTypeSubtypeCodeForurl(String partnerId, String dataType,
                                                                          String subType, String code) {
        Realm realm = Realm.getDefaultInstance();
        MasterData masterData = realm.where(MasterData.class)
                .equalTo("partnerId", partnerId)
                .and()
                .equalTo("type", dataType)
                .and()
                .equalTo("code", code)
                .findFirst();
        return masterData;
    }

    /**
     * Backs every DELETE pass in this class and the cash-in readers below. Matching is exact and
     * case-sensitive on code, sub-type and partner; type is not considered.
     */
    public static MasterData getMasterDataFromCodeAndSubTypeAndPartner(String codeData, String subType,
                                                                       String partnerId) {
        MasterData masterData = Realm.getDefaultInstance().where(MasterData.class)
                .equalTo("code", codeData).and().equalTo("dataSubType",
                        subType).and()
                .equalTo("partnerId", partnerId).findFirst();
        // On a miss a new unsaved MasterData with only the code set is returned instead of null;
        // callers test getId() != null to tell a stored row from this placeholder.
        if (masterData == null) {
            masterData = new MasterData();
            masterData.setCode(codeData);
        }
        return masterData;
    }

    /**
     * All rows of one type and sub-type, across every partner.
     */
    public static List<MasterData> getMasterForDataTpeAndSubType(String dataType, String subType) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<MasterData> masterData = realm.where(MasterData.class)
                .equalTo("type", dataType)
                .and()
                .equalTo("dataSubType", subType)
                .findAll();
        return masterData;
    }

    /**
     * All rows of one type, across every partner and sub-type.
     */
    public static List<MasterData> getMasterForDataType(String dataType) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<MasterData> masterData = realm.where(MasterData.class)
                .equalTo("type", dataType).findAll();
        return masterData;
    }

    /**
     * Reads the minimum first cash-in amount from the MIN_AMOUNT_FIRST_CASHIN row under sub-type
     * CREATE_CUSTOMER and the fixed partner passed below. Example: a stored value "500" gives
     * 500.0; a missing row or an empty value gives 0.
     */
    public static double getMinAmountForFirstCashIn() {
        MasterData minAmountForFirstCashIn = getMasterDataFromCodeAndSubTypeAndPartner("MIN_AMOUNT_FIRST_CASHIN"
                , "CREATE_CUSTOMER",
                "DRAVIVO");

        // A non-null id means a stored row was found rather than the placeholder.
        if (minAmountForFirstCashIn.getId() != null) {
            String value = minAmountForFirstCashIn.getValue();
            if (!TextUtils.isEmpty(value)) {
                // A value that is not a number makes parseDouble throw NumberFormatException to
                // the caller.
                return Double.parseDouble(value);
            }
        }
        return 0;
    }

    /**
     * Builds a (min, max) pair for one LIMIT sub-type from rows coded MIN and MAX, across all
     * partners. Example: rows MIN "100" and MAX "25000" give (100.0, 25000.0).
     */
    public static Pair<Double, Double> getMinMaxAmountForTxnCode(String subType) {
        Realm realm = Realm.getDefaultInstance();
        List<MasterData> results = realm.where(MasterData.class)
                .equalTo("type", "LIMIT").and().
                        equalTo("dataSubType", subType).
                        findAll();
        double min, max;

        if (results == null && results.size() != 2) {
            return null;
        }
        // Both start at "-1", so a missing MIN or MAX row shows up as -1.0 in the pair: with only
        // a MIN row of "100", the result is (100.0, -1.0).
        String minimum = "-1", maximum = "-1";
        // If several partners hold MIN or MAX rows for this sub-type, the last one walked wins for
        // each bound.
        for (MasterData masterData : results) {
            // The code comparison is case-sensitive, so a row coded "min" counts as neither bound.
            if (masterData.getCode().equals("MIN")) {
                minimum = masterData.getValue();
            } else if (masterData.getCode().equals("MAX")) {
                maximum = masterData.getValue();
            }
        }
        // A bound whose stored value is not a number makes parseDouble throw to the caller.
        min = Double.parseDouble(minimum);
        max = Double.parseDouble(maximum);
        return new Pair<>(min, max);
    }

    /**
     * Decides from the FIRST_CASHIN_NEEDED row under sub-type CREATE_CUSTOMER whether a first
     * cash-in is required; with no stored row the answer is false.
     */
    public static boolean isFirstCashInMandatoryForCreateWallet() {
        MasterData firstCashInNeeded = getMasterDataFromCodeAndSubTypeAndPartner("FIRST_CASHIN_NEEDED",
                "CREATE_CUSTOMER", "DRAVIVO");

        if (firstCashInNeeded.getId() != null) {
            String value = firstCashInNeeded.getValue();
            // The match is exact and case-sensitive: "TRUE" gives true, while "true" or "Yes" give
            // false.
            return value.equals("TRUE");
        }
        return false;
    }
}
