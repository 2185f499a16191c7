/*
 * Annotation with one required string value; default retention keeps it out of runtime reflection.
 */
package unnamed;

public @interface Label2 {
	public String value();
}
