/*
 * Wraps a Completable so that one callback sees how it ended, then passes the same outcome
 * downstream; onSubscribe is forwarded unchanged.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

/**
 * Calls a consumer with null when the source completes, or with the Throwable signalled by onError().
 */
public final class CompletableTerminalCallback extends Completable2 {

    public final CompletableSource source;

    public final Consumer<? super Throwable> onEvent;

    public CompletableTerminalCallback(CompletableSource source, Consumer<? super Throwable> onEvent) {
        this.source = source;
        this.onEvent = onEvent;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        source.subscribe(new CallbackObserver(observer));
    }

    public final class CallbackObserver implements CompletableObserver {

        public final CompletableObserver downstream;

        public CallbackObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onComplete() {
            try {
                // If the callback throws on completion, the error goes to RxErrors and then
                // downstream as onError in place of onComplete; the return keeps onComplete from
                // also being sent.
                onEvent.accept(null);
            } catch (Throwable ex) {
                RxErrors.report(ex);
                downstream.onError(ex);
                return;
            }

            downstream.onComplete();
        }

        @Override
        public void onError(Throwable ex) {
            try {
                onEvent.accept(ex);
            } catch (Throwable nex) {
                RxErrors.report(nex);
                // A throwing callback does not hide the original error: both errors travel
                // downstream together in a CompositeException, and the callback's error is also
                // reported.
                ex = new CompositeException(ex, nex);
            }

            downstream.onError(ex);
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

    }
}
