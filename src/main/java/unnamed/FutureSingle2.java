/*
 * Emits the single result of a Future to each subscriber. It blocks the subscribing thread in get,
 * with a timeout when a unit is given. A null result or any non-fatal failure, timeout included,
 * goes to onError unless the subscriber has already disposed.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.internal.observers.DeferredScalarDisposable;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class FutureSingle2<T> extends Observable<T> {

    public final Future<? extends T> future;

    public final long timeout;

    public final TimeUnit unit;

    public FutureSingle2(Future<? extends T> future, long timeout, TimeUnit unit) {
        this.future = future;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    public void subscribeActual(Observer<? super T> s) {
        DeferredScalarDisposable<T> d = new DeferredScalarDisposable<>(s);
        // The disposable is handed over before blocking, so the subscriber can cancel. If it
        // already has, the future is never read.
        s.onSubscribe(d);
        if (d.isDisposed()) {
            return;
        }
        T value;

        try {
            TimeUnit u = unit;
            value = ObjectHelper.requireNonNull(u != null ? future.get(timeout, u) : future.get(), "Future returned null");
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            if (!d.isDisposed()) {
                s.onError(e);
            }
            return;
        }

        d.complete(value);
    }
}
