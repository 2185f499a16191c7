package unnamed;

import org.bson.types.Decimal128;

public class Decimal128Serializer implements ValueEncoder<Decimal128> {

    @Override
    public void encode(Decimal128 value, JsonOutput writer) {
        // Writes an extended JSON wrapper {"$numberDecimal": "<text>"} so the full decimal
        // precision survives as a string.
        writer.writeStartObject();
        writer.writeName("$numberDecimal");
        writer.writeString(value.toString());
        writer.writeEndObject();
    }
}
