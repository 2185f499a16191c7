/*
 * Copies beneficiaries from a remitter-details response into the default Realm and reads them
 * back. copy walks each beneficiary in the response and either updates the matching row or inserts
 * a new one. After committing that row, it refreshes the beneficiary's status and allowed networks
 * through the two other DAOs. The read methods leave the default instance open, so the managed
 * objects and live results they return stay readable. The sorted read puts registered before
 * unregistered and, within each, verified before unverified, with each group ordered by account
 * holder name.
 */
package in.dravivo.merchant.common.entities;

import in.dravivo.network.common.AllowedNetwork;
import in.dravivo.network.response.GetRemitterDetailsResponse;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class BeneficiaryEntityDao {
    /**
     * A null beneficiary list does nothing. Each entry gets its own instance and transaction. The
     * response's basic details must be non-null, because their mobile number is used both to find
     * the row and to fill it.
     */
    public static void copy(String partnerId, String remitterMobileNumber, GetRemitterDetailsResponse getRemitterDetailsResponse) {
        if (getRemitterDetailsResponse.getBeneficiaryList() != null) {
            for (GetRemitterDetailsResponse.BeneficiaryList beneficiaryList : getRemitterDetailsResponse.getBeneficiaryList()) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                // A beneficiary matches only when remitter mobile, account number, handle value
                // and routing value are all equal. A change in any one of them creates a new row
                // with a new id instead of updating the old one.
                BeneficiaryEntity beneficiaryEntity = realm.where(BeneficiaryEntity.class)
                        .equalTo("remitterMobile", getRemitterDetailsResponse.getBasicDetails().getMobileNumber())
                        .and()
                        .equalTo("accountNumber", beneficiaryList.getAccountNumber())
                        .and()
                        .equalTo("handleValue", beneficiaryList.getHandleValue())
                        .and()
                        .equalTo("accountRoutingValue", beneficiaryList.getAccountRoutingValue())
                        .findFirst();
                // Only a new row gets an id and the four match values. A found row keeps those and
                // has its other fields rewritten in place, which works because the transaction is
                // already open.
                if (beneficiaryEntity == null) {
                    beneficiaryEntity = new BeneficiaryEntity();
                    beneficiaryEntity.setId(BeneficiaryEntity.getNextId());
                    beneficiaryEntity.setRemitterMobile(getRemitterDetailsResponse.getBasicDetails().getMobileNumber());
                    beneficiaryEntity.setAccountNumber(beneficiaryList.getAccountNumber());
                    beneficiaryEntity.setHandleValue(beneficiaryList.getHandleValue());
                    beneficiaryEntity.setAccountRoutingValue(beneficiaryList.getAccountRoutingValue());
                }
                beneficiaryEntity.setAccountHolderName(beneficiaryList.getAccountHolderName());
                beneficiaryEntity.setAccountValue(beneficiaryList.getAccountValue());
                beneficiaryEntity.setAccountRoutingType(beneficiaryList.getAccountRoutingType());
                beneficiaryEntity.setAccountType(beneficiaryList.getAccountType());
                beneficiaryEntity.setHandleType(beneficiaryList.getHandleType());
                // Booleans from the response become 1 or 0, the exact values the sorted queries
                // filter on.
                beneficiaryEntity.isEligibleForDelete = beneficiaryList.isEligibleForDelete() ? 1 : 0;
                beneficiaryEntity.setBankName(beneficiaryList.getBankName());
                beneficiaryEntity.setBeneNickName(beneficiaryList.getBeneNickName());
                beneficiaryEntity.setBankId(beneficiaryList.getBankId());
                beneficiaryEntity.setIsVerified(beneficiaryList.isVerified() ? 1 : 0);
                beneficiaryEntity.isEditable = beneficiaryList.isEditable() ? 1: 0;
                // Registered means a partner status equal to ACTIVE ignoring case. The status must
                // be non-null, because equalsIgnoreCase is called on it.
                beneficiaryEntity.isRegistered = beneficiaryList.getPartnerStatus().equalsIgnoreCase(BeneficiaryEntity.ACTIVE) ? 1 : 0;
                // For a new row this stores a copy, and the local object stays detached, which is
                // why getId below still returns the id set above.
                realm.copyToRealm(beneficiaryEntity);
                realm.commitTransaction();
                // Status and network writes run after the commit because each of those DAOs begins
                // its own transaction on this thread, and Realm rejects a transaction started
                // while another is open.
                BeneficiaryStatusEntityDao.setBeneficiaryStatus(beneficiaryList.getPartnerStatus(), beneficiaryEntity.getId(), partnerId,  remitterMobileNumber);
                // A null network list keeps the stored networks, and an empty list deletes them
                // all and adds none. Otherwise the old rows are replaced by one row per listed
                // network.
                if (beneficiaryList.getAllowedNetworks() != null) {
                    BeneficiaryAllowedNetworkEntityDao.deleteAllForABeneficiary(beneficiaryEntity.getId());
                    for (AllowedNetwork allowedNetwork : beneficiaryList.getAllowedNetworks()) {
                        BeneficiaryAllowedNetworkEntityDao.setBeneficiaryAllowedNetwork(allowedNetwork.getNetworkType(), beneficiaryEntity.getId(), partnerId, remitterMobileNumber);
                    }
                }
                // Balances the getDefaultInstance taken at the top of this loop pass.
                realm.close();
            }
        }
    }

    /**
     * Deletes, in one transaction, every beneficiary row whose remitter mobile matches; a mobile
     * with no rows commits an empty delete. Any exception is swallowed, leaving the caller no sign
     * of failure.
     */
    public static void deleteBeneficiaryForARemitter(String mobileNumber) {
        try {
            RealmResults<BeneficiaryEntity> results =
                    Realm.getDefaultInstance().where(BeneficiaryEntity.class)
                            .equalTo("remitterMobile", mobileNumber)
                            .findAll();
            // On the same thread, getDefaultInstance hands back the same cached Realm, so the
            // transaction begun here covers the results queried above.
            Realm.getDefaultInstance().beginTransaction();
            results.deleteAllFromRealm();
            Realm.getDefaultInstance().commitTransaction();
            Realm.getDefaultInstance().close();
        } catch (Exception ex) {
        }
    }

    /**
     * Matches the same four fields that copy matches on, with arguments in a different order;
     * returns null when no row matches.
     */
    public static BeneficiaryEntity getBeneficary(String remitterMobileno, String handleValue, String accountNumber, String accountRoutingValue) {
        BeneficiaryEntity beneficiaryEntity = Realm.getDefaultInstance().where(BeneficiaryEntity.class)
                .equalTo("remitterMobile", remitterMobileno)
                .and()
                .equalTo("accountNumber", accountNumber)
                .and()
                .equalTo("handleValue", handleValue)
                .and()
                .equalTo("accountRoutingValue", accountRoutingValue)
                .findFirst();
        return beneficiaryEntity;
    }

    /**
     * Returns every beneficiary of the remitter in stored order, with no grouping or sort.
     */
    public static List<BeneficiaryEntity> getBeneficaryForARemitter(String remitterMobile) {
        List<BeneficiaryEntity> beneficiaryEntities = Realm.getDefaultInstance().where(BeneficiaryEntity.class)
                .equalTo("remitterMobile", remitterMobile)
                .findAll();
        return beneficiaryEntities;
    }

    /**
     * Builds a plain list from four queries in a fixed order. For example, Zed (registered,
     * unverified) comes before Amy (unregistered, verified), because group order wins over name
     * order. A flag outside 0 and 1 leaves a row out of the list.
     */
    public static List<BeneficiaryEntity> getSortedBeneficaryForRemitter(String remitterMobile) {
        final List<BeneficiaryEntity> beneficiaryEntities = new ArrayList<>();
        beneficiaryEntities.addAll(getRegisteredAndValidatedBeneficiaryList(remitterMobile));
        beneficiaryEntities.addAll(getRegisteredAndNotValidatedBeneficiaryList(remitterMobile));
        beneficiaryEntities.addAll(getUnRegisteredAndValidatedBeneficiaryList(remitterMobile));
        beneficiaryEntities.addAll(getUnRegisteredAndNonValidatedBeneficiaryList(remitterMobile));
        return beneficiaryEntities;
    }

    /**
     * Group one of four: registered and verified, ascending by holder name; the other three groups
     * differ only in the two flag values.
     */
    public static List<BeneficiaryEntity> getRegisteredAndValidatedBeneficiaryList(String remitterMobile) {
        List<BeneficiaryEntity> beneficiaryEntities = Realm.getDefaultInstance().where(BeneficiaryEntity.class)
                .equalTo("remitterMobile", remitterMobile)
                .and()
                .equalTo("isRegistered", 1)
                .and()
                .equalTo("isVerified", 1)
                .and()
                .sort("accountHolderName", Sort.ASCENDING)
                .findAll();
        return beneficiaryEntities;
    }

    public static List<BeneficiaryEntity> getRegisteredAndNotValidatedBeneficiaryList(String remitterMobile) {
        List<BeneficiaryEntity> beneficiaryEntities = Realm.getDefaultInstance().where(BeneficiaryEntity.class)
                .equalTo("remitterMobile", remitterMobile)
                .and()
                .equalTo("isRegistered", 1)
                .and()
                .equalTo("isVerified", 0)
                .and()
                .sort("accountHolderName", Sort.ASCENDING)
                .findAll();
        return beneficiaryEntities;
    }

    public static List<BeneficiaryEntity> getUnRegisteredAndValidatedBeneficiaryList(String remitterMobile) {
        List<BeneficiaryEntity> beneficiaryEntities = Realm.getDefaultInstance().where(BeneficiaryEntity.class)
                .equalTo("remitterMobile", remitterMobile)
                .and()
                .equalTo("isRegistered", 0)
                .and()
                .equalTo("isVerified", 1)
                .and()
                .sort("accountHolderName", Sort.ASCENDING)
                .findAll();
        return beneficiaryEntities;
    }

    public static List<BeneficiaryEntity> getUnRegisteredAndNonValidatedBeneficiaryList(String remitterMobile) {
        List<BeneficiaryEntity> beneficiaryEntities = Realm.getDefaultInstance().where(BeneficiaryEntity.class)
                .equalTo("remitterMobile", remitterMobile)
                .and()
                .equalTo("isRegistered", 0)
                .and()
                .equalTo("isVerified", 0)
                .and()
                .sort("accountHolderName", Sort.ASCENDING)
                .findAll();
        return beneficiaryEntities;
    }
}
