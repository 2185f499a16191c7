/*
 * Function type that turns a whole Observable of T into a non-null R.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

public interface Mapper<T,R> {

    @NonNull
    R apply(@NonNull Observable<T> o);
}
