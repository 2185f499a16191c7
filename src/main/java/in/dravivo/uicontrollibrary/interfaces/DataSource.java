/*
 * Declares an empty marker annotation with no members.
 */
package in.dravivo.uicontrollibrary.interfaces;

public @interface DataSource {
}
