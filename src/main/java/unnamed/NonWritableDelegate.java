/*
 * Delegating simple type whose isWritable always answers false; withDelegate keeps that by
 * wrapping the new delegate in another NonWritableDelegate.
 */
package unnamed;

public final class NonWritableDelegate extends SimpleTypeDelegate {
   @Override
   @NotNull
   public NonWritableDelegate withDelegate(@NotNull SimpleType delegate) {
      Preconditions.checkNotNullParameter(delegate, "delegate");
      return new NonWritableDelegate(delegate);
   }

   @Override
   public boolean isWritable() {
      return false;
   }

   public NonWritableDelegate(@NotNull SimpleType delegate) {
      super(delegate);
      Preconditions.checkNotNullParameter(delegate, "delegate");
   }
}
