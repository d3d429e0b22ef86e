/*
 * Plain holder of two independent booleans, visible and enabled, both false by default.
 */
package unnamed;

public final class Flags {
    public boolean visible;
    public boolean enabled;
}
