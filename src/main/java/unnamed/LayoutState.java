/*
 * Mutable holder for an int enabled, two booleans and an int length, all starting at zero or
 * false.
 */
package unnamed;

public final class LayoutState {
    public int enabled;
    public boolean visible;
    public boolean offset;
    public int length;
}
