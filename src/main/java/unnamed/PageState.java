/*
 * Plain mutable holder of two flags and two counters, with no logic.
 */
package unnamed;

public final class PageState {
    public boolean enabled;
    public boolean visible;
    public int count;
    public int limit;
}
