package unnamed;

public interface PageSource {

    /**
     * May return null when no page is available.
     */
    @Nullable2
    SimpleType getPage();

    /**
     * Always returns null. Use the shared EMPTY instance.
     */
    final class EmptyPageSource implements PageSource {

        @NotNull2
        public static final EmptyPageSource EMPTY = new EmptyPageSource();

        @Nullable2
        @Override
        public SimpleType getPage() {
            return null;
        }
    }
}
