// Stands in for io.realm.internal.ColumnInfo of the Realm Java API, whose native core cannot load
// on the JVM: the column keys of one model class, by Java field name.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public abstract class ColumnInfo {

    private final Map<String, Long> columnKeys;
    private final boolean mutable;

    protected ColumnInfo(int mapSize) {
        this.columnKeys = new HashMap<>(mapSize);
        this.mutable = true;
    }

    protected ColumnInfo(ColumnInfo src, boolean mutable) {
        this.columnKeys = new HashMap<>(src.columnKeys);
        this.mutable = mutable;
    }

    /** Looks the column up in the class's schema and returns its key. */
    protected final long addColumnDetails(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        if (!mutable) {
            throw new UnsupportedOperationException("Attempt to modify an immutable ColumnInfo");
        }
        long columnKey = objectSchemaInfo.getColumnKey(internalName);
        columnKeys.put(javaName, columnKey);
        return columnKey;
    }

    protected abstract ColumnInfo copy(boolean mutable);

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
