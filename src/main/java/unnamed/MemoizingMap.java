/*
 * Wraps a ConcurrentMap as a lazily filled cache in front of a Function: get and apply return the
 * cached value for a key, or else call the loader, store its non-null result and return what the
 * map then holds. Every other Map and ConcurrentMap method passes straight to the backing map, so
 * callers can read, seed or evict entries directly. equals and hashCode also compare by the
 * backing map's contents.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

public final class MemoizingMap<K, V> implements Map<K, V>, Function<K, V> {

    public final ConcurrentMap<K, V> cache;
    public final Function<K, V> loader;

    public MemoizingMap(final ConcurrentMap<K, V> map, final Function<K, V> f) {
        cache = Assertions.notNull("map", map);
        loader = Assertions.notNull("function", f);
    }

    /**
     * Builds the memoizer over the map that org.bson.util.a_2.j() returns, exposing it only as a
     * plain Map.
     */
    public static <K, V> Map<K, V> memoize(final Function<K, V> f) {
        return new MemoizingMap<K, V>(org.bson.util.a_2.j(), f);
    }

    @Override
    public V apply(K key) {
        return get(key);
    }

    @Override
    public void clear() {
        cache.clear();
    }

    @Override
    public boolean containsKey(final Object key) {
        return cache.containsKey(key);
    }

    @Override
    public boolean containsValue(final Object value) {
        return cache.containsValue(value);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return cache.entrySet();
    }

    @Override
    public boolean equals(final Object obj) {
        return cache.equals(obj);
    }

    @SuppressWarnings("unchecked")
    @Override
    public V get(final Object k) {
        K key = (K) k;
        // Loops until a value is in the map. After putIfAbsent the next pass re-reads the key, so
        // if another thread stored a value first, that value is returned rather than this
        // thread's. Under contention the loader can run more than once for one key.
        while (true) {
            final V current = cache.get(key);
            if (current != null) {
                return current;
            }
            final V now = loader.apply(key);
            // A null result is returned but never stored, so the next get for that key calls the
            // loader again.
            if (now == null) {
                return null;
            }
            cache.putIfAbsent(key, now);
        }
    }

    @Override
    public int hashCode() {
        return cache.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return cache.isEmpty();
    }

    @Override
    public Set<K> keySet() {
        return cache.keySet();
    }

    @Override
    public V put(final K key, final V value) {
        return cache.put(key, value);
    }

    @Override
    public void putAll(final Map<? extends K, ? extends V> map) {
        cache.putAll(map);
    }

    @Override
    public V putIfAbsent(final K key, final V value) {
        return cache.putIfAbsent(key, value);
    }

    @Override
    public boolean remove(final Object key, final Object value) {
        return cache.remove(key, value);
    }

    @Override
    public boolean replace(final K key, final V oldValue, final V newValue) {
        return cache.replace(key, oldValue, newValue);
    }

    @Override
    public int size() {
        return cache.size();
    }

    @Override
    public Collection<V> values() {
        return cache.values();
    }

    @Override
    public V remove(final Object key) {
        return cache.remove(key);
    }

    @Override
    public V replace(final K key, final V value) {
        return cache.replace(key, value);
    }
}
