/*
 * Three single-letter constants, read and written by their exact names.
 */
package in.dravivo.aadhaar.pidoptions;

import org.simpleframework.xml.Root;

@Root(name = "gender")
public enum Gender {
    M,
    F,
    T
}
