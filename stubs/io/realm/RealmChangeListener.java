// Stands in for io.realm.RealmChangeListener of the Realm Java API, whose native core cannot load on
// the JVM.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
