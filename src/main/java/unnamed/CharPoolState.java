package unnamed;

/**
 * One kotlin.collections.ArrayDeque per instance, plus an int version starting at 0.
 */
public abstract class CharPoolState {
  public final kotlin.collections.ArrayDeque store = new kotlin.collections.ArrayDeque();
  public int version;
}
