/*
 * Turns a Single of upstream values into a result of another type.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.annotations.NonNull;

public interface ResultMapper<T, R> {

    @NonNull
    R apply(@NonNull Single<T> upstream);
}
