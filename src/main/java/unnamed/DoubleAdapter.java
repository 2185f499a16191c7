package unnamed;

/**
 * Writes a Double as an extended-JSON object, e.g. 1.5 becomes {"$numberDouble": "1.5"}.
 */
public class DoubleAdapter implements ValueEncoder<Double> {
  @Override
  public void write(Double val, JsonWriter writer) {
    writer.writeStartObject();
    writer.writeName("$numberDouble");
    writer.writeString(java.lang.Double.toString(val));
    writer.writeEndObject();
  }
}
