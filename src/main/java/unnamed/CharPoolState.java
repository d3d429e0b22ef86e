package unnamed;

/**
 * One CharArrayList per instance, plus an int version starting at 0.
 */
public abstract class CharPoolState {
  public final CharArrayList store = new CharArrayList();
  public int version;
}
