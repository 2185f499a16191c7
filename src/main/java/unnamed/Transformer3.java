/*
 * Path-to-string transform with three shared implementations exposed as implicitly public static
 * final constants.
 */
package unnamed;

public interface Transformer3 {

	public final Transformer3 primary = new PrimaryTransformer();

	public final Transformer3 secondary = new SecondaryTransformer();

	public final Transformer3 tertiary = new TertiaryTransformer();

	public String transform(String path);
}
