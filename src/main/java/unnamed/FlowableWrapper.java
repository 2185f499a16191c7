/*
 * Subscribes each incoming subscriber to the source by wrapping it in a SubscriberAdapter, and
 * adds no other behaviour.
 */
package unnamed;

public final class FlowableWrapper<T> extends AbstractFlowable<T, T> {

    public FlowableWrapper(SourcePublisher<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new SubscriberAdapter<T>(s));
    }

}
