/*
 * Writes a Decimal128 as a JSON object with the single field $numberDecimal holding the decimal's
 * string form, which keeps its exact digits.
 */
package unnamed;

import org.bson.json.Converter;
import org.bson.json.StrictJsonWriter;
import org.bson.types.Decimal128;

public class Decimal128Serializer implements Converter<Decimal128> {

    @Override
    public void convert(Decimal128 value, StrictJsonWriter writer) {
        writer.writeStartObject();
        writer.writeName("$numberDecimal");
        writer.writeString(value.toString());
        writer.writeEndObject();
    }
}
