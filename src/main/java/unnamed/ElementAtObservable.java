/*
 * Emits only the item at a zero-based index of the upstream Observable, then completes. If
 * upstream completes first, it emits the default value, signals NoSuchElementException, or
 * completes empty. ElementAtObserver sits between source and downstream. It counts items in count
 * and uses done so that exactly one terminal signal reaches downstream.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;

public final class ElementAtObservable<T> extends UpstreamOperator<T, T> {
    public final T defaultValue;
    public final long index;
    public final boolean throwIfMissing;

    public ElementAtObservable(ObservableSource<T> source, long index, T defaultValue,
            boolean throwIfMissing) {
        super(source);
        this.index = index;
        this.defaultValue = defaultValue;
        this.throwIfMissing = throwIfMissing;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // Each subscription gets its own observer, so count and done are never shared between
        // subscribers.
        source.subscribe(new ElementAtObserver<T>(observer, index, defaultValue, throwIfMissing));
    }

    public static final class ElementAtObserver<T> implements Observer<T>, Disposable {
        public final T defaultValue;
        public final long index;
        public final Observer<? super T> downstream;
        public final boolean throwIfMissing;

        /**
         * Number of items skipped so far; it is a long so that indexes beyond int range work.
         */
        public long count;

        public Disposable upstream;

        public boolean done;

        public ElementAtObserver(Observer<? super T> actual, long index, T defaultValue, boolean throwIfMissing) {
            this.downstream = actual;
            this.index = index;
            this.defaultValue = defaultValue;
            this.throwIfMissing = throwIfMissing;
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
            // validate rejects a second onSubscribe and disposes the extra Disposable.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                // Hands downstream this observer, so its dispose call is forwarded to upstream.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            long c = count;
            // Example with index 2 and items a, b, c: a and b raise count to 2, then c matches.
            // Upstream is disposed before c is emitted so no more items are produced. done drops
            // any item already in flight.
            if (c == index) {
                done = true;
                upstream.dispose();
                downstream.onNext(t);
                downstream.onComplete();
                return;
            }
            count = c + 1;
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // A late error after completion goes to the global handler rather than downstream.
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;

            T v = defaultValue;
            // A null default with throwIfMissing gives NoSuchElementException. A non-null default
            // is emitted and then completes. A null default without throwIfMissing completes
            // empty.
            if (v == null && throwIfMissing) {
                downstream.onError(new NoSuchElementException());
            } else {
                if (v != null) {
                    downstream.onNext(v);
                }
                downstream.onComplete();
            }

        }

    }
}
