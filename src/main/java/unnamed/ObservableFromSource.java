/*
 * Bridges a CompletableSource to a Subscriber by wrapping each downstream subscriber in a
 * SubscriberCompletableAdapter and subscribing that to the source.
 */
package unnamed;

public final class ObservableFromSource<T> extends SourcePublisher<T> {

    public final CompletableSource source;

    public ObservableFromSource(CompletableSource source) {
        this.source = source;
    }

    @Override
    public void subscribeDownstream(Subscriber<? super T> observer) {
        SubscriberCompletableAdapter<T> obsv = new SubscriberCompletableAdapter<T>(observer);
        source.subscribe(obsv);
    }

}
