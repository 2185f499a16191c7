/*
 * Callbacks for a single-result source: the subscription's Disposable, a success value, or an
 * error.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public interface ResultObserver<T> {

    void onSubscribe(@NonNull Disposable d);

    void onSuccess(@NonNull T value);

    void onError(@NonNull Throwable e);
}
