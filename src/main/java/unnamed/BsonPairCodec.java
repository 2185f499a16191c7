/*
 * Reads and writes a field name followed by a document, keeping the two together as one
 * NamedDocument while the supplied codec handles the document body.
 */
package unnamed;

import org.bson.BsonDocument;

public class BsonPairCodec implements Codec<NamedDocument> {

  public final Codec<BsonDocument> documentCodec;

  public BsonPairCodec(Codec<BsonDocument> documentCodec) {
    this.documentCodec = documentCodec;
  }

  @Override
  public Class<NamedDocument> getEncoderClass() {
    return NamedDocument.class;
  }

  @Override
  public NamedDocument decode(BsonReader reader, DecoderContext decoderContext) {
    // The reader must be positioned at a field name, so this codec works inside an enclosing
    // document rather than at the top level.
    String name = reader.readName();
    BsonDocument document = documentCodec.decode(reader, decoderContext);
    return new NamedDocument(name, document);
  }

  @Override
  public void encode(BsonWriter writer, NamedDocument value, EncoderContext encoderContext) {
    // The name is written first so that the document body becomes that field's value.
    writer.writeName(value.getName());
    documentCodec.encode(writer, value.getDocument(), encoderContext);
  }
}
