// Stands in for io.realm.DynamicRealm of the Realm Java API, whose native core cannot load on the
// JVM: the instance a RealmMigration gets while a store moves to a higher schema version.
package io.realm;

import io.realm.internal.RealmStore;

public class DynamicRealm extends BaseRealm {

    DynamicRealm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
    }
}
