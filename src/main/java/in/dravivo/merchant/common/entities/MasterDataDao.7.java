package in.dravivo.merchant.common.entities;

import android.text.TextUtils;

import androidx.core.util.Pair;

import in.dravivo.network.response.CommonMasterDataResponse;
import in.dravivo.network.response.MockLocationResponse;
import in.dravivo.network.response.YBLMasterDataResponse;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Iterator;
import java.util.List;

/**
 * Helper class to perform actions on MasterData objects using a Data Access
 * Object. This helper class can be used across application
 */

public class MasterDataDao {

    /**
     * Applies the distributor T&C list from a master-data response. INSERT and UPDATE entries are
     * upserted in one transaction, then DELETE entries are removed one at a time. Each DELETE is
     * matched by code, sub-type and partnerId.
     */
    public static void copyTncDataDistributor(final CommonMasterDataResponse customerResponse, String partnerId) {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        Iterator<CommonMasterDataResponse.MasterDataList.TncData>
                iterator = customerResponse.getMasterDataList().getTncDistributor().iterator();
        while (iterator.hasNext()) {
            CommonMasterDataResponse.MasterDataList.TncData review = iterator.next();
            // opCode is compared ignoring case. Entries with any other opCode, including DELETE,
            // are left for the second pass.
            if (review.getOpCode().equalsIgnoreCase("INSERT") || review.getOpCode().equalsIgnoreCase("UPDATE")) {
                MasterData appInfoResponse = new MasterData();
                appInfoResponse.setId(review.getId());
                appInfoResponse.setCode(review.getCode());
                appInfoResponse.setValue(review.getValue());
                appInfoResponse.setType(review.getDataType());
                appInfoResponse.setDataSubType(review.getDataSubType());
                // partnerId is set here because later lookups, including the DELETE pass, filter
                // on it. A row stored under one partner is never found under another.
                appInfoResponse.setPartnerId(partnerId);
                // copyToRealmOrUpdate overwrites any row with the same primary key, so INSERT and
                // UPDATE entries are handled alike.
                realm.copyToRealmOrUpdate(appInfoResponse);
            }
        }
        realm.commitTransaction();
        realm.close();

        // Deletes run only after every upsert is committed. A DELETE therefore wins over an INSERT
        // or UPDATE for the same code, sub-type and partner in one response, whatever their order
        // in the list.
        Iterator<CommonMasterDataResponse.MasterDataList.TncData>
                iteratorDelete = customerResponse.getMasterDataList().getTncDistributor().iterator();
        while (iteratorDelete.hasNext()) {
            CommonMasterDataResponse.MasterDataList.TncData review = iteratorDelete.next();
            // Each entry gets its own Realm instance, and the finally block closes it even when
            // the lookup or delete throws.
            Realm realmDelete = Realm.getDefaultInstance();
            try {
                // A DELETE with no stored match gets the unmanaged placeholder from
                // getMasterDataFromCodeAndSubTypeAndPartner. deleteFromRealm throws on an
                // unmanaged object, the empty catch absorbs it, and the entry is skipped.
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
                realmDelete.close();
            }
        }
    }

