/*
 * Reads and writes a beneficiary's allowed-network rows in the default Realm. Each row is keyed by
 * beneficiary id, type, partner id and network. The writers open their own instance and their own
 * transaction, so they must be called outside any open transaction on the same thread. The readers
 * leave their instance open, so the live results they return stay readable. To refresh a
 * beneficiary's networks, a caller deletes all its rows and then makes one set call per network.
 */
package in.dravivo.merchant.common.entities;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class BeneficiaryAllowedNetworkEntityDao {

    /**
     * Removes every row with this beneficiary id; with no match, the delete does nothing. Any
     * exception is swallowed, so the caller cannot tell a failed delete from a done one, and the
     * finally block still closes the instance.
     */
    public static void deleteAllForABeneficiary(final long beneId) {
        Realm realm = null;
        try{
            realm = Realm.getDefaultInstance();
            final RealmResults<BeneficiaryAllowedNetworkEntity> beneficiaryAllowedNetworkEntities =
                    realm.where(BeneficiaryAllowedNetworkEntity.class)
                            .equalTo("beneId", beneId)
                            .findAll();
            // The query runs before the transaction, and the live results are deleted inside it,
            // because Realm only allows writes in a transaction.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    beneficiaryAllowedNetworkEntities.deleteAllFromRealm();
                }
            });
        }catch (Exception ex){

        }finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Returns live, unsorted results for one beneficiary; an unknown id gives an empty list, not
     * null.
     */
    public static List<BeneficiaryAllowedNetworkEntity> getAllowedNetworks(long beneId) {
        List<BeneficiaryAllowedNetworkEntity> beneficiaryAllowedNetworkEntities =
                Realm.getDefaultInstance().where(BeneficiaryAllowedNetworkEntity.class)
                        .equalTo("beneId", beneId)
                        .findAll();
        return beneficiaryAllowedNetworkEntities;
    }

    /**
     * Returns null when no row matches all four values, so a row that differs in any one of them
     * is not found.
     */
    public static BeneficiaryAllowedNetworkEntity getBeneficiaryAllowedNetwork(long beneId,
                                                                               String type, String partnerId, String network) {
        BeneficiaryAllowedNetworkEntity beneficiaryAllowedNetworkEntity = Realm.getDefaultInstance()
                .where(BeneficiaryAllowedNetworkEntity.class)
                .equalTo("beneId", beneId)
                .and()
                .equalTo("type", type)
                .and()
                .equalTo("network", network)
                .and()
                .equalTo("partnerId", partnerId)
                .findFirst();
        return beneficiaryAllowedNetworkEntity;
    }

    /**
     * Inserts a row when none matches all four values, and otherwise rewrites the network on the
     * found row. A second call with the same arguments therefore adds no second row.
     */
    public static void setBeneficiaryAllowedNetwork(String network, long beneId,
                                                    String type, String partnerId) {
        BeneficiaryAllowedNetworkEntity beneficiaryAllowedNetworkEntity =
                getBeneficiaryAllowedNetwork(beneId, type, partnerId, network);
        final Realm realm = Realm.getDefaultInstance();
        if (beneficiaryAllowedNetworkEntity == null) {
            realm.beginTransaction();
            BeneficiaryAllowedNetworkEntity entity = new BeneficiaryAllowedNetworkEntity();
            entity.setBeneId(beneId);
            entity.setType(type);
            entity.setPartnerId(partnerId);
            entity.setNetwork(network);
            // The new object is detached, so copyToRealm stores a copy of it while the local
            // object itself stays unstored.
            realm.copyToRealm(entity);
            realm.commitTransaction();
            realm.close();
        } else {
            realm.beginTransaction();
            beneficiaryAllowedNetworkEntity.setNetwork(network);
            realm.commitTransaction();
            realm.close();
        }
        // releases the reference taken by getBeneficiaryAllowedNetwork
        realm.close();
    }
}
