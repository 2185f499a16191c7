/*
 * Re-emits a single-value source as a Single. Each subscriber gets an intermediate observer that
 * forwards success and error unchanged. Downstream receives that wrapper as its Disposable instead
 * of the upstream's, while dispose and isDisposed delegate to the upstream.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Subscribes to the wrapped source through an observer that hides the
 * upstream disposable from the downstream observer.
 */
public final class SingleToObservable<T> extends Single<T> {

    public final SingleSource<? extends T> source;

    public SingleToObservable(SingleSource<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new ObserverWrapper<>(observer));
    }

    public static final class ObserverWrapper<T> implements SingleObserver<T>, Disposable {
        public final SingleObserver<? super T> downstream;

        /**
         * Set in onSubscribe. dispose and isDisposed dereference it, so they depend on onSubscribe
         * having run first.
         */
        public Disposable upstream;

        public ObserverWrapper(SingleObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a null d or a second subscription while upstream is already set, so
            // downstream.onSubscribe runs at most once.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            downstream.onSuccess(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}
