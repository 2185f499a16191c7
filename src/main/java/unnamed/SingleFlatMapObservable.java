/*
 * Maybe operator that subscribes to a Single, maps its success value to a Notification and replays
 * that notification downstream: a value becomes onSuccess, completion becomes onComplete and an
 * error becomes onError. Errors from the Single pass through unchanged. FlatMapObserver is both
 * the subscriber to the Single and the Disposable handed downstream, so disposing downstream
 * disposes the upstream subscription.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Notification;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.annotations.Experimental;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.internal.disposables.DisposableHelper;

@Experimental
public final class SingleFlatMapObservable<T, R> extends Maybe<R> {
    public final Function<? super T, Notification<R>> mapper;
    public final Single<T> source;

    public SingleFlatMapObservable(Single<T> single, Function<? super T, Notification<R>> function) {
        this.source = single;
        this.mapper = function;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super R> observer) {
        this.source.subscribe(new FlatMapObserver<>(observer, this.mapper));
    }

    public static final class FlatMapObserver<T, R> implements SingleObserver<T>, Disposable {
        public final MaybeObserver<? super R> downstream;
        public final Function<? super T, Notification<R>> mapper;
        public Disposable upstream;

        public FlatMapObserver(MaybeObserver<? super R> observer, Function<? super T, Notification<R>> mapper) {
            this.downstream = observer;
            this.mapper = mapper;
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onError(Throwable error) {
            this.downstream.onError(error);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // validate rejects a second onSubscribe by disposing the new disposable and reporting
            // the violation, so upstream is set only once.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            Notification<R> notification;
            try {
                // A null Notification from the mapper becomes a NullPointerException and is
                // handled like any other mapper failure.
                notification = ObjectHelper.requireNonNull(this.mapper.apply(t), "The selector returned a null Notification");
            } catch (Throwable error) {
                // Fatal errors such as VirtualMachineError are rethrown; all others go to onError.
                Exceptions.throwIfFatal(error);
                this.downstream.onError(error);
                return;
            }
            // A Notification is either a value, a completion or an error, so the final else is the
            // error case.
            if (notification.isOnNext()) {
                this.downstream.onSuccess(notification.getValue());
            } else if (notification.isOnComplete()) {
                this.downstream.onComplete();
            } else {
                this.downstream.onError(notification.getError());
            }
        }
    }
}
