/*
 * Models an operation's outcome in three states: Complete succeeded, Failure carries an error
 * message, and Pending is not finished. isSuccess is true only for Complete, so Pending and
 * Failure both report false.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class Result {
    public final boolean success;

    public Result(boolean success) {
        this.success = success;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    public static final class Complete extends Result {
        /**
         * Complete and Pending hold no state, so each exposes one shared INSTANCE for reuse.
         */
        @NotNull
        public static final Complete INSTANCE;

        public Complete() {
            super(true);
        }

        static {
            INSTANCE = new Complete();
        }
    }

    public static final class Failure extends Result {
        @NotNull
        public final String error;

        public Failure(@NotNull String error) {
            super(false);
            this.error = error;
        }
    }

    public static final class Pending extends Result {
        @NotNull
        public static final Pending INSTANCE;

        public Pending() {
            super(false);
        }

        static {
            INSTANCE = new Pending();
        }
    }
}
