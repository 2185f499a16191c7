/*
 * The action can run on two paths: call() runs it and returns null, and each subscription runs it
 * once more. subscribeActual passes a disposable handle to the observer first. It skips the action
 * if the observer disposes during onSubscribe, and it signals completion or an error only while
 * the handle is still live.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Runs a Runnable when subscribed and completes without emitting a value.
 */
public final class RunnableCompletable<T> extends OptionalValueSource<T> implements Callable<T> {

    public final Runnable action;

    public RunnableCompletable(Runnable action) {
        this.action = action;
    }

    @Override
    public T call() throws Exception {
        action.run();
        return null;
    }

    @Override
    public void subscribeActual(OptionalValueObserver<? super T> observer) {
        SubscriptionHandle bs = io.reactivex.disposables.Disposables.b();
        observer.onSubscribe(bs);

        if (!bs.isDisposed()) {
            try {
                action.run();
            } catch (Throwable e) {
                // Fatal errors are rethrown at once instead of being delivered to the observer.
                RxErrors.throwIfFatal(e);
                if (!bs.isDisposed()) {
                    observer.onError(e);
                } else {
                    // Once the handle is disposed, the observer must not be called, so the error
                    // goes to the global handler.
                    UndeliverableErrors.report(e);
                }
                return;
            }
            if (!bs.isDisposed()) {
                observer.onComplete();
            }
        }
    }
}
