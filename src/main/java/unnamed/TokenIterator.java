/*
 * An Iterator of Object that also declares nextToken, which returns a String.
 */
package unnamed;

import java.util.Iterator;

public interface TokenIterator extends Iterator<Object> {
    @Override
    public boolean hasNext();

    public String nextToken();
}
