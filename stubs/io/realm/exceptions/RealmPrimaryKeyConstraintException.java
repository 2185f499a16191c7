// Stands in for io.realm.exceptions.RealmPrimaryKeyConstraintException of the Realm Java API, whose
// native core cannot load on the JVM: thrown when a second object with the same primary key is
// stored.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {

    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
