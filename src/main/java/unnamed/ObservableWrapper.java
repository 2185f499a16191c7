/*
 * Completable that subscribes to an Observable source, discards every item and passes only
 * completion or error downstream. fuseToObservable offers the same behaviour as an Observable that
 * emits no items.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.internal.operators.observable.ObservableIgnoreElements;
import io.reactivex.plugins.RxJavaPlugins;

public final class ObservableWrapper<T> extends Completable implements FuseToObservable<T> {

   public final ObservableSource<T> source;

   public ObservableWrapper(ObservableSource<T> source) {
      this.source = source;
   }

   @Override
   public void subscribeActual(CompletableObserver s) {
      source.subscribe(new WrapperObserver<>(s));
   }

   @Override
   public Observable<T> fuseToObservable() {
      return RxJavaPlugins.onAssembly(new ObservableIgnoreElements<>(source));
   }

   public static final class WrapperObserver<T> implements Observer<T>, Disposable {
      public final CompletableObserver downstream;

      public Disposable upstream;
      public WrapperObserver(CompletableObserver actual) {
         this.downstream = actual;
      }

      @Override
      public void onSubscribe(Disposable d) {
         // The upstream is stored before onSubscribe so that downstream can dispose through this
         // wrapper straight away.
         upstream = d;
         downstream.onSubscribe(this);
      }

      /**
       * Items are ignored; only terminal signals matter to a Completable.
       */
      @Override
      public void onNext(T t) {

      }

      @Override
      public void onError(Throwable t) {
         downstream.onError(t);
      }

      @Override
      public void onComplete() {
         downstream.onComplete();
      }

      @Override
      public void dispose() {
         // dispose and isDisposed need onSubscribe to have run first, because upstream is null
         // until then.
         upstream.dispose();
      }

      @Override
      public boolean isDisposed() {
         return upstream.isDisposed();
      }
   }
}
