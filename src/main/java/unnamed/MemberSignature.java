/*
 * Represents a class member by a single string key, and equality and hashing use only that string.
 * The companion builds keys from different inputs. A method's name and descriptor are joined by
 * Preconditions.stringPlus, a field's name and descriptor are joined with "#", and an existing key
 * can take "@" plus an index. fromSignature picks the method or field form by runtime type, and
 * fromJvmSignature first resolves the name and descriptor through a NameResolver.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;

public final class MemberSignature {
  @NotNull
   public final String signature;
   @NotNull
   public static final MemberSignature.Companion companion = new MemberSignature.Companion((ConstructorMarker)null);

   public MemberSignature(String signature) {
      this.signature = signature;
   }

   @NotNull
   public final String getSignature() {
      return this.signature;
   }

   public MemberSignature(@NotNull String signature, ConstructorMarker $constructor_marker) {
      this(signature);
   }

   @Override
   public boolean equals(@Nullable Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof MemberSignature)) {
         return false;
      } else {
         MemberSignature other = (MemberSignature)o;
         // Only the signature text counts, so two instances built separately from the same strings
         // are equal.
         if (!Preconditions.areEqual(this.signature, other.signature)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      return this.signature.hashCode();
   }

   @Override
   @NotNull
   public String toString() {
      return "MemberSignature(signature=" + this.signature + ")";
   }

   public static final class Companion {
      @StaticMember
      @NotNull
      public final MemberSignature fromJvmSignature(@NotNull NameResolver nameResolver, @NotNull JvmProtoBuf.JvmMethodSignature signature) {
         Preconditions.checkNotNullParameter(nameResolver, "nameResolver");
         Preconditions.checkNotNullParameter(signature, "signature");
         // The name and desc indices are passed to nameResolver.getString, so the key depends
         // entirely on that resolver's strings.
         return this.fromNameAndDesc(nameResolver.getString(signature.getName()), nameResolver.getString(signature.getDesc()));
      }

      @StaticMember
      @NotNull
      public final MemberSignature fromNameAndDesc(@NotNull String name, @NotNull String desc) {
         Preconditions.checkNotNullParameter(name, "name");
         Preconditions.checkNotNullParameter(desc, "desc");
         return new MemberSignature(Preconditions.stringPlus(name, desc), (ConstructorMarker)null);
      }

      @StaticMember
      @NotNull
      public final MemberSignature create(@NotNull String name, @NotNull String desc) {
         Preconditions.checkNotNullParameter(name, "name");
         Preconditions.checkNotNullParameter(desc, "desc");
         // Fields use "#" as separator, e.g. create("count", "I") gives "count#I".
         return new MemberSignature(name + "#" + desc, (ConstructorMarker)null);
      }

      @StaticMember
      @NotNull
      public final MemberSignature withIndex(@NotNull MemberSignature signature, int index) {
         Preconditions.checkNotNullParameter(signature, "signature");
         // Appends "@" and the decimal index to an existing key, e.g. key "foo()V" with index 2
         // gives "foo()V@2".
         return new MemberSignature(signature.getSignature() + "@" + index, (ConstructorMarker)null);
      }

      @StaticMember
      @NotNull
      public final MemberSignature fromSignature(@NotNull JvmSignature signature) {
         Preconditions.checkNotNullParameter(signature, "signature");
         MemberSignature result;
         // Method signatures go through fromNameAndDesc and fields through create; any other
         // JvmSignature subtype throws NoWhenBranchMatchedException.
         if (signature instanceof JvmSignature.Method) {
            result = this.fromNameAndDesc(signature.getName(), signature.getDesc());
         } else {
            if (!(signature instanceof JvmSignature.Field)) {
               throw new NoWhenBranchMatchedException();
            }

            result = this.create(signature.getName(), signature.getDesc());
         }

         return result;
      }

      public Companion() {
      }

      public Companion(ConstructorMarker $constructor_marker) {
         this();
      }
   }
}
