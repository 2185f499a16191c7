/*
 * Wraps another length strategy and passes its result through, except that a result of -1 becomes
 * a ProtocolException. DEFAULT applies this check to a DefaultLengthStrategy built with 0.
 */
package unnamed;

import org.apache.http.HttpException;
import org.apache.http.ProtocolException;

@ThreadSafe
public class IdentityTransferDecorator implements LengthStrategy {
    public static final IdentityTransferDecorator DEFAULT = new IdentityTransferDecorator(new DefaultLengthStrategy(0));

    /**
     * Does all the length work; this class only checks its answer.
     */
    public final LengthStrategy delegate;

    public IdentityTransferDecorator(LengthStrategy delegate) {
        this.delegate = delegate;
    }

    @Override
    public long getTransferLength(HttpMessage message) throws HttpException {
        long decoratedTransferLength = delegate.getTransferLength(message);

        // -1 marks identity transfer encoding, which is rejected here
        if (decoratedTransferLength == -1L) {
            throw new ProtocolException("Identity transfer encoding cannot be used");
        } else {
            return decoratedTransferLength;
        }
    }
}
