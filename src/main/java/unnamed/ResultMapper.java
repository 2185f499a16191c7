package unnamed;

/**
 * Maps the upstream Single2 to a result; neither may be null.
 */
public interface ResultMapper<T, R> {

    @NonNullAnnotation
    R apply(@NonNullAnnotation Single2<T> upstream);
}
