package unnamed;

public class LongDateConverter implements ValueEncoder<Long> {
    @Override
    public void a(Long value, cb2 writer) {
        writer.f();
        writer.c("$date");
        // The long is written as a decimal string, so 1500 becomes "1500". A null value throws
        // NullPointerException on unboxing.
        writer.m("$numberLong", Long.toString(value));
        writer.n();
        writer.n();
    }
}
