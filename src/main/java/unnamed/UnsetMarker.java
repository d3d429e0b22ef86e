/*
 * TypedHolder subclass whose shared UNSET instance holds the value -1.
 */
package unnamed;

public final class UnsetMarker extends TypedHolder {
  public static final UnsetMarker UNSET = new UnsetMarker(-1);

  public UnsetMarker(final int i) {
    super(i);
  }
}
