/*
 * Keeps a duration counter and a list of items, and prints each item followed by a space, then an
 * opening bracket and the duration. A null list is skipped and only the bracketed duration is
 * printed.
 */
package unnamed;

import java.util.ArrayList;

public final class DurationLog {
    public ArrayList items = null;
    public int duration = 0;

    public final void addSecond() {
        // Each call adds 1000, so three calls from zero give 3000.
        this.duration += 1000;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.items != null) {
            for (d30 item : (ArrayList<d30>) this.items) {
                sb.append(item);
                sb.append(' ');
            }
        }
        sb.append('[');
        return GsonProvider.appendAndBuild(sb, this.duration, ']');
    }
}
