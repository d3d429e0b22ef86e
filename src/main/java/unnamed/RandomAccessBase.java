package unnamed;

import java.util.RandomAccess;

/**
 * Base class for types that support fast random access.
 */
public abstract class RandomAccessBase implements RandomAccess {
}
