package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

@ExperimentalApi
public final class SingleFlatMapObservable<T, R> extends Completable<R> {
    public final MapperFunction<? super T, Notification2<R>> mapper;
    public final Single2<T> source;

    public SingleFlatMapObservable(Single2<T> single, MapperFunction<? super T, Notification2<R>> function) {
        this.source = single;
        this.mapper = function;
    }

    @Override
    public void subscribeActual(Observer2<? super R> observer) {
        this.source.subscribe(new FlatMapObserver<>(observer, this.mapper));
    }

    public static final class FlatMapObserver<T, R> implements ResultObserver<T>, Disposable {
        public final Observer2<? super R> downstream;
        public final MapperFunction<? super T, Notification2<R>> mapper;
        public Disposable upstream;

        public FlatMapObserver(Observer2<? super R> observer, MapperFunction<? super T, Notification2<R>> mapper) {
            this.downstream = observer;
            this.mapper = mapper;
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onError(Throwable error) {
            this.downstream.onError(error);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // validate rejects a second onSubscribe, so only the first upstream is kept.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                // Downstream disposes through this observer, which forwards the call to the
                // upstream.
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            Notification2<R> notification;
            try {
                // A null Notification becomes an error here instead of failing later.
                notification = ObjectHelper.requireNonNull(this.mapper.apply(t), "The selector returned a null Notification");
            } catch (Throwable error) {
                // Fatal errors are rethrown. Others go downstream as onError, and nothing else is
                // emitted afterwards.
                Exceptions.throwIfFatal(error);
                this.downstream.onError(error);
                return;
            }
            // Exactly one terminal call reaches downstream for each success.
            if (notification.isOnNext()) {
                this.downstream.onSuccess(notification.getValue());
            } else if (notification.isOnComplete()) {
                this.downstream.onComplete();
            } else {
                this.downstream.onError(notification.getError());
            }
        }
    }
}
