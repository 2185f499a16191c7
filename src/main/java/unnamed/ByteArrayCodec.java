package unnamed;

import org.bson.BsonBinary;
import org.bson.BsonReader;
import org.bson.BsonWriter;
import org.bson.codecs.Codec;
import org.bson.codecs.DecoderContext;
import org.bson.codecs.EncoderContext;

public class ByteArrayCodec implements Codec<byte[]> {

    @Override
    public Class<byte[]> getEncoderClass() {
        return byte[].class;
    }


    @Override
    public byte[] decode(BsonReader reader, DecoderContext decoderContext) {
        // Returns the binary payload only; the BSON binary subtype is not kept.
        return reader.readBinaryData().getData();
    }

    @Override
    public void encode(BsonWriter writer, byte[] value, EncoderContext encoderContext) {
        // The byte array is wrapped in a BsonBinary so it can be written as BSON binary.
        BsonBinary theByteBuf = new BsonBinary(value);
        writer.writeBinaryData(theByteBuf);
    }
}
