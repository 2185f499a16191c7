/*
 * Values come from companion.create, which wraps a message in MessageErrorType, the only subclass
 * shown. Its getType ignores the module and builds an error type from the message, and its
 * toString returns the message itself.
 */
package unnamed;

/**
 * Constant value standing for an error; reading its value is not supported.
 */
public abstract class ErrorType extends ConstantValue<Unit> {

    @NotNull public static final Companion companion = new Companion(null);

    public ErrorType() {
        // Unit.INSTANCE is passed only to satisfy the base constructor; get never returns it.
        super(Unit.INSTANCE);
    }

    @NotNull
    @Override
    public Unit get() {
        throw new UnsupportedOperationException();
    }

    public static final class MessageErrorType extends ErrorType {
        public MessageErrorType(@NotNull String message) {
            super();
            // A null message fails here with an exception before the field is set.
            Preconditions.checkNotNullParameter(message, "message");
            this.message = message;
        }

        @NotNull
        @Override
        public SimpleType getType(@NotNull ModuleDescriptor module) {
            Preconditions.checkNotNullParameter(module, "module");
            SimpleType type = ErrorUtils.createErrorType(this.message);
            Preconditions.checkNotNullExpressionValue(type, "createErrorType(message)");
            return type;
        }

        @NotNull
        @Override
        public String toString() {
            return this.message;
        }

        @NotNull
        public final String message;
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final ErrorType create(@NotNull String message) {
            Preconditions.checkNotNullParameter(message, "message");
            return new MessageErrorType(message);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
