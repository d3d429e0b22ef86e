/*
 * DataSource2 subclass that adds count, timestamp and flag fields and passes its capacity straight
 * to super.
 */
package unnamed;

public final class LimitedBuffer extends DataSource2 {

  public int count;
  public long timestamp;
  public int flags;

  public LimitedBuffer(int initialCapacity) {
    super(initialCapacity);
  }
}
