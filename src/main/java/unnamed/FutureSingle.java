/*
 * Turns a Future into a one-result reactive source. Each subscription passes a Disposable to the
 * observer, blocks on the Future, then reports a value, a completion when the result is null, or
 * an error. Signals are dropped once the Disposable is disposed.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Wraps a {@link java.util.concurrent.Future} and calls its blocking {@code get()} method
 * when subscribed to and signals the result or exception.
 *
 * @param <T> the result type
 */
public final class FutureSingle<T> extends p81<T>  {

    public final Future<? extends T> future;

    public final long timeout;

    public final TimeUnit unit;

    public FutureSingle(Future<? extends T> future, long timeout, TimeUnit unit) {
        this.future = future;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    public void q1(Observer2<? super T> observer) {
        Disposable d = io.reactivex.disposables.Disposables.b();
        observer.onSubscribe(d);

        if (d.isDisposed()) {
            return;
        }
        T v;
        try {
            // A timeout of zero or less waits without limit.
            if (timeout <= 0L) {
                v = future.get();
            } else {
                v = future.get(timeout, unit);
            }
        } catch (Throwable ex) {
            Throwable ex2 = ex;
            // The failure inside the task is reported rather than its ExecutionException wrapper,
            // while timeouts and interrupts pass through unchanged.
            if (ex2 instanceof ExecutionException) {
                ex2 = ex2.getCause();
            }
            Exceptions.b(ex2);
            if (!d.isDisposed()) {
                observer.onError(ex2);
            }
            return;
        }

        if (!d.isDisposed()) {
            if (v == null) {
                observer.onComplete();
            } else {
                observer.onSuccess(v);
            }
        }
    }
}