    /**
     * Same two-pass upsert-then-delete as copyTncDataDistributor, applied to the retailer T&C
     * list.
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
                realm.copyToRealmOrUpdate(appInfoResponse);
            }
        }
        realm.commitTransaction();
        realm.close();

        Iterator<CommonMasterDataResponse.MasterDataList.TncData>
                iteratorDelete = customerResponse.getMasterDataList().getTncRetailerMasterData().iterator();
        while (iteratorDelete.hasNext()) {
            CommonMasterDataResponse.MasterDataList.TncData review = iteratorDelete.next();
            Realm realmDelete = Realm.getDefaultInstance();
            try {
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
                realmDelete.close();
            }
        }
    }

    /**
     * Same two-pass upsert-then-delete as copyTncDataDistributor, applied to the training video
     * link list.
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
                realm.copyToRealmOrUpdate(appInfoResponse);
            }
        }
        realm.commitTransaction();
        realm.close();

        Iterator<CommonMasterDataResponse.MasterDataList.NOVOPAYTRAININGCONTENTVIDEOLINK>
                iteratorDelete = customerResponse.getMasterDataList().getNOVOPAYTRAININGCONTENTVIDEOLINK().iterator();
        while (iteratorDelete.hasNext()) {
            CommonMasterDataResponse.MasterDataList.NOVOPAYTRAININGCONTENTVIDEOLINK review = iteratorDelete.next();
            Realm realmDelete = Realm.getDefaultInstance();
            try {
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
                realmDelete.close();
            }
        }
    }

    /**
     * Same two-pass upsert-then-delete as copyTncDataDistributor, applied to the update-address
     * close button list.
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
                realm.copyToRealmOrUpdate(appInfoResponse);
            }
        }
        realm.commitTransaction();
        realm.close();

        Iterator<CommonMasterDataResponse.MasterDataList.UpdateAddressCloseButtonEnable>
                iteratorDelete = customerResponse.getMasterDataList().getUpdateAddressCloseButtonEnables().iterator();
        while (iteratorDelete.hasNext()) {
            CommonMasterDataResponse.MasterDataList.UpdateAddressCloseButtonEnable review = iteratorDelete.next();
            Realm realmDelete = Realm.getDefaultInstance();
            try {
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
                realmDelete.close();
            }
        }
    }

    /**
     * Same two-pass upsert-then-delete as copyTncDataDistributor, applied to the mini-statement
     * list of a YBLMasterDataResponse.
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
                realm.copyToRealmOrUpdate(appInfoResponse);
            }
        }
        realm.commitTransaction();
        realm.close();

        Iterator<YBLMasterDataResponse.MasterDataList.YblMiniStatment>
                iteratorDelete = customerResponse.getMasterDataList().getyBLMINISTATEMENT().iterator();
        while (iteratorDelete.hasNext()) {
            YBLMasterDataResponse.MasterDataList.YblMiniStatment review = iteratorDelete.next();
            Realm realmDelete = Realm.getDefaultInstance();
            try {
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
                realmDelete.close();
            }
        }
    }

    /**
     * Same two-pass upsert-then-delete as copyTncDataDistributor, applied to the remittance
     * tutorial list of a MockLocationResponse.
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
                realm.copyToRealmOrUpdate(appInfoResponse);
            }
        }
        realm.commitTransaction();
        realm.close();

        Iterator<MockLocationResponse.MasterDataList.YBLREMITTANCETUTORIALANDROIDAPP>
                iteratorDelete = customerResponse.getMasterDataList().getyBLREMITTANCETUTORIALANDROIDAPP().iterator();
        while (iteratorDelete.hasNext()) {
            MockLocationResponse.MasterDataList.YBLREMITTANCETUTORIALANDROIDAPP review = iteratorDelete.next();
            Realm realmDelete = Realm.getDefaultInstance();
            try {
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
                realmDelete.close();
            }
        }
    }

    /**
     * Same two-pass upsert-then-delete as copyTncDataDistributor, applied to the C2A remittance
     * limit list.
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
                realm.copyToRealmOrUpdate(appInfoResponse);
            }
        }
        realm.commitTransaction();
        realm.close();

        Iterator<YBLMasterDataResponse.MasterDataList.YBLLIMITYBLREMITTANCEC2A>
                iteratorDelete = customerResponse.getMasterDataList().getYBLLIMITYBLREMITTANCEC2A().iterator();
        while (iteratorDelete.hasNext()) {
            YBLMasterDataResponse.MasterDataList.YBLLIMITYBLREMITTANCEC2A review = iteratorDelete.next();
            Realm realmDelete = Realm.getDefaultInstance();
            try {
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
                realmDelete.close();
            }
        }
    }

    /**
     * Removes every MasterData row for all partners and types. Any exception is swallowed, so the
     * caller gets no signal of whether anything was deleted.
     */
    public static void deleteAll() {
        try {
            Realm realm = Realm.getDefaultInstance();
            final RealmResults<MasterData> results = realm.where(MasterData.class).findAll();
            Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Delete all matches
                    results.deleteAllFromRealm();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Returns rows of the given type whose code or value starts with data, ignoring case. The
     * result is live and tied to the default Realm of the calling thread.
     */
    public static List<MasterData> federalBankBranchData(String type, String data) {

        // The type filter runs first and the prefix match runs inside those results, so the OR
        // below cannot pull in rows of another type.
        RealmResults<MasterData> masterData = Realm.getDefaultInstance().where(MasterData.class).
                equalTo("type", type).findAll();

        // A prefix match on either field is enough: data "ab" matches code "ABC01" or value "Abc
        // Branch".
        return masterData.where().beginsWith("code", data, Case.INSENSITIVE)
                .or().beginsWith("value", data, Case.INSENSITIVE).findAll();
    }

    /**
     * Rows for one partner, type and sub-type, ordered by value ascending.
     */
    public static List<MasterData> fetchBanks(String partnerId, String dataType, String subType) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<MasterData> banks = realm.where(MasterData.class).equalTo("partnerId", partnerId).and().
                equalTo("type", dataType).and().equalTo("dataSubType", subType).findAll();
        // sort returns a new sorted result and leaves banks in its original order.
        return banks.sort("value");
    }

    /**
     * Same type filter and case-insensitive prefix match on code or value as
     * federalBankBranchData.
     */
    public static List<MasterData> filterCommonIFSCBankData(String type, String data) {
        RealmResults<MasterData> masterDataList = Realm.getDefaultInstance().where(MasterData.class).
                equalTo("type", type).findAll();

        return masterDataList.where().beginsWith("code", data, Case.INSENSITIVE)
                .or().beginsWith("value", data, Case.INSENSITIVE).findAll();
    }

    /**
     * Returns null when no row matches all four fields.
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

    private static MasterData getMasterDataForCode(String code) {
        Realm realm = Realm.getDefaultInstance();
        MasterData masterData = realm.where(MasterData.class)
                .equalTo("code", code)
                .findFirst();
        return masterData;
    }

    /**
     * Like getMasterDataByPartnerTypeSubtypeCode, but a matching row whose value is null is passed
     * over. A null result here means no row with a usable value exists.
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
     * Returns the first row for partner, type and sub-type, or null. When several rows share these
     * fields, the query does not fix which one comes first.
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

    public static MasterData getMasterDataForPartnerTypeSubtypeCode(String partnerId, String dataType,
                                                                    String subType, String code) {
        Realm realm = Realm.getDefaultInstance();
        MasterData masterData = realm.where(MasterData.class)
                .equalTo("partnerId", partnerId)
                .and()
                .equalTo("type", dataType)
                .findFirst();
        return masterData;
    }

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
     * Never returns null. When no row matches code, sub-type and partner, it returns a new
     * unmanaged MasterData that holds only the code and has a null id. Callers tell a stored row
     * from this placeholder by checking getId() for null.
     */
    public static MasterData getMasterDataFromCodeAndSubTypeAndPartner(String codeData, String subType,
                                                                       String partnerId) {
        MasterData masterData = Realm.getDefaultInstance().where(MasterData.class)
                .equalTo("code", codeData).and().equalTo("dataSubType",
                        subType).and()
                .equalTo("partnerId", partnerId).findFirst();
        if (masterData == null) {
            masterData = new MasterData();
            masterData.setCode(codeData);
        }
        return masterData;
    }

    /**
     * Returns a live result across all partners. It is empty, not null, when nothing matches.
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
     * Returns a live result across all partners and sub-types. It is empty, not null, when nothing
     * matches.
     */
    public static List<MasterData> getMasterForDataType(String dataType) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<MasterData> masterData = realm.where(MasterData.class)
                .equalTo("type", dataType).findAll();
        return masterData;
    }

