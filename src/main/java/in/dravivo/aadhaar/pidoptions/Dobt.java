/*
 * Three constants that Simple XML matches by exact, case-sensitive name.
 */
package in.dravivo.aadhaar.pidoptions;

import org.simpleframework.xml.Root;

@Root(name = "dobt")
public enum Dobt {
    A,
    V,
    D
}
