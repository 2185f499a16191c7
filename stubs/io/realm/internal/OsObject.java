// Stands in for io.realm.internal.OsObject of the Realm Java API, whose native core cannot load on
// the JVM: creates rows in an in-memory Table.
package io.realm.internal;

public class OsObject {

    /** Stores a new object with default field values in table and returns its key. */
    public static long createRow(Table table) {
        return table.createRow();
    }
}