    /**
     * Returns 0 when the setting is missing or its value is empty. Otherwise the value is parsed:
     * "500" gives 500.0, and a non-numeric value throws NumberFormatException.
     */
    public static double getMinAmountForFirstCashIn() {
        MasterData minAmountForFirstCashIn = getMasterDataFromCodeAndSubTypeAndPartner("MIN_AMOUNT_FIRST_CASHIN"
                , "CREATE_CUSTOMER",
                "DRAVIVO");

        // A null id marks the placeholder returned when no row is stored.
        if (minAmountForFirstCashIn.getId() != null) {
            String value = minAmountForFirstCashIn.getValue();
            if (!TextUtils.isEmpty(value)) {
                return Double.parseDouble(value);
            }
        }
        return 0;
    }

    /**
     * Reads the LIMIT rows for one sub-type without a partner filter. A MIN row sets the first
     * element of the pair and a MAX row sets the second.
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
        // -1 stands in for any bound that has no row: MIN "10" with no MAX row gives (10.0, -1.0).
        String minimum = "-1", maximum = "-1";
        for (MasterData masterData : results) {
            // Codes are matched case-sensitively. If MIN or MAX appears more than once, the last
            // one iterated wins.
            if (masterData.getCode().equals("MIN")) {
                minimum = masterData.getValue();
            } else if (masterData.getCode().equals("MAX")) {
                maximum = masterData.getValue();
            }
        }
        min = Double.parseDouble(minimum);
        max = Double.parseDouble(maximum);
        return new Pair<>(min, max);
    }

    /**
     * True only when the stored value is exactly "TRUE". A value of "true" or "Yes" gives false,
     * as does a missing row.
     */
    public static boolean isFirstCashInMandatoryForCreateWallet() {
        MasterData firstCashInNeeded = getMasterDataFromCodeAndSubTypeAndPartner("FIRST_CASHIN_NEEDED",
                "CREATE_CUSTOMER", "DRAVIVO");

        if (firstCashInNeeded.getId() != null) {
            String value = firstCashInNeeded.getValue();
            return value.equals("TRUE");
        }
        return false;
    }
}
