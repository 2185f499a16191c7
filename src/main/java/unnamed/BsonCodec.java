/*
 * Writes any Bson value by having it render itself as a BsonDocument against the stored registry,
 * then passing that document to one shared BsonDocumentCodec; reading is not offered.
 */
package unnamed;

import org.bson.BsonReader;
import org.bson.BsonWriter;
import org.bson.codecs.BsonDocumentCodec;
import org.bson.codecs.Codec;
import org.bson.codecs.DecoderContext;
import org.bson.codecs.EncoderContext;
import org.bson.codecs.configuration.CodecRegistry;
import org.bson.conversions.Bson;

import org.bson.BsonDocument;
import org.bson.codecs.configuration.CodecConfigurationException;

public class BsonCodec implements Codec<Bson> {

  public static final Codec<BsonDocument> BSON_DOCUMENT_CODEC = new BsonDocumentCodec();

  public final CodecRegistry registry;

  public BsonCodec(final CodecRegistry registry) {
    this.registry = registry;
  }

  @Override
  public Class<Bson> getEncoderClass() {
    return Bson.class;
  }

  @Override
  public Bson decode(final BsonReader reader, final DecoderContext decoderContext) {
    // Always throws, so this codec can only be used on the write path.
    throw new UnsupportedOperationException("The BsonCodec can only encode to Bson");
  }

  @Override
  public void encode(final BsonWriter writer, final Bson value,
      final EncoderContext encoderContext) {
    try {
      // The registry is how the value finds codecs for whatever nested objects it holds.
      BsonDocument document = value.toBsonDocument(BsonDocument.class, registry);
      BSON_DOCUMENT_CODEC.encode(writer, document, encoderContext);
    } catch (Exception e) {
      // A failure while rendering or while writing is rethrown with the value's toString in the
      // message and the original exception as cause.
      throw new CodecConfigurationException(
          String.format("Unable to encode a Bson implementation: %s", value), e);
    }
  }
}
