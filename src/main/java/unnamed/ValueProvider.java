/*
 * Supplies a Value that may be absent, hence the nullable return.
 */
package unnamed;

public interface ValueProvider {
   @Nullable2
   Value getValue();
}
