/*
 * Drops the first count items and forwards the rest, passing errors, completion, requests and
 * cancellation straight through. SkipSubscriber keeps the number still to drop in remaining, which
 * onNext counts down to zero.
 */
package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class FlowableSkip<T> extends n0<T, T> {
    public final long count;

    public FlowableSkip(ad0<T> source, long count) {
        super(source);
        this.count = count;
    }

    @Override
    public void i6(fc2<? super T> s) {
        b_3.h6(new SkipSubscriber<T>(s, this.count));
    }

    public static final class SkipSubscriber<T> implements cf0<T>, ic2 {
        public final fc2<? super T> downstream;
        public ic2 upstream;
        public long remaining;

        public SkipSubscriber(fc2<? super T> actual, long count) {
            this.downstream = actual;
            this.remaining = count;
        }

        @Override
        public void onSubscribe(ic2 s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                long n = this.remaining;
                this.upstream = s;
                this.downstream.onSubscribe(this);
                // The items to skip are requested up front, after the downstream has subscribed,
                // so the downstream's own requests only cover forwarded items.
                s.request(n);
            }
        }

        @Override
        public void onNext(T t) {
            long r = this.remaining;
            // For example, with count 2 and items A, B, C: A takes remaining to 1, B takes it to
            // 0, and C is the first item forwarded.
            if (r != 0L) {
                this.remaining = r - 1L;
            } else {
                this.downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            this.downstream.onError(t);
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public void request(long n) {
            this.upstream.request(n);
        }

        @Override
        public void cancel() {
            this.upstream.cancel();
        }
    }

}
