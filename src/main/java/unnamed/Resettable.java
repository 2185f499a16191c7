/*
 * Single-method contract for objects that can be reset.
 */
package unnamed;

public interface Resettable {
   void reset();
}
