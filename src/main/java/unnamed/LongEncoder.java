/*
 * Writes a Long as raw NumberLong text and quotes the digits only outside int range; e.g. 5 gives
 * NumberLong(5), while 3000000000 gives NumberLong("3000000000").
 */
package unnamed;

import org.bson.json.Converter;
import org.bson.json.StrictJsonWriter;

public class LongEncoder implements Converter<Long> {
    @Override
    public void convert(Long l, StrictJsonWriter jsonWriter) {
        if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE) {
            jsonWriter.writeRaw(String.format("NumberLong(\"%d\")", l));
        } else {
            jsonWriter.writeRaw(String.format("NumberLong(%d)", l));
        }
    }
}
