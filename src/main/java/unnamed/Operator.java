package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * Operator to wrap base observer to yet another observer for interception.
 *
 * @param <Downstream> the value type of the output
 * @param <Upstream> the value type of the input
 */
public interface Operator<Downstream, Upstream> {
    /**
     * Wraps the downstream observer into an observer for the upstream.
     *
     * @param observer the downstream observer
     * @return the observer to subscribe to the upstream
     * @throws Exception if wrapping fails
     */
    @NonNull ResultObserver<? super Upstream> apply(@NonNull ResultObserver<? super Downstream> observer) throws Exception;
}
