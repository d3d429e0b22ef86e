/*
 * Abstract set whose size() just returns getSize(), which each subclass supplies; size() is final,
 * so subclasses change the count only through getSize.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class AbstractSet2 extends AbstractSet implements Set, KMappedMarker {
    public AbstractSet2() {
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }

    public AbstractSet2(int i) {
    }
}
