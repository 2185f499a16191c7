/*
 * Single-method interface that exposes a no-argument reset() with no return value.
 */
package unnamed;

public interface Resettable2 {
    void reset();
}
