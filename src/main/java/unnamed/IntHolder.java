package unnamed;

/**
 * Mutable {@code int} value.
 */
public final class IntHolder {
  /**
   * The held int.
   */
  public int count;
}
