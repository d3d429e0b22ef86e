/*
 * Interface with no members, only extending KMappedMarker.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface MarkerContract extends KMappedMarker {
}
