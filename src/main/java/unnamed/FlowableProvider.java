/*
 * Anything that can supply an RxJava Flowable of T on request.
 */
package unnamed;

import io.reactivex.Flowable;

public interface FlowableProvider<T> {
   Flowable<T> getFlowable();
}
