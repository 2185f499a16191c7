/*
 * Builds a JVM signature string by turning the class descriptor into its JVM name with
 * ClassMapper, then passing that name and the descriptor to signature().
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents;

public final class SignatureBuilder {
    @NonNull
    public static final String buildJvmSignature(@NonNull SignatureBuildingComponents signatureBuildingComponents, @NonNull ClassDescriptor classDescriptor, @NonNull String jvmDescriptor) {
        // All three arguments are null-checked first; the receiver is reported under the name
        // <this>.
        Preconditions.checkNotNullParameter(signatureBuildingComponents, "<this>");
        Preconditions.checkNotNullParameter(classDescriptor, "classDescriptor");
        Preconditions.checkNotNullParameter(jvmDescriptor, "jvmDescriptor");
        return signatureBuildingComponents.signature(ClassMapper.toJvmName(classDescriptor), jvmDescriptor);
    }
}
