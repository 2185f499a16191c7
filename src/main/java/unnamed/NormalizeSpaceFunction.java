package unnamed;

import java.util.List;

import nu.xom.jaxen.Context;
import nu.xom.jaxen.FunctionCallException;
import nu.xom.jaxen.Navigator;

public class NormalizeSpaceFunction implements XPathFunction {

	/**
	 * Returns the supplied string after having trimmed it of leading and trailing whitespace and 
	 * replaced all reoccurrences of whitespace with a single space.
	 * 
	 * @param object Object to convert to a string value
	 * @return Normalized string
	 */
	public static String normalizeSpace(Object object, Navigator navigator) {
	    // Works in place: writePos never passes readPos, so no character is overwritten before it
	    // is read.
	    char[] text = NodeStringValue.stringValue(object, navigator).toCharArray();

	    int readPos = 0;
	    int end = 0;
	    int writePos = 0;
	    int aStartFound = 0;
	    
	    // Example: "  a \n b  " becomes "a b".
	    while(readPos < text.length) {
	        if(isWhitespace(text[readPos])) {
	            // Leading whitespace writes nothing; each later run of whitespace becomes one
	            // space.
	            if(aStartFound!=0) {
	                text[writePos++]=' ';
	            }
	            
	            while(++readPos<text.length && isWhitespace(text[readPos])) ;
	        } else {
	            text[writePos++]=text[readPos++];
	            // end of the last non-whitespace character, so a trailing space is cut off
	            end = writePos;
	            aStartFound = 1;
	        }
	    } 
	    
	    return new String(text, 0, end);
	}
	
	
	/**
	 * Only space, newline, carriage return and tab count; other Unicode spaces are kept.
	 */
	public static boolean isWhitespace(char c) {
		return c==' ' || c=='\n' || c=='\r' || c=='\t';
	}


	@Override
	public Object evaluate(Context context, List args) throws FunctionCallException {
		Object object;
		
		// With no argument the context node set is normalized.
		if (args.size()==0) {
			object = context.getNodeSet();
		} else if (args.size()==1) {
			object = args.get(0);
		} else {
			throw new FunctionCallException("normalize-space() cannot have more than one argument");
		}
		
		return normalizeSpace(object, context.getNavigator());
	}
}
