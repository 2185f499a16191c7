/*
 * Reactive Streams Subscriber whose onSubscribe parameter is annotated as never null.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public interface FlowSubscriber<T> extends Subscriber<T> {
   @Override
   void onSubscribe(@NonNull Subscription subscription);
}
