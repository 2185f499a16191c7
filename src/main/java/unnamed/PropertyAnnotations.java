/*
 * Pairs an annotation set, handed to the superclass, with the property it belongs to; the null
 * checks run after super(annotations) because Java requires that call to come first.
 */
package unnamed;

public final class PropertyAnnotations extends AbstractAnnotations implements RouteConnectionPolicy {

   @NotNull
   public final PropertyDescriptor property;

   public PropertyAnnotations(@NotNull AnnotationSet annotations, @NotNull PropertyDescriptor correspondingProperty) {
      super(annotations);
      Preconditions.checkNotNullParameter(annotations, "annotations");
      Preconditions.checkNotNullParameter(correspondingProperty, "correspondingProperty");
      this.property = correspondingProperty;
   }
}
