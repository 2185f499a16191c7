/*
 * Converts Long values to and from BSON, reading through BsonNumbers.readAsLong and writing with
 * writeLong.
 */
package unnamed;

public class LongCodec implements Codec<Long> {
    @Override
    public Long decode(BsonReader reader, DecodeContext decoderContext) {
        return BsonNumbers.readAsLong(reader);
    }

    @Override
    public void encode(BsonWriter writer, Long value, EncoderContext encoderContext) {
        writer.writeLong(value);
    }

    @Override
    public Class<Long> getValueClass() {
        return Long.class;
    }
}
