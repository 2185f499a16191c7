/*
 * Holds two constants built once in the static initializer: a StreamRequest for the name
 * kotlin.suspend, and a ClassId that pairs a builtins package value with the identifier suspend.
 */
package unnamed;

public final class SuspendNames {
   @NotNull
   @Constant
   public static final StreamRequest suspendFqName;
   @NotNull
   @Constant
   public static final ClassId suspendClassId;

   static {
      Object companion = StreamRequest.Companion;
      suspendFqName = new StreamRequest("kotlin.suspend");
      companion = ClassId.Companion;
      StreamRequest packageName = kotlin.reflect.jvm.internal.impl.builtins.c.m;
      Name suspendName = Name.identifier("suspend");
      Preconditions.checkNotNullExpressionValue(suspendName, "identifier(\"suspend\")");
      suspendClassId = new ClassId(packageName, suspendName);
   }
}
