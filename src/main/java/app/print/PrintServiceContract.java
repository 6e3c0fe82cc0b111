package app.print;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Adds no members of its own; implementers only need what KMappedMarker declares.
 */
public interface PrintServiceContract extends KMappedMarker {
}
