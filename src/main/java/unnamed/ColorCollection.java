package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Marks a Java collection, iterator or entry as a read-only Kotlin one (Kotlin's KMappedMarker),
 * so Kotlin callers see it as List/Iterator rather than MutableList/MutableIterator.
 */
public interface ColorCollection extends KMappedMarker {
}
