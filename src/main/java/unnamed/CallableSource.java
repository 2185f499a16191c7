/*
 * Flowable that runs a Callable once per subscription and emits its single result, or its
 * exception as an error. It also implements Callable so the value can be pulled directly, and a
 * null result becomes an error on both paths.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;

import io.reactivex.internal.subscriptions.DeferredScalarSubscription;

import java.util.concurrent.Callable;

public final class CallableSource<T> extends Flowable<T> implements Callable<T> {
   public final Callable<? extends T> callable;

   public CallableSource(Callable<? extends T> callable) {
      this.callable = callable;
   }

   @Override
   public T call() throws Exception {
      return ObjectHelper.requireNonNull(this.callable.call(), "The callable returned a null value");
   }

   @Override
   public void subscribeActual(Subscriber<? super T> s) {
      DeferredScalarSubscription d = new DeferredScalarSubscription(s);
      // onSubscribe comes first so the subscriber can cancel before the callable runs; the
      // DeferredScalarSubscription then holds the value until it is requested.
      s.onSubscribe(d);

      Object value;
      try {
         value = ObjectHelper.requireNonNull(this.callable.call(), "The callable returned a null value");
      } catch (Throwable e) {
         Exceptions.throwIfFatal(e);
         // After cancellation the error cannot go downstream, so it goes to the global
         // RxJavaPlugins error handler.
         if(d.isCancelled()) {
            RxJavaPlugins.onError(e);
         } else {
            s.onError(e);
         }

         return;
      }

      d.complete(value);
   }
}
