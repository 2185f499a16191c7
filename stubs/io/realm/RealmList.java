// Stands in for io.realm.RealmList of the Realm Java API, whose native core cannot load on the JVM:
// a plain list; stored in a realm, its model elements are stored objects too.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }
}
