// Stands in for io.realm.internal.Row of the Realm Java API, whose native core cannot load on the
// JVM: one stored object of an in-memory Table, read and written column by column.
package io.realm.internal;

public class Row {

    private final Table table;
    private final long objKey;

    public Row(Table table, long objKey) {
        this.table = table;
        this.objKey = objKey;
    }

    public Table getTable() {
        return table;
    }

    public long getObjectKey() {
        return objKey;
    }

    public boolean isValid() {
        return table.hasObject(objKey);
    }

    public String getString(long columnKey) {
        return (String) table.getValue(columnKey, objKey);
    }

    public long getLong(long columnKey) {
        Object value = table.getValue(columnKey, objKey);
        return value == null ? 0 : ((Number) value).longValue();
    }

    public boolean isNull(long columnKey) {
        return table.getValue(columnKey, objKey) == null;
    }

    public void setString(long columnKey, String value) {
        table.setValue(columnKey, objKey, value);
    }

    public void setLong(long columnKey, long value) {
        table.setValue(columnKey, objKey, value);
    }

    public void setNull(long columnKey) {
        table.setValue(columnKey, objKey, null);
    }
}
