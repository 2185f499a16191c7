/*
 * Implements the XPath last() function for the Jaxen engine, returning the size of the current
 * context as a Double and rejecting any call made with arguments.
 */
package unnamed;

import nu.xom.jaxen.Function;

import java.util.List;

import nu.xom.jaxen.Context;
import nu.xom.jaxen.FunctionCallException;

public class LastFunction implements Function
{

    public static Double lastSize(Context context) {
        return new Double(context.getSize());
    }

    @Override
    public Object call(Context context, List args)
            throws FunctionCallException
    {
        if (args.size() != 0) {
            throw new FunctionCallException(
                    "last() requires no arguments."
            );
        }

        return lastSize(context);
    }
}
