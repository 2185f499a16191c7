// Stands in for io.realm.RealmMigration of the Realm Java API, whose native core cannot load on the
// JVM. Called when a store is opened with a higher schema version than it was last opened with.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
