// Stands in for io.realm.Realm of the Realm Java API (realm-android-library), whose native core
// cannot load on the JVM. Keeps the objects of each Realm file in memory (io.realm.internal.
// RealmStore, one per path, shared by all threads): copies stored through copyToRealm / insert,
// replaced by primary key through copyToRealmOrUpdate / insertOrUpdate, queried through where(),
// deleted through delete / RealmResults / RealmObject. Queries return the stored instances
// themselves. As in Realm, getInstance gives one instance per thread and configuration, counted by
// reference until the last close.
package io.realm;

import android.content.Context;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Base64;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmStore;
import io.realm.internal.SyncObjectServerFacade;
import io.realm.internal.Table;

public class Realm extends BaseRealm {

    private static final Object MIGRATION_LOCK = new Object();
    private static final ThreadLocal<Map<String, Realm>> INSTANCES = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };
    private static RealmConfiguration defaultConfiguration;

    private final Map<String, Realm> owner;
    private int referenceCount;

    private Realm(RealmConfiguration configuration, RealmStore store, Map<String, Realm> owner) {
        super(configuration, store);
        this.owner = owner;
    }

    /** Must be called once before any configuration is built; sets a default configuration. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (applicationContext == null) {
            Context appContext = context.getApplicationContext();
            applicationContext = appContext != null ? appContext : context;
            SyncObjectServerFacade.setApplicationContext(applicationContext);
            setDefaultConfiguration(new RealmConfiguration.Builder(applicationContext).build());
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (Realm.class) {
            defaultConfiguration = configuration;
        }
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /**
     * The calling thread's instance for configuration; opening a store at a higher schema version
     * than before runs the configuration's migration first.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<String, Realm> instances = INSTANCES.get();
        synchronized (instances) {
            // Instances are found by path alone, so a second configuration with the same path but
            // different settings gets the first one's instance. Realm instead throws
            // IllegalArgumentException when the configurations opening one file differ.
            Realm realm = instances.get(configuration.getPath());
            if (realm == null) {
                RealmStore store = RealmStore.get(configuration.getPath());
                migrateIfNeeded(store, configuration);
                realm = new Realm(configuration, store, instances);
                instances.put(configuration.getPath(), realm);
            }
            realm.referenceCount++;
            return realm;
        }
    }

    private static void migrateIfNeeded(RealmStore store, RealmConfiguration configuration) {
        synchronized (MIGRATION_LOCK) {
            long stored = store.getSchemaVersion();
            long wanted = configuration.getSchemaVersion();
            if (stored < 0) {
                store.setSchemaVersion(wanted);
                return;
            }
            if (wanted < stored) {
                throw new IllegalArgumentException(String.format(Locale.US, "Realm on disk is newer than the one specified: v%d vs. v%d", stored, wanted));
            }
            if (wanted > stored) {
                if (configuration.getMigration() != null) {
                    DynamicRealm dynamicRealm = new DynamicRealm(configuration, store);
                    try {
                        configuration.getMigration().migrate(dynamicRealm, stored, wanted);
                    } finally {
                        dynamicRealm.close();
                    }
                }
                store.setSchemaVersion(wanted);
            }
        }
    }

    /** Gives back one reference; the last one closes the instance and cancels an open transaction. */
    @Override
    public void close() {
        // No thread check is made here, so any thread can give back a reference. Realm throws
        // IllegalStateException when an instance is closed from a thread other than the one that
        // opened it.
        synchronized (owner) {
            if (isClosed()) {
                return;
            }
            referenceCount--;
            if (referenceCount > 0) {
                return;
            }
            owner.remove(configuration.getPath());
        }
        super.close();
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Runs transaction inside a write transaction; a throw cancels it and is passed on. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        final Table table = store.table(clazz);
        return new RealmQuery<>(this, clazz, new RealmQuery.Source() {
            @Override
            public List<Object> rows() {
                return table.getObjects();
            }
        });
    }

    /** Stores a new object of clazz with the values its constructor gives; needs a transaction. */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfValid();
        if (RealmStore.primaryKeyField(clazz) != null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        return createObjectInternal(clazz, true, null);
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        // acceptDefaultValue and excludeFields are ignored in this stub, so the new object always
        // keeps the field values its constructor set. In Realm, acceptDefaultValue false makes the
        // proxy drop those constructor values.
        store.checkInTransaction();
        E object = RealmStore.newInstance(clazz);
        store.add(object);
        return object;
    }

    /** Stores a copy of object (and of the objects it links to) and returns the stored copy. */
    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        // flags are ignored in this stub. In Realm, CHECK_SAME_VALUES_BEFORE_SET skips writing
        // fields whose values are unchanged, so change listeners are not told of them.
        checkIfValid();
        return copyOrUpdateInternal(object, false);
    }

    /** As copyToRealm, but a stored object with the same primary key is overwritten. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        checkIfValid();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        checkHasPrimaryKey(RealmStore.modelClass(object));
        return copyOrUpdateInternal(object, true);
    }

    /** An unmanaged deep copy of a stored object. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkIfValid();
        checkValidObjectForDetach(realmObject);
        return detachedCopy(realmObject, 0, Integer.MAX_VALUE, new IdentityHashMap<RealmModel, RealmObjectProxy.CacheData<RealmModel>>());
    }

    /** Unmanaged deep copies of stored objects. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkIfValid();
        List<E> copies = new ArrayList<>();
        if (realmObjects == null) {
            return copies;
        }
        Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache = new IdentityHashMap<>();
        for (E object : realmObjects) {
            checkValidObjectForDetach(object);
            copies.add(detachedCopy(object, 0, Integer.MAX_VALUE, cache));
        }
        return copies;
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        return getSchema().getTable(clazz);
    }

    // ---- copying into and out of the store ----

    private static void checkHasPrimaryKey(Class<?> clazz) {
        if (RealmStore.primaryKeyField(clazz) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz.toString());
        }
    }

    private void checkValidObjectForDetach(RealmModel object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (RealmStore.find(object) == null) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    /** Stores a copy of object, or returns it if it is already stored here; update replaces by primary key. */
    <E extends RealmModel> E copyOrUpdateInternal(E object, boolean update) {
        return copy(object, update, new IdentityHashMap<Object, Object>());
    }

    /** Stores object as copyOrUpdateInternal does and returns the stored object's key. */
    long insertInternal(RealmModel object, boolean update) {
        RealmModel stored = copyOrUpdateInternal(object, update);
        return store.table(RealmStore.modelClass(stored)).getObjectKey(stored);
    }

    @SuppressWarnings("unchecked")
    private <E> E copy(E object, boolean update, IdentityHashMap<Object, Object> done) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Class<?> clazz = RealmStore.modelClass(object);
        Table table = store.table(clazz);
        if (table.contains(object)) {
            return object;
        }
        Object copied = done.get(object);
        if (copied != null) {
            return (E) copied;
        }
        store.checkInTransaction();
        Field primaryKey = RealmStore.primaryKeyField(clazz);
        Object target = null;
        if (primaryKey != null) {
            Object key = RealmStore.read(primaryKey, object);
            target = findByPrimaryKey(table, primaryKey, key);
            if (target != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key + " .");
            }
        }
        boolean created = target == null;
        if (created) {
            target = RealmStore.newInstance(clazz);
        } else {
            store.recordUpdate(target);
        }
        done.put(object, target);
        for (Field field : RealmStore.persistedFields(clazz)) {
            RealmStore.write(field, target, copyValue(RealmStore.read(field, object), update, done));
        }
        if (created) {
            store.add(target);
        }
        return (E) target;
    }

    private Object copyValue(Object value, boolean update, IdentityHashMap<Object, Object> done) {
        if (value instanceof RealmModel) {
            return copy(value, update, done);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(element instanceof RealmModel ? copy(element, update, done) : element);
            }
            return list;
        }
        return copyPlainValue(value);
    }

    private static Object copyPlainValue(Object value) {
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    private static Object findByPrimaryKey(Table table, Field primaryKey, Object key) {
        for (Object row : table.getObjects()) {
            if (Objects.equals(RealmStore.read(primaryKey, row), key)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Unmanaged copy of object, its links followed up to maxDepth. The cache keeps the smallest
     * depth each object was copied at, so an object reached again nearer the top is filled again.
     */
    @SuppressWarnings("unchecked")
    static <E extends RealmModel> E detachedCopy(E object, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || object == null) {
            return null;
        }
        Class<?> clazz = RealmStore.modelClass(object);
        RealmObjectProxy.CacheData<RealmModel> cached = cache.get(object);
        E copy;
        if (cached == null) {
            copy = (E) RealmStore.newInstance(clazz);
            cache.put(object, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, copy));
        } else {
            if (currentDepth >= cached.minDepth) {
                return (E) cached.object;
            }
            copy = (E) cached.object;
            cached.minDepth = currentDepth;
        }
        for (Field field : RealmStore.persistedFields(clazz)) {
            Object value = RealmStore.read(field, object);
            if (value instanceof RealmModel) {
                value = detachedCopy((RealmModel) value, currentDepth + 1, maxDepth, cache);
            } else if (value instanceof RealmList) {
                if (currentDepth == maxDepth) {
                    value = null;
                } else {
                    RealmList<Object> list = new RealmList<>();
                    for (Object element : (RealmList<?>) value) {
                        list.add(element instanceof RealmModel ? detachedCopy((RealmModel) element, currentDepth + 1, maxDepth, cache) : element);
                    }
                    value = list;
                }
            } else {
                value = copyPlainValue(value);
            }
            RealmStore.write(field, copy, value);
        }
        return copy;
    }

    // ---- JSON import, for the proxies of the generated mediator ----

    /**
     * Stores an object of clazz read from json. With update and a primary key present, the stored
     * object with that key gets the fields json has; otherwise a new object is stored.
     */
    <E extends RealmModel> E createOrUpdateFromJson(Class<E> clazz, JSONObject json, boolean update) throws JSONException {
        checkIfValid();
        store.checkInTransaction();
        Field primaryKey = RealmStore.primaryKeyField(clazz);
        if (update && primaryKey != null && json.has(primaryKey.getName())) {
            Object key = json.isNull(primaryKey.getName()) ? null : jsonValue(primaryKey, json, update);
            Object existing = findByPrimaryKey(store.table(clazz), primaryKey, key);
            if (existing != null) {
                store.recordUpdate(existing);
                fillFromJson(existing, json, update);
                return clazz.cast(existing);
            }
        }
        E object = RealmStore.newInstance(clazz);
        fillFromJson(object, json, update);
        return copyOrUpdateInternal(object, update && primaryKey != null);
    }

    private void fillFromJson(Object object, JSONObject json, boolean update) throws JSONException {
        for (Field field : RealmStore.persistedFields(RealmStore.modelClass(object))) {
            String name = field.getName();
            if (!json.has(name)) {
                continue;
            }
            RealmStore.write(field, object, json.isNull(name) ? null : jsonValue(field, json, update));
        }
    }

    private Object jsonValue(Field field, JSONObject json, boolean update) throws JSONException {
        String name = field.getName();
        Class<?> type = field.getType();
        if (RealmModel.class.isAssignableFrom(type)) {
            return createOrUpdateFromJson(type.asSubclass(RealmModel.class), json.getJSONObject(name), update);
        }
        if (RealmList.class.isAssignableFrom(type)) {
            JSONArray array = json.getJSONArray(name);
            Class<?> elementType = listElementType(field);
            RealmList<Object> list = new RealmList<>();
            for (int i = 0; i < array.length(); i++) {
                if (elementType != null && RealmModel.class.isAssignableFrom(elementType)) {
                    list.add(createOrUpdateFromJson(elementType.asSubclass(RealmModel.class), array.getJSONObject(i), update));
                } else {
                    list.add(array.get(i));
                }
            }
            return list;
        }
        if (type == String.class) {
            return json.getString(name);
        }
        if (type == boolean.class || type == Boolean.class) {
            return json.getBoolean(name);
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return json.getDouble(name);
        }
        if (type == byte[].class) {
            return Base64.decode(json.getString(name), Base64.DEFAULT);
        }
        if (type == Date.class) {
            Object value = json.get(name);
            // Only epoch milliseconds are accepted, as a number or a digit string; any other
            // string ends in NumberFormatException from Long.parseLong. Realm's JSON import also
            // reads the /Date(...)/ form and ISO 8601 dates.
            return value instanceof Number ? new Date(((Number) value).longValue()) : new Date(Long.parseLong(value.toString()));
        }
        return json.getLong(name);
    }

    /** Reads one object of clazz from reader and stores it, as copyToRealm does. */
    <E extends RealmModel> E createFromJsonStream(Class<E> clazz, JsonReader reader) throws IOException {
        return copyToRealm(readJsonObject(clazz, reader));
    }

    private <E> E readJsonObject(Class<E> clazz, JsonReader reader) throws IOException {
        E object = RealmStore.newInstance(clazz);
        reader.beginObject();
        while (reader.hasNext()) {
            Field field = RealmStore.field(clazz, reader.nextName());
            if (field == null) {
                reader.skipValue();
            } else if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                RealmStore.write(field, object, null);
            } else {
                RealmStore.write(field, object, readJsonValue(field, reader));
            }
        }
        reader.endObject();
        return object;
    }

    private Object readJsonValue(Field field, JsonReader reader) throws IOException {
        Class<?> type = field.getType();
        if (RealmModel.class.isAssignableFrom(type)) {
            return readJsonObject(type, reader);
        }
        if (RealmList.class.isAssignableFrom(type)) {
            Class<?> elementType = listElementType(field);
            RealmList<Object> list = new RealmList<>();
            reader.beginArray();
            while (reader.hasNext()) {
                if (elementType != null && RealmModel.class.isAssignableFrom(elementType)) {
                    list.add(readJsonObject(elementType, reader));
                } else if (elementType == String.class) {
                    list.add(reader.nextString());
                } else {
                    list.add(reader.nextLong());
                }
            }
            reader.endArray();
            return list;
        }
        if (type == String.class) {
            return reader.nextString();
        }
        if (type == boolean.class || type == Boolean.class) {
            return reader.nextBoolean();
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return reader.nextDouble();
        }
        if (type == byte[].class) {
            return Base64.decode(reader.nextString(), Base64.DEFAULT);
        }
        if (type == Date.class) {
            // As in jsonValue, only millisecond values parse here, while Realm's stream import
            // also reads the /Date(...)/ form and ISO 8601 dates.
            return reader.peek() == JsonToken.NUMBER ? new Date(reader.nextLong()) : new Date(Long.parseLong(reader.nextString()));
        }
        return reader.nextLong();
    }

    private static Class<?> listElementType(Field field) {
        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (argument instanceof Class) {
                return (Class<?>) argument;
            }
        }
        return null;
    }
}
