/*
 * Adapts a Reactive Streams Publisher into a Maybe. The Maybe requests an unbounded amount from
 * the source, keeps only the latest item, and emits that item when the source completes. An error
 * drops the held item and passes the error on, and disposing cancels the upstream.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * Emits the last value of the upstream Publisher as a success, or completes
 * when the upstream was empty.
 *
 * @param <T> the value type
 */
public final class LastValueMaybe<T> extends Maybe<T> {

    public final Publisher<T> source;

    public LastValueMaybe(Publisher<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> subscriber) {
        // Each Maybe subscription creates its own subscriber, so there is one upstream
        // subscription per observer.
        source.subscribe(new LastValueSubscriber<>(subscriber));
    }

    public static final class LastValueSubscriber<T>
    implements Subscriber<T>, Disposable {
        public final MaybeObserver<? super T> downstream;

        public Subscription subscription;

        public T value;

        public LastValueSubscriber(MaybeObserver<? super T> subscriber) {
            this.downstream = subscriber;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // validate rejects a second subscription, so only the first one is stored and passed
            // on.
            if (SubscriptionHelper.validate(this.subscription, s)) {
                this.subscription = s;
                // The observer gets this object as its Disposable before any demand is made, so it
                // can cancel early.
                downstream.onSubscribe(this);
                // Unbounded demand is needed because only the final item matters.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            // Each item overwrites the previous one; for example, 1, 2, 3 then completion yields
            // success with 3.
            value = t;
        }

        @Override
        public void onError(Throwable t) {
            subscription = SubscriptionHelper.CANCELLED;
            // Clearing the field releases the held item, so it is never emitted after an error.
            value = null;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            subscription = SubscriptionHelper.CANCELLED;
            T v = value;
            // A null held value means nothing arrived, so the observer sees completion with no
            // value.
            if (v != null) {
                value = null;
                downstream.onSuccess(v);
            } else {
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            // Calls cancel on the stored subscription, so it depends on onSubscribe having run
            // first.
            subscription.cancel();
            subscription = SubscriptionHelper.CANCELLED;
        }

        @Override
        public boolean isDisposed() {
            return subscription == SubscriptionHelper.CANCELLED;
        }
    }
}
