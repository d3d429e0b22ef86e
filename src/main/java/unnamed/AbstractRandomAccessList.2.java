package unnamed;

import java.util.RandomAccess;

/**
 * Marker base that tells list algorithms indexed access is fast.
 */
public abstract class AbstractRandomAccessList extends BaseList implements RandomAccess {
}
