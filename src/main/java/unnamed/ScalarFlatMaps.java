package unnamed;

import io.reactivex.Flowable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.ScalarSubscription;

import java.util.concurrent.Callable;

/**
 * Allows fusing scalar-source -> flatMap -> subscriber calls.
 */
public final class ScalarFlatMaps {
    /**
     * Holds only static helpers; the constructor throws, so no instance can be made even though it
     * is public.
     */
    public ScalarFlatMaps() {
        throw new IllegalStateException("No instances!");
    }

    /**
     * Wraps a scalar value and a mapper into a {@link SourcePublisher} that, when subscribed,
     * maps the value onto a {@link Publisher} and streams its events to the subscriber.
     *
     * @param <T>    the source value type
     * @param <U>    the output value type
     * @param value  the source scalar value
     * @param mapper the mapper to convert {@code value} to a {@link Publisher}
     * @return the new SourcePublisher instance
     */
    public static <T, U> Flowable<U> scalarFlatMap(T value, Function<? super T, ? extends Publisher<? extends U>> mapper) {
        // The mapper is not run here but once per subscription, in
        // DeferredFlatMap.subscribeActual.
        return RxJavaPlugins.onAssembly(new DeferredFlatMap<>(value, mapper));
    }

    /**
     * Try flat-mapping a scalar {@link Publisher} to a possibly different reactive type.
     * @param <T> the input value type
     * @param <R> the result value type
     * @param source the source to check
     * @param s the Subscriber
     * @param mapper the mapper function
     * @return true if the flatMap operation happened, false if the caller should handle it
     */
    @SuppressWarnings("unchecked")
    public static <T, R> boolean tryScalarFlatMap(Publisher<T> source,
                                                  Subscriber<? super R> s,
                                                  Function<? super T, ? extends Publisher<? extends R>> mapper) {
        // Only a Callable source can be read synchronously; for any other source false is returned
        // and the caller subscribes normally.
        if (source instanceof Callable) {
            T t;

            try {
                t = ((Callable<T>)source).call();
            } catch (Throwable e) {
                // Fatal errors are rethrown; others reach the subscriber as onError, and true is
                // returned because the subscriber has been served.
                Exceptions.throwIfFatal(e);
                EmptySubscription.error(e, s);
                return true;
            }

            // A null value counts as an empty source: the subscriber completes without receiving
            // an item.
            if (t == null) {
                EmptySubscription.complete(s);
                return true;
            }

            Publisher<? extends R> other;

            try {
                other = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null Publisher");
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                EmptySubscription.error(e, s);
                return true;
            }

            // A Callable inner publisher is read at once and its value emitted through a
            // ScalarSubscription instead of subscribing to it; null completes empty.
            if (other instanceof Callable) {
                R u;

                try {
                    u = ((Callable<R>)other).call();
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    EmptySubscription.error(e, s);
                    return true;
                }

                if (u == null) {
                    EmptySubscription.complete(s);
                    return true;
                }
                s.onSubscribe(new ScalarSubscription<R>(s, u));
            } else {
                other.subscribe(s);
            }
            return true;
        }
        return false;
    }

    /**
     * Implements the scalar flatMap.
     * @param <T> the input value type
     * @param <R> the result value type
     */
    public static final class DeferredFlatMap<T, R> extends Flowable<R> {
        public final T value;
        public final Function<? super T, ? extends Publisher<? extends R>> mapper;

        public DeferredFlatMap(T value,
                               Function<? super T, ? extends Publisher<? extends R>> mapper) {
            this.value = value;
            this.mapper = mapper;
        }

        @Override
        public void subscribeActual(Subscriber<? super R> s) {
            Publisher<? extends R> other;

            try {
                other = ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null Publisher");
            } catch (Throwable e) {
                EmptySubscription.error(e, s);
                return;
            }

            // Same shortcut as tryScalarFlatMap: a Callable inner publisher is read immediately,
            // and a null value completes without an item.
            if (other instanceof Callable) {
                R u;

                try {
                    u = ((Callable<R>)other).call();
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    EmptySubscription.error(e, s);
                    return;
                }

                if (u == null) {
                    EmptySubscription.complete(s);
                    return;
                }
                s.onSubscribe(new ScalarSubscription<R>(s, u));
            } else {
                other.subscribe(s);
            }
        }
    }
}
