/*
 * Represents the BSON MaxKey value, which carries no data: every instance equals every other, so
 * hashCode returns the constant 0 to stay consistent with equals.
 */
package unnamed;

import org.bson.BsonType;

/**
 * Represents the BSON MaxKey type.
 * @see BsonType#MAX_KEY
 */
public final class BsonMaxKey extends BsonValue {

    @Override
    public BsonType getBsonType() {
        return BsonType.MAX_KEY;
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof BsonMaxKey;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "BsonMaxKey";
    }
}
