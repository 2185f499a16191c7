/*
 * Exposes a SingleSource as a Maybe. Each subscription subscribes the upstream once with a fresh
 * bridge, which forwards success and error downstream and never signals completion without a
 * value. source() returns the same upstream for operators that inspect it.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.HasUpstreamSingleSource;

import io.reactivex.internal.disposables.DisposableHelper;

public final class SingleAsObservable<T> extends Maybe<T> implements HasUpstreamSingleSource<T> {

    public final SingleSource<T> upstream;

    public SingleAsObservable(SingleSource<T> upstream) {
        this.upstream = upstream;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        upstream.subscribe(new ObserverBridge<>(observer));
    }

    @Override
    public SingleSource<T> source() {
        return upstream;
    }

    /**
     * The bridge is the Disposable handed downstream, so disposing the Maybe disposes the upstream
     * subscription.
     */
    public static final class ObserverBridge<T> implements SingleObserver<T>, Disposable {
        public final MaybeObserver<? super T> downstream;
        public Disposable disposable;

        public ObserverBridge(MaybeObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            disposable.dispose();
            disposable = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return disposable.isDisposed();
        }

        @Override
        public void onError(Throwable e) {
            disposable = DisposableHelper.DISPOSED;
            downstream.onError(e);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // validate refuses and disposes a second Disposable, so only the first is kept and
            // announced downstream.
            if (DisposableHelper.validate(this.disposable, disposable)) {
                this.disposable = disposable;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // Marked DISPOSED before forwarding, as in onError, so isDisposed reports true once a
            // terminal event has arrived.
            disposable = DisposableHelper.DISPOSED;
            downstream.onSuccess(value);
        }
    }
}
