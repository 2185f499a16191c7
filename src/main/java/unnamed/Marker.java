package unnamed;

/**
 * Declares no members of its own and only extends TypeMarker.
 */
public interface Marker extends TypeMarker {
}
