// Stands in for io.realm.internal.Table of the Realm Java API, whose native core cannot load on the
// JVM. A table holds the stored objects of one model class of one in-memory store; a row is an
// object, its key a number given when it was stored, and a column a persisted field (column keys
// are numbers given to field names).
package io.realm.internal;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import io.realm.RealmModel;

/**
 * Keeps each table's objects in Java collections and reads and writes their fields by reflection
 * through RealmStore, where Realm keeps rows in its native core. The native pointer here is a
 * counter looked up in a static map, and column keys come from one name registry shared by every
 * table rather than from per-table keys given by the core.
 */
public class Table {

    private static final AtomicLong NEXT_NATIVE_PTR = new AtomicLong(1);
    private static final Map<Long, Table> BY_NATIVE_PTR = new ConcurrentHashMap<>();
    private static final Map<String, Long> COLUMN_KEYS = new HashMap<>();
    private static final List<String> COLUMN_NAMES = new ArrayList<>();

    /** The column key of a field name; the same name always gets the same key. */
    static long columnKey(String name) {
        synchronized (COLUMN_KEYS) {
            Long key = COLUMN_KEYS.get(name);
            if (key == null) {
                key = (long) COLUMN_NAMES.size();
                COLUMN_NAMES.add(name);
                COLUMN_KEYS.put(name, key);
            }
            return key;
        }
    }

    static String columnName(long columnKey) {
        synchronized (COLUMN_KEYS) {
            return COLUMN_NAMES.get((int) columnKey);
        }
    }

    private final RealmStore store;
    private final Class<?> clazz;
    private final long nativePtr;
    private final List<Object> rows = new ArrayList<>();
    private final IdentityHashMap<Object, Long> keys = new IdentityHashMap<>();
    private final Map<Long, Object> objects = new HashMap<>();
    private long nextKey;

    Table(RealmStore store, Class<?> clazz) {
        this.store = store;
        this.clazz = clazz;
        this.nativePtr = NEXT_NATIVE_PTR.getAndIncrement();
        BY_NATIVE_PTR.put(nativePtr, this);
    }

    public String getName() {
        return "class_" + clazz.getSimpleName();
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public Class<?> getModelClass() {
        return clazz;
    }

    public RealmStore getStore() {
        return store;
    }

    // ---- rows ----

    /** The stored objects in insertion order (a copy). */
    public synchronized List<Object> getObjects() {
        return new ArrayList<>(rows);
    }

    public synchronized boolean contains(Object object) {
        return keys.containsKey(object);
    }

    /** The key of a stored object, -1 if it is not in this table. */
    public synchronized long getObjectKey(Object object) {
        Long key = keys.get(object);
        return key == null ? -1 : key;
    }

    public synchronized Object getObject(long objKey) {
        Object object = objects.get(objKey);
        if (object == null) {
            throw new IllegalStateException("No object with key " + objKey + " in " + getName());
        }
        return object;
    }

    public synchronized boolean hasObject(long objKey) {
        return objects.containsKey(objKey);
    }

    synchronized long addRow(Object object) {
        Long key = keys.get(object);
        if (key != null) {
            return key;
        }
        long newKey = nextKey++;
        rows.add(object);
        keys.put(object, newKey);
        objects.put(newKey, object);
        return newKey;
    }

    synchronized int removeRow(Object object) {
        Long key = keys.remove(object);
        if (key == null) {
            return -1;
        }
        objects.remove(key);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == object) {
                rows.remove(i);
                return i;
            }
        }
        return -1;
    }

    synchronized void insertRow(int index, Object object, long key) {
        rows.add(Math.min(index, rows.size()), object);
        keys.put(object, key);
        objects.put(key, object);
    }

    /** Sets to null the link fields that point at target and drops it from list fields. */
    synchronized void unlink(Object target) {
        List<Field> links = new ArrayList<>();
        for (Field field : RealmStore.persistedFields(clazz)) {
            if (RealmModel.class.isAssignableFrom(field.getType()) || List.class.isAssignableFrom(field.getType())) {
                links.add(field);
            }
        }
        if (links.isEmpty()) {
            return;
        }
        for (Object row : rows) {
            for (Field field : links) {
                Object value = RealmStore.read(field, row);
                if (value == target) {
                    RealmStore.write(field, row, null);
                } else if (value instanceof List) {
                    for (Iterator<?> it = ((List<?>) value).iterator(); it.hasNext(); ) {
                        if (it.next() == target) {
                            it.remove();
                        }
                    }
                }
            }
        }
    }

    /** Creates a stored object with default field values and returns its key. */
    long createRow() {
        return store.add(RealmStore.newInstance(clazz));
    }

    // ---- columns ----

    Field columnField(long columnKey) {
        String name = columnName(columnKey);
        Field field = RealmStore.field(clazz, name);
        if (field == null) {
            throw new IllegalArgumentException("No field '" + name + "' in " + clazz.getName());
        }
        return field;
    }

    Object getValue(long columnKey, long objKey) {
        return RealmStore.read(columnField(columnKey), getObject(objKey));
    }

    void setValue(long columnKey, long objKey, Object value) {
        store.checkInTransaction();
        RealmStore.write(columnField(columnKey), getObject(objKey), value);
        store.touched();
    }

    /**
     * isDefault is ignored in this stub: every write, default or not, goes through setValue in the
     * same way.
     */
    public void setString(long columnKey, long rowKey, String value, boolean isDefault) {
        setValue(columnKey, rowKey, value);
    }

    public void setLong(long columnKey, long rowKey, long value, boolean isDefault) {
        setValue(columnKey, rowKey, value);
    }

    public void setNull(long columnKey, long rowKey, boolean isDefault) {
        setValue(columnKey, rowKey, null);
    }

    /**
     * The static native setters look the table up in BY_NATIVE_PTR instead of calling into native
     * code, and pass isDefault on only to be ignored.
     */
    public static void nativeSetString(long nativeTablePtr, long columnKey, long rowKey, String value, boolean isDefault) {
        BY_NATIVE_PTR.get(nativeTablePtr).setString(columnKey, rowKey, value, isDefault);
    }

    public static void nativeSetLong(long nativeTablePtr, long columnKey, long rowKey, long value, boolean isDefault) {
        BY_NATIVE_PTR.get(nativeTablePtr).setLong(columnKey, rowKey, value, isDefault);
    }

    public static void nativeSetNull(long nativeTablePtr, long columnKey, long rowKey, boolean isDefault) {
        BY_NATIVE_PTR.get(nativeTablePtr).setNull(columnKey, rowKey, isDefault);
    }
}
