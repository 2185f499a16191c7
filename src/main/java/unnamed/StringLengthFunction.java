package unnamed;

import java.util.List;

import nu.xom.jaxen.Context;
import nu.xom.jaxen.FunctionCallException;
import nu.xom.jaxen.Navigator;

/**
 * <p><code>StringLengthFunction</code> implements the XPath core function string-length.</p>
 *
 */
public class StringLengthFunction implements XPathFunction {
    /**
     * Returns the number of characters in the string value of the argument,
     * or of the context node set when no argument is given, expressed as a
     * {@link java.lang.Double}. A surrogate pair counts as one character.
     *
     * @param context the <code>Context</code> of the function
     *                evaluation.
     * @param args    the <code>List</code> of arguments to
     *                the function call.
     * @return the result of the function evaluation.
     * @throws nu.xom.jaxen.FunctionCallException
     *          if more than one argument is passed or the string
     *          contains a bad surrogate pair.
     */
    @Override
    public Object evaluate(Context context, List args) throws FunctionCallException {
        Object value;
        // With no argument the context node set is measured, as XPath string-length() requires.
        if (args.size() == 0) {
            value = context.getNodeSet();
        } else if (args.size() == 1) {
            value = args.get(0);
        } else {
            throw new FunctionCallException("string-length() requires one argument.");
        }
        return countCodePoints(value, context.getNavigator());
    }

    public static Double countCodePoints(Object value, Navigator nav) throws FunctionCallException {
        String s = NodeStringValue.evaluate(value, nav);
        char[] cu = s.toCharArray();
        int n = 0;
        for (int i = 0; i < cu.length; i++, n++) {
            char c = cu[i];
            // A char outside U+D800–U+DFFF counts as one character on its own.
            if (c < 0xD800 || c > 0xDFFF) {
                continue;
            }
            // A surrogate takes the next char as its partner, and the pair adds just 1 to n. For
            // example, "a" followed by one emoji pair gives 2.
            i++;
            try {
                char c2 = cu[i];
                if (c2 >= 0xDC00 && c2 <= 0xDFFF) {
                    continue;
                } else {
                    throw new FunctionCallException("Bad surrogate pair in string " + s);
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                throw new FunctionCallException("Bad surrogate pair in string " + s);
            }
        }
        // n counts code points, not UTF-16 units, because n++ runs on every pass, including the
        // continue paths.
        return new Double(n);
    }
}
