package unnamed;

import org.bson.BsonDocument;
import org.bson.codecs.configuration.CodecConfigurationException;

/**
 * Encode-only codec that turns any BsonConvertible into a document through the registry.
 */
public class BsonCodec implements Codec<BsonConvertible> {

  public static final Codec<BsonDocument> BSON_DOCUMENT_CODEC = new BsonDocumentCodec();

  public final CodecRegistry registry;

  public BsonCodec(final CodecRegistry registry) {
    this.registry = registry;
  }

  @Override
  public Class<BsonConvertible> getEncoderClass() {
    return BsonConvertible.class;
  }

  @Override
  public BsonConvertible decode(final BsonReader reader, final DecoderContext decoderContext) {
    // Decoding is always rejected, because a reader cannot rebuild a BsonConvertible.
    throw new UnsupportedOperationException("The BsonCodec can only encode to Bson");
  }

  @Override
  public void encode(final BsonWriter writer, final BsonConvertible value,
      final EncoderContext encoderContext) {
    try {
      BsonDocument document = value.toBsonDocument(BsonDocument.class, registry);
      BSON_DOCUMENT_CODEC.encode(writer, document, encoderContext);
    } catch (Exception e) {
      throw new CodecConfigurationException(
          String.format("Unable to encode a Bson implementation: %s", value), e);
    }
  }
}
