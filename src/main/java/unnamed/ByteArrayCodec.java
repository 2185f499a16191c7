package unnamed;

public class ByteArrayCodec implements Codec<byte[]> {

    @Override
    public Class<byte[]> getType() {
        return byte[].class;
    }


    @Override
    public byte[] read(BsonReader reader, DecoderContext decoderContext) {
        // Returns the binary payload only; the BSON binary subtype is not kept.
        return reader.readBinaryData().getData();
    }

    @Override
    public void write(BsonWriter writer, byte[] value, EncoderContext encoderContext) {
        // The byte array is wrapped in a ByteBuf so it can be written as BSON binary.
        ByteBuf theByteBuf = new ByteBuf(value);
        writer.writeBinaryData(theByteBuf);
    }
}
