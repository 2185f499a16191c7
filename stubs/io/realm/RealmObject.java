// Stands in for io.realm.RealmObject of the Realm Java API, whose native core cannot load on the
// JVM: the base of model classes. Stored objects are the instances a realm keeps in its in-memory
// store; there are no managed proxies.
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmStore;

public abstract class RealmObject implements RealmModel {

    /** Deletes this stored object; needs a write transaction. */
    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore store = RealmStore.find(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.remove(object);
    }

    /**
     * A proxy is valid while its row exists and its realm is open. Any other object reads as valid,
     * as unmanaged objects do in Realm.
     */
    public static <E extends RealmModel> boolean isValid(E object) {
        if (object instanceof RealmObjectProxy) {
            ProxyState<?> proxyState = ((RealmObjectProxy) object).realmGet$proxyState();
            return proxyState != null && proxyState.getRealm$realm() != null && !proxyState.getRealm$realm().isClosed()
                    && proxyState.getRow$realm() != null && proxyState.getRow$realm().isValid();
        }
        return object != null;
    }

    /** Realms of the stand-in are never frozen. */
    public static <E extends RealmModel> boolean isFrozen(E object) {
        return false;
    }
}
