/*
 * Builds a navigator context for any object by wrapping it in ObjectWrapper.
 */
package unnamed;

import nu.xom.jaxen.Navigator;

public  class ObjectNavigatorContext extends NavigatorContext {
    public ObjectNavigatorContext(Object object, Navigator navigator) {
        super(navigator, new ObjectWrapper(object));
    }
}
