// Stands in for io.realm.internal.objectstore.OsObjectBuilder of the Realm Java API, whose native
// core cannot load on the JVM: collects column values and stores them as one new object of an
// in-memory Table.
package io.realm.internal.objectstore;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import io.realm.ImportFlag;
import io.realm.internal.OsObject;
import io.realm.internal.Row;
import io.realm.internal.Table;

public class OsObjectBuilder {

    private final Table table;
    private final Map<Long, Object> values = new LinkedHashMap<>();

    public OsObjectBuilder(Table table, Set<ImportFlag> flags) {
        this.table = table;
    }

    public void addString(long columnKey, String val) {
        values.put(columnKey, val);
    }

    public void addInteger(long columnKey, Number val) {
        values.put(columnKey, val);
    }

    /** Stores a new object carrying the collected values and returns its row. */
    public Row createNewObject() {
        long objKey = OsObject.createRow(table);
        for (Map.Entry<Long, Object> entry : values.entrySet()) {
            if (entry.getValue() == null) {
                table.setNull(entry.getKey(), objKey, false);
            } else if (entry.getValue() instanceof Number) {
                table.setLong(entry.getKey(), objKey, ((Number) entry.getValue()).longValue(), false);
            } else {
                table.setString(entry.getKey(), objKey, (String) entry.getValue(), false);
            }
        }
        return new Row(table, objKey);
    }
}
