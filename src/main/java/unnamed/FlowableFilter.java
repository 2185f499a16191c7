/*
 * Forwards only the items for which filter.test returns true. i6 wraps each incoming subscriber in
 * one of two nested subscribers that follow the same pattern. In each, onNext delegates to
 * tryOnNext, and a false result leads to request(1L) on b, so a dropped item is replaced by one
 * more requested item. poll applies the same test to items drawn from c.
 */
package unnamed;

public final class FlowableFilter<T> extends n0<T, T> {
    public final no1<? super T> filter;

    public FlowableFilter(ad0<T> source, no1<? super T> filter) {
        super(source);
        this.filter = filter;
    }

    @Override
    public void i6(fc2<? super T> s) {
        // The conditional path lets the downstream's own tryOnNext answer decide whether a passed
        // item counts, instead of assuming it was taken.
        if (s instanceof or) {
            b_3.h6(new FilterConditionalSubscriber<T>((or<? super T>)s, this.filter));
        } else {
            b_3.h6(new FilterSubscriber<T>(s, this.filter));
        }
    }

    public static final class FilterSubscriber<T> extends h9<T, T> implements or<T> {
        public final no1<? super T> filter;

        public FilterSubscriber(fc2<? super T> actual, no1<? super T> filter) {
            super(actual);
            this.filter = filter;
        }

        @Override
        public void onNext(T t) {
            if (!this.tryOnNext(t)) {
                this.b.request(1L);
            }
        }

        @Override
        public boolean tryOnNext(T t) {
            if (this.d) {
                return false;
            }
            // When e is nonzero, t is not tested here: a null goes to a's onNext and true is
            // returned, and the filter is applied in poll instead.
            if (this.e != 0) {
                this.a.onNext(null);
                return true;
            }
            boolean b;
            try {
                b = this.filter.test(t);
            }
            catch (Throwable ex) {
                // Returning true after handing the failure to c keeps onNext from requesting a
                // replacement item.
                this.c(ex);
                return true;
            }
            if (b) {
                this.a.onNext(t);
            }
            return b;
        }

        @Override
        public int requestFusion(int requestedMode) {
            return this.d(requestedMode);
        }

        @uf1
        @Override
        public T poll() throws Exception {
            os1<T> qs = this.c;
            no1<? super T> filter = this.filter;
            while (true) {
                T item = qs.poll();
                if (item == null) break;
                if (!filter.test(item)) {
                    // Rejected items are skipped in a loop, and each rejection requests one item
                    // from qs only when e equals 2. For example, with an even-number test and 3
                    // then 4 queued, 3 is skipped and 4 is returned.
                    if (this.e != 2) continue;
                    qs.request(1L);
                    continue;
                }
                return item;
            }
            return null;
        }
    }

    public static final class FilterConditionalSubscriber<T> extends f9<T, T> {
        public final no1<? super T> filter;

        public FilterConditionalSubscriber(or<? super T> actual, no1<? super T> filter) {
            super(actual);
            this.filter = filter;
        }

        @Override
        public void onNext(T t) {
            if (!this.tryOnNext(t)) {
                this.b.request(1L);
            }
        }

        @Override
        public boolean tryOnNext(T t) {
            if (this.d) {
                return false;
            }
            if (this.e != 0) {
                return this.a.tryOnNext(null);
            }
            boolean b = false;
            try {
                b = this.filter.test(t);
            }
            catch (Throwable ex) {
                this.c(ex);
                return true;
            }
            if (b) {
                // A passed item counts only if the downstream accepts it, so a refusal also makes
                // onNext request another.
                b = this.a.tryOnNext(t);
            }
            return b;
        }

        @Override
        public int requestFusion(int requestedMode) {
            return this.d(requestedMode);
        }

        @uf1
        @Override
        public T poll() throws Exception {
            os1<T> qs = this.c;
            no1<? super T> filter = this.filter;
            while (true) {
                T item = qs.poll();
                if (item == null) break;
                if (!filter.test(item)) {
                    if (this.e != 2) continue;
                    qs.request(1L);
                    continue;
                }
                return item;
            }
            return null;
        }
    }
}
