/*
 * Runs side-effect callbacks on each signal of the source before passing that signal downstream.
 * Subscribing wraps the downstream observer in DoOnEachObserver, which calls onNextAction before
 * each item, onErrorAction or onCompleteAction before the terminal event, and
 * onAfterTerminateAction after it. The done flag drops later signals once a terminal event has
 * begun, and a failing callback becomes an error sent downstream.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;

public final class ObservableDoOnEach<T> extends UpstreamOperator<T, T> {

    public final Consumer<? super T> onNextAction;
    public final Consumer<? super Throwable> onErrorAction;
    public final Action onCompleteAction;
    public final Action onAfterTerminateAction;

    public ObservableDoOnEach(ObservableSource<T> source,
                              Consumer<? super T> onNextAction,
                              Consumer<? super Throwable> onErrorAction,
                              Action onCompleteAction,
                              Action onAfterTerminateAction) {
        super(source);
        this.onNextAction = onNextAction;
        this.onErrorAction = onErrorAction;
        this.onCompleteAction = onCompleteAction;
        this.onAfterTerminateAction = onAfterTerminateAction;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        source.subscribe(new DoOnEachObserver<T>(t, onNextAction, onErrorAction, onCompleteAction, onAfterTerminateAction));
    }

    public static final class DoOnEachObserver<T> implements Observer<T>, Disposable {

        public final Observer<? super T> downstream;

        public final Consumer<? super T> onNextAction;
        public final Consumer<? super Throwable> onErrorAction;
        public final Action onCompleteAction;
        public final Action onAfterTerminateAction;

        public Disposable upstream;

        public boolean done;

        public DoOnEachObserver(Observer<? super T> actual,
                         Consumer<? super T> onNext,
                         Consumer<? super Throwable> onError,
                         Action onComplete,
                         Action onAfterTerminate) {
            this.downstream = actual;
            this.onNextAction = onNext;
            this.onErrorAction = onError;
            this.onCompleteAction = onComplete;
            this.onAfterTerminateAction = onAfterTerminate;
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second subscription and keeps the first upstream in place.
            if (DisposableHelper.validate(upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            // If the item callback throws, upstream is disposed and the failure goes through
            // onError, so that item never reaches downstream.
            try {
                onNextAction.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                upstream.dispose();
                onError(e);
                return;
            }

            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            // An error that arrives after termination cannot go downstream, so it goes to the
            // global RxJavaPlugins handler.
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }

            // done is set before the callback runs, so any signal the callback triggers is
            // dropped.
            done = true;

            try {
                onErrorAction.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // If the error callback fails too, downstream gets both errors wrapped in one
                // CompositeException.
                t = new CompositeException(t, e);
            }

            downstream.onError(t);

            // The after-terminate callback runs only after downstream has been told. Its failure
            // cannot reach downstream, so it goes to RxJavaPlugins.
            try {
                onAfterTerminateAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }

            // The complete callback runs before done is set. If it throws, onError can still
            // proceed, and downstream receives that error instead of completion.
            try {
                onCompleteAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                onError(e);
                return;
            }

            done = true;

            downstream.onComplete();

            try {
                onAfterTerminateAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }
    }
}
