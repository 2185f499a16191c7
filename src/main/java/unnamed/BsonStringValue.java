/*
 * Wraps a non-null Java String as a value whose BSON type is STRING. Equality, hashing and
 * ordering all come from the wrapped string, so equal instances hash alike and sort together.
 */
package unnamed;

import org.bson.BsonType;

public class BsonStringValue
        extends kf
        implements Comparable<BsonStringValue> {
    public final String value;

    public BsonStringValue(String value) {
        // Rejecting null here lets equals, hashCode, compareTo and toString use value without null
        // checks.
        if (value == null) {
            throw new IllegalArgumentException("Value can not be null");
        }
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public BsonType getBsonType() {
        return BsonType.STRING;
    }

    @Override
    public int compareTo(BsonStringValue o) {
        // Ordering is String.compareTo, which compares UTF-16 code units, so "B" sorts before "a".
        return value.compareTo(o.value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BsonStringValue that = (BsonStringValue) o;

        return value.equals(that.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "BsonString{" +
                "value='" + value + '\'' +
                '}';
    }
}
