// Stands in for io.realm.RealmModel of the Realm Java API, whose native core cannot load on the JVM:
// the marker of model classes.
package io.realm;

public interface RealmModel {
}
