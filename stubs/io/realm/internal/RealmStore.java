// Stands in for the Realm Java API (realm-android-library), whose native core cannot load on the
// JVM. This is the in-memory store behind the stand-in: one store per Realm file path, holding
// the entity objects of each class in a Table, with a write lock for transactions and an undo log
// for cancelTransaction.
package io.realm.internal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public final class RealmStore {

    private static final Map<String, RealmStore> STORES = new LinkedHashMap<>();

    /** The store of the Realm file at path, created empty the first time. */
    public static RealmStore get(String path) {
        synchronized (STORES) {
            RealmStore store = STORES.get(path);
            if (store == null) {
                store = new RealmStore(path);
                STORES.put(path, store);
            }
            return store;
        }
    }

    /** The store that currently holds object, or null for an unmanaged (or deleted) object. */
    public static RealmStore find(Object object) {
        if (object == null) {
            return null;
        }
        List<RealmStore> stores;
        synchronized (STORES) {
            stores = new ArrayList<>(STORES.values());
        }
        Class<?> clazz = modelClass(object);
        for (RealmStore store : stores) {
            Table table = store.existingTable(clazz);
            if (table != null && table.contains(object)) {
                return store;
            }
        }
        return null;
    }

    private final String path;
    private final Map<Class<?>, Table> tables = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private final List<Runnable> undoLog = new ArrayList<>();
    private final List<Runnable> commitListeners = new CopyOnWriteArrayList<>();
    private long version;
    private long schemaVersion = -1;

    private RealmStore(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** Schema version the store was last opened with, -1 before the first open. */
    public synchronized long getSchemaVersion() {
        return schemaVersion;
    }

    public synchronized void setSchemaVersion(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    /** Grows on every change, so readers can tell that their results are stale. */
    public synchronized long version() {
        return version;
    }

    public synchronized Table table(Class<?> clazz) {
        Table table = tables.get(clazz);
        if (table == null) {
            table = new Table(this, clazz);
            tables.put(clazz, table);
        }
        return table;
    }

    public synchronized Table existingTable(Class<?> clazz) {
        return tables.get(clazz);
    }

    public synchronized List<Table> tables() {
        return new ArrayList<>(tables.values());
    }

    // ---- transactions ----

    public boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    /** Takes the write lock; another thread's transaction is waited for, as Realm does. */
    public void beginTransaction() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path + ". Nested transactions are not allowed.");
        }
        writeLock.lock();
        synchronized (this) {
            undoLog.clear();
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        synchronized (this) {
            undoLog.clear();
            version++;
        }
        writeLock.unlock();
        for (Runnable listener : commitListeners) {
            listener.run();
        }
    }

    /** Undoes the rows added, removed or updated since beginTransaction, newest first. */
    public void cancelTransaction() {
        checkInTransaction();
        synchronized (this) {
            for (int i = undoLog.size() - 1; i >= 0; i--) {
                undoLog.get(i).run();
            }
            undoLog.clear();
            version++;
        }
        writeLock.unlock();
    }

    public void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    public void addCommitListener(Runnable listener) {
        commitListeners.add(listener);
    }

    public void removeCommitListener(Runnable listener) {
        commitListeners.remove(listener);
    }

    // ---- writes (all inside a transaction) ----

    /** Stores object (an instance of a model class) and returns its object key. */
    public long add(Object object) {
        checkInTransaction();
        synchronized (this) {
            final Table table = table(modelClass(object));
            final long key = table.addRow(object);
            undoLog.add(new Runnable() {
                @Override
                public void run() {
                    table.removeRow(object);
                }
            });
            version++;
            return key;
        }
    }

    /** Removes object and clears the links and list entries that point to it. */
    public void remove(Object object) {
        checkInTransaction();
        synchronized (this) {
            final Table table = existingTable(modelClass(object));
            if (table == null) {
                return;
            }
            final long key = table.getObjectKey(object);
            final int index = table.removeRow(object);
            if (index < 0) {
                return;
            }
            undoLog.add(new Runnable() {
                @Override
                public void run() {
                    table.insertRow(index, object, key);
                }
            });
            for (Table other : tables.values()) {
                other.unlink(object);
            }
            version++;
        }
    }

    /** Records the current field values of a stored object so that a cancel restores them. */
    public void recordUpdate(final Object stored) {
        checkInTransaction();
        synchronized (this) {
            final List<Field> fields = persistedFields(modelClass(stored));
            final Object[] old = new Object[fields.size()];
            for (int i = 0; i < old.length; i++) {
                old[i] = read(fields.get(i), stored);
            }
            undoLog.add(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < old.length; i++) {
                        write(fields.get(i), stored, old[i]);
                    }
                }
            });
            version++;
        }
    }

    /** Notes a change made through a Table column setter. */
    synchronized void touched() {
        version++;
    }

    // ---- reflection on model classes ----

    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Map<String, Field>> FIELDS_BY_NAME = new ConcurrentHashMap<>();

    /** The entity class of object: a generated proxy counts as its entity superclass. */
    public static Class<?> modelClass(Object object) {
        Class<?> clazz = object.getClass();
        return (object instanceof RealmObjectProxy) ? clazz.getSuperclass() : clazz;
    }

    /** Fields Realm would store: instance fields of the class and its superclasses below RealmObject. */
    public static List<Field> persistedFields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            List<Class<?>> chain = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                chain.add(0, c);
            }
            for (Class<?> c : chain) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            fields = Collections.unmodifiableList(fields);
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    /** The persisted field called name, or null. */
    public static Field field(Class<?> clazz, String name) {
        Map<String, Field> byName = FIELDS_BY_NAME.get(clazz);
        if (byName == null) {
            byName = new HashMap<>();
            for (Field field : persistedFields(clazz)) {
                byName.put(field.getName(), field);
            }
            FIELDS_BY_NAME.put(clazz, byName);
        }
        return byName.get(name);
    }

    public static Field primaryKeyField(Class<?> clazz) {
        for (Field field : persistedFields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    public static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes value, converting numbers to the field's type; null leaves a primitive at zero. */
    public static void write(Field field, Object object, Object value) {
        try {
            Class<?> type = field.getType();
            if (value instanceof Number) {
                Number n = (Number) value;
                if (type == int.class || type == Integer.class) {
                    value = n.intValue();
                } else if (type == long.class || type == Long.class) {
                    value = n.longValue();
                } else if (type == short.class || type == Short.class) {
                    value = n.shortValue();
                } else if (type == byte.class || type == Byte.class) {
                    value = n.byteValue();
                } else if (type == double.class || type == Double.class) {
                    value = n.doubleValue();
                } else if (type == float.class || type == Float.class) {
                    value = n.floatValue();
                }
            }
            if (value == null && type.isPrimitive()) {
                value = type == boolean.class ? (Object) Boolean.FALSE : (type == char.class ? (Object) Character.valueOf((char) 0) : (Object) 0);
                write(field, object, value);
                return;
            }
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> T newInstance(Class<T> clazz) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an object of " + clazz.getName() + ": it needs a constructor without arguments", e);
        }
    }
}
