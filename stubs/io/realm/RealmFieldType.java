// Stands in for io.realm.RealmFieldType of the Realm Java API, whose native core cannot load on the
// JVM: the column types named in model schemas.
package io.realm;

public enum RealmFieldType {
    INTEGER,
    STRING,
    BINARY,
    OBJECT,
    LIST
}
