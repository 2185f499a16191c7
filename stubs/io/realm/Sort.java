// Stands in for io.realm.Sort of the Realm Java API, whose native core cannot load on the JVM.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
