/*
 * A Holder of T that declares no members of its own.
 */
package unnamed;

public interface ValueSource<T> extends Holder<T> {
}
