/*
 * Abstract shape whose FloatRect parent starts null until something assigns it.
 */
package unnamed;

public abstract class ScopedNode extends AbstractShape {
  public FloatRect parent;

  public ScopedNode() {
    this.parent = null;
  }
}
