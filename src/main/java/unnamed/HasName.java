package unnamed;

/**
 * Implemented by anything that exposes a non-null Name through getName.
 */
public interface HasName {
   @NotNull
   Name getName();
}
