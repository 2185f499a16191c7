/*
 * Single shared Flowable that completes at once on every subscription without emitting anything;
 * its call() returns null, which RxJava's scalar-callable fusion reads as an empty source.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.internal.fuseable.ScalarCallable;
import org.reactivestreams.Subscriber;

import io.reactivex.internal.subscriptions.EmptySubscription;

public final class EmptyCallable extends Flowable<Object> implements ScalarCallable<Object> {
    public static final Flowable<Object> EMPTY = new EmptyCallable();

    @Override // unnamed.SourcePublisher
    public void subscribeActual(Subscriber<? super Object> subscriber) {
        EmptySubscription.complete(subscriber);
    }

    @Override // unnamed.ValueCallable
    public Object call() {
        return null;
    }
}
