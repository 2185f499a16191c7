/*
 * Wraps a downstream Observer so that a callback sees the upstream Disposable first and an action
 * runs when the subscription is disposed. The upstream field doubles as the terminal flag. It is
 * set to DISPOSED after an error, a completion or a dispose, so a later terminal signal or dispose
 * finds it set and is not passed on.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class LambdaSubscriptionObserver<T> implements Observer<T>, Disposable {

    public final Observer<? super T> downstream;

    public final Consumer<? super Disposable> onSubscribeConsumer;

    public final Action onDisposeAction;

    public Disposable upstream;

    public LambdaSubscriptionObserver(
            Observer<? super T> actual,
            Consumer<? super Disposable> onSubscribeConsumer,
            Action onDispose) {
        this.downstream = actual;
        this.onSubscribeConsumer = onSubscribeConsumer;
        this.onDisposeAction = onDispose;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        try {
            // If the callback throws, the upstream is disposed and downstream receives the error
            // through an empty disposable instead of this wrapper.
            onSubscribeConsumer.accept(disposable);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            disposable.dispose();
            this.upstream = DisposableHelper.DISPOSED;
            EmptyDisposable.error(ex, downstream);
            return;
        }

        // validate rejects a second subscription; downstream is given this wrapper, so its dispose
        // calls go through the dispose action.
        if (DisposableHelper.validate(upstream, disposable)) {
            this.upstream = disposable;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T item) {
        downstream.onNext(item);
    }

    @Override
    public void onError(Throwable throwable) {
        if (upstream != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(throwable);
        } else {
            // Errors that arrive after termination go to the global RxJava handler.
            RxJavaPlugins.onError(throwable);
        }

    }

    @Override
    public void onComplete() {
        if (upstream != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        Disposable upstream = this.upstream;
        // The original upstream is kept in a local so it can still be disposed after the field
        // becomes DISPOSED; a throwing action is reported to the global handler and does not
        // prevent that.
        DisposableHelper helper = DisposableHelper.DISPOSED;
        if (upstream != helper) {
            this.upstream = helper;
            try {
                onDisposeAction.run();
            } catch (Throwable throwable) {
                Exceptions.throwIfFatal(throwable);
                RxJavaPlugins.onError(throwable);
            }

            upstream.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
