/*
 * Codec for ObjectId values. Reading and writing go straight to the reader's and writer's ObjectId
 * methods, and the decode and encode contexts are ignored.
 */
package unnamed;

import org.bson.types.ObjectId;

public class ObjectIdTypeAdapter implements ValueCodec<ObjectId> {

    @Override
    public Class<ObjectId> getValueClass() {
        return ObjectId.class;
    }

    @Override
    public ObjectId readValue(final ValueReader reader, DecodeContext context) {
        return reader.readObjectId();
    }

    @Override
    public void writeValue(ValueWriter writer, ObjectId id, EncodeContext encoder_context) {
        writer.writeObjectId(id);
    }

}
