/*
 * Adapts a Publisher into a Single. The inner subscriber requests every item and overwrites value
 * with each one. On completion it succeeds with the last stored item, otherwise with the default,
 * otherwise fails with NoSuchElementException. The subscription field also serves as the disposed
 * flag through the CANCELLED sentinel.
 */
package unnamed;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.NoSuchElementException;

/**
 * Emits the last item of the source, or the default value if the source completes without items.
 * Signals a NoSuchElementException when there is neither an item nor a default value.
 *
 * @param <T>
 *          the type of the source and result items
 */
public final class SingleOrDefault<T> extends Single<T> {

    public final Publisher<T> source;
    public final T defaultValue;

    public SingleOrDefault(Publisher<T> source, T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new SingleOrDefaultObserver<T>(observer, defaultValue));
    }

    public static final class SingleOrDefaultObserver<T> implements FlowableSubscriber<T>, Disposable {
        public final SingleObserver<? super T> downstream;

        public final T defaultValue;

        public Subscription subscription;

        public T value;

        public SingleOrDefaultObserver(SingleObserver<? super T> actual, T defaultValue) {
            this.downstream = actual;
            this.defaultValue = defaultValue;
        }

        @Override
        public void dispose() {
            // Cancels upstream, then stores the sentinel so isDisposed reports true.
            subscription.cancel();
            subscription = SubscriptionHelper.CANCELLED;
        }

        @Override
        public boolean isDisposed() {
            return subscription == SubscriptionHelper.CANCELLED;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.subscription, s)) {
                this.subscription = s;
                downstream.onSubscribe(this);
                // Request comes after downstream onSubscribe, so downstream can dispose before any
                // items flow. The unbounded request lets every item arrive.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            // Example: items 1, 2, 3 leave value at 3, which completion emits. With no items and a
            // default of 0, completion emits 0.
            value = t;
        }

        @Override
        public void onError(Throwable t) {
            // Both terminal events store the sentinel, so isDisposed is true afterwards. The
            // stored item is dropped.
            subscription = SubscriptionHelper.CANCELLED;
            value = null;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            subscription = SubscriptionHelper.CANCELLED;
            T v = value;
            if (v != null) {
                value = null;
                downstream.onSuccess(v);
            } else {
                v = defaultValue;
                if (v != null) {
                    downstream.onSuccess(v);
                } else {
                    downstream.onError(new NoSuchElementException());
                }
            }
        }
    }
}
