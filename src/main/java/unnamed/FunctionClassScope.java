/*
 * Supplies the member functions declared by a function class. For the Function and SuspendFunction
 * kinds, it creates one function descriptor through FunctionTypes.factory. Every other kind
 * declares no functions.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope;

public final class FunctionClassScope extends GivenFunctionsMemberScope {
   public FunctionClassScope(@NotNull StorageManager storageManager, @NotNull FunctionClassDescriptor containingClass) {
      super(storageManager, containingClass);
   }

   @Override
   @NotNull
   public List<FunctionDescriptor> computeDeclaredFunctions() {
      // Casts the containing class to FunctionClassDescriptor, which is the type the constructor
      // takes.
      FunctionClassKind kind = ((FunctionClassDescriptor) this.getContainingClass()).getFunctionKind();
      List functions;
      switch (kind) {
      case Function:
         // The boolean given to create is false here and true in the SuspendFunction case.
         functions = KotlinLists.listOf(FunctionTypes.factory.create((FunctionClassDescriptor) this.getContainingClass(), false));
         break;
      case SuspendFunction:
         functions = KotlinLists.listOf(FunctionTypes.factory.create((FunctionClassDescriptor) this.getContainingClass(), true));
         break;
      default:
         functions = CollectionsKt__CollectionsKt.emptyList();
         break;
      }

      return functions;
   }
}
