// Stands in for io.realm.ImportFlag of the Realm Java API, whose native core cannot load on the JVM.
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
