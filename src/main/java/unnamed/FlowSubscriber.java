package unnamed;

/**
 * Narrows Subscriber so that onSubscribe declares a non-null Subscription.
 */
public interface FlowSubscriber<T> extends Subscriber<T> {
   @Override
   void onSubscribe(@NonNullAnnotation Subscription subscription);
}
