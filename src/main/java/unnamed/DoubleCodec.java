/*
 * Maps a DoubleValue to and from a BSON double: read wraps the reader's current double in a new
 * DoubleValue, and write emits the value it holds.
 */
package unnamed;

public class DoubleCodec implements Codec<DoubleValue> {
    @Override
    public Class<DoubleValue> getType() {
        return DoubleValue.class;
    }

    @Override
    public DoubleValue read(BsonReader reader, DecoderContext decoderContext) {
        return new DoubleValue(reader.readDouble());
    }

    @Override
    public void write(BsonWriter writer, DoubleValue value, EncoderContext encoderContext) {
        writer.writeDouble(value.getValue());
    }
}
