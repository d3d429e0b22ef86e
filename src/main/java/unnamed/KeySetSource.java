/*
 * Contract for any source that can hand out a raw, untyped Set of keys.
 */
package unnamed;

import java.util.Set;

public interface KeySetSource {
    Set getKeys();
}
