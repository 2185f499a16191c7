package unnamed;

/**
 * {@link RequestHandler} implementation that returns null for every request.
 */
@ThreadSafeType
public class NullHandler implements RequestHandler {

    /**
     * The handler has no state, so this one shared instance can serve every caller.
     */
    public static final NullHandler instance = new NullHandler();

    /**
     * This implementation always returns null.
     *
     * @param context
     *            the context of the request
     * @return always null
     */
    @Override
    public Object handle(ExchangeContext context) {
        return null;
    }

}
