/*
 * Maps Short values to BSON: decoding reads an int and narrows it after a range check, and
 * encoding writes the value widened to an int.
 */
package unnamed;

import org.bson.BsonInvalidOperationException;

public class ShortCodec implements Codec<Short> {

    @Override
    public Short decode(BsonReader reader, DecodeContext decoderContext) {
        int intValue = BsonNumbers.readAsInt(reader);
        // The bounds are the limits of the short type; for example, 40000 is rejected here instead
        // of wrapping to -25536 in the cast.
        if (intValue < -32768 || intValue > 32767) {
            throw new BsonInvalidOperationException(String.format("%s can not be converted into a Short.", new Object[]{
                    Integer.valueOf(intValue)
            }));
        }
        // After the check, the cast cannot change the value.
        return Short.valueOf((short) intValue);
    }

    @Override
    public void encode(BsonWriter writer, Short value, EncoderContext encoderContext) {
        writer.writeInt(value.shortValue());
    }

    @Override
    public Class<Short> getValueClass() {
        return Short.class;
    }
}
