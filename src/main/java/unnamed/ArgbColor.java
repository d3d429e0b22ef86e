/*
 * Holds a packed 32-bit ARGB integer as a style value, with constants for opaque black and fully
 * transparent.
 */
package unnamed;

public final class ArgbColor extends StyleValue {
    public static final ArgbColor BLACK = new ArgbColor(-16777216);
    public static final ArgbColor TRANSPARENT = new ArgbColor(0);
    public final int argb;

    public ArgbColor(int i) {
        this.argb = i;
    }

    public final String toString() {
        int i = this.argb;
        // The %08x format always prints eight hex digits, so BLACK renders as #ff000000.
        return String.format("#%08x", Integer.valueOf(i));
    }
}
