/*
 * Publisher that also exposes emitter controls: attaching a Disposable or Cancellable, reading the
 * outstanding request count, checking cancellation, getting a serialized view and trying to signal
 * an error.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import org.reactivestreams.Publisher;

public interface Emitter<T> extends Publisher<T> {

    void setDisposable(@Nullable Disposable s);

    void setCancellable(@Nullable Cancellable c);

    long requested();

    boolean isCancelled();

    @NonNull
    Emitter<T> serialize();

    boolean tryOnError(@NonNull Throwable t);
}
