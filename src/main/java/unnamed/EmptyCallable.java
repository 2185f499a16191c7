package unnamed;

import io.reactivex.internal.subscriptions.EmptySubscription;

/**
 * The shared EMPTY instance completes every subscriber immediately without items, and call()
 * yields null.
 */
public final class EmptyCallable extends SourcePublisher<Object> implements ValueCallable<Object> {
    public static final SourcePublisher<Object> EMPTY = new EmptyCallable();

    @Override // unnamed.SourcePublisher
    public void subscribeActual(Subscriber<? super Object> subscriber) {
        EmptySubscription.complete(subscriber);
    }

    @Override // unnamed.ValueCallable
    public Object call() {
        return null;
    }
}
