package unnamed;

public class LongEncoder implements ValueEncoder<Long> {
    @Override
    public void encode(Long l, JsonWriter jsonWriter) {
        // Values outside the int range get quoted digits, e.g. 3000000000 becomes
        // NumberLong("3000000000") while 42 becomes NumberLong(42).
        if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE) {
            jsonWriter.writeRaw(String.format("NumberLong(\"%d\")", l));
        } else {
            jsonWriter.writeRaw(String.format("NumberLong(%d)", l));
        }
    }
}
