/*
 * Immutable pair of a string key and a BSON value that can serve as a map or cache key. Equality
 * and hashing both cover the two fields, and either field may be null.
 */
package unnamed;

import org.bson.BsonValue;

public class CacheKey {
    public final String key;
    public final BsonValue value;

    public CacheKey(String key, BsonValue value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public BsonValue getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CacheKey keyPair = (CacheKey) o;

        if (getKey() != null ? !getKey().equals(keyPair.getKey()) : keyPair.getKey() != null) return false;
        return getValue() != null ? getValue().equals(keyPair.getValue()) : keyPair.getValue() == null;

    }

    @Override
    public int hashCode() {
        int result = getKey() != null ? getKey().hashCode() : 0;
        // A null field hashes as 0, so a pair with both fields null hashes to 0; otherwise the
        // hash is 31 times the key hash plus the value hash.
        result = 31 * result + (getValue() != null ? getValue().hashCode() : 0);
        return result;
    }
}
