/*
 * Re-emits each upstream signal on a scheduler worker after a fixed delay. subscribeActual creates
 * one worker per subscription and subscribes a DelayObserver to the source, which turns each
 * onNext, onError and onComplete into a Runnable scheduled on that worker. Terminal tasks dispose
 * the worker after signalling downstream, which stops any tasks still pending. With delayError
 * false, errors are scheduled with no delay.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.TimeUnit;

public final class ObservableDelay<T> extends UpstreamOperator<T, T> {
   public final long delay;
   public final TimeUnit unit;
   public final Scheduler scheduler;
   public final boolean delayError;

   public ObservableDelay(ObservableSource<T> source, long delay, TimeUnit unit, Scheduler scheduler, boolean delayError) {
      super(source);
      this.delay = delay;
      this.unit = unit;
      this.scheduler = scheduler;
      this.delayError = delayError;
   }

   @Override
   public void subscribeActual(Observer<? super T> t) {
      Observer observer;
      if(this.delayError) {
         observer = t;
      } else {
         observer = new SerializedObserver(t);
      }

      Scheduler.Worker w = this.scheduler.createWorker();
      this.source.subscribe(new ObservableDelay.DelayObserver(observer, this.delay, this.unit, w, this.delayError));
   }

   public static final class DelayObserver<T> implements Observer<T>, Disposable {
      public final Observer<? super T> downstream;
      public final long delay;
      public final TimeUnit unit;
      public final Scheduler.Worker worker;
      public final boolean delayError;
      public Disposable upstream;

      public DelayObserver(Observer<? super T> actual, long delay, TimeUnit unit, Scheduler.Worker worker, boolean delayError) {
         this.downstream = actual;
         this.delay = delay;
         this.unit = unit;
         this.worker = worker;
         this.delayError = delayError;
      }

      @Override
      public void onSubscribe(Disposable d) {
         // validate rejects a second onSubscribe and keeps the first upstream.
         if(DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
         }

      }

      @Override
      public void onNext(final T t) {
         this.worker.schedule(new DelayObserver.OnNextTask(t), this.delay, this.unit);
      }

      @Override
      public void onError(final Throwable t) {
         // With a 2-second delay and delayError false, an error that arrives while items are still
         // waiting is scheduled at once. It reaches downstream first and, by disposing the worker,
         // drops those items. With delayError true it waits 2 seconds like the items.
         this.worker.schedule(new DelayObserver.OnErrorTask(t), this.delayError?this.delay:0L, this.unit);
      }

      @Override
      public void onComplete() {
         this.worker.schedule(new DelayObserver.OnCompleteTask(), this.delay, this.unit);
      }

      /**
       * Stops the upstream and cancels every task still pending on the worker.
       */
      @Override
      public void dispose() {
         this.upstream.dispose();
         this.worker.dispose();
      }

      @Override
      public boolean isDisposed() {
         // Also reports true once a terminal task has run, since those tasks dispose the worker.
         return this.worker.isDisposed();
      }

      public final class OnCompleteTask implements Runnable {
         @Override
         public void run() {
            try {
               DelayObserver.this.downstream.onComplete();
            } finally {
               DelayObserver.this.worker.dispose();
            }

         }
      }

      public final class OnErrorTask implements Runnable {
         public final Throwable t;

         public OnErrorTask(Throwable t) {
            this.t = t;
         }

         @Override
         public void run() {
            try {
               DelayObserver.this.downstream.onError(this.t);
            } finally {
               DelayObserver.this.worker.dispose();
            }

         }
      }

      public final class OnNextTask implements Runnable {
         public final T t;

         public OnNextTask(T t) {
            this.t = t;
         }

         @Override
         public void run() {
            // Items do not dispose the worker; only the terminal tasks do.
            DelayObserver.this.downstream.onNext(this.t);
         }
      }
   }
}
