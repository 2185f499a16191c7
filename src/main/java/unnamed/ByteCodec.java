/*
 * Converts Java Byte values to and from BSON, which has no 8-bit integer type, so each byte is
 * stored as an int32.
 */
package unnamed;

import org.bson.BsonInvalidOperationException;

public class ByteCodec implements Codec<Byte> {
   @Override
   public Class<Byte> getEncoderClass() {
      return Byte.class;
   }

   @Override
   public Byte decode(BsonReader reader, DecoderContext decoderContext) {
      int value = BsonNumbers.readAsInt(reader);
      // Out-of-range numbers are rejected, not truncated: 200 throws, while -5 decodes to byte -5.
      if (value < -128 || value > 127) {
         throw new BsonInvalidOperationException(String.format("%s can not be converted into a Byte.", value));
      }

      return (byte) value;
   }

   @Override
   public void encode(BsonWriter writer, Byte value, EncoderContext encoderContext) {
      writer.writeInt32(value.byteValue());
   }
}
