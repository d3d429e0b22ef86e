package unnamed;

/**
 * Mutable name and size pair; size is 0 until it is set.
 */
public final class SizedLabel {

  public String name;

  public int size;
}
