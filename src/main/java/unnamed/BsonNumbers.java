package unnamed;

import java.math.BigDecimal;

import org.bson.BsonInvalidOperationException;
import org.bson.BsonType;
import org.bson.types.Decimal128;

/**
 * A collection of utility methods for easy extraction and conversion of numerical types from a BsonReader
 */
public final class BsonNumbers {

    /**
     * Reads the item out from the given {@link BsonReader} and atempts to convert it into a double
     * @param reader the reader, with the current value being a {@link org.bson.BsonType#INT32} or {@link
     *                     org.bson.BsonType#INT64} or {@link org.bson.BsonType#DOUBLE} or {@link
     *                     org.bson.BsonType#DECIMAL128}.
     * @return a double representation of the value
     * @throws BsonInvalidOperationException if the current value is not a BsonType that can be
     *             readily converted to a double
     * @throws BsonInvalidOperationException if the current value can not be read
     *             without losing precision.
     */
    public static double readAsDouble(BsonReader reader) {
        double result;
        // The reader must be positioned on a value; its type decides which read call consumes it.
        BsonType currentBsonType = reader.getCurrentType();
        switch (currentBsonType) {
            case INT32:
                // Every int fits exactly in a double, so no check is needed.
                result = reader.readInt32();
                break;
            case INT64:
                long nextInt64 = reader.readInt64();
                result = (double) nextInt64;
                // Round-trip check: longs beyond 2^53 can change, e.g. 9007199254740993 becomes
                // 9007199254740992 and is rejected.
                if (nextInt64 != (long) result) {
                    throw precisionLossError(Double.class, nextInt64);
                }
                break;
            case DOUBLE:
                result = reader.readDouble();
                break;
            case DECIMAL128:
                Decimal128 nextDecimal128 = reader.readDecimal128();
                try {
                    result = nextDecimal128.doubleValue();
                    // A double that cannot hold the decimal exactly, such as 0.1, is rejected here
                    // or by the NumberFormatException below.
                    if (!nextDecimal128.equals(new Decimal128(new BigDecimal(result)))) {
                        throw precisionLossError(Double.class, nextDecimal128);
                    }
                } catch (NumberFormatException e) {
                    // no BigDecimal representation for Decimal128.NaN, -Infinity and Infinity.
                    throw precisionLossError(Double.class, nextDecimal128);
                }
                break;
            default:
                // BOOLEAN, STRING and every other non-numeric type end here.
                throw new BsonInvalidOperationException(
                        String.format("Invalid numeric type, found: %s", currentBsonType));
        }
        return result;
    }

    /**
     * Reads the item out from the given {@link BsonReader} and atempts to convert it into a int
     *
     * @param reader the reader, with the current value being a {@link org.bson.BsonType#INT32} or {@link
     *               org.bson.BsonType#INT64} or {@link org.bson.BsonType#DOUBLE} or {@link
     *               org.bson.BsonType#DECIMAL128}.
     * @return an int representation of the value
     * @throws BsonInvalidOperationException if the current value is not a BsonType that can be
     *                                       readily converted to a int
     * @throws BsonInvalidOperationException if the current value can not be read
     *                                       without losing precision.
     */
    public static int readAsInt(BsonReader reader) {
        int result;
        BsonType currentBsonType = reader.getCurrentType();
        switch (currentBsonType) {
            case INT32:
                result = reader.readInt32();
                break;
            case INT64:
                long nextInt64 = reader.readInt64();
                result = (int) nextInt64;
                // The cast keeps the low 32 bits, so 4294967296 becomes 0 and fails the
                // comparison.
                if (nextInt64 != result) {
                    throw precisionLossError(Integer.class, nextInt64);
                }
                break;
            case DOUBLE:
                double nextDouble = reader.readDouble();
                // Casting truncates: 3.5 becomes 3, 1e10 becomes Integer.MAX_VALUE and NaN becomes
                // 0, and all three are rejected.
                result = (int) nextDouble;
                if (nextDouble != result) {
                    throw precisionLossError(Integer.class, nextDouble);
                }
                break;
            case DECIMAL128:
                Decimal128 nextDecimal128 = reader.readDecimal128();
                // intValue drops the fraction, so 2.5 gives 2, which no longer equals the original
                // and throws.
                result = nextDecimal128.intValue();
                if (!nextDecimal128.equals(new Decimal128(result))) {
                    throw precisionLossError(Integer.class, nextDecimal128);
                }
                break;
            default:
                throw new BsonInvalidOperationException(
                        String.format("Invalid numeric type, found: %s", currentBsonType));
        }
        return result;
    }

    /**
     * Reads the item out from the given {@link BsonReader} and atempts to convert it into a long
     *
     * @param reader the reader, with the current value being a {@link org.bson.BsonType#INT32} or {@link
     *               org.bson.BsonType#INT64} or {@link org.bson.BsonType#DOUBLE} or {@link
     *               org.bson.BsonType#DECIMAL128}.
     * @return a long representation of the value
     * @throws BsonInvalidOperationException if the current value is not a BsonType that can be
     *                                       readily converted to a long
     * @throws BsonInvalidOperationException if the current value can not be read
     *                                       without losing precision.
     */
    public static long readAsLong(BsonReader reader) {
        long result;
        BsonType currentBsonType = reader.getCurrentType();
        switch (currentBsonType) {
            case INT32:
                // An int widens to long without loss, so no check is needed.
                result = reader.readInt32();
                break;
            case INT64:
                result = reader.readInt64();
                break;
            case DOUBLE:
                double nextDouble = reader.readDouble();
                // The cast saturates: 1e19 becomes Long.MAX_VALUE, which differs, so it throws.
                result = (long) nextDouble;
                if (nextDouble != result) {
                    throw precisionLossError(Long.class, nextDouble);
                }
                break;
            case DECIMAL128:
                Decimal128 nextDecimal128 = reader.readDecimal128();
                result = nextDecimal128.longValue();
                if (!nextDecimal128.equals(new Decimal128(result))) {
                    throw precisionLossError(Long.class, nextDecimal128);
                }
                break;
            default:
                throw new BsonInvalidOperationException(
                        String.format("Invalid numeric type, found: %s", currentBsonType));
        }
        return result;
    }


    /**
     * Only builds the exception; callers throw it, which keeps the switch branches definitely
     * assigned.
     */
    public static <T extends Number>
    BsonInvalidOperationException precisionLossError(final Class<T> clazz, final Number value) {
        return new BsonInvalidOperationException(String.format("Could not convert `%s` to a %s without losing precision",
                value, clazz));
    }
}
