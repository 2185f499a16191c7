/*
 * Writes a ByteBuf as a JSON object holding its Base64 data and its type.
 */
package unnamed;

public class BinaryValueJsonAdapter implements ValueEncoder<ByteBuf> {
    @Override
    public void writeJson(final ByteBuf value, final JsonWriter writer) {
        writer.writeStartObject();
        writer.writeString("$binary", Base64.encode(value.getData()));
        // Two-digit uppercase hex, so type 5 becomes "05".
        writer.writeString("$type", String.format("%02X", value.getType()));
        writer.writeEndObject();
    }
}
