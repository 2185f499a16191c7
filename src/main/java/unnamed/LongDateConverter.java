/*
 * Writes a Long as an extended-JSON date, {"$date": {"$numberLong": "<value>"}}, with the number
 * as decimal text.
 */
package unnamed;

import org.bson.json.Converter;
import org.bson.json.StrictJsonWriter;

public class LongDateConverter implements Converter<Long> {
    @Override
    public void convert(Long value, StrictJsonWriter writer) {
        writer.writeStartObject();
        writer.writeStartObject("$date");
        writer.writeString("$numberLong", Long.toString(value));
        writer.writeEndObject();
        writer.writeEndObject();
    }
}
