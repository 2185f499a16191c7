// Stands in for io.realm.Case of the Realm Java API, whose native core cannot load on the JVM:
// whether string conditions match case-sensitively.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
