/*
 * Three constants; the Pfa ms attribute must hold one of these names exactly.
 */
package in.dravivo.aadhaar.pidoptions;

import org.simpleframework.xml.Root;

@Root(name = "matchingStrategy")
public enum MatchingStrategy {
    E,
    P,
    F,
}
