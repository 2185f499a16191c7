/*
 * A marker interface with type parameters K and V and no members.
 */
package unnamed;

public interface Mapping<K, V> {
}
