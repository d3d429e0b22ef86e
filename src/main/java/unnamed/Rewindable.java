package unnamed;

/**
 * Kotlin's marker for read-only collections and iterators (kotlin.jvm.internal.markers
 * .KMappedMarker) under the name the app's iterators and sets implement: it declares nothing, and
 * tells Kotlin code that the object offers no mutation.
 */
public interface Rewindable extends kotlin.jvm.internal.markers.KMappedMarker {
}
