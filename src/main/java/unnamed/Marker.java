/*
 * Adds nothing to KotlinTypeMarker, so implementing types are only tagged by it.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

public interface Marker extends KotlinTypeMarker {
}
