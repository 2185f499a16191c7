/*
 * Writes a Double as an extended-JSON object holding its decimal text, e.g. 1.5 becomes
 * {"$numberDouble": "1.5"}; a null value fails on unboxing.
 */
package unnamed;

import org.bson.json.Converter;
import org.bson.json.StrictJsonWriter;

public class DoubleAdapter implements Converter<Double> {
  @Override
  public void convert(Double val, StrictJsonWriter writer) {
    writer.writeStartObject();
    writer.writeName("$numberDouble");
    writer.writeString(java.lang.Double.toString(val));
    writer.writeEndObject();
  }
}
