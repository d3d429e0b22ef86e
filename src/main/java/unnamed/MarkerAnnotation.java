/*
 * Annotation with no members; with no retention given, it defaults to class retention.
 */
package unnamed;

public @interface MarkerAnnotation {
}
