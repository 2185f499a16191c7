package unnamed;

/**
 * Converts an upstream source into a value of another type.
 *
 * @param <T> the upstream value type
 * @param <R> the result type
 */
public interface Source2<T, R> {
    /**
     * Applies the conversion to the given upstream.
     *
     * @param upstream
     *              the upstream instance
     * @return the converted value
     */
    @NonNullAnnotation
    R apply(@NonNullAnnotation SourcePublisher<T> upstream);
}
