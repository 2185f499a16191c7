package unnamed;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;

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
    @NonNull
    R apply(@NonNull Flowable<T> upstream);
}
