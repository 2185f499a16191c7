/*
 * Looks up StateEntity rows and applies one master-data change to them. copy reads the op code and
 * inserts, updates or deletes the state with the given code, and ignores any other op code. The
 * lookups return a new unmanaged state when nothing matches, so callers always get an object.
 */
package in.dravivo.merchant.common.entities;

import in.dravivo.network.response.IfscAddressResponse;

import io.realm.Realm;

public class StateEntityDao {

    /**
     * Uses the caller's Realm and does not close it. With no match, the new object carries the
     * code but no name.
     */
    public static StateEntity getStateEntityFromCode(Realm realm, String code) {

        StateEntity entity = realm.where(StateEntity.class)
                .equalTo("code", code)
                .findFirst();

        if (entity == null) {
            entity = new StateEntity();
            entity.setCode(code);
        }

        return entity;
    }

    /**
     * With no match, returns a new state with no code or name, so a miss shows as null fields. The
     * Realm opened for the query stays open.
     */
    public static StateEntity getStateEntityFromName(String name) {

        StateEntity entity = Realm.getDefaultInstance().where(StateEntity.class)
                .equalTo("name", name)
                .findFirst();

        if (entity == null) {
            entity = new StateEntity();
        }

        return entity;
    }

    /**
     * Opens a transaction first, then branches on the op code, compared ignoring case. Each branch
     * commits or cancels that transaction and closes the Realm.
     */
    public static void copy(IfscAddressResponse.MasterDataList.NOVOPAYSTATE state) {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        if (state.getOpCode().equalsIgnoreCase("INSERT")) {
            // createObject makes the row managed at once inside the transaction, so the setters
            // below write straight to it.
            StateEntity stateEntity = realm.createObject(StateEntity.class);
            stateEntity.setCode(state.getCode());
            stateEntity.setName(state.getValue());
            state.getValue();
            realm.copyToRealm(stateEntity);
            realm.commitTransaction();
            realm.close();
        } else if (state.getOpCode().equalsIgnoreCase("DELETE")) {
            // The outer transaction is committed with nothing written so that executeTransaction
            // can open its own, since Realm does not allow a transaction to begin while one is
            // open.
            realm.commitTransaction();
            // Any failure in the lookup or the delete is caught below and dropped, so the close
            // afterwards still runs and copy returns normally.
            try {
                final StateEntity stateEntity = getStateEntityFromCode(realm, state.getCode());
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        stateEntity.deleteFromRealm();
                    }
                });
            } catch (Exception e) {

            }
            realm.close();

        } else if (state.getOpCode().equalsIgnoreCase("UPDATE")) {
            // With no stored state for the code, this returns a new object that copyToRealm then
            // stores, so an UPDATE of an unknown code acts like an insert.
            StateEntity Entity = getStateEntityFromCode(realm, state.getCode());
            Entity.setCode(state.getCode());
            Entity.setName(state.getValue());
            realm.copyToRealm(Entity);
            realm.commitTransaction();
            realm.close();
        } else {
            // An unknown op code cancels the empty transaction, so nothing is written.
            realm.cancelTransaction();
            realm.close();
        }
    }
}
