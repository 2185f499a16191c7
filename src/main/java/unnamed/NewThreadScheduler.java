/*
 * Scheduler that builds a new NewThreadWorker from its thread factory for each createWorker call.
 * The no-argument constructor uses the shared FACTORY, whose thread name is fixed and whose
 * priority is read once, from a system property, when the class loads.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.Scheduler.Worker;
import io.reactivex.annotations.NonNull;

import io.reactivex.internal.schedulers.NewThreadWorker;
import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.concurrent.ThreadFactory;

public final class NewThreadScheduler extends Scheduler {

    public static final RxThreadFactory FACTORY;
    public static final String
            THREAD_NAME = "RxNewThreadScheduler";
    public static final String PRIORITY_PROPERTY = "rx2.newthread-priority";

    static {
        // The property is clamped to the Thread priority range 1 to 10: a value of 15 gives
        // MAX_PRIORITY, 0 gives MIN_PRIORITY, and a missing or unparsable property gives
        // NORM_PRIORITY.
        int priority = Math.max(Thread.MIN_PRIORITY,
                Math.min(Thread.MAX_PRIORITY, Integer.getInteger(PRIORITY_PROPERTY, Thread.NORM_PRIORITY)));

        FACTORY = new RxThreadFactory(THREAD_NAME, priority);
    }

    public final ThreadFactory threadFactory;


    public NewThreadScheduler() {
        this(FACTORY);
    }

    public NewThreadScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    @Override
    @NonNull
    public Worker createWorker() {
        return new NewThreadWorker(threadFactory);
    }

}
