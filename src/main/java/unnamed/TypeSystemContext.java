/*
 * Query interface over type markers that answers primitive, inline-class, subtype and class-id
 * questions and converts between views of a type. The nested helper builds on asSimpleType and
 * withNullability from the base interface.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public interface TypeSystemContext extends TypeSystemBase {
   @Nullable2
   PrimitiveType getPrimitiveType(@NotNull TypeMarker type);

   @NotNull
   KotlinType getSimpleType(@NotNull SimpleTypeMarker type);

   boolean isSubtypeOfClass(@NotNull KotlinType type, @NotNull StreamRequest fqName);

   boolean isInlineClass(@NotNull TypeMarker type);

   @NotNull
   KotlinType lowerBoundIfFlexible(@NotNull KotlinType type);

   @Nullable2
   KotlinType toNullableType(@NotNull KotlinType type);

   @Nullable2
   TypeClassId getClassId(@NotNull TypeMarker type);

   boolean isPrimitiveType(@NotNull TypeMarker type);

   @Nullable2
   PrimitiveType getPrimitiveArrayElementType(@NotNull TypeMarker type);

   public static final class TypeSystemUtils {
      @NotNull
      public static KotlinType approximateCapturedType(@NotNull TypeSystemContext $this, @NotNull KotlinType receiver) {
         Preconditions.checkNotNullParameter($this, "this");
         Preconditions.checkNotNullParameter(receiver, "receiver");
         // If the receiver has a simple form, its nullable version is returned; otherwise the
         // receiver comes back unchanged.
         SimpleKotlinType simpleType = $this.asSimpleType(receiver);
         return simpleType != null ? $this.withNullability(simpleType, true) : receiver;
      }
   }
}
