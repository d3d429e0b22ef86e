/*
 * Pairs an ls1 source with an enabled flag, both set once.
 */
package unnamed;

public final class TaggedSource {
  public final ls1 source;
  public final boolean enabled;

  public TaggedSource(ls1 source, boolean enabled) {
    this.source = source;
    this.enabled = enabled;
  }
}
